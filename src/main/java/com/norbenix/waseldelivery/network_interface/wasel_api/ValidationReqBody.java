/*
 * Plain bean holding a mobile number and an email as strings; the setters store values unchecked
 * and either field can stay null.
 */
package com.norbenix.waseldelivery.network_interface.wasel_api;

public class ValidationReqBody {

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
