/*
 * Offers to save a payment card after sign-up, or to skip it, then moves on to the next screen.
 * Adding a card first asks for confirmation and then opens CardEditActivity for a result. The
 * returned holder name, number, expiry and CVV are parsed and handed to a SaveCardFlow, which may
 * send the user through a 3-D Secure page whose result also comes back through onActivityResult.
 * Once the cards are loaded, or when the user skips, checkAppVersion chooses the destination from
 * the saved location and loginFrom. The CompositeSubscription is shared with SaveCardFlow and
 * unsubscribed in onDestroy.
 */
package com.norbenix.waseldelivery.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.constants.RegistrationBundleKeyConstants;
import com.norbenix.waseldelivery.constants.RequestCodeConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.databinding.RegCardBinding;
import com.norbenix.waseldelivery.mastercard.SaveCardFlow;
import com.norbenix.waseldelivery.models.Card;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.norbenix.waseldelivery.ui.checkout.CheckoutActivity;
import com.norbenix.waseldelivery.ui.location.LocationActivity;
import com.norbenix.waseldelivery.upShot.BrandKinesisTracker;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.views.MessageDialog;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.cooltechworks.creditcarddesign.CardEditActivity;
import com.mastercard.gateway.android.sdk.Gateway;

import java.util.List;

/**
 * Register card screen
 */

