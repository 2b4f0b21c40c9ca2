/*
 * Holder of a mobile number and an email as plain strings. Each can be read and set without any
 * checks.
 */
package com.norbenix.waseldelivery.models;

public class HelpAndSupport {

    private String mobile;
    private String email;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
