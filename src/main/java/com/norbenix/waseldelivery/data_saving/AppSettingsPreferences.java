/*
 * Caches server-supplied app settings in a private SharedPreferences file and reads them back
 * field by field. saveSettings copies an AppSettingsResponse into named keys and sets an "updated"
 * marker. The boolean, string and int getters each return one key, with false, empty or zero as
 * the default, while loadSettings rebuilds a partial AppSettingsResponse. Every public method
 * first calls initPrefs, so the static prefs field is bound on whichever call comes first and is
 * shared afterwards. A tutorial-viewed flag lives in the same file but is handled separately.
 */
package com.norbenix.waseldelivery.data_saving;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.models.AppSettingsResponse;
import com.norbenix.waseldelivery.utils.log.AppLog;

/**
 * Stores the app settings locally
 */
public class AppSettingsPreferences {
    private static final String TAG = AppSettingsPreferences.class.getSimpleName();
    /**
     * Shared by all the static methods. It stays null until initPrefs runs and is then kept for
     * the life of the process.
     */
    private static SharedPreferences prefs;

    /**
     * Initialize the shared preferences instance
     */
    private static void initPrefs(){
        if(prefs == null) {
            prefs = WaselApplication.getInstance().getSharedPreferences("AppSettingsPreference",
                    Context.MODE_PRIVATE);
        }
    }

    /**
     * Save the app settings
     */
    public static boolean saveSettings(AppSettingsResponse response) {
        // The response must be non-null. It is read without a check, so a null argument throws
        // before anything is written.
        initPrefs();

        if(prefs != null) {
            // All keys go through one editor and one apply, so the in-memory values change
            // together while the disk write happens asynchronously.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("cashOrCard", response.isEnabledCashOrCard());
            editor.putString("cashOrCardTxt", response.getCashOrCardDescription());

            editor.putBoolean("benefitPay", response.isEnabledBenfitPay());
            editor.putString("benefitPayTxt", response.getBenfitPayDescription());

            editor.putBoolean("creditCard", response.isEnabledCreditCardPayment());
            editor.putString("creditCardTxt", response.getCreditCardPaymentDescription());

            editor.putInt("preBookingDays", response.getPreBooking());

            editor.putString("message", response.getMessage());
            editor.putBoolean("open", response.isOpen());

            editor.putInt("time", response.getTime());

            // Nothing in this class sets "updated" back to false, so after the first save
            // isSettingsUpdated stays true even if later settings differ.
            editor.putBoolean("updated", true);

            // SharedPreferences has no double type, so the fee is narrowed to float. loadSettings
            // therefore returns the float-rounded value.
            editor.putFloat("handleFee", (float) response.getHandleFee());
            editor.putString("handleFeeType", response.getHandleFeeType());

            editor.apply();

            return true;
        }
        return false;
    }

    /**
     * status for cash or card settings
     */
    public static boolean isCashOrCardEnabled() {
        initPrefs();
        boolean status = false;
        // Before any save, this getter and the other payment getters report false, so no payment
        // option reads as enabled.
        if(prefs != null) {
            try {
                status = prefs.getBoolean("cashOrCard", false);
            } catch (NullPointerException ne) {
                AppLog.error(Log.getStackTraceString(ne));
            }
        }
        return status;
    }

    /**
     * status for benefit pay settings
     */
    public static boolean isBenefitPayEnabled() {
        initPrefs();
        boolean status = false;
        if(prefs != null) {
            try {
                status = prefs.getBoolean("benefitPay", false);
            } catch (NullPointerException ne) {
                AppLog.error(Log.getStackTraceString(ne));
            }
        }
        return status;
    }

    /**
     * status for creditcard settings
     */
    public static boolean isCreditCardEnabled() {
        initPrefs();
        boolean status = false;
        if(prefs != null) {
            try {
                status = prefs.getBoolean("creditCard", false);
            } catch (NullPointerException ne) {
                AppLog.error(Log.getStackTraceString(ne));
            }
        }
        return status;
    }

    /**
     * Returns whether the settings have already been saved
     */
    public static boolean isSettingsUpdated() {
        initPrefs();
        boolean status = false;
        if(prefs != null) {
            try {
                status = prefs.getBoolean("updated", false);
            } catch (NullPointerException ne) {
                AppLog.error(Log.getStackTraceString(ne));
            }
        }
        return status;
    }

