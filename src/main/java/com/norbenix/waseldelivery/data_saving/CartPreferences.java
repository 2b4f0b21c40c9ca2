/*
 * Stores string and boolean values under fixed keys in one private SharedPreferences file, opened
 * lazily and kept in a static field that every method reads through. Each setter writes one key in
 * its own editor and saves with apply(), so the next getter sees the value at once while the disk
 * write finishes in the background. Each getter returns a fixed default when its key is absent.
 * clearAll takes a fixed set of keys back to those defaults.
 */
package com.norbenix.waseldelivery.data_saving;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.utils.log.AppLog;

/**
 * Static accessors over the "CartIDPreference" file. Every accessor initialises
 * the file on demand. The null checks after that only matter if getSharedPreferences returned
 * null.
 */
public class CartPreferences {

    /**
     * Filled once by initPreferences and kept for the life of the process, so every call after the
     * first reuses the same SharedPreferences object.
     */
    private static SharedPreferences preferences;

    private static void initPreferences() {
        if (preferences == null) {
            // Needs WaselApplication.getInstance() to return a live context on the first call.
            // Later calls skip this lookup because the field is already set.
            preferences = WaselApplication.getInstance().getSharedPreferences("CartIDPreference", Context.MODE_PRIVATE);
        }
    }

    public static void setCartId(String cartId) {
        initPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("CartID", cartId);
            // apply() updates the in-memory map before it returns. A getStoreId or getCartId call
            // made right after this sees the new value, even if the write to disk is still
            // pending.
            editor.apply();
        }
    }

    public static String getCartId() {
        initPreferences();
        String cartID = "";
        if (preferences != null) {
            // Gives "" when no cart id has been stored or after clearAll has removed it.
            cartID = preferences.getString("CartID", "");
        }
        return cartID;
    }

    public static void setDeepLinkSeen(boolean isSeen) {
        initPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("IsDeepLinkSeen", isSeen);
            editor.apply();
        }
    }

    public static boolean isDeepLinkSeen() {
        initPreferences();
        boolean isDeepSeen = false;
        if (preferences != null) {
            isDeepSeen = preferences.getBoolean("IsDeepLinkSeen", false);
        }
        return isDeepSeen;
    }

    public static void setStoreId(String storeId) {
        initPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("StoreId", storeId);
            editor.apply();
        }
    }

    public static String getStoreId() {
        initPreferences();
        String cartID = "-1";
        if (preferences != null) {
            // Gives "-1" while no store id is stored, so callers can test for "-1" rather than for
            // empty.
            cartID = preferences.getString("StoreId", "-1");
        }
        return cartID;
    }

    public static void setCategoryId(String category) {
        initPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("CategoryId", category);
            editor.apply();
        }
    }

    public static String getCategoryId() {
        initPreferences();
        String categoryId = "0";
        if (preferences != null) {
            // Gives "0" when no category has been stored.
            categoryId = preferences.getString("CategoryId", "0");
        }
        return categoryId;
    }

    public static void setDeepLinkingProduct(String productID) {
        initPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("DeepLinkingProduct", productID);
            editor.apply();
        }
    }

    public static void setAppResumedFromBackground(String appResumed) {
        initPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("AppResumedFromBackground", appResumed);
            editor.apply();
        }
    }

    public static String getAppResumedFromBackground() {
        initPreferences();
        String appResumed = "0";
        if (preferences != null) {
            // When the key is missing, the result is "-1", taken from this default. The "0" set
            // above is returned only when preferences is null.
            appResumed = preferences.getString("AppResumedFromBackground", "-1");
        }
        return appResumed;
    }

    public static void setCampaignSeen(boolean isSeen) {
        initPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("IsCampaignSeen", isSeen);
            editor.apply();
        }
    }

    public static boolean isCampaignSeen() {
        initPreferences();
        boolean isSeen = false;
        if (preferences != null) {
            isSeen = preferences.getBoolean("IsCampaignSeen", false);
        }
        // Gives false until setCampaignSeen(true) is called, and again after clearAll removes the
        // key.
        return isSeen;
    }

    public static void setFromDeepLink(boolean isFromDeepLink) {
        initPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("FromDeepLink", isFromDeepLink);
            editor.apply();
        }
    }

    public static void setSessionId(String sessionId) {
        initPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("SessionId", sessionId);
            editor.apply();
        }
    }

    public static void setCartCleared(boolean isCleared) {
        initPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("CartCleared", isCleared);
            editor.apply();
        }
    }

    public static void setItemsLoaded(boolean isLoaded) {
        initPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("ItemsLoaded", isLoaded);
            editor.apply();
        }
    }

    public static boolean isItemsLoaded() {
        initPreferences();
        boolean isLoaded = false;
        if (preferences != null) {
            isLoaded = preferences.getBoolean("ItemsLoaded", false);
        }
        // Gives false until setItemsLoaded(true) is called. clearAll does not remove this key, so
        // the value outlives a clear.
        return isLoaded;
    }

    /**
     * Initialises the file on demand like the other accessors. Each key is removed with a
     * separate synchronous commit. A throw stops the remaining removals.
     */
    public static void clearAll() {
        // After this runs, the getters give back their defaults for the removed keys: getCartId
        // "", getStoreId "-1", getCategoryId "0" and the seen flags false.
        initPreferences();
        if (preferences != null) {
            try {
                // The keys SessionId, CartCleared and ItemsLoaded are not in this list, so they
                // keep their stored values through a clear.
                preferences.edit().remove("CartID").commit();
                preferences.edit().remove("IsDeepLinkSeen").commit();
                preferences.edit().remove("StoreId").commit();
                preferences.edit().remove("CategoryId").commit();
                preferences.edit().remove("DeepLinkingProduct").commit();
                preferences.edit().remove("AppResumedFromBackground").commit();
                preferences.edit().remove("IsCampaignSeen").commit();
                preferences.edit().remove("FromDeepLink").commit();
            } catch (Exception e) {
                // The exception is only logged. The caller gets no signal that some keys were left
                // in place.
                AppLog.error(Log.getStackTraceString(e));
            }
        }
    }
}
