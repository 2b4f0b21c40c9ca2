/*
 * Completes a card payment for one order through the shared PaymentApiClient and reports the
 * outcome to a PaymentCallback. The constructor fixes every payment value, sets the API version on
 * the client and builds a Gateway with the merchant id and region. pay() then sends one
 * completeSession request. The inner callback calls hideProgress before either onSuccess or
 * showError, so the caller's progress indicator is already cleared when the result arrives.
 */
package com.norbenix.waseldelivery.mastercard;

import android.util.Log;

import com.norbenix.waseldelivery.ui.checkout.ConfirmOrderActivity;
import com.norbenix.waseldelivery.ui.checkout.PaymentApiClient;
import com.norbenix.waseldelivery.ui.checkout.PaymentConfig;
import com.mastercard.gateway.android.sdk.Gateway;

public class GatewayPayment {

    public interface PaymentCallback {
        void showError(String message);

        void hideProgress();

        void onSuccess(String transactionReference, String orderReference);
    }

    private final PaymentCallback callback;
    private final String orderReference;
    private final String amount;
    private final String transactionRef;
    private final String currency;
    private final String merchantName;
    private final PaymentApiClient session = PaymentApiClient.getInstance();
    private Gateway gateway;

    public GatewayPayment(PaymentCallback callback, String orderReference, String amount,
                          String transactionRef, String currency, String merchantName) {
        this.callback = callback;
        this.orderReference = orderReference;
        this.amount = amount;
        this.transactionRef = transactionRef;
        this.currency = currency;
        this.merchantName = merchantName;

        // This sets the version on the instance returned by getInstance before pay sends any
        // request through it.
        session.setApiVersion(PaymentConfig.API_VERSION);

        // initialize the Gateway object
        gateway = new Gateway();

        // configure the Gateway object
        gateway.setMerchantId(PaymentConfig.MERCHANT_ID);

        // Region.valueOf throws IllegalArgumentException for a name that is not a Gateway.Region
        // constant. The exception is logged and construction still completes.
        try {
            gateway.setRegion(Gateway.Region.valueOf(PaymentConfig.REGION));
        } catch (Exception e) {
            Log.e(GatewayPayment.class.getSimpleName(), "Invalid Gateway region value provided", e);
        }
    }

    public void pay() {
        session.completeSession(
                orderReference,
                null,
                null,
                amount,
                transactionRef,
                currency,
                merchantName,
                new CompleteSessionCallback()
        );
    }

    private class CompleteSessionCallback implements PaymentApiClient.CompletionCallback {
        @Override
        public void onSuccess(String token) {
            Log.i("CompleteSessionCallback", "Transaction success: " + token);

            callback.hideProgress();

            // Reports the references given to the constructor, not the token returned by the
            // server, which is only logged.
            callback.onSuccess(transactionRef, orderReference);
        }

        @Override
        public void onError(Throwable throwable) {
            Log.e(ConfirmOrderActivity.class.getSimpleName(), throwable.getMessage(), throwable);
            callback.hideProgress();
            callback.showError("Can not make payment, check your card details: " + throwable.getMessage());
        }
    }
}
