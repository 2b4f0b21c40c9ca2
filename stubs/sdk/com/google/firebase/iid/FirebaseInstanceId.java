/*
 * Stand-in for Firebase Instance ID: FirebaseInstanceId. The served build needs the Google Play
 * services app and Google's servers, which no machine here has. The token is made once per install
 * and kept in the app's SharedPreferences ("firebase_instance_id").
 */
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public synchronized String getToken() {
        SharedPreferences preferences = ActivityThread.currentApplication()
                .getSharedPreferences("firebase_instance_id", 0);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("token", token).commit();
        }
        return token;
    }
}
