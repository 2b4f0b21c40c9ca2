package com.norbenix.waseldelivery.upShot;

import android.content.Context;

import com.brandkinesis.activitymanager.BKActivityTypes;
import com.brandkinesis.callback.BKActivityCallback;

/**
 * The part of the upShot tracker a screen uses for its page view and the campaign shown on it.
 * WaselApplication.getUpShotTracker() gives the BrandKinesisTracker that implements it.
 */
public interface UpShotTracker {

    /**
     * True while a campaign started by showActivity with the default callback is on screen.
     */
    boolean isActivityActive();

    void showActivity(Context context, String triggerName, BKActivityTypes activityType, BKActivityCallback activityCallback);

    /**
     * Starts the page view; the returned reference is passed to closeEvent when the page is left.
     */
    String createPageView(String pageName);

    void closeEvent(String eventReference);
}
