/*
 * Keeps the server told of this device's Firebase push token. When Firebase issues a new token,
 * onNewToken stores it in SessionPreferences and posts it as an Android device token through
 * WaselApi. Only if a user is logged in does it post the token again with that user's id, and it
 * then passes the token to BrandKinesisTracker. Both requests are Rx subscriptions whose observers
 * act only in onNext, by logging the reply. The login check reads the session at token time.
 */
package com.norbenix.waseldelivery.utils.fcm;

import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.models.Notifications;
import com.norbenix.waseldelivery.models.Response;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.upShot.BrandKinesisTracker;
import com.norbenix.waseldelivery.utils.log.AppLog;
import com.google.firebase.messaging.FirebaseMessagingService;

import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class FcmInstanceIDService extends FirebaseMessagingService {

    /**
     * Collects the subscription created by registerUserToken; the field below keeps only the most
     * recent one.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public Subscription subscription;

    @Override
    public void onNewToken(String s) {
        registerToken(s);
        BrandKinesisTracker.sendPushToken(s);
    }

    /**
     * The token is saved locally before any network call, so it is stored whatever the requests
     * return; the user link is sent only while the session reports a login.
     */
    public void registerToken(String token){
        SessionPreferences.getInstance().savePushNotificationId(token);
        sendDeviceToken(token);
        if (SessionPreferences.getInstance().isLoggedIn()){
            registerUserToken(token);
        }
    }

    private void sendDeviceToken(String token){
        Notifications notifications = new Notifications();
        notifications.setAndroid(true);
        notifications.setDeviceToken(token);

        WaselApi.getInstance().saveDeviceToken(notifications).subscribe((tokenObserver));
    }

    private void registerUserToken(String token){
        Notifications notifications = new Notifications();
        notifications.setAndroid(true);
        notifications.setDeviceToken(token);
        // Ties the token to the logged-in user id read from the session at this moment.
        notifications.setUserId(SessionPreferences.getInstance().getUserId());

        subscription = WaselApi.getInstance().updateNotifications(notifications).subscribe((userTokenObserver));
        subscriptions.add(subscription);
    }

    /**
     * Receives the server Response for the user-token update; only onNext acts, passing the
     * response to AppLog.error.
     */
    Observer<Response> userTokenObserver = new Observer<Response> () {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Response response) {
            logResponse(response);
        }

        public void logResponse(Response response){
            AppLog.error("response :" + response);
        }
    };

    /**
     * Observer for the device-token call; its stream carries Void, so any value it logs is the
     * string form of null.
     */
    Observer<Void> tokenObserver = new Observer<Void> () {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Void response) {
            logResponse(response);
        }

        public void logResponse(Void response){
            AppLog.error("response :" + response);
        }
    };
}
