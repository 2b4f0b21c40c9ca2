/*
 * Stand-in for the BrandKinesis (upShot) SDK: BKActivityCallback. The SDK is not served here and
 * needs the vendor's servers.
 */
package com.brandkinesis.callback;

import com.brandkinesis.activitymanager.BKActivityTypes;

import java.util.Map;

public interface BKActivityCallback {

    void onActivityCreated(BKActivityTypes type);

    void onActivityDestroyed(BKActivityTypes type);

    void onActivityError(int errorCode);

    void brandKinesisActivityPerformedActionWithParams(BKActivityTypes type, Map<String, Object> actionParams);
}