    /**
     * return the app message
     */
    public static String getMessage() {
        initPrefs();
        String status = "";
        if(prefs != null) {
            try {
                status = prefs.getString("message", "");
            } catch (NullPointerException ne) {
                AppLog.error(Log.getStackTraceString(ne));
            }
        }
        return status;
    }

    /**
     * returns whether the store is open or not
     */
    public static boolean isOpen() {
        initPrefs();
        boolean status = false;
        if(prefs != null) {
            try {
                // Defaults to false, so until settings are saved the store reads as closed.
                status = prefs.getBoolean("open", false);
            } catch (NullPointerException ne) {
                AppLog.error(Log.getStackTraceString(ne));
            }
        }
        return status;
    }

    /**
     * load the local app settings obj
     */
    public static AppSettingsResponse loadSettings() {
        initPrefs();
        if(prefs != null) {
            try {
                // Only the message, open, time and handle fee fields are restored. The payment
                // flags, their descriptions and the pre-booking days keep the object's own
                // defaults and must be read through their getters. With nothing saved, this gives
                // an empty message, closed, time 0, fee 0 and an empty fee type.
                AppSettingsResponse response = new AppSettingsResponse();

                response.setMessage(prefs.getString("message", ""));
                response.setOpen(prefs.getBoolean("open", false));

                response.setTime(prefs.getInt("time", 0));

                response.setHandleFee(prefs.getFloat("handleFee", 0));
                response.setHandleFeeType(prefs.getString("handleFeeType", ""));

                return response;
            } catch (NullPointerException ne) {
                AppLog.error(Log.getStackTraceString(ne));
            }
        }
        // Null is returned only when prefs could not be bound or a NullPointerException occurred
        // while reading.
        return null;
    }

    /**
     * @return local cash or card description
     */
    public static String getCashOrCardDescription() {
        initPrefs();
        String status = "";
        if(prefs != null) {
            try {
                // Each description getter returns an empty string when nothing was saved or when
                // the saved description was null, because putString with a null value removes the
                // key.
                status = prefs.getString("cashOrCardTxt", "");
            } catch (NullPointerException ne) {
                AppLog.error(Log.getStackTraceString(ne));
            }
        }
        return status;
    }

    /**
     * @return local benefit pay description
     */
    public static String getBenefitPayDescription() {
        initPrefs();
        String status = "";
        if(prefs != null) {
            try {
                status = prefs.getString("benefitPayTxt", "");
            } catch (NullPointerException ne) {
                AppLog.error(Log.getStackTraceString(ne));
            }
        }
        return status;
    }

    /**
     * @return local credit card description
     */
    public static String getCreditCardDescription() {
        initPrefs();
        String status = "";
        if(prefs != null) {
            try {
                status = prefs.getString("creditCardTxt", "");
            } catch (NullPointerException ne) {
                AppLog.error(Log.getStackTraceString(ne));
            }
        }
        return status;
    }

    /**
     * @return limit for pre booking days
     */
    public static int getPreBookingDays() {
        initPrefs();
        int status = 0;
        if(prefs != null) {
            try {
                // Zero until saveSettings has stored a value.
                status = prefs.getInt("preBookingDays", 0);
            } catch (NullPointerException ne) {
                AppLog.error(Log.getStackTraceString(ne));
            }
        }
        return status;
    }

    /**
     * Marks the tutorial as viewed
     */
    public static void setTutorialViewed() {
        initPrefs();
        if(prefs != null) {
            try {
                SharedPreferences.Editor editor = prefs.edit();
                // Stored independently of the server settings, so saveSettings neither sets nor
                // clears it.
                editor.putBoolean("view_tutorial", true);
                editor.apply();
                } catch (NullPointerException ne) {
                    AppLog.error(Log.getStackTraceString(ne));
                }
        }
    }

    /**
     * @return true if the user has already viewed the tutorial
     */
    public static boolean isTutorialViewed() {
        initPrefs();
        boolean status = false;
        if(prefs != null) {
            try {
                status = prefs.getBoolean("view_tutorial", false);
            } catch (NullPointerException ne) {
                AppLog.error(Log.getStackTraceString(ne));
            }
        }
        return status;
    }
}
