/*
 * Builds one process-wide Retrofit instance whose OkHttp client signs requests and recovers when
 * the server rejects authentication. createRetrofit creates and caches it on first use, and
 * createHttpClient sets 60-second timeouts and adds HeaderInterceptor and TokenAuthenticator
 * according to its flags. Logging is always added, after the header interceptor. HeaderInterceptor
 * and TokenAuthenticator both call addSignatureHeaders, which hashes the bearer token, the secret,
 * a fresh UUID and the serialized body with md5, then attaches the hash and the UUID as headers.
 * TokenAuthenticator reads and writes tokens through the SessionPreferences singleton and
 * refreshes by calling back into WaselRepository, which uses the same cached Retrofit.
 */
package com.norbenix.waseldelivery.network_interface;

import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.models.RefreshToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    static StringBuilder sharedBuilder = new StringBuilder();

    /**
     * Set by the first createRetrofit call and never reset here.
     */
    private static Retrofit retrofit;
    static Retrofit createRetrofit(String url, boolean isProtected, boolean tokenAuthenticator) {
        // Only the first call's url and flags take effect; every later call gets the cached
        // instance, whatever arguments it passes.
        if (retrofit == null) {
            // Lenient Gson accepts loosely formed JSON from the server instead of failing the
            // parse.
            Gson gson = new GsonBuilder().setLenient().create();
            // The Gson converter maps bodies to the model classes, and the RxJava adapter lets
            // interface methods return rx Observables, which WaselRepository chains.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(createHttpClient(isProtected, tokenAuthenticator))
                    .build();
        }
        return retrofit;
    }
    private static OkHttpClient createHttpClient(boolean isProtected, boolean tokenAuthenticator) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

        if (isProtected) {
            HeaderInterceptor interceptor = new HeaderInterceptor();
            httpClient.addInterceptor(interceptor);
        }
        if (tokenAuthenticator) {
            httpClient.authenticator(new TokenAuthenticator());
        }

        // Added after HeaderInterceptor, so application interceptors run in that order; BASIC logs
        // request and response lines without headers or bodies.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClient.addInterceptor(loggingInterceptor);


        return httpClient.build();
    }

    public static class TokenAuthenticator implements Authenticator {
        /**
         * OkHttp calls this when a response demands authentication. It refreshes tokens
         * synchronously on the network thread, stores them, and returns a re-signed copy of the
         * failed request so that the retry carries the new access token. The refresh request goes
         * through the same cached client and its interceptor.
         */
        @Override
        public Request authenticate(Route route, Response response) throws IOException {

            SessionPreferences preferences = SessionPreferences.getInstance();
            WaselRepository repository = new WaselRepository();

            RefreshToken refreshToken = new RefreshToken();
            refreshToken.setRefreshToken(SessionPreferences.getInstance().getRefreshToken());

            // execute() blocks until the refresh response arrives, and its body is handed to
            // saveTokens unchanged.
            preferences.saveTokens(repository.refreshToken(refreshToken).execute().body());

            Request request = response.request();
            Request.Builder builder = request.newBuilder();
            // Re-signing is needed because the old signature and Authorization value were built
            // from the previous access token.
            addSignatureHeaders(request, builder);

            return builder.build();
        }
    }

    // Signs the request with an MD5 of the bearer token (if any), the shared secret, a fresh nonce and the body.
    private static void addSignatureHeaders(Request request, Request.Builder builder) {
        String gen = UUID.randomUUID().toString();
        String nonce;
        String jsonBody = readRequestBody(request);

        // Authorization is rewritten only when the user is logged in and the request already had
        // that header; otherwise the request is signed without a token and JSON content headers
        // are set instead.
        List<String> authHeaders = request.headers().values("Authorization");

        if (SessionPreferences.getInstance().isLoggedIn() && authHeaders.size() > 0) {
            String token = "Bearer " + SessionPreferences.getInstance().getAccessToken();
            builder.header("Authorization", token);
            // For a GET with no body, jsonBody is empty, so the hashed string is just the bearer
            // value, the secret and the UUID.
            nonce = token + "YOUR_SIGNATURE_SECRET" + gen + jsonBody;
        } else {
            builder.header("Content-Type", "application/json");
            builder.header("Accept", "application/json");
            nonce = "YOUR_SIGNATURE_SECRET" + gen + jsonBody;
        }

        // The nonce header carries only the UUID, not the whole hashed string; a new UUID on every
        // call means a retried request gets a new signature.
        String signature = md5(nonce);
        builder.header("signature", signature);
        builder.header("nonce", gen);
    }

    public static final class HeaderInterceptor implements Interceptor {

        /**
         * Signs each outgoing request; the original request is left as is and a rebuilt copy is
         * sent down the chain.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            addSignatureHeaders(request, builder);

            Request request1 = builder.build();
            return chain.proceed(request1);
        }
    }


    /**
     * Writes the body into an Okio buffer to read it as UTF-8 text. Returns an empty string when
     * there is no body or writing fails, so signing still goes ahead.
     */
    private static String readRequestBody(Request request) {
        String json = "";
        RequestBody body = request.body();
        if (body == null) {
            return json;
        }

        try {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            json = buffer.readUtf8();
        } catch (IOException e) {
            json = "";
        }
        return json;
    }

    /**
     * Returns the digest as 32 lowercase hex characters, or an empty string if MD5 is unavailable;
     * data.getBytes() uses the platform default charset.
     */
    public static final String md5(String data) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(data.getBytes());
            data = "";

            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte element : messageDigest) {
                // Masking with 0xFF widens the signed byte to 0..255, so byte -1 gives "ff" rather
                // than "ffffffff".
                data = Integer.toHexString(0xFF & element);

                // Pads single-digit values: 0x0A gives "a", then "0a", keeping exactly two
                // characters per byte.
                while (data.length() < 2)
                    data = "0" + data;

                hexString.append(data);
            }

            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
