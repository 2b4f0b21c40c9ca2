package com.norbenix.waseldelivery.utils.Facebook;

/**
 * FACEBOOK CALLBACK AFTER PERMISSIONS ARE REVOKED OR NO USER IS LOGGED IN
 **/
public interface CancelCallback {
    /**
     * Also called immediately when no access token exists.
     */
    void onCancel();
}
