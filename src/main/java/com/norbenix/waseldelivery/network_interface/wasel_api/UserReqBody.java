/*
 * Setters here do not call notifyPropertyChanged, so values set in code do not refresh views
 * already bound to this object; only edits flowing from the views into the object happen on their
 * own.
 */
package com.norbenix.waseldelivery.network_interface.wasel_api;

import androidx.databinding.BaseObservable;

/**
 * Mobile and password as typed on the sign-in screens (bound two-way), sent to login and to
 * password/save.
 */
public class UserReqBody extends BaseObservable {

    private String mobile;
    private String password;
    private String deviceToken;

    public UserReqBody() {
    }

    /**
     * Copies all three values, including deviceToken, which has no getter; the copy starts with no
     * observers, so views bound to the source do not follow changes to the copy.
     */
    public UserReqBody(UserReqBody userReqBody) {
        this.mobile = userReqBody.mobile;
        this.password = userReqBody.password;
        this.deviceToken = userReqBody.deviceToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
