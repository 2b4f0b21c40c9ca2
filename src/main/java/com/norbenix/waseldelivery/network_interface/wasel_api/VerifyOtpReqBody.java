/*
 * Holds a country code, mobile number and OTP as strings; the fields are private and have only
 * setters, so nothing but reflection reads them back.
 */
package com.norbenix.waseldelivery.network_interface.wasel_api;

public class VerifyOtpReqBody {

    private String countryCode;
    private String mobile;
    private String otp;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
