/*
 * Drives Google sign-in and access revocation through one static GoogleApiClient that both methods
 * build on demand and auto-manage with the calling activity. signIn starts the sign-in intent with
 * request code 7, so the result arrives in that activity's onActivityResult. revokeAccess makes
 * sure the client connects, then registers a one-shot connection callback that revokes access once
 * connected, or reports a status with code 1 if the connection is suspended.
 */
package com.norbenix.waseldelivery.utils.GooglePlus;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * HELPER CLASS TO GOOGLE PLUS
 **/

public class GooglePlusHelper {
    /**
     * Asks for the email address on top of the default sign-in data.
     */
    private static GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build();
    /**
     * The client is shared while calls come from the same activity. A call from a different
     * activity builds a new client, since enableAutoManage binds a client to one activity.
     */
    private static GoogleApiClient googleApiClient;
    /**
     * Held weakly so the helper does not keep the activity alive; compared by identity to decide
     * whether the client must be rebuilt.
     */
    private static WeakReference<AppCompatActivity> clientActivity;

    /**
     * HELPER METHOD TO SIGN IN WITH GOOGLE
     **/
    public static void signIn(AppCompatActivity activity, GoogleConnectionListener connectionListener) {
        if (googleApiClient == null || clientActivity.get() != activity) {
            googleApiClient = new GoogleApiClient.Builder(activity)
                    .enableAutoManage(activity, connectionListener)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                    .build();
            clientActivity = new WeakReference<>(activity);
        }
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        activity.startActivityForResult(signInIntent, 7);
    }

    /**
     * HELPER METHOD TO REVOKE ACCESS FROM GOOGLE
     **/
    public static void revokeAccess(AppCompatActivity activity, GoogleConnectionListener connectionListener, ResultCallback callback) {
        if (googleApiClient == null || clientActivity.get() != activity) {
            googleApiClient = new GoogleApiClient.Builder(activity)
                    .enableAutoManage(activity, connectionListener)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                    .build();
            clientActivity = new WeakReference<>(activity);
        }
        // A final copy so each callback unregisters from the client it was added to, even if a
        // later call replaces the static field.
        final GoogleApiClient client = googleApiClient;
        // If the client is already connected, the connection callbacks registered next are called
        // at once by the library.
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        }

        // Each call registers a callback that removes itself once it has fired.
        googleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                client.unregisterConnectionCallbacks(this);
                // Checks the static field, which may by now point to a different client than the
                // one that connected.
                if (googleApiClient.isConnected()) {
                    Auth.GoogleSignInApi.revokeAccess(googleApiClient).setResultCallback(callback);
                }
            }

            @Override
            public void onConnectionSuspended(int i) {
                client.unregisterConnectionCallbacks(this);
                // Suspension is reported to the caller as a Result whose Status carries code 1, so
                // the callback still receives an answer.
                callback.onResult(new Result() {
                    @Override
                    public Status getStatus() {
                        return new Status(1);
                    }
                });
            }
        });
    }
}
