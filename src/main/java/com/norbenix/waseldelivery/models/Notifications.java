/*
 * Write-only holder of a device token, a user id and an android flag. It has setters only and no
 * logic.
 */
package com.norbenix.waseldelivery.models;

public class Notifications {

    private boolean android;
    private String deviceToken;
    private String userId;

    public void setAndroid(boolean android) {
        this.android = android;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
