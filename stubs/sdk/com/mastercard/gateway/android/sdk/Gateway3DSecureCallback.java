/*
 * Stand-in for the Mastercard Gateway Android SDK: Gateway3DSecureCallback. The SDK is not served
 * here.
 */
package com.mastercard.gateway.android.sdk;

public interface Gateway3DSecureCallback {

    void on3DSecureComplete(GatewayMap acsResult);

    void on3DSecureCancel();
}
