/*
 * Pages through the user's order history. refreshOrders resets the adapter and calls fetchOrders,
 * which asks WaselApi.getOrdersPage for the adapter's current page and page size. ordersObserver
 * adds each page, switches between the list and the empty layout, and ends paging on a short page.
 * While a request is in flight ordersRequest is non-null, and refreshOrders does nothing. Tapping
 * a row fetches the full order and opens OrderDetailsActivity with the row's screen bounds.
 * Tapping a row's action button cancels or reorders. The open/closed setting also sets the
 * adapter's hasMore, so paging stops while closed.
 */
package com.norbenix.waseldelivery.ui.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.constants.RegistrationBundleKeyConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.databinding.OrderHistoryBaseBinding;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.models.OrderType;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.ui.BaseFragment;
import com.norbenix.waseldelivery.ui.checkout.CheckoutActivity;
import com.norbenix.waseldelivery.ui.checkout.ConfirmOrderActivity;
import com.norbenix.waseldelivery.ui.login.LoginActivity;
import com.norbenix.waseldelivery.upShot.BrandKinesisTracker;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.NetworkUtils;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.utils.log.AppLog;
import com.norbenix.waseldelivery.viewlisteners.OnValueChangedListener;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.brandkinesis.activitymanager.BKActivityTypes;

import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Observer;

/**
 * Paged list of the user's orders. It loads more on scroll, refreshes on swipe and in onStart(),
 * copies status broadcasts into rows, and shows an open/closed notice through OnValueChangedListener.
 */
public class OrderHistoryFragment extends BaseFragment implements OnValueChangedListener {

    private OrderHistoryBaseBinding binding;
    private LinearLayoutManager layoutManager;
    private OrderHistoryAdapter orderAdapter;
    private SessionPreferences sessionManager;
    /**
     * Set by fetchOrders and cleared by every ordersObserver callback. refreshOrders checks it.
     */
    private Observable<List<Order>> ordersRequest = null;
    private Observable<Order> orderDetailsRequest;
    /**
     * True from fetchOrders until a page or an error arrives, which blocks a second
     * scroll-triggered fetch.
     */
    private boolean isLoading = false;
    /**
     * A page is requested when getChildCount() is at most findFirstVisibleItemPosition() plus this
     * value. With 1, getChildCount() = 10 and findFirstVisibleItemPosition() = 9 trigger a fetch.
     */
    private int loadMoreThreshold = 1;
    /**
     * The screen bounds of the last tapped row. They are captured at tap time and read when the
     * order details response arrives.
     */
    private Bundle viewInfo = null;
    /**
     * Its negation goes to subscribeOptionally, so refresh fetches pass true and scroll fetches
     * pass false.
     */
    private boolean fromUserScroll;

    String screenId;
    /**
     * Stored on the first inflation and later given to tracker.showActivity in onResume.
     */
    private Context context;

