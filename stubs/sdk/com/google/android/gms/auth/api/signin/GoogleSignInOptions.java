/*
 * Stand-in for Google sign-in (Play services): GoogleSignInOptions. The served build needs the
 * Google Play services app, which no machine here has. The stand-in account always carries its
 * email, so the options hold nothing.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
