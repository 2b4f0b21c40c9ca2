/*
 * Stand-in for the Facebook SDK: LoginManager. Its login needs Facebook's servers, which no machine
 * here has. Login opens the stand-in FacebookActivity for result (request code 64206); when the
 * activity result is passed to the CallbackManager, an OK result with an account sets the current
 * AccessToken and Profile and calls onSuccess, a cancelled one calls onCancel, anything else
 * onError.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {

    /** The request code of the login activity. */
    private static final int LOGIN_REQUEST_CODE = 64206;

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * The stand-in account has every permission, so the list asks for nothing more.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("id") != null) {
                    AccessToken accessToken = new AccessToken(data.getStringExtra("token"));
                    AccessToken.setCurrentAccessToken(accessToken);
                    Profile.setCurrentProfile(new Profile(data.getStringExtra("id"), data.getStringExtra("name")));
                    callback.onSuccess(new LoginResult(accessToken));
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(new FacebookException("Login failed"));
                }
                return true;
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
