/*
 * Stand-in for the Facebook SDK: GraphRequest. The Graph API needs Facebook's servers, which no
 * machine here has. Answered here, on the main thread: GET "/me" gives the requested "fields"
 * (of id, name and email; id and name when none are asked for) of the account in
 * the stub.facebook.account.* system properties (see FacebookActivity), or no object without a
 * token or account; DELETE "/me/permissions" succeeds. Other requests give no object.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Answers requests from the stub.facebook.account.* system properties instead of calling the Graph
 * API. Every call completes with an empty GraphResponse, so errors never reach the callbacks,
 * unlike the SDK, whose response carries the JSON and any error.
 */
public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod method;
    private final Callback callback;
    private final GraphJSONObjectCallback objectCallback;
    private Bundle parameters;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
        this(accessToken, graphPath, parameters, method, callback, null);
    }

    private GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod method,
                         Callback callback, GraphJSONObjectCallback objectCallback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.method = method != null ? method : HttpMethod.GET;
        this.callback = callback;
        this.objectCallback = objectCallback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET, null, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Returns nothing, unlike the SDK's executeAsync, which returns a GraphRequestAsyncTask and
     * runs the request off the main thread; here the answer is built on the main thread inside the
     * posted runnable.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject object = answer();
                GraphResponse response = new GraphResponse();
                if (objectCallback != null) {
                    objectCallback.onCompleted(object, response);
                }
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private JSONObject answer() {
        String path = graphPath.replaceAll("^/+|/+$", "");
        try {
            if (method == HttpMethod.DELETE && path.equals("me/permissions")) {
                return new JSONObject().put("success", true);
            }
            String id = System.getProperty("stub.facebook.account.id");
            if (method != HttpMethod.GET || !path.equals("me") || accessToken == null || id == null) {
                return null;
            }
            String fields = parameters.getString("fields", "id,name");
            List<String> asked = Arrays.asList(fields.split("\\s*,\\s*"));
            JSONObject me = new JSONObject();
            putIfAsked(me, asked, "id", id);
            putIfAsked(me, asked, "name", System.getProperty("stub.facebook.account.name"));
            putIfAsked(me, asked, "email", System.getProperty("stub.facebook.account.email"));
            return me;
        } catch (JSONException e) {
            return null;
        }
    }

    private static void putIfAsked(JSONObject object, List<String> asked, String field, String value) throws JSONException {
        if (asked.contains(field) && value != null) {
            object.put(field, value);
        }
    }
}
