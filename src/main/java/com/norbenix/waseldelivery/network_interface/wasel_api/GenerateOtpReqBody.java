/*
 * Request body holding a country code, a mobile number and a newUser flag; all three are only set,
 * and the flag stays false unless setNewUser(true) is called.
 */
package com.norbenix.waseldelivery.network_interface.wasel_api;

public class GenerateOtpReqBody {

    private String countryCode;
    private String mobile;
    private boolean newUser;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
