/*
 * Stand-in for the BrandKinesis (upShot) SDK: BrandKinesis. The SDK is not served here and needs
 * the vendor's servers. It records nothing outside the app: user info and events are dropped, a
 * campaign request answers through its callback that there is nothing to show, and a push message
 * becomes a plain notification whose tap broadcasts "<package>.BK_PUSH_ACTION" (with the message's
 * extras) to the app's receiver. The push title and text are read from the "title" and "message"
 * extras. Callbacks run on the main thread.
 */
package com.brandkinesis;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.brandkinesis.activitymanager.BKActivityTypes;
import com.brandkinesis.callback.BKActivityCallback;
import com.brandkinesis.callback.BKAuthCallback;
import com.brandkinesis.callback.BKUserInfoCallback;

import java.util.HashMap;
import java.util.UUID;

public class BrandKinesis {

    /** Error code given to a campaign request: there is no campaign to show. */
    private static final int NOTHING_TO_SHOW = 1;
    private static final String PUSH_CHANNEL = "bk_push";

    private static final BrandKinesis instance = new BrandKinesis();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int pushCount;

    /**
     * The one instance, there from the start so calls made before initialisation don't fail.
     */
    public static BrandKinesis getBKInstance() {
        return instance;
    }

    public static void initialiseBrandKinesis(Context context, Bundle options, final BKAuthCallback callback) {
        instance.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onAuthenticationSuccess();
            }
        });
    }

    public void setUserInfoBundle(Bundle userInfo, final BKUserInfoCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUserInfoUploaded(false);
            }
        });
    }

    /**
     * Returns a reference for the event; nothing is recorded.
     */
    public String createEvent(String eventName, HashMap<String, Object> params, boolean startTracking) {
        return UUID.randomUUID().toString();
    }

    public void closeEvent(String eventReference) {
    }

    public void setUIPreferences(BKUIPrefComponents preferences) {
    }

    public void getActivity(Context context, BKActivityTypes type, String tag, final BKActivityCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onActivityError(NOTHING_TO_SHOW);
            }
        });
    }

    public void removeTutorial(Activity activity) {
    }

    public void handlePushNotification(Context context, Bundle bundle) {
    }

    /**
     * Posts the notification whether or not the app is in the foreground.
     */
    public synchronized void buildEnhancedPushNotification(Context context, Bundle bundle, boolean allowForeground) {
        String packageName = context.getPackageName();
        Intent tap = new Intent(packageName + ".BK_PUSH_ACTION");
        tap.setPackage(packageName);
        tap.putExtras(bundle);
        int id = ++pushCount;
        PendingIntent pendingTap = PendingIntent.getBroadcast(context, id, tap,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(PUSH_CHANNEL, "Campaigns", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PUSH_CHANNEL)
                .setSmallIcon(icon)
                .setContentTitle(bundle.getString("title"))
                .setContentText(bundle.getString("message"))
                .setAutoCancel(true)
                .setContentIntent(pendingTap);
        manager.notify(PUSH_CHANNEL, id, builder.build());
    }
}
