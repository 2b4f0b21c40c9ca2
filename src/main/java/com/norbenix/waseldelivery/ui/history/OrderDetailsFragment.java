/*
 * Shows one order, which arrives as a serialized "cartData" argument. Its items appear in a list
 * driven by OrderDetailsAdapter, and its tracking page loads in a WebView. The action button
 * either opens the cancel screen (request 5136) or repeats the order through checkout. Two things
 * can change the order after it is shown: the cancel result and "orderStatusFilter" broadcasts.
 * Both update the Order object in place, refresh the adapter and call setupWebView again, which
 * picks a tracking link from the new status. setupViews runs only on the first onCreateView, and
 * it must have set order and itemAdapter before the receiver can use them.
 */
package com.norbenix.waseldelivery.ui.history;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.databinding.ActivityOrderDetailsBinding;
import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.models.OrderType;
import com.norbenix.waseldelivery.ui.BaseFragment;
import com.norbenix.waseldelivery.ui.checkout.CheckoutActivity;
import com.norbenix.waseldelivery.ui.checkout.ConfirmOrderActivity;
import com.norbenix.waseldelivery.ui.special_order.LiveTrackingActivty;
import com.norbenix.waseldelivery.utils.DisplayUtils;
import com.norbenix.waseldelivery.utils.NetworkUtils;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;
import com.norbenix.waseldelivery.utils.UrlHandler;
import com.norbenix.waseldelivery.utils.log.AppLog;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class OrderDetailsFragment extends BaseFragment {

    private ActivityOrderDetailsBinding binding;
    /**
     * This is the same object the adapter and binding display. onActivityResult and statusReceiver
     * change its fields directly instead of replacing it.
     */
    private Order order;
    private LinearLayoutManager layoutManager;
    private OrderDetailsAdapter itemAdapter;

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The binding gives this listener to the back button and to the live tracking header
            // and its icon; the header opens the live tracking map.
            if (v == binding.trackingLayout || v == binding.trackingIcon) {
                startActivity(new Intent(getActivity(), LiveTrackingActivty.class));
                return;
            }
            // Every view other than the tracking header and its icon, which here means the back
            // button, acts as the system back press.
            getActivity().onBackPressed();
        }
    };

    View.OnClickListener checkoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Checked before either branch runs, so neither cancelling nor reordering starts while
            // offline.
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showShortToast(getString(R.string.check_internet));
                return;
            }

            // A pending order's button reads "Cancel Order" and opens the cancel screen, as the history
            // list's action does.
            if (order.getOrderActionText().equalsIgnoreCase("Cancel Order")) {
                Intent intent = new Intent(getActivity(), OrderCancelActivity.class);
                intent.putExtra("cartData", order);
                // 5136 must match the request code checked in onActivityResult, or the cancelled
                // status is never applied.
                startActivityForResult(intent, 5136);
                return;
            }

            // A logged-out user only sees a toast, and no screen opens.
            if (SessionPreferences.getInstance().isLoggedIn()) {
                if (order.getOrderType() == OrderType.NORMAL) {
                    // A normal order is passed to CheckoutActivity as the Order itself.
                    Intent intent = new Intent(getActivity(), CheckoutActivity.class);
                    intent.putExtra("checkoutFlow", CheckoutConstants.KEY_CHECKOUT_REPEAT_NORMAL_ORDER);
                    intent.putExtra("cartData", order);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                    intent.putExtra("checkoutFlow", CheckoutConstants.KEY_CHECKOUT_REPEAT_SPECIAL_ORDER);
                    // A special order goes another way: the shared application cart is given to
                    // order.convertToCart, and that cart, not the Order, is sent as "cartData".
                    Cart cart = WaselApplication.getCart();
                    order.convertToCart(cart);
                    intent.putExtra("cartData", cart);
                    startActivity(intent);
                }
            } else {
                ToastUtils.showShortToast("Please login to checkout order");
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept between calls, so inflation and setup run only once. The receiver,
        // though, is registered on every call and is unregistered in onDestroyView().
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.order_details, container, false);
            rootView = binding.getRoot();
            setupViews(rootView);
        }
        // From Android 13 registerReceiver takes an export flag. RECEIVER_NOT_EXPORTED stops
        // broadcasts from other apps reaching this receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("orderStatusFilter");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            getActivity().registerReceiver(statusReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            getActivity().registerReceiver(statusReceiver, intentFilter);
        return rootView;
    }

    private void setupViews(View rootView) {

        // progressController is shown and hidden by the WebView client as each tracking page
        // starts and finishes loading.
        progressController = new ProgressOverlay(getActivity(), binding.rootLayout);
        // The same "cartData" key carries the order in every intent these screens pass around.
        order = (Order) getArguments().getSerializable("cartData");
        if (order != null) {
            order.updateOrderItemDetails();
        }

        layoutManager = new LinearLayoutManager(getActivity());
        binding.orderDetailsList.setLayoutManager(layoutManager);
        itemAdapter = new OrderDetailsAdapter(getContext(), order, false);
        binding.orderDetailsList.setAdapter(itemAdapter);
        // The adapter's action button runs checkoutClickListener, so cancel and repeat come from
        // inside the list.
        itemAdapter.setActionClickListener(checkoutClickListener);

        // One listener covers the back button and the tracking header; it tells them apart by
        // which view was clicked.
        binding.setClickListener(backClickListener);

        setupWebView();

        binding.setOrder(order);
        binding.setHistoryHandler(itemAdapter);
    }

    /**
     * Called again after each status change, so every call replaces the client and loads a link
     * again.
     */
    private void setupWebView() {
        binding.orderTrackingWebView.getSettings().setJavaScriptEnabled(true);
        binding.orderTrackingWebView.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // True means UrlHandler dealt with the link, and the WebView does not load it.
                if (UrlHandler.handleUrl(getActivity(), url)) {
                    return true;
                } else {
                    // When UrlHandler returns false, the default handling lets the WebView load
                    // the link.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    // handleUrl's result is returned as is, so false lets the WebView load the
                    // link.
                    return UrlHandler.handleUrl(getActivity(), url);
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the overlay, and onPageFinished hides it again.
                progressController.show();

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressController.hide();
            }
        });

        // An order on the way shows the delivery tracking page; any other status shows the pickup
        // page.
        if (order.isOrderOnTheWay()) {
            binding.orderTrackingWebView.loadUrl(order.getDeliveryTracingLink());
        } else {
            binding.orderTrackingWebView.loadUrl(order.getPickupTrackingLink());
        }

        if (order.isDriverAccepted()) {
            // The page just requested is loaded again when a driver has accepted the order.
            binding.orderTrackingWebView.reload();
        }

        // Only a terminated order gets a peek height set on the details bottom sheet.
        if (order.isOrderTerminated()) {
            LinearLayout bottomSheet = binding.detailsBottomSheet;
            ScreenInputHelper windowUtils = new ScreenInputHelper(getContext());
            BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(bottomSheet);

            // Calculating the peek height
            final TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(
                    new int[]{android.R.attr.actionBarSize});
            // getDimension returns pixels, and 0 if the theme lacks actionBarSize. recycle() hands
            // the TypedArray back once the value is read.
            int actionBarSize = (int) styledAttributes.getDimension(0, 0);
            styledAttributes.recycle();
            // Example: a 2000 px screen, a 112 px action bar and dpToPx returning 184 for 70 dp
            // give 2000 - (112 + 184) = 1704 px.
            int peekHeight = windowUtils.getScreenHeight() - (actionBarSize + DisplayUtils.dpToPx(getContext(), 70));
            sheetBehavior.setPeekHeight(peekHeight);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OrderCancelActivity returns the cancelled order, which is shown as it now stands.
        if (requestCode == 5136 && resultCode == Activity.RESULT_OK && data.getBooleanExtra("orderCancelFlow", false)) {
            Order cancelled = (Order) data.getSerializableExtra("cartData");
            order.setStatus(cancelled.getStatus());
            order.setReason(cancelled.getReason());
            itemAdapter.notifyDataSetChanged();
            // Rerun so the tracking link and sheet match the new status.
            setupWebView();
        }
    }

    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The id arrives as an int and is compared as a string. With orderId 4521 the test is
            // "4521" against order.getId(); a missing extra becomes "0".
            int orderId = intent.getIntExtra("orderId", 0);
            if (order != null && order.getId().equalsIgnoreCase("" + orderId)) {
                order.setStatus(intent.getStringExtra("orderStatus"));
                // Only the first branch that matches runs. For example, a cancelled order whose
                // delivery link is still empty gets the broadcast's link stored, not a reason.
                if (order.isOrderConfirmed() && TextUtils.isEmpty(order.getPickupTrackingLink())) {
                    order.setPickupTrackingLink(intent.getStringExtra("orderTrackLink"));
                } else if (TextUtils.isEmpty(order.getDeliveryTracingLink())) {
                    order.setDeliveryTracingLink(intent.getStringExtra("orderTrackLink"));
                } else if (order.isOrderCancelled()) {
                    // For a cancellation the reason comes from the "itemInfo" extra.
                    order.setReason(intent.getStringExtra("itemInfo"));
                }
                itemAdapter.notifyDataSetChanged();
                setupWebView();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered. That case is logged, and any other IllegalArgumentException is rethrown.
            getActivity().unregisterReceiver(statusReceiver);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                AppLog.info("Tried to unregister the reciver when it's not registered");
            } else {
                throw e;
            }
        }
    }
}
