/*
 * Keeps the signed-in user's id, profile, tokens, push-notification id and last seen app version
 * code in the private "LoginCredentialsPreference" file, through one lazily created instance. Most
 * string values go through AesCipher.encrypt before they are stored and AesCipher.decrypt after
 * they are read. SignUpType and the version code are stored as they are. verifyAppVersion compares
 * the stored version code with the installed one and calls clearCredentials when they differ.
 * clearCredentials wipes the file but puts the version code and push id back.
 */
package com.norbenix.waseldelivery.data_saving;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.models.RefreshToken;
import com.norbenix.waseldelivery.models.UserLoginDetails;
import com.norbenix.waseldelivery.utils.AesCipher;
import com.norbenix.waseldelivery.utils.log.AppLog;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.Objects;

public class SessionPreferences {

    private static final String TAG = SessionPreferences.class.getSimpleName();
    private SharedPreferences preferences;
    /**
     * Created on the first getInstance call with no locking. After that, every caller shares this
     * one object and its preferences field.
     */
    private static SessionPreferences instance;


    SessionPreferences() {
        initPreferences();
    }

    public static SessionPreferences getInstance() {
        if (instance == null) {
            instance = new SessionPreferences();
        }
        return instance;
    }

    public void initPreferences() {
        if (preferences == null) {
            preferences = WaselApplication.getInstance().getSharedPreferences("LoginCredentialsPreference", Context.MODE_PRIVATE);
        }
    }

    public boolean saveUserDetails(UserLoginDetails userDetails) {
        try {
            // If encryption throws partway through, apply() is never reached. None of the edits
            // are saved, and false is returned.
            SharedPreferences.Editor editor = preferences.edit();
            final AesCipher instance = AesCipher.getInstance();
            editor.putString("id", instance.encrypt(userDetails.getId()));
            editor.putString("Name", instance.encrypt(userDetails.getName()));
            editor.putString("Email", instance.encrypt(userDetails.getEmail()));
            editor.putString("PhoneNo", instance.encrypt(userDetails.getMobile()));
            editor.putString("imageUrl", instance.encrypt(userDetails.getImageUrl()));
            // Stored as the decimal text of an int, which getUserLoginDetails reads back with
            // Integer.parseInt.
            editor.putString("SignUpType", String.valueOf(userDetails.getAccountType()));
            // Tokens are written only when an access token is present. Saving details that have no
            // token keeps the tokens already stored.
            if (!TextUtils.isEmpty(userDetails.getAccessToken())) {
                editor.putString("accessToken", instance.encrypt(userDetails.getAccessToken()));
                editor.putString("refereshToken", instance.encrypt(userDetails.getRefreshToken()));
            }
            editor.apply();
            return true;
        } catch (Exception e) {
            AppLog.error(Log.getStackTraceString(e));
            return false;
        }
    }

    /**
     * Rewrites only the name, email and image URL. The id, phone number, sign-up type and tokens
     * stay as they were.
     */
    public boolean saveProfile(String userName, String userEmail, String imageUrl) {
        try {
            final AesCipher instance = AesCipher.getInstance();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("Name", instance.encrypt(userName));
            editor.putString("Email", instance.encrypt(userEmail));
            editor.putString("imageUrl", instance.encrypt(imageUrl));
            editor.apply();
            return true;
        } catch (Exception e) {
            AppLog.error(Log.getStackTraceString(e));
            return false;
        }
    }

    public UserLoginDetails getUserLoginDetails() {
        final AesCipher instance = AesCipher.getInstance();
        UserLoginDetails userLoginDetails = new UserLoginDetails();
        try {
            userLoginDetails.setId(instance.decrypt(preferences.getString("id", "")));
            userLoginDetails.setName(instance.decrypt(preferences.getString("Name", "")));
            userLoginDetails.setEmail(instance.decrypt(preferences.getString("Email", "")));
            userLoginDetails.setMobile(instance.decrypt(preferences.getString("PhoneNo", "")));
            userLoginDetails.setImageUrl(instance.decrypt(preferences.getString("imageUrl", "image")));
            // The default "0" covers a missing key, so parseInt gets a number when nothing has
            // been saved yet.
            userLoginDetails.setAccountType(Integer.parseInt(preferences.getString("SignUpType", "0")));
            // The address list is always empty, because no addresses are kept in this file.
            userLoginDetails.setAddress(new ArrayList<>());
            userLoginDetails.setAccessToken(instance.decrypt(preferences.getString("accessToken", "")));
            userLoginDetails.setRefreshToken(instance.decrypt(preferences.getString("refereshToken", "")));
        } catch (NullPointerException e) {
        }
        return userLoginDetails;
    }


