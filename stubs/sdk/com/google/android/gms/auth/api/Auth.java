/*
 * Stand-in for Google sign-in (Play services): Auth. The served build needs the Google Play
 * services app, which no machine here has.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.Api;

public final class Auth {

    public static final Api GOOGLE_SIGN_IN_API = new Api();

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
