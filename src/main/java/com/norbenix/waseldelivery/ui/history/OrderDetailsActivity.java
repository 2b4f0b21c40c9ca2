package com.norbenix.waseldelivery.ui.history;

import android.content.Intent;
import android.os.Bundle;

import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.views.ToastUtils;

import rx.Observer;

/**
 * Hosts OrderDetailsFragment, which gets this activity's extras as its arguments. The order comes
 * under "cartData"; a push passes only its "orderId", and the order is then loaded first. Leaving
 * returns to MainActivity with "checkoutFlowDone", so it opens the tab that fits "checkoutFlow".
 */
public class OrderDetailsActivity extends BaseActivity {

    private int checkoutFlow;

    Observer<Order> orderObserver = new Observer<Order>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
        }

        @Override
        public void onNext(Order order) {
            getIntent().putExtra("cartData", order);
            showOrder();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkoutFlow = getIntent().getIntExtra("checkoutFlow", CheckoutConstants.KEY_CHECKOUT_ORDER_ANY_THING);

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(android.R.id.content) != null)
            return;

        if (getIntent().hasExtra("cartData")) {
            showOrder();
        } else {
            subscribe(WaselApi.getInstance().getOrder(String.valueOf(getIntent().getIntExtra("orderId", 0))), orderObserver);
        }
    }

    private void showOrder() {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("checkoutFlowDone", true);
        intent.putExtra("checkoutFlow", checkoutFlow);
        startActivity(intent);
        finish();
    }
}
