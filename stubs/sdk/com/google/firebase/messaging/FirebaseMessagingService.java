/*
 * Stand-in for Firebase Cloud Messaging: FirebaseMessagingService. The served build needs the
 * Google Play services app and Google's servers, which no machine here has. Nothing arrives by
 * itself; a run calls the callbacks on the service it starts.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
