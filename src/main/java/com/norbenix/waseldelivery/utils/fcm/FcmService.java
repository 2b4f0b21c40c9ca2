/*
 * Receives Firebase data messages and turns them into in-app broadcasts and system notifications;
 * as a subclass of FcmInstanceIDService it also handles token refreshes. onMessageReceived copies
 * the payload into a Bundle and hands messages carrying a "bk" key to BrandKinesis. All other
 * messages go to handleDataMessage, which parses the JSON held in the "body" entry. For an order
 * status meant for the logged-in user it broadcasts "orderStatusFilter" and may post a
 * notification opening OrderDetailsActivity. showNotification builds the back stack, channel and
 * notification, using one id as both PendingIntent request code and notification id.
 */
package com.norbenix.waseldelivery.utils.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.norbenix.waseldelivery.constants.PushNotificationConstants;
import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.norbenix.waseldelivery.ui.history.OrderDetailsActivity;
import com.brandkinesis.BrandKinesis;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;

/**
 * This class inherits the FirebaseMessagingService, receives push notification,
 * and call appropriate methods to handle notifications. This method override the onMessageReceived method
 * to capture the push message and call handleDataMessage to parse the notification data and show the notification to the user.
 */
public class FcmService extends FcmInstanceIDService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Bundle bundle = new Bundle();
        // Entries with null values are skipped; the Bundle is only used for the "bk" check and the
        // BrandKinesis call.
        for ( Map.Entry<String, String> entry : remoteMessage.getData().entrySet() ) {
            if (entry.getValue()!=null)
                bundle.putString(entry.getKey(), entry.getValue());
        }
        if (bundle.containsKey("bk")){
            // to handle brandkinesis push messages
            BrandKinesis.getBKInstance().buildEnhancedPushNotification(this, bundle, true );
        }
        else {
            // The raw map is passed here, not the Bundle.
            handleDataMessage(remoteMessage.getData());
        }
    }

    private void handleDataMessage(Map<String, String> map) {
        try {
            if (map != null) {
                String body, title;
                // Only the "body" entry is parsed as JSON; "message" is read from the map itself,
                // not from that JSON. Without a body nothing is broadcast or shown.
                body = map.containsKey("body") ? map.get("body") : null;
                if (body != null) {
                    JSONObject jsonObject = new JSONObject(body);
                    title = jsonObject.has("title") ? jsonObject.getString("title") : null;
                    int notificationId = jsonObject.has("id") ? jsonObject.getInt("id") : 0;
                    // The notification id is built as text: the status id, plus the order id
                    // appended for order statuses. For example, id 3 and order 1234 give "31234".
                    // showNotification parses it back with Integer.parseInt, so a combined value
                    // past the int range throws, and the catch below drops the message without a
                    // notification.
                    StringBuffer sb_notificationId = new StringBuffer();
                    sb_notificationId.append(notificationId);

                    int orderId = jsonObject.has("orderId") ? jsonObject.getInt("orderId") : 0;
                    String customerID = jsonObject.has("userId") ? jsonObject.getString("userId") : "";
                    String message = map.get("message");

                    SessionPreferences sessionPreferences = SessionPreferences.getInstance();

                    // The payload userId must match the stored user id, ignoring case; otherwise
                    // only an OFFERS message can be shown.
                    if (sessionPreferences.isLoggedIn() && sessionPreferences.getUserId().equalsIgnoreCase(customerID)) {
                        Intent orderDetailsActivityIntent;
                        switch (notificationId) {
                            case PushNotificationConstants.ORDER_STATUS_PENDING:
                            case PushNotificationConstants.ORDER_STATUS_CONFIRM:
                            case PushNotificationConstants.ORDER_STATUS_PREPARING:
                            case PushNotificationConstants.ORDER_STATUS_ON_THE_WAY:
                            case PushNotificationConstants.ORDER_STATUS_COMPLETE:
                            case PushNotificationConstants.ORDER_STATUS_CANCELLED:
                            case PushNotificationConstants.ORDER_STATUS_AUTO_CANCELLED:
                            case PushNotificationConstants.ORDER_STATUS_EDIT:
                            case PushNotificationConstants.ORDER_STATUS_ADMIN_CANCELLED:
                                String status = jsonObject.has("status") ? jsonObject.getString("status") : "";
                                String trackingLink = jsonObject.has("link") ? jsonObject.getString("link") : "";
                                String item = jsonObject.has("reason") ? jsonObject.getString("reason") : "";

                                // The broadcast goes out before the foreground check, so listeners
                                // on "orderStatusFilter" get every listed order status whether or
                                // not a notification follows.
                                Intent orderBroadCastIntent = new Intent("orderStatusFilter");
                                orderBroadCastIntent.putExtra("orderId", orderId);
                                orderBroadCastIntent.putExtra("orderStatus", status);
                                orderBroadCastIntent.putExtra("itemInfo", item);
                                orderBroadCastIntent.putExtra("orderTrackLink",trackingLink);
                                // True only for the edit, auto-cancel and admin-cancel ids.
                                orderBroadCastIntent.putExtra("isOrderUpdatedByAdmin",notificationId == PushNotificationConstants.ORDER_STATUS_EDIT || notificationId == PushNotificationConstants.ORDER_STATUS_AUTO_CANCELLED || notificationId == PushNotificationConstants.ORDER_STATUS_ADMIN_CANCELLED);
                                WaselApplication.getInstance().sendBroadcast(orderBroadCastIntent);
                                // In the foreground only ids 6, 7, 8 and 10 also raise a notification
                                if (!WaselApplication.getInstance().isAppInBackground() && notificationId != PushNotificationConstants.ORDER_STATUS_EDIT && notificationId != PushNotificationConstants.ORDER_STATUS_CANCELLED && notificationId != PushNotificationConstants.ORDER_STATUS_AUTO_CANCELLED && notificationId != PushNotificationConstants.ORDER_STATUS_ADMIN_CANCELLED) {
                                    // In this case the broadcast is the only effect of the
                                    // message.
                                    return;
                                }
                                orderDetailsActivityIntent = new Intent(this, OrderDetailsActivity.class);
                                orderDetailsActivityIntent.putExtra("checkoutFlow", CheckoutConstants.KEY_CHECKOUT_CLICK_PUSH);
                                orderDetailsActivityIntent.putExtra("orderId", orderId);

                                // Appending the order id keeps notifications for different orders
                                // apart, while a repeat of the same status for the same order
                                // reuses the id and replaces the earlier one.
                                sb_notificationId.append(orderId);
                                break;

                            default:
                                // Any other id for the logged-in user opens MainActivity and keeps
                                // only the status id as notification id.
                                orderDetailsActivityIntent = new Intent(this, MainActivity.class);
                                break;
                        }
                        // With CLEAR_TOP, if the target activity is already in the task, the
                        // activities above it are closed instead of a duplicate being stacked.
                        orderDetailsActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        showNotification(title, sb_notificationId, message, orderDetailsActivityIntent);

                    } else if (notificationId == PushNotificationConstants.OFFERS) {
                        Intent grantIntent = new Intent(this, MainActivity.class);
                        showNotification(title, sb_notificationId, message, grantIntent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a back stack from the parents declared for MainActivity, with the target intent on
     * top, so Back from the opened screen walks up through those parents.
     */
    private void showNotification(String title, StringBuffer sb_notificationId, String message, Intent intent) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);

        // The request code equals the notification id. With FLAG_UPDATE_CURRENT, a later message
        // with the same id rewrites the extras of the existing PendingIntent, while different ids
        // keep separate intents.
        PendingIntent resultIntent = stackBuilder.getPendingIntent(Integer.parseInt(sb_notificationId.toString()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = "wasel_channel01";
        String channelDescription = "channel";

        // setChannelId has no effect before Android O; the channel with this id is created below
        // on O and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.push_icon)
                .setColor(getResources().getColor(R.color.bg))
                .setContentTitle((CharSequence) title)
                .setContentText(message).setAutoCancel(true).setStyle(
                        new NotificationCompat.BigTextStyle().bigText(message)).setContentIntent(resultIntent).setChannelId(channelId);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add a second one, so this can run
        // for every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelDescription, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        if (notificationManager != null) {
            // Posting with an id already in use replaces that notification instead of adding
            // another.
            notificationManager.notify(Integer.parseInt(sb_notificationId.toString()), notificationBuilder.build());
        }
    }
}
