/*
 * Stand-in for the Mastercard Gateway Android SDK: GatewayCallback. The SDK is not served here.
 */
package com.mastercard.gateway.android.sdk;

public interface GatewayCallback {

    void onSuccess(GatewayMap response);

    void onError(Throwable throwable);
}