    View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showShortToast(getString(R.string.check_internet));
                return;
            }
            // Once settings have loaded and report the app closed, action taps do nothing.
            if (AppSettingsPreferences.isSettingsUpdated() && !AppSettingsPreferences.isOpen()) {
                return;
            }
            // The row index comes from the tapped view's tag.
            int index = (int) v.getTag();
            Order order = orderAdapter.getOrder(index);
            if (order.getOrderActionText().equalsIgnoreCase("Cancel Order")) {
                Intent intent = new Intent(getActivity(), OrderCancelActivity.class);
                intent.putExtra("cartData", order);
                startActivityForResult(intent, 5136);
            } else if (order.getOrderActionText().equalsIgnoreCase("Support")) {
                // "Support" only shows a toast.
                ToastUtils.showShortToast("In Progress");
            } else if (order.getOrderActionText().equalsIgnoreCase("RE-ORDER") || order.getOrderActionText().equalsIgnoreCase("RE-ORDER")) {
                reorder(order);
            }
        }
    };


    View.OnClickListener orderClickListener = new View.OnClickListener() {
        // Kept per listener instance. A tap within 1000 ms of the last accepted one is ignored:
        // with accepted taps at t, t+600 and t+1200 ms, the second is dropped and the third goes
        // through.
        long lastClickTime = 0;

        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            final Order order = orderAdapter.getOrder(position);
            if (orderAdapter == null || order == null) {
                return;
            }

            if (Calendar.getInstance().getTimeInMillis() - lastClickTime > 1000) {
                lastClickTime = Calendar.getInstance().getTimeInMillis();
                viewInfo = captureViewBounds(view);
                orderDetailsRequest = WaselApi.getInstance().getOrder(order.getId());
                // The row holds only list data, so the full order is fetched before the details
                // screen opens.
                subscribe(orderDetailsRequest, orderDetailsObserver);
            }
        }
    };

    public View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent i = new Intent(getActivity(), LoginActivity.class);
            i.putExtra("login_from", RegistrationBundleKeyConstants.LOGIN_FROM_ORDER_HISTORY);
            startActivity(i);
        }
    };
    Observer<List<Order>> ordersObserver = new Observer<List<Order>>() {
        @Override
        public void onCompleted() {
            // Clearing ordersRequest lets the next refreshOrders call start a request.
            ordersRequest = null;
        }

        @Override
        public void onError(Throwable e) {
            isLoading = false;
            unsubscribeAll();
            orderAdapter.hideLoadMore();
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
            ordersRequest = null;
        }

        @Override
        public void onNext(List<Order> body) {
            handleOrders(body);
        }

        public void handleOrders(List<Order> orders) {
            // An empty page adds nothing, but it still runs the empty-state and paging checks
            // below.
            if (orders.size() > 0) {
                orderAdapter.addOrders(orders);
            }

            // The empty layout appears only when the adapter holds no orders after this page is
            // added.
            updateEmptyState(orderAdapter.getItemCount() == 0);
            // A page shorter than the page size is the last one.
            if (orders.size() < orderAdapter.getPageSize()) {
                // With a page size of 10, a page of 7 ends paging. A full page of 10 leaves
                // hasMore as it was, so the next page may come back empty.
                orderAdapter.setHasMore(false);
            }
            isLoading = false;
            unsubscribeAll();
            orderAdapter.hideLoadMore();
            ordersRequest = null;
        }
    };
    Observer<Order> orderDetailsObserver = new Observer<Order>() {
        @Override
        public void onCompleted() {
            // The progress overlay is hidden only when the request completes.
            progressController.hide();
        }

        @Override
        public void onError(Throwable e) {
            unsubscribeAll();
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));

        }

        @Override
        public void onNext(Order order) {
            // The details screen gets the freshly fetched order, not the list row's copy.
            openOrderDetails(order);
        }

        public void openOrderDetails(Order order) {
            Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
            intent.putExtra("cartData", order);
            intent.putExtra("checkoutFlow", CheckoutConstants.KEY_CHECKOUT_HISTORY_DETAILS);
            intent.putExtra("viewInfo", viewInfo);
            startActivity(intent);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up only on the first call. The receiver is registered on
        // every call and unregistered in onDestroyView().
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.order_history, container, false);
            rootView = binding.getRoot();
            context = getActivity();
            setupViews(rootView);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("orderStatusFilter");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            getActivity().registerReceiver(statusReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            getActivity().registerReceiver(statusReceiver, intentFilter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        BrandKinesisTracker tracker = WaselApplication.getUpShotTracker();
        // The activity is shown only when none is already showing. The page view id is kept for
        // closeEvent in onPause().
        if (!tracker.isActivityActive()) {
            tracker.showActivity(context, "OrderHistoryScreen", BKActivityTypes.ACTIVITY_ANY, null);
        }
        screenId = tracker.createPageView("OrderHistoryScreen");
        ((BaseActivity) getActivity()).setViewListener(this);
    }

    private void setupViews(View rootView) {

        layoutManager = new LinearLayoutManager(getActivity());
        binding.orderHistoryList.setLayoutManager(layoutManager);
        sessionManager = SessionPreferences.getInstance();
        progressController = new ProgressOverlay(getContext(), binding.rootLayout);
        // The adapter starts with no orders; refreshOrders loads the first page.
        orderAdapter = new OrderHistoryAdapter(getActivity(), null);
        orderAdapter.setActionClickListener(actionClickListener);
        orderAdapter.setItemClickListener(orderClickListener);
        binding.orderHistoryList.setAdapter(orderAdapter);
        binding.orderHistoryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Nothing is loaded past the last page, or while the app is closed.
                if (!orderAdapter.hasMore()) {
                    return;
                }
                // The RecyclerView is not currently scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (!isLoading && visibleItemCount <= (firstVisibleItem + loadMoreThreshold)) {
                        // A fetch started here subscribes with false as subscribeOptionally's last
                        // argument.
                        fromUserScroll = true;
                        fetchOrders();
                    } else if (!isLoading) {
                        // No fetch is needed, so the footer shown when dragging began is hidden.
                        orderAdapter.hideLoadMore();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // The load-more footer appears as soon as dragging starts, and is hidden again
                    // when a page arrives or fails, or when scrolling stops without a fetch.
                    orderAdapter.showLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once. refreshOrders does nothing while a page request
                // is still in flight.
                binding.swipeRefreshLayout.setRefreshing(false);
                refreshOrders();
            }
        });


        // Initial Fetch Call
        refreshOrders();
    }

    private void fetchOrders() {
        isLoading = true;
        // The page and size come from the adapter, so reset() decides which page a refresh starts
        // from.
        ordersRequest = WaselApi.getInstance().getOrdersPage(sessionManager.getUserId(),
                orderAdapter.getPage(), orderAdapter.getPageSize());
        subscribeOptionally(ordersRequest, ordersObserver, !fromUserScroll);
    }

    private void reorder(Order order) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showShortToast(getString(R.string.check_internet));
            return;
        }

                // The reorder event is sent before the login check, so it is recorded even for
                // logged-out users.
                WaselApplication.getUpShotTracker().sendReOrder(order.getId());


        if (sessionManager.isLoggedIn()) {
            Intent intent;

            // Both branches fill the shared cart with convertToCart. A normal order sends the
            // Order itself, and a special order sends the cart.
            if (order.getOrderType() == OrderType.NORMAL) {
                order.convertToCart(WaselApplication.getCart());
                intent = new Intent(getActivity(), CheckoutActivity.class);
                intent.putExtra("checkoutFlow", CheckoutConstants.KEY_CHECKOUT_REPEAT_NORMAL_ORDER);
                intent.putExtra("cartData", order);
            } else {
                intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                intent.putExtra("checkoutFlow", CheckoutConstants.KEY_CHECKOUT_REPEAT_SPECIAL_ORDER);
                order.convertToCart(WaselApplication.getCart());
                intent.putExtra("cartData", WaselApplication.getCart());
            }
            startActivity(intent);
        } else {
            ToastUtils.showShortToast("Please login to checkout order");
        }
    }

    /**
     * Screen coordinates in pixels. Example: a row at (0, 480) that is 1080 wide and 200 tall
     * gives left 0, top 480, width 1080, height 200.
     */
    private Bundle captureViewBounds(View view) {
        Bundle bounds = new Bundle();
        int[] screenLocation = new int[2];
        view.getLocationOnScreen(screenLocation);
        bounds.putInt("left", screenLocation[0]);
        bounds.putInt("top", screenLocation[1]);
        bounds.putInt("width", view.getWidth());
        bounds.putInt("height", view.getHeight());
        return bounds;
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshOrders();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page view whose id onResume stored in screenId.
        WaselApplication.getUpShotTracker().closeEvent(screenId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // As in the details screen, a "Receiver not registered" error is only logged, and any
            // other IllegalArgumentException is rethrown.
            getActivity().unregisterReceiver(statusReceiver);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                AppLog.info("Tried to unregister the reciver when it's not registered");
            } else {
                throw e;
            }
        }
    }

    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (orderAdapter == null) {
                return;
            }
            for (Order order : orderAdapter.getOrders()) {
                // The id is compared as a string; a missing extra becomes "0". Only the first
                // matching order is updated before the loop stops.
                int orderId = intent.getIntExtra("orderId", 0);
                if (order.getId().equalsIgnoreCase("" + orderId)) {
                    order.setStatus(intent.getStringExtra("orderStatus"));
                    orderAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    };

    private void refreshOrders() {
        // This is skipped while a page request is in flight; otherwise it resets the load flags
        // and the adapter and starts from the first fetch. A logged-out user gets the empty layout
        // instead of a request.
        if (ordersRequest == null) {
            isLoading = false;
            orderAdapter.reset();
            fromUserScroll = false;
            if (sessionManager.isLoggedIn()) {
                fetchOrders();
            } else {
                updateEmptyState(true);
            }

        }

    }

    private void updateEmptyState(boolean isEmptyState) {
        if (isEmptyState) {
            binding.mEmptyDataLayout.getRoot().setVisibility(View.VISIBLE);
            binding.mEmptyDataLayout.comingSoonImg.setImageResource(R.drawable.empty_order_history);
            binding.mEmptyDataLayout.comingSoonText.setText(getResources().getString(R.string.order_history_empty_title));

            Resources resources = getResources();
            // The text and the login button depend on login state: the button is visible only when
            // logged out.
            String emptyMessage = sessionManager.isLoggedIn() ?
                    resources.getString(R.string.order_history_empty_desc) :
                    resources.getString(R.string.order_history_empty_without_login_desc);
            binding.mEmptyDataLayout.comingSoonDesc.setText(emptyMessage);
            binding.mEmptyDataLayout.loginBtn.setVisibility(sessionManager.isLoggedIn() ? View.GONE : View.VISIBLE);
            binding.mEmptyDataLayout.loginBtn.setOnClickListener(loginClickListener);
            binding.orderHistoryList.setVisibility(View.GONE);
        } else {
            binding.orderHistoryList.setVisibility(View.VISIBLE);
            binding.mEmptyDataLayout.getRoot().setVisibility(View.GONE);

            // A non-empty list shows the open/closed notice, but only once settings have loaded.
            if (AppSettingsPreferences.isSettingsUpdated()) {
                showNotice(AppSettingsPreferences.getMessage(),
                        AppSettingsPreferences.isOpen());
            }
        }
    }

    @Override
    public void onValueChanged(String message, boolean isOpen) {
        // Ignored while the list is empty, where the empty layout takes the screen.
        if (orderAdapter.getItemCount() != 0) {
            showNotice(message, isOpen);
        }
    }

    private void showNotice(String message, boolean isOpen) {
        if (isOpen) {
            binding.mAppNotAvailableLayout.rootLayout.setVisibility(View.GONE);
            // Setting hasMore here means reopening turns scroll fetches back on, even after the
            // last page was reached.
            orderAdapter.setHasMore(true);
        } else {
            binding.mAppNotAvailableLayout.rootLayout.setVisibility(View.VISIBLE);
            binding.mAppNotAvailableLayout.titleText.setText(message);
            // While closed, hasMore is false, so scrolling never requests another page.
            orderAdapter.setHasMore(false);
        }
    }


}
