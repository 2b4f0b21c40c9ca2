/*
 * Stand-in for the Facebook SDK: LoginResult. Its login needs Facebook's servers, which no machine
 * here has.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {

    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
