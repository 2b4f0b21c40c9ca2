/*
 * Stand-in for Firebase Cloud Messaging: RemoteMessage. The served build needs the Google Play
 * services app and Google's servers, which no machine here has. Its data map holds the string
 * extras of the Bundle it is made from.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                data.put(key, (String) value);
            }
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
