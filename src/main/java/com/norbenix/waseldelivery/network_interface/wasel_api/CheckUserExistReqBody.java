/*
 * Request body with a uid, a token, an account type and a single device entry; every field is
 * write-only through its setter, and the device field stays null until setDevice is called.
 */
package com.norbenix.waseldelivery.network_interface.wasel_api;

import com.norbenix.waseldelivery.models.DeviceIds;

public class CheckUserExistReqBody {

    private String uid;
    private String token;
    private int accountType;
    private DeviceIds device;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setDevice(DeviceIds device) {
        this.device = device;
    }
}