public class RegisterCardActivity extends BaseActivity {
    private RegCardBinding binding;
    private int loginFrom;
    private String screenName;
    /**
     * Assigned only once valid card details come back; the 3-D Secure completion callback uses it
     * to resume saving, hence the null check there.
     */
    private SaveCardFlow paymentProcessor;
    /**
     * RxJava 1 composite handed to SaveCardFlow; after unsubscribe() in onDestroy, anything added
     * to it is unsubscribed at once.
     */
    rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * One listener serves both buttons and dispatches on the clicked view's id.
     */
    View.OnClickListener cardButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.reg_card_btn: {
                    final MessageDialog messageDialog = new MessageDialog(RegisterCardActivity.this);
                    messageDialog.setMessageText(getString(R.string.save_card_confirm_msg));
                    messageDialog.setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            messageDialog.dismiss();
                            Intent regCardIntent = new Intent(RegisterCardActivity.this, CardEditActivity.class);
                            // The request code is what onActivityResult matches to recognise
                            // returned card details.
                            startActivityForResult(regCardIntent, RequestCodeConstants.MASTERCARD_PAY_RESPONSE);
                        }
                    });
                    messageDialog.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            messageDialog.dismiss();
                        }
                    });
                    messageDialog.setPositiveButtonColor(R.color.bg);
                    messageDialog.setNegativeButtonColor(android.R.color.white);
                    messageDialog.show();
                    break;
                }
                case R.id.skip_btn: {
                    // Skipping moves on to the next screen without saving any card.
                    checkAppVersion();
                    break;
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.register_card_layout);
        // loader is inherited from BaseActivity and must be created here, before onActivityResult
        // can show or hide it.
        loader = new ProgressOverlay(this, binding.regCardLayout);
        // Same origin-code rule as the other login screens: 1 when extras lack login_from,
        // LOGIN_FROM_SPLASH when there are no extras.
        if (getIntent().getExtras() != null) {
            loginFrom = getIntent().hasExtra("login_from") ? getIntent().getExtras().getInt("login_from") :
                1;
        } else {
            loginFrom = RegistrationBundleKeyConstants.LOGIN_FROM_SPLASH;
        }
        binding.regCardImage.setImageResource(R.drawable.ic_register_card);
        binding.regCardText.setText(R.string.add_credit_card);
        binding.regCardDesc.setText(R.string.add_credit_card_desc);
        binding.regCardButton.setText(R.string.add_card);
        binding.regCardButton.setVisibility(View.VISIBLE);
        binding.skipButton.setVisibility(View.VISIBLE);
        binding.regCardButton.setOnClickListener(cardButtonClickListener);
        binding.skipButton.setOnClickListener(cardButtonClickListener);
    }

    /**
     * Opens the next screen: the location screen if no location is saved yet,
     * otherwise the screen that fits where the login was started from
     */
    private void checkAppVersion() {
        // Example: with a saved location and loginFrom equal to LOGIN_FROM_CHECKOUT_NORMAL,
        // CheckoutActivity is started with CLEAR_TOP, which finishes the activities above an
        // existing checkout instance. Any origin not listed falls to the default, which starts
        // MainActivity in a cleared task.
        Intent intentObj;
        if (LocationPreferences.hasCurrentLocation()) {
            switch (loginFrom) {
                case RegistrationBundleKeyConstants.LOGIN_FROM_PROFILE_TAB:
                case RegistrationBundleKeyConstants.LOGIN_FROM_CHECKOUT_SPECIAL:
                case RegistrationBundleKeyConstants.LOGIN_FROM_ORDER_HISTORY:
                    intentObj = new Intent(RegisterCardActivity.this, MainActivity.class);
                    intentObj.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case RegistrationBundleKeyConstants.LOGIN_FROM_CHECKOUT_NORMAL:
                    intentObj = new Intent(RegisterCardActivity.this, CheckoutActivity.class);
                    intentObj.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                default:
                    intentObj = new Intent(RegisterCardActivity.this, MainActivity.class);
                    intentObj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    break;
            }
            intentObj.putExtra("login_from", loginFrom);
            startActivity(intentObj);
        } else {
            // Without a saved location every origin goes to LocationActivity with DisplayLayout 2,
            // and the clear-task flags drop the whole back stack.
            intentObj = new Intent(this, LocationActivity.class);
            intentObj.putExtra("DisplayLayout", 2);
            intentObj.putExtra("login_from", loginFrom);
            intentObj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentObj);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens this screen's page view; its id is kept for closeEvent in onPause.
        screenName = WaselApplication.getUpShotTracker().createPageView("RegisterCardScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        BrandKinesisTracker upShotTracker = WaselApplication.getUpShotTracker();
        upShotTracker.closeEvent(screenName);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops the pending save-card calls before the activity is torn down.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {

        super.onActivityResult(requestCode, responseCode, data);

        // When the gateway SDK reports that this result was a 3-D Secure result it handled, the
        // method returns, so the card-entry branch below never sees it.
        if (Gateway.handle3DSecureResult(requestCode, responseCode, data,
            new com.mastercard.gateway.android.sdk.Gateway3DSecureCallback() {
                @Override
                public void on3DSecureComplete(com.mastercard.gateway.android.sdk.GatewayMap resolvedResult) {

                    if (paymentProcessor != null) {
                        paymentProcessor.continueAfter3DSecure();
                    }
                }

                @Override
                public void on3DSecureCancel() {
                    // Hides the loader shown when saving began and reports the failed 3-D Secure
                    // step.
                    loader.hide();
                    ToastUtils.showShortToast(getString(R.string.error_3ds_failed_transaction));
                }
            })) {
            return;
        }


        // Only results carrying data for the card-entry request code are processed; anything else
        // leaves the screen as it is.
        if (requestCode == RequestCodeConstants.MASTERCARD_PAY_RESPONSE && data != null) {
            String name = data.getStringExtra("card_holder_name");
            String cardno = data.getStringExtra("card_number");

            String expiry = data.getStringExtra("card_expiry");
            String expMonth = null;
            String expYear = null;
            try {
                // Expiry is split on "/" and each part is parsed as a number, so "07/25" becomes
                // "7" and "25". A null expiry, a missing slash or non-digits throw an exception
                // that is swallowed, which leaves a part null and makes the check below skip
                // saving without any message.
                expMonth = "" + Integer.parseInt(expiry.split("/")[0]);
                expYear = "" + Integer.parseInt(expiry.split("/")[1]);
            } catch (Exception e) {
                // ignore
            }
            String cvv = data.getStringExtra("card_cvv");

            if (name != null && cardno != null && expMonth != null && expYear != null && cvv != null) {
                loader.show();
                // A new flow replaces any earlier one; its callbacks drive the loader, errors, 3-D
                // Secure redirects and the final navigation.
                paymentProcessor = new SaveCardFlow(subscriptions, new SaveCardFlow.SaveCardCallback() {
                    @Override
                    public void onErrorMessage(String message) {
                        ToastUtils.showShortToast(message);
                        loader.hide();
                    }

                    @Override
                    public void onDone() {
                        loader.hide();
                    }

                    @Override
                    public void onCardsLoaded(List<Card> cardList) {
                        // A successful save moves on through the same routing as skipping, then
                        // confirms with a toast.
                        checkAppVersion();
                        ToastUtils.showShortToast(getResources().getString(R.string.add_card_success_msg));
                    }

                    @Override
                    public void onRedirect(String url) {
                        // Launches the SDK's 3-D Secure screen, whose outcome comes back through
                        // onActivityResult above.
                        Gateway.start3DSecureActivity(RegisterCardActivity.this, url);
                    }
                }, name, cardno, cvv, expMonth, expYear);
                // Started only after paymentProcessor is assigned, so a 3-D Secure completion can
                // find the flow to continue.
                paymentProcessor.startSaving();
            }
        }
    }

}
