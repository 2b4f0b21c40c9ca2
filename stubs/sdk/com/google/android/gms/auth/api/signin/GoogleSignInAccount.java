/*
 * Stand-in for Google sign-in (Play services): GoogleSignInAccount. The served build needs the
 * Google Play services app, which no machine here has.
 */
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

public final class GoogleSignInAccount implements Serializable {

    private final String id;
    private final String idToken;
    private final String email;
    private final String displayName;

    GoogleSignInAccount(String id, String idToken, String email, String displayName) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
