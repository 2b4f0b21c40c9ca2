/*
 * Write-only request that pairs a user id with a DeviceIds holder for that device's token.
 */
package com.norbenix.waseldelivery.models;

public class LogoutReq {

    private String id;
    private DeviceIds device;

    public void setId(String id) {
        this.id = id;
    }

    public void setDevice(DeviceIds device) {
        this.device = device;
    }
}
