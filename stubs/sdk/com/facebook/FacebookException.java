/*
 * Stand-in for the Facebook SDK: FacebookException. Its login needs Facebook's servers, which no
 * machine here has.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
