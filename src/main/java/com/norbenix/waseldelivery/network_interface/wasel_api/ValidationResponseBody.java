/*
 * Plain bean with the same mobile and email as the request plus an int flag and a message; the
 * flag stays 0 until setFlag runs, and the getters return exactly what the setters stored,
 * unchecked.
 */
package com.norbenix.waseldelivery.network_interface.wasel_api;

public class ValidationResponseBody {

    private int flag;
    private String message;
    private String mobile;
    private String email;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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
