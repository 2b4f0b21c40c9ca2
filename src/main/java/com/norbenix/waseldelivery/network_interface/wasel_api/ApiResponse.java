/*
 * Wraps a single message string, read and set through its getter and setter.
 */
package com.norbenix.waseldelivery.network_interface.wasel_api;

public class ApiResponse {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
