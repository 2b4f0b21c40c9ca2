/*
 * Receives either the profile JSON from a Facebook login or an error message.
 */
package com.norbenix.waseldelivery.utils.Facebook;

import org.json.JSONObject;

public interface LoginCallback {
    void onSuccess(JSONObject object);

    void onError(String message);
}
