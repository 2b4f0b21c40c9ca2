/*
 * Stand-in for the BrandKinesis (upShot) SDK: BKUserInfoCallback. The SDK is not served here and
 * needs the vendor's servers.
 */
package com.brandkinesis.callback;

public interface BKUserInfoCallback {

    void onUserInfoUploaded(boolean uploaded);
}
