/*
 * Holds the access and refresh tokens returned by a token refresh; the access token can only be
 * read, while the refresh token can also be set.
 */
package com.norbenix.waseldelivery.models;

public class RefreshToken {

    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
