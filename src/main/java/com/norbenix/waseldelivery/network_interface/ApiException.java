/*
 * Checked exception carrying a message, used here to report a missing network connection to
 * subscribers.
 */
package com.norbenix.waseldelivery.network_interface;

public class ApiException extends Exception {

    String message;

    public ApiException(String message){
        super(message);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
