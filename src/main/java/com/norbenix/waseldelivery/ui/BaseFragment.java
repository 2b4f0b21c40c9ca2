package com.norbenix.waseldelivery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norbenix.waseldelivery.constants.FragmentsIndex;
import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.models.OutletList;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.network_interface.wasel_api.OutletDetailsResponse;
import com.norbenix.waseldelivery.ui.home.Outlets.MultiLocationDialog;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.views.ToastUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's fragments. It keeps the fragment's subscriptions, shows the progress overlay
 * while a request runs, and holds the outlet chosen on the screen, which outletDetailsObserver opens
 * in LoadFragmentActivity once its menu has loaded. Every instance starts with an empty arguments
 * Bundle, so callers can add to it with putAll.
 */
public class BaseFragment extends Fragment {

    /**
     * Built once by the subclass in onCreateView and returned again on later calls.
     */
    public View rootView;
    public ProgressOverlay progressController;
    public int amenityId;
    public boolean isPartner;

    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Outlet outlet;
    private OutletList outletLocations;
    private String fromScreen;
    private String productId;
    private boolean deepLinking;
    /**
     * Gravity of the error toast of outletDetailsObserver; 0 keeps the default placement.
     */
    private int toastOffset;
    private MultiLocationDialog locationDialog;

    public BaseFragment() {
        setArguments(new Bundle());
    }

    /**
     * Shows the progress overlay, when one is set, until the observer ends the request.
     */
    public <T> Subscription subscribe(Observable<T> observable, Observer<T> observer) {
        return subscribeOptionally(observable, observer, true);
    }

    /**
     * Subscribes without the progress overlay.
     */
    public <T> Subscription addSubscription(Observable<T> observable, Observer<T> observer) {
        return subscribeOptionally(observable, observer, false);
    }

    public <T> Subscription subscribeOptionally(Observable<T> observable, Observer<T> observer, boolean showProgress) {
        if (showProgress && progressController != null) {
            progressController.show();
        }
        Subscription subscription = observable.subscribe(observer);
        subscriptions.add(subscription);
        return subscription;
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void removeSubscription(Subscription subscription) {
        subscriptions.remove(subscription);
    }

    /**
     * Drops every subscription and hides the progress overlay. The fragment can subscribe again
     * afterwards.
     */
    public void unsubscribeAll() {
        subscriptions.clear();
        if (progressController != null) {
            progressController.hide();
        }
    }

    /**
     * Asked by the host on back; false keeps the fragment on screen.
     */
    public boolean canPop() {
        return true;
    }

    /**
     * True once the view is built and the fragment is added to its activity.
     */
    public boolean isReadyToShow() {
        return isAdded() && rootView != null;
    }

    public boolean isFragmentVisible() {
        return isVisible();
    }

    public Outlet getOutlet() {
        return outlet;
    }

    public void setOutlet(Outlet outlet) {
        this.outlet = outlet;
    }

    public void setOutletLocations(OutletList outletLocations) {
        this.outletLocations = outletLocations;
    }

    public void setFromScreen(String fromScreen) {
        this.fromScreen = fromScreen;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setDeepLinking(boolean deepLinking) {
        this.deepLinking = deepLinking;
    }

    public void setToastOffset(int toastOffset) {
        this.toastOffset = toastOffset;
    }

    /**
     * Takes the menu of the outlet set with setOutlet and opens it in LoadFragmentActivity: the menu
     * screen for vendor-menu outlets, the order-anything screen for the others. A branch picked from
     * inside LoadFragmentActivity replaces the screen it was picked on.
     */
    public Observer<OutletDetailsResponse> outletDetailsObserver = new Observer<OutletDetailsResponse>() {
        @Override
        public void onCompleted() {
            unsubscribeAll();
        }

        @Override
        public void onError(Throwable e) {
            unsubscribeAll();
            dismissLocationDialog();
            ToastUtils.showToastWithGravity(ErrorMessages.getErrorMessage(e), toastOffset);
        }

        @Override
        public void onNext(OutletDetailsResponse details) {
            dismissLocationDialog();
            outlet.setOutletItems(details.getOutletItems());
            outlet.setAddress(details.getAddress());
            if (outlet.getTimings() == null) {
                outlet.setTimings(details.getTimings());
            }

            Bundle bundle = new Bundle();
            bundle.putInt("amenityId", amenityId);
            bundle.putString("outletId", outlet.getId());
            bundle.putString("outletName", outlet.getName());
            bundle.putString("from", fromScreen);
            bundle.putString("ProductId", productId);
            bundle.putBoolean("isFromDeepLinking", deepLinking);
            bundle.putSerializable("Outlet_Locations", outletLocations);
            bundle.putSerializable("Outlet_Details", outlet);
            if (outlet.isShowVendorMenu()) {
                bundle.putInt(FragmentsIndex.FRAGMENT_TYPE, FragmentsIndex.FRAGMENT_OUTLET_DETAILS);
            } else {
                bundle.putInt(FragmentsIndex.FRAGMENT_TYPE, FragmentsIndex.FRAGMENT_ORDER_ANYTHING);
            }
            Intent intent = new Intent(getActivity(), LoadFragmentActivity.class);
            intent.putExtra(FragmentsIndex.FRAGMENT_DATA, bundle);
            startActivity(intent);
            if (getActivity() instanceof LoadFragmentActivity) {
                getActivity().finish();
            }
        }
    };

    public void showLocationDialog(OutletList outletList, int amenityId, String from) {
        showLocationDialogWithReset(outletList, amenityId, from, false);
    }

    /**
     * Lets the user pick one branch of the outlet. Confirming a branch other than the one selected
     * when the dialog opened loads its menu through outletDetailsObserver, with "from" as the
     * screen it was opened from. With reset, no branch starts selected.
     */
    public void showLocationDialogWithReset(final OutletList outletList, final int amenityId, final String from, boolean reset) {
        if (reset) {
            for (Outlet branch : outletList.getOutlets()) {
                branch.setSelected(false);
            }
        }
        dismissLocationDialog();
        final MultiLocationDialog dialog = new MultiLocationDialog(outletList, from);
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = dialog.getSelectedOutletTag();
                if (position < 0 || position == dialog.getSelectedIndex()) {
                    dismissLocationDialog();
                    return;
                }
                Outlet branch = outletList.getOutlets().get(position);
                setOutlet(branch);
                setOutletLocations(outletList);
                setFromScreen(from);
                BaseFragment.this.amenityId = amenityId;
                setProductId("0");
                setDeepLinking(false);
                subscribe(WaselApi.getInstance().getOutletDetails(branch.getId()), outletDetailsObserver);
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissLocationDialog();
            }
        });
        locationDialog = dialog;
        dialog.show(getActivity().getSupportFragmentManager(), "locationDialog");
    }

    public void dismissLocationDialog() {
        if (locationDialog != null && locationDialog.isAdded()) {
            locationDialog.dismissAllowingStateLoss();
        }
        locationDialog = null;
    }

    /**
     * The kept view leaves its parent here, so the next onCreateView can return it: a fragment in
     * another fragment's ViewPager is not taken out of it when the outer fragment is replaced.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        unsubscribeAll();
        super.onDestroy();
    }
}
