/*
 * Serializable holder of a single device token. LogoutReq carries it as its device field.
 */
package com.norbenix.waseldelivery.models;

import java.io.Serializable;

public class DeviceIds implements Serializable {

    private String deviceToken;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
