/*
 * Handles taps on push notifications. It brings the app forward, lets BrandKinesis process the
 * push payload, and then follows an optional deep link read from the appData JSON extra. The
 * link's query parameters are put on a MainActivity intent and also stored in CartPreferences.
 * Nothing is started for the link unless the app is in the foreground and the link carries a
 * CategoryId.
 */
package com.norbenix.waseldelivery.upShot;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.norbenix.waseldelivery.constants.RegistrationBundleKeyConstants;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.CartPreferences;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.norbenix.waseldelivery.ui.SplashScreenActivity;
import com.brandkinesis.BrandKinesis;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BKPushAction extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Intent i;
        // Logged-in users go to MainActivity and others to SplashScreenActivity.
        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity, and
        // REORDER_TO_FRONT brings an already running instance forward instead of stacking a new
        // one.
        if (SessionPreferences.getInstance().isLoggedIn()) {
            i = new Intent(context, MainActivity.class);
        } else {
            i = new Intent(context, SplashScreenActivity.class);
        }
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(i);
        if (bundle != null) {
            BrandKinesis.getBKInstance().handlePushNotification(context, bundle);
        }
        handleDeepLink(context, intent);

    }
    private void handleDeepLink(Context context,Intent intent) {

        if (intent.getExtras() != null) {
            // Stays empty when appData is absent, lacks deepLink or is not valid JSON; the
            // JSONException is only printed, so an empty link ends the method without starting
            // anything.
            String deeplink = "";
            Intent i=  null;
            try {
                String appdata = intent.getStringExtra("appData");
                if (appdata != null) {
                    JSONObject app_data = new JSONObject(appdata);
                    if (app_data.has("deepLink"))
                        deeplink = app_data.getString("deepLink");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(deeplink)) {
                Uri uri = Uri.parse(deeplink);
                if (isAppForeground(context)){
                    // Each parameter is read only when the one before it is present: StoreId needs
                    // CategoryId, and ProductId needs StoreId. For example,
                    // ?CategoryId=5&StoreId=9 stores category 5 and store 9 and adds no product
                    // extras.
                    if (uri.getQueryParameterNames().contains("CategoryId")){

                        i = new Intent(context, MainActivity.class);
                        i.putExtra("login_from",RegistrationBundleKeyConstants.LOGIN_FROM_BK_PUSH);
                        i.putExtra("CategoryId", uri.getQueryParameter("CategoryId"));
                        CartPreferences.setCategoryId(uri.getQueryParameter("CategoryId"));
                        CartPreferences.setFromDeepLink(true);
                        if (uri.getQueryParameterNames().contains("StoreId")){
                            i.putExtra("StoreId", uri.getQueryParameter("StoreId"));
                            CartPreferences.setStoreId(uri.getQueryParameter("StoreId"));

                            if (uri.getQueryParameterNames().contains("ProductId")){
                                i.putExtra("ProductId",""+uri.getQueryParameter("ProductId"));
                                i.putExtra("orderId",""+uri.getQueryParameter("ProductId"));
                                CartPreferences.setDeepLinkingProduct(uri.getQueryParameter("ProductId"));
                                // The resumed-from-background flag is stored as the string -1 when
                                // the application reports it was in the background, and as 0
                                // otherwise.
                                if (WaselApplication.getInstance().wasInBackground()){
                                    CartPreferences.setAppResumedFromBackground("-1");
                                }else {
                                    CartPreferences.setAppResumedFromBackground("0");
                                }

                            }
                        }
                    }


                    // i is still null when the link had no CategoryId, so such links start
                    // nothing; otherwise the deep link is marked unseen before launching.
                    if (i != null){
                        CartPreferences.setDeepLinkSeen(false);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        context.startActivity(i);
                    }
                }
            }
        }
    }
    private boolean isAppForeground(Context context){
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
        // Asks for the single top task. An empty list also counts as foreground; otherwise the top
        // activity's package must match this app's.
        return runningTaskInfo.isEmpty()||runningTaskInfo.get(0).topActivity.getPackageName().equals(context.getPackageName());
    }
}
