/*
 * Stand-in for Google sign-in (Play services): GoogleSignInResult. The served build needs the
 * Google Play services app, which no machine here has.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInResult {

    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
