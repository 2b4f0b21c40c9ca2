/*
 * Stand-in for the BrandKinesis (upShot) SDK: BKActivityTypes. The SDK is not served here and needs
 * the vendor's servers. Only the activity kinds the app asks for.
 */
package com.brandkinesis.activitymanager;

public enum BKActivityTypes {
    ACTIVITY_ANY,
    ACTIVITY_TUTORIAL
}
