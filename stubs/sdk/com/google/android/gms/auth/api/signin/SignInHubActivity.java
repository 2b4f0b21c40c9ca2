/*
 * Part of the Google sign-in (Play services) stand-in: the screen the sign-in intent opens. The
 * served build needs the Google Play services app, which no machine here has. It finishes at once:
 * with RESULT_OK and the account given by the system properties
 *   stub.google.account.id, stub.google.account.email, stub.google.account.name
 *   and, optional, stub.google.account.idToken,
 * or, when stub.google.account.id is not set, with RESULT_CANCELED (the user cancelled).
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {

    static final String EXTRA_ACCOUNT = "googleSignInAccount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = System.getProperty("stub.google.account.id");
        if (id == null) {
            setResult(RESULT_CANCELED);
        } else {
            GoogleSignInAccount account = new GoogleSignInAccount(id,
                    System.getProperty("stub.google.account.idToken"),
                    System.getProperty("stub.google.account.email"),
                    System.getProperty("stub.google.account.name"));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, account));
        }
        finish();
    }
}
