/*
 * Lets the user cancel an order. It shows the order passed under "cartData", loads cancel reasons
 * from WaselApi into a collapsible list, and sends the chosen reason after a confirmation dialog.
 * Picking a reason stores its text; the adapter's other option instead clears that text and shows
 * a note field, whose trimmed content becomes the reason. A successful cancel is reported to the
 * application tracker and returns RESULT_OK with the updated order. Back returns RESULT_CANCELED,
 * and a failed cancel shows the error and finishes. onResume and onPause open and close a tracked
 * page view.
 */
package com.norbenix.waseldelivery.ui.history;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.databinding.CheckoutBinding;
import com.norbenix.waseldelivery.models.CancelReason;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.models.OrderCancelReason;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.upShot.BrandKinesisTracker;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;
import com.norbenix.waseldelivery.utils.ui.PreDrawHelper;
import com.norbenix.waseldelivery.views.MessageDialog;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.brandkinesis.activitymanager.BKActivityTypes;

import java.util.List;

import rx.Observer;

public class OrderCancelActivity extends BaseActivity {
    private CheckoutBinding binding;

    //************* Variables ****************************
    private Order order;
    /**
     * Stays null until the reasons request delivers, so the cancel button and the list toggle
     * check it before use.
     */
    CancelReasonAdapter reasonsAdapter=null;
    /**
     * cancelReason is the text sent to the server and may be the typed note; selectedReason keeps
     * the picked list entry's label for tracking.
     */
    String cancelReason, selectedReason;
    private String trackingId;

