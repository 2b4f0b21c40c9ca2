/*
 * Stand-in for the BrandKinesis (upShot) SDK: BKAuthCallback. The SDK is not served here and needs
 * the vendor's servers.
 */
package com.brandkinesis.callback;

public interface BKAuthCallback {

    void onAuthenticationError(String error);

    void onAuthenticationSuccess();
}
