/*
 * Request body holding a mobile number, password, device token, fid, gid and an android flag;
 * every field is write-only, and the flag stays false unless setAndroid(true) is called.
 */
package com.norbenix.waseldelivery.network_interface.wasel_api;

public class SyncInfoReqBody {

    private String mobile;
    private String password;
    private String deviceToken;
    private String fid;
    private String gid;
    private boolean android;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setAndroid(boolean android) {
        this.android = android;
    }
}