    //************* Listener ********************************
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back_btn:
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                case R.id.cancel_reasons:
                    toggleReasonList();
                    return;
                case R.id.cancel_order_btn:
                    // Reasons have not loaded, so there is nothing to choose from.
                    if(reasonsAdapter==null) {
                        ToastUtils.showShortToast(getString(R.string.please_select_the_reason));
                        return;
                    }
                    // When the other option is picked, the note's trimmed text becomes the reason,
                    // so "  late  " becomes "late"; an empty note then fails the check below.
                    cancelReason =reasonsAdapter.isOtherSelected()? binding.noteEditText.getText().toString().trim():cancelReason;
                    if(reasonsAdapter.getSelectedIndex()<0) {
                        ToastUtils.showShortToast(getString(R.string.please_select_the_reason));
                        return;
                    }
                    if(TextUtils.isEmpty(cancelReason)) {
                        ToastUtils.showShortToast(getString(R.string.please_enter_a_reason));
                        return;
                    }
                    confirmCancel();
                    break;
            }
        }
    };

    View.OnClickListener reasonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The row's tag must be its Integer index in the adapter.
            int index=(Integer) view.getTag();
            reasonsAdapter.setSelectedIndex(index);
            cancelReason=reasonsAdapter.getCancelReason(index).getReason();
            selectedReason=reasonsAdapter.getCancelReason(index).getReason();
            binding.outletName.setText(cancelReason);
            // The other option starts with an empty reason, so a note typed in the edit text is
            // required at submit.
            if(reasonsAdapter.isOtherSelected())
            {
                cancelReason="";
                binding.noteEditText.setVisibility(View.VISIBLE);
            }
            else
                binding.noteEditText.setVisibility(View.GONE);

            // Choosing a reason collapses the list and turns the arrow back.
            binding.rvCart.setVisibility(View.GONE);
            rotateArrow(false);
        }
    };

    private void confirmCancel() {

        // Only the positive button sends the request; the negative button just closes the dialog
        // and leaves the screen as it is.
        final MessageDialog dialog = new MessageDialog(OrderCancelActivity.this);
        dialog.setTitle(getResources().getString(R.string.sure_msg));
        dialog.setMessage(getResources().getString(R.string.cancel_order_msg));
        dialog.setPositiveButton(getResources().getString(R.string.yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // The order id is parsed to an int for the request, so a non-numeric id throws
                // here. The adapter's selected id and the final reason text are sent with it.
                subscribe(WaselApi.getInstance()
                        .cancelOrder(new OrderCancelReason(Integer.parseInt(order.getId()), reasonsAdapter.getSelectedId(), cancelReason)),cancelObserver);
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setPositiveButtonColor(R.color.ok_btn);
        dialog.setNegativeButtonColor(android.R.color.white);
        dialog.show();
    }

    //************* Observer ********************************
    Observer<List<CancelReason>>reasonsObserver=new Observer<List<CancelReason>>() {
        @Override
        public void onNext(List<CancelReason> reasons) {
            handleReasons(reasons);
        }

        @Override
        public void onCompleted() {
            unsubscribeAll();
        }

        @Override
        public void onError(Throwable e) {
            // A failed reason load leaves reasonsAdapter null, so submitting keeps showing the
            // select-a-reason toast.
            unsubscribeAll();
        }

        private void handleReasons(List<CancelReason> reasons) {
            reasonsAdapter = new CancelReasonAdapter(OrderCancelActivity.this,reasons);
            binding.rvCart.setAdapter(reasonsAdapter);
            // Rows report their index through this listener.
            reasonsAdapter.setItemClickListener(reasonClickListener);
        }
    };

    Observer<Order> cancelObserver = new Observer<Order>() {
        @Override
        public void onCompleted() {
            unsubscribeAll();
        }

        @Override
        public void onError(Throwable e) {
            // A failed cancel shows the error and closes the screen without setting a result.
            unsubscribeAll();
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
            finish();
        }

        @Override
        public void onNext(Order order) {
            handleCancel(order);
        }

        private void handleCancel(Order order) {
            // Reports both the picked list label and the final reason, which differ when a note
            // was typed.
            WaselApplication.getUpShotTracker().sendCancelOrder(order,selectedReason,cancelReason);
            Intent returnIntent = new Intent();
            // The caller gets the order returned by the server under "cartData", the same key this
            // screen was opened with, plus a flag marking the cancel flow.
            returnIntent.putExtra("orderCancelFlow",true);
            returnIntent.putExtra("cartData",order);
            setResult(Activity.RESULT_OK,returnIntent);
            finish();
        }
    };

    //************* Life Cycle ********************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.order_cancel);
        loader=new ProgressOverlay(this,binding.layoutItems);
        order = (Order) getIntent().getSerializableExtra("cartData");
        binding.setClickListener(clickListener);
        binding.setOrder(order);

        // Once the reason label has been laid out, its arrow is set to the collapsed position and
        // the note field is hidden.
        new PreDrawHelper().waitForLayout(binding.outletName,
                new PreDrawHelper.LayoutCallback() {
                    @Override
                    public void onLayoutReady() {
                        rotateArrow(false);
                        binding.noteEditText.setVisibility(View.GONE);
                    }
                });
        // Stops the reason list from scrolling on its own inside its parent.
        binding.rvCart.setNestedScrollingEnabled(false);
        subscribe(WaselApi.getInstance().getCancelReasons(),reasonsObserver);

        ScreenInputHelper inputHelper = new ScreenInputHelper(getBaseContext());
        // Keeps the note field's existing filters and appends the address filter to them.
        binding.noteEditText.setFilters(inputHelper.appendFilter(binding.noteEditText.getFilters(), inputHelper.addressFilter));
        binding.noteEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Plain text with sentence capitalisation, paired with the Done action set above.
        binding.noteEditText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        KeyboardUtils.setupHideKeyboard(binding.getRoot());
    }

    private void rotateArrow(boolean isRotated) {
        // Reads the label's right-hand compound drawable as a RotateDrawable. Level 10000 is its
        // fully rotated end and 5000 is halfway between its start and end angles. Any failure,
        // such as a missing drawable, is ignored.
        try{
            ((RotateDrawable)binding.outletName.getCompoundDrawables()[2]).setLevel(isRotated? 10000:5000);
        }
        catch(Exception e){}
    }

    @Override
    public void onResume() {
        super.onResume();
        BrandKinesisTracker tracker= WaselApplication.getUpShotTracker();
        // The tracker is asked to show its activity content only when none is already active.
        if(!tracker.isActivityActive())
            tracker.showActivity(this,"CancelOrderScreen", BKActivityTypes.ACTIVITY_ANY,null);

        // The page view id is kept so that onPause can close it.
        trackingId=tracker.createPageView("CancelOrderScreen");
    }
    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onPause() {
        super.onPause();
        WaselApplication.getUpShotTracker().closeEvent(trackingId);
    }

    //************* UI Methods ********************************
    // shows or hides the list of cancel reasons
    private void toggleReasonList() {
        // Collapsing brings back the note field only when the other reason is chosen; expanding
        // always hides the note field.
        if(binding.rvCart.getVisibility()==View.VISIBLE)
        {
            rotateArrow(false);
            binding.rvCart.setVisibility(View.GONE);
            if(reasonsAdapter!=null)
                binding.noteEditText.setVisibility(reasonsAdapter.isOtherSelected()? View.VISIBLE:View.GONE);
        }
        else
        {
            rotateArrow(true);
            binding.rvCart.setVisibility(View.VISIBLE);
            binding.noteEditText.setVisibility(View.GONE);
        }
    }

}
