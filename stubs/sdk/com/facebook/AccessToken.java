/*
 * Stand-in for the Facebook SDK: AccessToken. Its login needs Facebook's servers, which no machine
 * here has. The current token is kept in memory for the life of the process.
 */
package com.facebook;

public final class AccessToken {

    private static AccessToken current;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }
}
