/*
 * Stand-in for the Mastercard Gateway Android SDK: Gateway. The SDK is not served here. The card
 * gateway is the replacement server (stubs/server): updateSession sends the payload as nested JSON
 * in PUT <gateway>/api/rest/version/<apiVersion>/merchant/<merchantId>/session/<sessionId>, with
 * <gateway> = https://<region>-gateway.mastercard.com passed through ServerConstants.url (the
 * "wasel.server" setting). It runs off the main thread and answers on it: onSuccess with the
 * server's JSON answer, or onError (with the answer's error.explanation on an HTTP error).
 * 3-D Secure: start3DSecureActivity shows the given HTML in Gateway3DSecureActivity, and
 * handle3DSecureResult turns that activity's result into on3DSecureComplete (the parsed acsResult)
 * or on3DSecureCancel.
 */
package com.mastercard.gateway.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.norbenix.waseldelivery.constants.ServerConstants;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Gateway {

    public enum Region {
        ASIA_PACIFIC("ap");

        private final String prefix;

        Region(String prefix) {
            this.prefix = prefix;
        }
    }

    /** The request code of the 3-D Secure activity. */
    private static final int REQUEST_3D_SECURE = 10000;

    private String merchantId;
    private Region region;

    public Gateway setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    public Gateway setRegion(Region region) {
        this.region = region;
        return this;
    }

    public void updateSession(final String sessionId, final String apiVersion, final GatewayMap payload, final GatewayCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final GatewayMap answer = put(ServerConstants.url("https://" + region.prefix + "-gateway.mastercard.com/api/rest/version/"
                            + apiVersion + "/merchant/" + merchantId + "/session/" + sessionId), payload);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(answer);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static GatewayMap put(String url, GatewayMap payload) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(new JSONObject(payload).toString().getBytes("UTF-8"));
            out.close();

            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            String text = body.toString("UTF-8");
            if (code >= 400) {
                String explanation = null;
                try {
                    explanation = (String) new GatewayMap(text).get("error.explanation");
                } catch (IllegalArgumentException notJson) {
                    // the plain HTTP status below says enough
                }
                throw new Exception(explanation != null ? explanation : "HTTP " + code);
            }
            return new GatewayMap(text);
        } finally {
            connection.disconnect();
        }
    }

    public static void start3DSecureActivity(Activity activity, String html) {
        Intent intent = new Intent(activity, Gateway3DSecureActivity.class);
        intent.putExtra(Gateway3DSecureActivity.EXTRA_HTML, html);
        activity.startActivityForResult(intent, REQUEST_3D_SECURE);
    }

    /**
     * Returns false for results of other requests, which are left to the caller.
     */
    public static boolean handle3DSecureResult(int requestCode, int resultCode, Intent data, Gateway3DSecureCallback callback) {
        if (requestCode != REQUEST_3D_SECURE) {
            return false;
        }
        String acsResult = data == null ? null : data.getStringExtra(Gateway3DSecureActivity.EXTRA_ACS_RESULT);
        if (resultCode == Activity.RESULT_OK && acsResult != null) {
            callback.on3DSecureComplete(new GatewayMap(acsResult));
        } else {
            callback.on3DSecureCancel();
        }
        return true;
    }
}