    public boolean savePushNotificationId(String regId) {
        try {
            // Null or empty ids are not stored, so an existing push id is never overwritten with
            // an empty value.
            if (TextUtils.isEmpty(regId)) {
                return false;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("pushNotificationId", AesCipher.getInstance().encrypt(regId));
            editor.apply();
            return true;
        } catch (NullPointerException e) {
            AppLog.error(Log.getStackTraceString(e));
            return false;
        }
    }

    public String getPushNotificationId() {
        try {
            // The decrypted value is trimmed before the emptiness check, so an id that is only
            // whitespace counts as missing.
            String pushNotificationId = AesCipher.getInstance().decrypt(preferences.getString("pushNotificationId", "")).trim();
            if (TextUtils.isEmpty(pushNotificationId)) {
                // Nothing stored yet: ask Firebase and remember the result
                pushNotificationId = FirebaseInstanceId.getInstance().getToken();
                savePushNotificationId(pushNotificationId);
            }
            return pushNotificationId;
        } catch (NullPointerException e) {
            AppLog.error(Log.getStackTraceString(e));
            return "";
        }
    }

    public String getUserId() {
        try {
            return AesCipher.getInstance().decrypt(preferences.getString("id", ""));
        } catch (NullPointerException e) {
            AppLog.error(Log.getStackTraceString(e));
            return "";
        }
    }


    public String getImageUrl() {
        try {
            return AesCipher.getInstance().decrypt(preferences.getString("imageUrl", ""));
        } catch (NullPointerException e) {
            AppLog.error(Log.getStackTraceString(e));
            return "";
        }
    }

    public String getName() {
        try {
            return AesCipher.getInstance().decrypt(preferences.getString("Name", ""));
        } catch (NullPointerException e) {
            AppLog.error(Log.getStackTraceString(e));
            return "";
        }
    }

    public String getAccessToken() {
        try {
            return AesCipher.getInstance().decrypt(preferences.getString("accessToken", ""));
        } catch (NullPointerException e) {
            AppLog.error(Log.getStackTraceString(e));
            return "";
        }
    }

    public String getEmail() {
        try {
            return AesCipher.getInstance().decrypt(preferences.getString("Email", ""));
        } catch (NullPointerException e) {
            AppLog.error(Log.getStackTraceString(e));
            return "";
        }
    }

    public String getPhoneNumber() {
        try {
            return AesCipher.getInstance().decrypt(preferences.getString("PhoneNo", ""));
        } catch (NullPointerException e) {
            AppLog.error(Log.getStackTraceString(e));
            return "";
        }
    }

    public String getSignUpType() {
        try {
            return preferences.getString("SignUpType", "");
        } catch (NullPointerException e) {
            AppLog.error(Log.getStackTraceString(e));
            return "";
        }
    }

    public Boolean isLoggedIn() {
        try {
            // Compares the stored, encrypted id text with "0". A missing key falls back to "0" and
            // gives false, and any other stored value gives true.
            return !Objects.equals(preferences.getString("id", "0"), "0");
        } catch (Exception e) {
            AppLog.error(Log.getStackTraceString(e));
            return false;
        }
    }

    public void clearCredentials() {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            // The push id and version code are read before the clear because clear() removes them.
            // This read may also fetch a new token from Firebase if none is stored.
            String pushNotificationId = SessionPreferences.getInstance().getPushNotificationId();
            int lastVersionCode = preferences.getInt("app_version_code", -1);
            editor.clear();
            // clear() and apply() update the in-memory map right away. The two saves below run
            // afterwards in their own editors, so the values they restore stay in place.
            editor.apply();
            saveVersionCode(lastVersionCode);
            savePushNotificationId(pushNotificationId);
        } catch (Exception e) {
            AppLog.error(Log.getStackTraceString(e));
        }
    }

    public void saveTokens(RefreshToken refreshToken) {
        SharedPreferences.Editor editor = preferences.edit();
        // Nothing here catches errors, so an exception from the cipher goes straight to the
        // caller.
        editor.putString("accessToken", AesCipher.getInstance().encrypt(refreshToken.getAccessToken()));
        editor.putString("refereshToken", AesCipher.getInstance().encrypt(refreshToken.getRefreshToken()));
        editor.apply();
    }

    public String getRefreshToken() {
        return AesCipher.getInstance().decrypt(preferences.getString("refereshToken", ""));
    }

    public boolean verifyAppVersion(Context context) {
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int versionCode = pinfo.versionCode;
            // Returns -1 on the first run, which never matches a real version code, so the first
            // call clears credentials and returns false.
            int lastVersionCode = preferences.getInt("app_version_code", -1);
            // The new code is saved before clearCredentials runs. clearCredentials then reads it
            // back and restores it. For example, with 12 stored and 13 installed, the file ends up
            // holding 13, this call returns false, and the next call returns true.
            saveVersionCode(versionCode);
            if (lastVersionCode == versionCode) {
                return true;
            } else {
                instance.clearCredentials();
                return false;
            }
        } catch (Exception e) {
            AppLog.error(Log.getStackTraceString(e));
            return false;
        }
    }

    private void saveVersionCode(int versionCode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("app_version_code", versionCode);
        editor.apply();
    }

}
