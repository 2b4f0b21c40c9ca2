/*
 * Wraps a single message string, read and set through its getter and setter.
 */
package com.norbenix.waseldelivery.models;

public class Response {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
