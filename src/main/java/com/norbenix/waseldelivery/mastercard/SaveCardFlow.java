/*
 * Runs a chain of asynchronous steps in which each success callback starts the next. startSaving
 * creates a session, and SessionCreateCallback stores sessionId and successIndicator, then calls
 * updateSession. SessionUpdateCallback calls payWith3ds, and ThreeDsCallback stores secureId
 * before choosing between a redirect and loadCards. The later steps read those three fields, so
 * updateSession, payWith3ds, pay and loadCards only make sense after the session exists. The flow
 * ends in loadCards, which subscribes cardsSubscriber to the save-card request inside the caller's
 * CompositeSubscription.
 */
package com.norbenix.waseldelivery.mastercard;

import android.util.Log;

import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.models.Card;
import com.norbenix.waseldelivery.models.SaveCard2;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.ui.checkout.ConfirmOrderActivity;
import com.norbenix.waseldelivery.ui.checkout.PaymentApiClient;
import com.norbenix.waseldelivery.ui.checkout.PaymentConfig;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.mastercard.gateway.android.sdk.Gateway;
import com.mastercard.gateway.android.sdk.GatewayCallback;
import com.mastercard.gateway.android.sdk.GatewayMap;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.subscriptions.CompositeSubscription;

/**
 * Saves a card in order: create a session, put the card details on it, check 3-D Secure enrollment
 * for 0.01 BHD, then either hand an HTML body to onRedirect or save and reload the cards. After a
 * redirect the caller must call continueAfter3DSecure to finish.
 */
public class SaveCardFlow {

    /**
     * onRedirect receives the 3-D Secure HTML body. onDone marks the end of the enrollment,
     * completion and save-card steps, on success and on failure alike.
     */
    public interface SaveCardCallback {
        void onRedirect(String htmlBody);

        void onErrorMessage(String message);

        void onCardsLoaded(List<Card> cardList);

        void onDone();
    }

    private final CompositeSubscription subscriptions;
    private final SaveCardCallback callback;

    private final String cardName;
    private final String cardNumber;
    private final String securityCode;
    private final String expiryMonth;
    private final String expiryYear;

    private final PaymentApiClient session = PaymentApiClient.getInstance();
    private String sessionId;
    private String successIndicator;
    private String secureId;
    private Gateway gateway;

    /**
     * Failures are shown as a short toast rather than through onErrorMessage. onNext passes each
     * emitted list to the callback, and onCompleted then calls onDone.
     */
    Observer<List<Card>> cardsSubscriber = new Observer<List<Card>>() {
        @Override
        public void onNext(List<Card> cardsList) {
            onCardsLoaded(cardsList);
        }

        @Override
        public void onCompleted() {
            callback.onDone();
        }

        @Override
        public void onError(Throwable e) {
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
            callback.onDone();
        }

        public void onCardsLoaded(List<Card> cardsList) {
            callback.onCardsLoaded(cardsList);
        }
    };

    /**
     * Only stores the values and configures the Gateway. No request is sent until startSaving is
     * called.
     */
    public SaveCardFlow(CompositeSubscription subscriptions, SaveCardCallback callback, String cardName, String cardNumber, String securityCode, String exMonth, String exYear) {
        this.subscriptions = subscriptions;
        this.callback = callback;

        this.cardName = cardName;
        this.cardNumber = cardNumber;
        this.securityCode = securityCode;
        this.expiryMonth = exMonth;
        this.expiryYear = exYear;

        session.setApiVersion(PaymentConfig.API_VERSION);

        // initialize the Gateway object
        gateway = new Gateway();

        // configure the Gateway object
        gateway.setMerchantId(PaymentConfig.MERCHANT_ID);

        // An unknown region name makes valueOf throw. The exception is logged and the flow can
        // still be started.
        try {
            gateway.setRegion(Gateway.Region.valueOf(PaymentConfig.REGION));
        } catch (Exception e) {
            Log.e(SaveCardFlow.class.getSimpleName(), "Invalid Gateway region value provided", e);
        }
    }

    public void startSaving() {
        // 1st - create session
        session.createSession(new SessionCreateCallback());
    }

    private void updateSession() {
        // The GatewayMap keys are dotted paths. The sessionId and successIndicator stored by
        // SessionCreateCallback are passed along with this map.
        GatewayMap request = new GatewayMap()
                .set("sourceOfFunds.provided.card.nameOnCard", cardName)
                .set("sourceOfFunds.provided.card.number", cardNumber)
                .set("sourceOfFunds.provided.card.securityCode", securityCode)
                .set("sourceOfFunds.provided.card.expiry.month", expiryMonth)
                .set("sourceOfFunds.provided.card.expiry.year", expiryYear);

        gateway.updateSession(sessionId, successIndicator, request, new SessionUpdateCallback());
    }

