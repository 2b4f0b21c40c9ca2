/*
 * Stand-in for Google sign-in (Play services): GoogleSignInApi. The served build needs the Google
 * Play services app, which no machine here has. The sign-in intent opens SignInHubActivity, which
 * answers at once with the account set in system properties (or a cancel).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {

    public GoogleSignInApi() {
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInHubActivity.class);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null
                : (GoogleSignInAccount) data.getSerializableExtra(SignInHubActivity.EXTRA_ACCOUNT);
        return new GoogleSignInResult(account);
    }

    /**
     * Nothing is kept between sign-ins, so there is no access to revoke; the answer is success.
     */
    public PendingResult<Status> revokeAccess(GoogleApiClient client) {
        return new PendingResult<>(new Status(0));
    }
}
