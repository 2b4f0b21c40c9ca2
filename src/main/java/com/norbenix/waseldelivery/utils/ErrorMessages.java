package com.norbenix.waseldelivery.utils;

import android.text.TextUtils;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.network_interface.ApiException;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Turns a failed request into the text shown to the user.
 */
public class ErrorMessages {

    /**
     * An ApiException carries its own message. An HTTP error gives the "message" of the JSON the
     * server sent with it. A failed connection (IOException) gives the check-internet text.
     * Anything else, or an error body without a message, gives the generic error text.
     */
    public static String getErrorMessage(Throwable e) {
        if (e instanceof ApiException && !TextUtils.isEmpty(e.getMessage())) {
            return e.getMessage();
        }
        if (e instanceof HttpException) {
            retrofit2.Response<?> response = ((HttpException) e).response();
            ResponseBody body = response != null ? response.errorBody() : null;
            if (body != null) {
                try {
                    String message = new JSONObject(body.string()).optString("message");
                    if (!TextUtils.isEmpty(message)) {
                        return message;
                    }
                } catch (Exception ignored) {
                }
            }
        } else if (e instanceof IOException) {
            return WaselApplication.getInstance().getString(R.string.check_internet);
        }
        return WaselApplication.getInstance().getString(R.string.err_unknown);
    }
}
