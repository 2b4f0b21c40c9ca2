package com.norbenix.waseldelivery.ui.checkout;

import android.os.Handler;
import android.os.Looper;

import com.norbenix.waseldelivery.constants.ServerConstants;
import com.mastercard.gateway.android.sdk.GatewayMap;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Talks to the merchant server, which holds the gateway credentials: it creates sessions, checks
 * 3-D Secure enrollment and completes payments. Every callback runs on the main thread.
 */
public class PaymentApiClient {

    private static final String MERCHANT_SERVER_URL = "https://merchant.courier-app.example/";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public interface SessionCallback {
        void onSuccess(String sessionId, String apiVersion);

        void onError(Throwable throwable);
    }

    public interface EnrollmentCallback {
        void onSuccess(GatewayMap response);

        void onError(Throwable throwable);
    }

    public interface CompletionCallback {
        void onSuccess(String token);

        void onError(Throwable throwable);
    }

    /**
     * Reads a successful answer and gives the callback call to run on the main thread.
     */
    private interface ResponseReader {
        Runnable read(String body) throws Exception;
    }

    private interface ErrorCallback {
        void onError(Throwable throwable);
    }

    private static PaymentApiClient instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apiVersion;

    public static synchronized PaymentApiClient getInstance() {
        if (instance == null) {
            instance = new PaymentApiClient();
        }
        return instance;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    /**
     * The server answers the new session id and the API version it was made for.
     */
    public void createSession(SessionCallback callback) {
        JSONObject body = json("apiVersion", apiVersion);
        send("merchant/session", "POST", body, response -> {
            JSONObject json = new JSONObject(response);
            String sessionId = json.getString("sessionId");
            String version = json.getString("apiVersion");
            return () -> callback.onSuccess(sessionId, version);
        }, callback::onError);
    }

    public void check3dsEnrollment(String sessionId, String amount, String currency, String threeDSecureId,
                                   EnrollmentCallback callback) {
        JSONObject body = json("sessionId", sessionId, "amount", amount, "currency", currency);
        send("merchant/3dsecure?3DSecureId=" + threeDSecureId, "PUT", body, response -> {
            GatewayMap map = new GatewayMap(response);
            return () -> callback.onSuccess(map);
        }, callback::onError);
    }

    /**
     * Pays with a saved card (cardToken) or with a session that holds the card and passed 3-D
     * Secure (sessionId, threeDSecureId). A payment that is not SUCCESS goes to onError with the
     * server's explanation.
     */
    public void completeSession(String cardToken, String sessionId, String threeDSecureId, String orderId,
                                String transactionId, String amount, String currency,
                                CompletionCallback callback) {
        JSONObject body = json("token", cardToken, "sessionId", sessionId, "3DSecureId", threeDSecureId,
                "amount", amount, "currency", currency, "merchant", PaymentConfig.MERCHANT_ID);
        send("merchant/transaction?order=" + orderId + "&transaction=" + transactionId, "PUT", body, response -> {
            JSONObject json = new JSONObject(response);
            if (!"SUCCESS".equals(json.optString("result"))) {
                throw new IOException(json.optString("error", "Payment failed"));
            }
            String token = json.optString("token", null);
            return () -> callback.onSuccess(token);
        }, callback::onError);
    }

    /**
     * Keys and values in pairs; a null value leaves its key out.
     */
    private static JSONObject json(String... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    /**
     * A failed request, an HTTP error (with the "error" text of its body when there is one) and an
     * answer that can't be read all go to onError.
     */
    private void send(String path, String method, JSONObject body, ResponseReader reader, ErrorCallback onError) {
        Request request = new Request.Builder()
                .url(ServerConstants.url(MERCHANT_SERVER_URL + path))
                .method(method, RequestBody.create(JSON, body.toString()))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> onError.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Runnable result;
                try {
                    String text = response.body().string();
                    if (!response.isSuccessful()) {
                        String message = "HTTP " + response.code();
                        try {
                            message = new JSONObject(text).optString("error", message);
                        } catch (JSONException e) {
                            // not JSON: the status stands
                        }
                        throw new IOException(message);
                    }
                    result = reader.read(text);
                } catch (Exception e) {
                    result = () -> onError.onError(e);
                } finally {
                    response.close();
                }
                mainHandler.post(result);
            }
        });
    }
}