    private void payWith3ds() {
        // Each call generates a fresh 3ds- reference. The enrollment check always uses the fixed
        // 0.01 BHD amount, not any order total.
        session.check3dsEnrollment(
                sessionId,
                "0.01", // transaction amount decimal
                "BHD", // transaction currency ISO 4217 code
                ReferenceIdGenerator.generateReference(ReferenceIdGenerator.IdPrefix.THREEDS),
                new ThreeDsCallback()
        );
    }

    /**
     * Reads the secureId stored by ThreeDsCallback, so the enrollment check must have succeeded
     * first.
     */
    public void continueAfter3DSecure() {
        // 3-D Secure authentication complete, continue and complete the session
        pay(secureId);
    }

    class SessionCreateCallback implements PaymentApiClient.SessionCallback {
        @Override
        public void onSuccess(String sessionId, String successIndicator) {
            Log.i("CreateSessionTask", "Session established");
            // Qualified with SaveCardFlow.this because the parameters shadow the outer fields of
            // the same names.
            SaveCardFlow.this.sessionId = sessionId;
            SaveCardFlow.this.successIndicator = successIndicator;
            // then, perform the session update
            updateSession();
        }

        @Override
        public void onError(Throwable throwable) {
            Log.e(ConfirmOrderActivity.class.getSimpleName(), throwable.getMessage(), throwable);
            // Create and update failures call onErrorMessage only, never onDone.
            callback.onErrorMessage("Can not create session, check your card details.");
        }
    }

    /**
     * Success moves on to the enrollment check; failure reports through onErrorMessage.
     */
    class SessionUpdateCallback implements GatewayCallback {
        @Override
        public void onSuccess(GatewayMap response) {
            Log.i(ConfirmOrderActivity.class.getSimpleName(), "Successfully updated session");
            payWith3ds();
        }

        @Override
        public void onError(Throwable throwable) {
            Log.e(ConfirmOrderActivity.class.getSimpleName(), throwable.getMessage(), throwable);
            callback.onErrorMessage("Can not update session, check your card details.");
        }
    }

    class ThreeDsCallback implements PaymentApiClient.EnrollmentCallback {
        @Override
        public void onSuccess(GatewayMap response) {
            // get gateway response
            if (!response.containsKey("gatewayResponse")) {
                // Thrown inside the callback, so neither onErrorMessage nor onDone is sent for this
                // case.
                throw new RuntimeException("Could not read gateway response");
            }

            // check gateway recommendation
            if ("DO_NOT_PROCEED".equalsIgnoreCase((String) response.get("gatewayResponse.3dsEnrollment.gatewayRecommendation"))) {
                // Only an explicit DO_NOT_PROCEED stops the flow here. A missing recommendation
                // makes equalsIgnoreCase return false, and the flow continues.
                ToastUtils.showShortToast("Failed: DO_NOT_PROCEED!");
                callback.onDone();
                return;
            }

            String htmlBody = null;
            // get secure id
            secureId = (String) response.get("gatewayResponse.3dsEnrollment.secureId");

            // check for html body
            if (response.containsKey("gatewayResponse.3dsEnrollment.htmlBodyContent")) {
                htmlBody = (String) response.get("gatewayResponse.3dsEnrollment.htmlBodyContent");
            }

            // With an HTML body the flow pauses until continueAfter3DSecure is called. Without
            // one, loadCards runs directly and completeSession is never called.
            if (htmlBody != null) {
                Log.d("MasterCardSave", htmlBody);
                callback.onRedirect(htmlBody);
            } else {
                loadCards();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Enrollment failures end with a toast and onDone, unlike session create or update
            // failures.
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(throwable));
            callback.onDone();
        }
    }

    /**
     * Generates new order- and trans- references on every call and completes the session for the
     * fixed 0.01 BHD. Success saves the card via loadCards; failure shows a toast and calls
     * onDone.
     */
    void pay(String secureIdValue) {
        session.completeSession(
                null,
                sessionId,
                secureIdValue,
                ReferenceIdGenerator.generateReference(ReferenceIdGenerator.IdPrefix.ORDER),
                ReferenceIdGenerator.generateReference(ReferenceIdGenerator.IdPrefix.TRANS),
                "0.01", // amount
                "BHD", // currency
                new PaymentApiClient.CompletionCallback() {
                    @Override
                    public void onSuccess(String token) {
                        loadCards();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showShortToast("Failed payment with 3d secure. " + throwable.getMessage());
                        callback.onDone();
                    }
                }
        );
    }

    private void loadCards() {
        // The user id string from SessionPreferences is parsed to an int. Integer.parseInt throws
        // NumberFormatException if the id is null or not a decimal integer.
        Observable<List<Card>> cardsObservable = WaselApi.getInstance().saveCardV2(
                new SaveCard2(Integer.parseInt(SessionPreferences.getInstance().getUserId()), sessionId));

        // clear unsubscribes and removes every subscription in the composite, including ones the
        // caller added. Unlike unsubscribe, it leaves the composite able to accept the new
        // subscription.
        subscriptions.clear(); // drop earlier subscriptions first
        subscriptions.add(cardsObservable.subscribe(cardsSubscriber));
    }
}
