/*
 * Lets the user pick or type a coupon code, has the server check it against the cart's outlet, and
 * returns the accepted coupon to the calling screen. onCreate may fill the field in from a
 * "coupon" extra and then starts loading the coupon list. Typed text is matched to the list after
 * a pause, and the apply button starts the server check. A successful check returns the coupon
 * under the same "coupon" key with RESULT_OK. Requests are held in a CompositeSubscription that
 * onStop clears, and onStart repeats a check that was cut off that way.
 */
package com.norbenix.waseldelivery.ui.special_order;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.databinding.ApplyCouponCodeBinding;
import com.norbenix.waseldelivery.models.Coupons;
import com.norbenix.waseldelivery.models.Response;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.upShot.BrandKinesisTracker;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;
import com.norbenix.waseldelivery.utils.log.AppLog;
import com.norbenix.waseldelivery.views.MessageDialog;
import com.brandkinesis.activitymanager.BKActivityTypes;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ApplyCouponCodeActivity extends BaseActivity
{
    private ApplyCouponCodeBinding binding;
    private Subscription couponSubscription;
    /**
     * Holds the verify request and the text watcher so that onStop can cancel them together.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();
    private ProgressOverlay loadingIndicator;
    private Observable<List<Coupons>> couponsObservable;
    private CouponsAdapter couponAdapter;
    private Coupons selectedCoupon;
    private Coupons initialCoupon;
    private String trackingId;

    View.OnClickListener couponSelectListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View view)
        {
            // The row's tag carries its position as text, and it is turned back into an index
            // here.
            int couponPos = Integer.parseInt(view.getTag().toString());
            binding.couponCodeEditText.setText(couponAdapter.selectCodeAt(couponPos));
            // Puts the cursor after the inserted code so the user can keep typing at the end.
            binding.couponCodeEditText.setSelection(binding.couponCodeEditText.getText().length());
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The binding must exist before anything below uses its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_apply_coupon_code);

        binding.setVariable(10, this);

        binding.backButton.getDrawable().setAutoMirrored(true);

        if (getIntent().hasExtra("coupon"))
        {
            initialCoupon = (Coupons) getIntent().getSerializableExtra("coupon");

            // The extra can be present and still hold null, so the field is only filled in when a
            // coupon came through.
            if (initialCoupon != null)
            {
                binding.couponCodeEditText.setText(initialCoupon.getCode());
                binding.couponCodeEditText.setSelection(binding.couponCodeEditText.getText().length());
            }
        }

        checkAppVersion();
    }

    private void checkAppVersion()
    {
        // The adapter starts out empty and is only attached to the list once the coupons arrive.
        if (couponAdapter == null)
        {
            couponAdapter = new CouponsAdapter(this, "coupon", null);
        }

        if (loadingIndicator == null)
            loadingIndicator = new ProgressOverlay(this, binding.contentLayout);
        loadingIndicator.show();

        couponsObservable = WaselApi.getInstance().getCoupons();

        // Results go to couponsSubscriber, which hides the overlay shown just above.
        subscribe(couponsObservable, couponsSubscriber);

        ScreenInputHelper inputHelper = new ScreenInputHelper(this);

        // Codes are limited to the characters the alphanumeric filter allows.
        binding.couponCodeEditText.setFilters(new InputFilter[]{inputHelper.alphanumericFilter});

        KeyboardUtils.setupHideKeyboard(binding.getRoot());

        setupCouponTextWatcher();
    }

    private void setupCouponList()
    {
        couponAdapter.setClickListener(couponSelectListener);
        binding.couponsList.setAdapter(couponAdapter);
    }

    /* Method for listening the text change in the text box. */
    private void setupCouponTextWatcher()
    {
        Subscriber<CharSequence> textWatcher = new Subscriber<CharSequence>()
        {
            @Override
            public void onNext(CharSequence newText)
            {
                onTextChanged(newText);
            }

            @Override
            public void onCompleted()
            {
                AppLog.warning("TextViewAfterTextChangeEvent = onCompleted");
            }

            @Override
            public void onError(Throwable e)
            {
                AppLog.warning("TextViewAfterTextChangeEvent = " + e.getMessage());
            }

            public void onTextChanged(CharSequence newText)
            {

                // Clearing the field also clears the highlighted coupon.
                if (TextUtils.isEmpty(newText))
                {
                    couponAdapter.clearSelection();
                    return;
                }

                // When the text already matches the selected coupon, ignoring case, nothing
                // changes; this stops the text set by a row click from starting a second
                // selection.
                if (couponAdapter.getSelectedCoupon() != null && couponAdapter.getSelectedCoupon().getCode().equalsIgnoreCase(newText.toString()))
                {
                    return;
                }

                couponAdapter.clearSelection();
                couponAdapter.selectCouponByCode(newText.toString());
            }
        };

        // The debounce only passes text on after 500 ms without a change, so fast typing triggers
        // one match. The debounce runs on a background scheduler, so results are moved back to the
        // main thread before the adapter is touched.
        addSubscription(com.jakewharton.rxbinding.widget.RxTextView.textChanges(binding.couponCodeEditText)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(textWatcher));

    }

    public View.OnClickListener applyClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (TextUtils.isEmpty(binding.couponCodeEditText.getText().toString()))
            {
                String errorMessage = getString(R.string.empty_coupon);

                // An empty resource string means no message is shown at all.
                if (TextUtils.isEmpty(errorMessage))
                    return;

                showMessage(errorMessage, false);
                return;
            }

            // selectCouponByCode returns the coupon whose code matches the text, or null when none
            // does; its result decides between the server check and an error.
            selectedCoupon = couponAdapter.selectCouponByCode(binding.couponCodeEditText.getText().toString());

            if (selectedCoupon != null)
            {
                loadingIndicator.show();
                verifySelectedCoupon();
            }
            else
            {
                String errorMessage = getString(R.string.select_coupon);

                if (TextUtils.isEmpty(errorMessage))
                    return;

                showMessage(errorMessage, false);
            }
        }
    };

    Observer<Response> applySubscriber = new Observer<Response>()
    {
        @Override
        public void onCompleted()
        {
            // Clearing this field marks the request as finished, so onStart will not repeat it.
            couponSubscription = null;
            loadingIndicator.hide();
            unsubscribeAll();
        }

        @Override
        public void onError(Throwable e)
        {
            couponSubscription = null;
            loadingIndicator.hide();
            unsubscribeAll();

            // If no readable message comes out of the error, nothing is shown.
            String errorMessage = ErrorMessages.getErrorMessage(e);

            if (TextUtils.isEmpty(errorMessage))
                return;

            showMessage(errorMessage, false);
        }

        @Override
        public void onNext(Response response)
        {
            onResponse(response);
        }

        // The coupon the user picked is returned, not anything read from the server's response.
        void onResponse(Response response)
        {
            Intent data = new Intent();
            data.putExtra("coupon", selectedCoupon);
            setResult(RESULT_OK, data);

            unsubscribeAll();
            finish();
        }

    };

    public View.OnClickListener backClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            finish();
        }
    };

    Observer<List<Coupons>> couponsSubscriber = new Observer<List<Coupons>>()
    {
        @Override
        public void onCompleted()
        {
            loadingIndicator.hide();
        }

        @Override
        public void onError(Throwable e)
        {
            loadingIndicator.hide();

            String errorMessage = ErrorMessages.getErrorMessage(e);

            // A failed load cancels the text watcher as well, so typed text is no longer matched
            // to the list.
            unsubscribeAll();

            if (TextUtils.isEmpty(errorMessage))
                return;

            // The list is only hidden when there is a message for the error.
            binding.couponsList.setVisibility(View.GONE);
        }

        @Override
        public void onNext(List<Coupons> coupons)
        {
            onCouponsLoaded(coupons);
        }

        void onCouponsLoaded(List<Coupons> coupons)
        {
            // With no coupons the message dialog closes the screen when dismissed, but the list is
            // still set up below.
            if (coupons == null || coupons.size() == 0)
                showMessage(getResources().getString(R.string.coupons_not_available), true);

            setupCouponList();

            if (coupons != null)
                couponAdapter.addCoupons(coupons);
        }
    };

    @Override
    public void onStart()
    {
        super.onStart();
        // The check is repeated only when a request was started, did not finish (the callbacks
        // would have set the field to null), and was cancelled by onStop.
        if (couponSubscription != null && couponSubscription.isUnsubscribed() && selectedCoupon != null)
            verifySelectedCoupon();
    }

    /**
     * The server checks the coupon for the cart's outlet. The subscription is kept in a field so
     * onStart can start the request again if onStop cancelled it before it finished.
     */
    private void verifySelectedCoupon()
    {
        couponSubscription = WaselApi.getInstance().verifyCoupon(WaselApplication.getCart().getOutlet().getId(), selectedCoupon.getId()).subscribe(applySubscriber);
        subscriptions.add(couponSubscription);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Closes the page view that onResume opened, so each visit is tracked once.
        WaselApplication.getUpShotTracker().closeEvent(trackingId);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        BrandKinesisTracker upShotTracker = WaselApplication.getUpShotTracker();

        if (!upShotTracker.isActivityActive())
            upShotTracker.showActivity(this, "ApplyCouponCodeScreen", BKActivityTypes.ACTIVITY_ANY, null);

        // A new page view is opened on every resume, and onPause closes it.
        trackingId = upShotTracker.createPageView("ApplyCouponCodeScreen");
    }

    @Override
    public void onStop()
    {
        // clear cancels the held requests but keeps the composite usable, so onStart can add a new
        // request to it. The clearing happens before super.onStop.
        subscriptions.clear();
        super.onStop();
    }

    private void showMessage(String message, final boolean finishOnClose)
    {
        final MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(getResources().getString(R.string.app_name));
        dialog.setMessage(message);
        dialog.setNeutralButton(getResources().getString(R.string.ok), new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.cancel();
                // When finishOnClose is true, dismissing the dialog also closes the screen.
                if (finishOnClose)
                    finish();
            }
        });
        dialog.setNeutralButtonColor(android.R.color.white);
        dialog.show();
    }
}
