/*
 * Shows the coupon list and copies a tapped coupon's code to the clipboard. The coupon request
 * starts on first view creation and is tracked in a CompositeSubscription that onStop clears. The
 * couponsLoading flag lets onStart resubscribe to the same observable when a stop interrupted an
 * unfinished request. onResume asks the tracker to show an in-app activity for the offers screen
 * when none is active, and opens a page view that onPause closes.
 */
package com.norbenix.waseldelivery.ui.profile;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.databinding.CouponsListBaseBinding;
import com.norbenix.waseldelivery.models.Coupons;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.ui.BaseFragment;
import com.norbenix.waseldelivery.ui.special_order.CouponsAdapter;
import com.norbenix.waseldelivery.upShot.BrandKinesisTracker;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.brandkinesis.activitymanager.BKActivityTypes;

import java.util.List;

import rx.Observer;
import rx.Subscription;

public class CouponsListFragment extends BaseFragment {

    private CouponsListBaseBinding binding;

    private CouponsAdapter couponsAdapter;

    private rx.Observable<List<Coupons>> couponsObservable;
    private Subscription couponsSubscription;
    private boolean couponsLoading;
    rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private ProgressOverlay loadingIndicator;
    /**
     * The activity captured at creation; onResume passes it to the tracker's activity display.
     */
    private Context context;
    private String screenName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Setup and the request run only while rootView is null, so returning to the cached view
        // does not reload the coupons.
        if(rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.coupons_list_fragment, container, false);
            binding.setFragment(this);
            rootView = binding.getRoot();
            context = getActivity();
            initCouponsList();
        }
        return rootView;
    }

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().onBackPressed();
        }
    };

    private void initCouponsList() {
        // The adapter is created only once, but the click listener and list binding are reapplied
        // each time this runs.
        if(couponsAdapter == null) {
            couponsAdapter = new CouponsAdapter(getActivity(), "profile", null);
        }
        couponsAdapter.setClickListener(couponClickListener);
        binding.couponsList.setAdapter(couponsAdapter);
        binding.icon.getDrawable().setAutoMirrored(true);

        if(loadingIndicator == null) {
            loadingIndicator = new ProgressOverlay(getActivity(), binding.container);
        }
        loadingIndicator.show();
        couponsObservable = WaselApi.getInstance().getCoupons();
        // Set before subscribing and cleared on completion or error. A true value after onStop
        // therefore means the request never finished.
        couponsLoading = true;
        couponsSubscription = couponsObservable.subscribe(couponsObserver);
        subscriptions.clear();
        subscriptions.add(couponsSubscription);

        KeyboardUtils.setupHideKeyboard(binding.getRoot());
    }

    View.OnClickListener couponClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // toString then parseInt accepts a tag stored either as text or as a number; for
            // example, "3" or 3 both give index 3.
            int couponPos = Integer.parseInt(v.getTag().toString());
            couponsAdapter.selectCodeAt(couponPos);
            // Reads the coupon just selected, so selectCodeAt must run first.
            copyToClipboard(couponsAdapter.getSelectedCoupon().getCode());
        }
    };

    Observer<java.util.List<Coupons>> couponsObserver = new Observer<List<Coupons>>() {
        @Override
        public void onCompleted() {
            couponsLoading = false;
            loadingIndicator.hide();
        }

        @Override
        public void onError(Throwable throwable) {
            couponsLoading = false;
            loadingIndicator.hide();

            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(throwable));
        }

        @Override
        public void onNext(List<Coupons> coupons) {
            // The list goes to the adapter before the emptiness check; the empty-state text shows
            // for a null or empty list.
            couponsAdapter.addCoupons(coupons);
            if(coupons != null && coupons.size() != 0){
                binding.emptyText.setVisibility(View.GONE);
            } else {
                binding.emptyText.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        if(couponsSubscription != null){
            // clear() in onStop unsubscribed the request. If it was still loading, a new
            // subscription to the same observable restarts it, so leaving mid-load and returning
            // reloads, while a finished load is not repeated.
            if(couponsSubscription.isUnsubscribed() && couponsLoading){
                couponsSubscription = couponsObservable.subscribe(couponsObserver);
            }
            subscriptions.add(couponsSubscription);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        WaselApplication.getUpShotTracker().closeEvent(screenName);
    }

    @Override
    public void onResume() {
        super.onResume();
        BrandKinesisTracker brandKinesisTracker = WaselApplication.getUpShotTracker();
        // The tracker's activity is shown only when none is already active; the page view is
        // opened either way.
        if(!brandKinesisTracker.isActivityActive()){
            brandKinesisTracker.showActivity(context,"OffersScreen", BKActivityTypes.ACTIVITY_ANY,null);
        }
        screenName= brandKinesisTracker.createPageView("OffersScreen");
    }

    @Override
    public void onStop() {
        subscriptions.clear();
        super.onStop();
    }

    private void copyToClipboard(String copiedText) {
        ClipboardManager clipboard = (ClipboardManager)
                getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", copiedText);
        // getSystemService may return null, in which case the copy is skipped.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

}
