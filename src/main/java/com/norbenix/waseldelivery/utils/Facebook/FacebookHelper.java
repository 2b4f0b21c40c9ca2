/*
 * Runs Facebook login and profile lookup through the Facebook SDK, sharing the latest caller's
 * callback, the callback manager and the login token through static fields. requestProfile answers
 * from the cached profile when a token and profile exist and otherwise starts login, whose success
 * handler stores the token and fires an asynchronous Graph "me" request that passes its JSON to
 * the stored callback. The hosting activity must forward its results to onActivityResult, since
 * that is how the callback manager learns the login outcome. revokePermissions deletes the granted
 * permissions, logs out and then notifies its own callback.
 */
package com.norbenix.waseldelivery.utils.Facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * FACEBOOK HELPER TO FACEBOOK LOGIN FUNCTIONALITIES
 **/
public class FacebookHelper {
    private static final List<String> permissions = Arrays.asList("public_profile", "email");
    protected static CallbackManager callbackManager;
    private static AccessToken accessToken;
    private static LoginCallback callback;

    /**
     * REQUEST PROFILE FOR GETTING FACEBOOK PROFILE DETAILS
     **/
    public static void requestProfile(Activity activity, LoginCallback callback) {
        FacebookSdk.sdkInitialize(activity);
        // Both a current token and a cached profile are needed; if either is missing the full
        // login flow runs instead.
        if (getAccessToken() != null && Profile.getCurrentProfile() != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                // Only id, name and first_name are returned here, fewer fields than the Graph
                // request after a fresh login provides.
                jsonObject.put("id", Profile.getCurrentProfile().getId());
                jsonObject.put("name", Profile.getCurrentProfile().getName());
                jsonObject.put("first_name", Profile.getCurrentProfile().getFirstName());
                callback.onSuccess(jsonObject);
            } catch (Exception e) {
                callback.onError("Unable to load data");
            }
        } else {
            login(callback, activity);
        }
    }

    /**
     * HELPER METHOD TO REVOKE ACCESS
     **/
    public static void revokePermissions(final Activity activity, final CancelCallback cancelCallback) {
        // Without an initialized SDK the method returns without ever calling cancelCallback.
        if (!FacebookSdk.isInitialized()) {
            return;
        }
        if (AccessToken.getCurrentAccessToken() == null) {
            cancelCallback.onCancel();
            return;
        }
        // The response is not inspected, so the DELETE callback logs out and notifies whether or
        // not the request succeeded.
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        LoginManager.getInstance().logOut();
                        cancelCallback.onCancel();
                    }
                })
                .executeAsync();
    }

    /**
     * LOGIN WITH FACEBOOK METHOD
     **/
    public static void login(LoginCallback callBack, Activity activity) {
        // Kept static so the login listener and onActivityResult report to the most recent caller;
        // an earlier pending caller is replaced.
        callback = callBack;
        // A fresh manager per login replaces the previous one, so results forwarded to
        // onActivityResult reach only this login's listener.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                accessToken = loginResult.getAccessToken();
                requestUserFields();
            }

            @Override
            public void onCancel() {
                // Cancelling is reported through onError, as LoginCallback has no cancel method.
                callback.onError("Clicked on Cancel button");
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });
    }

    /**
     * ACTIVITY RESULT HELPER METHOD FOR CALLBACK
     **/
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before any login callbackManager is null and results are ignored.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
            // After forwarding, a result with request code 64207 also sends an error message to
            // the stored callback.
            if (requestCode == 64207) {
                if (callback != null) {
                    callback.onError("You have cancelled login for Facebook.");
                }
            }
        }
    }

    /**
     * METHOD TO REQUEST USER FIELDS
     **/
    private static void requestUserFields() {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // A null object produces no callback at all, so the caller hears nothing from that
                // request.
                if (object != null) {
                    if (callback != null) {
                        callback.onSuccess(object);
                    }
                }
            }
        });
        Bundle parameters = new Bundle();
        // Requesting Fields here
        parameters.putString("fields", "id,first_name,last_name,name,email,gender,birthday,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * HELPER METHOD TO GET ACCESS TOKEN
     **/
    public static AccessToken getAccessToken() {
        // Reads the SDK's current token, not the static field set by login.
        return AccessToken.getCurrentAccessToken();
    }
}
