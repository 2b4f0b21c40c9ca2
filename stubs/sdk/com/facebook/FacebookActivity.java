/*
 * Part of the Facebook SDK stand-in: the login screen LoginManager opens. The real login needs
 * Facebook's servers, which no machine here has. It finishes at once: with RESULT_OK and the
 * account given by the system properties
 *   stub.facebook.account.id, stub.facebook.account.email, stub.facebook.account.name
 *   and, optional, stub.facebook.account.token (else a new random token),
 * or, when stub.facebook.account.id is not set, with RESULT_CANCELED (the user cancelled).
 * The result extras are "id", "name" and "token"; GraphRequest answers "/me" from the
 * same properties.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class FacebookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = System.getProperty("stub.facebook.account.id");
        if (id == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra("id", id);
            data.putExtra("name", System.getProperty("stub.facebook.account.name"));
            data.putExtra("token", System.getProperty("stub.facebook.account.token", UUID.randomUUID().toString()));
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
