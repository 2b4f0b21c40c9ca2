/*
 * Runs the checkout confirmation screen: it loads the user's delivery addresses into a swipeable
 * pager, fetches a delivery charge for the selected address, and lets the user choose a tip, a
 * coupon and an optional scheduled delivery time before paying. Address selection drives pricing:
 * each page selection resets the cart's delivery charge to -1 and requests a new one, and payment
 * is refused while the charge is still negative. Payment starts in a bottom-sheet dialog that
 * calls back into onOrderCreated, which branches on payment type into a Benefit Pay flow, a card
 * activity or direct confirmation. Every successful path ends in showOrderConfirmation, which
 * after a delay clears the shared cart and opens the order details screen. The cart is the shared
 * object from WaselApplication, so state changed here is visible to the other screens that read
 * it.
 */
package com.norbenix.waseldelivery.ui.checkout;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.constants.LocalPermissionConstants;
import com.norbenix.waseldelivery.constants.RequestCodeConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.constants.EldenoConstants;
import com.norbenix.waseldelivery.data_saving.AmenityPreferences;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.databinding.BillDetailsBinding;
import com.norbenix.waseldelivery.databinding.CheckoutSummaryBinding;
import com.norbenix.waseldelivery.models.Address;
import com.norbenix.waseldelivery.models.AppSettingsResponse;
import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.models.Coupons;
import com.norbenix.waseldelivery.models.DeliveryCharge;
import com.norbenix.waseldelivery.models.DeliveryChargeInput;
import com.norbenix.waseldelivery.models.DeliveryChargeRequest;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.models.OrderType;
import com.norbenix.waseldelivery.models.EldenoTransaction;
import com.norbenix.waseldelivery.models.Timings;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.models.UserLoginDetails;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.ui.address.AddAddressActivity;
import com.norbenix.waseldelivery.ui.history.OrderDetailsActivity;
import com.norbenix.waseldelivery.ui.special_order.ApplyCouponCodeActivity;
import com.norbenix.waseldelivery.upShot.BrandKinesisTracker;
import com.norbenix.waseldelivery.utils.DisplayUtils;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.views.MessageDialog;
import com.norbenix.waseldelivery.views.StatusDialog;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.brandkinesis.activitymanager.BKActivityTypes;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Stub for the bill-details panel, inflated lazily by toggleTipPanel the first time the panel
     * is shown.
     */
    private ViewStub tipStub;
    /**
     * Adapter for the bill list inside the panel; it stays null until the stub inflates, which is
     * why every refresh checks for null first.
     */
    private BillDetailsAdapter tipAdapter;
    Cart cart;
    private CheckoutSummaryBinding binding;
    private ConfirmOrderPagerAdapter pageAdapter;
    /**
     * Page index to select once addresses load; -1 means no saved choice, so populateAddresses
     * falls back to its own default.
     */
    private int selectedAddressPos = -1;
    /**
     * Counter of delivery-charge requests; each request captures the value it incremented to, and
     * a response is only forwarded while its captured value still matches.
     */
    private int deliveryChargeRequest;

    /**
     * Opening hours from the app settings response, used by the schedule check when the outlet
     * carries no timings of its own.
     */
    private List<Timings> timings;
    /**
     * Order being paid for, kept across the payment activities and saved in instance state so a
     * recreated screen can still confirm it.
     */
    private Order pendingOrder;
    boolean couponApplied;
    String screenName;

    /**
     * Currently shown payment bottom sheet, dismissed and nulled before a new one is shown or the
     * order is confirmed.
     */
    BottomSheetDialogFragment paymentDialog = null;
    private int checkoutFlow;
    /**
     * View id of the tip button currently chosen, or -1 when no preset tip is selected.
     */
    int selectedTipId = -1;
    /**
     * Holds the payment-confirmation subscription so onDestroy can unsubscribe it.
     */
    CompositeSubscription subscriptions2 = new CompositeSubscription();

    /**
     * Handles the four tip buttons: tapping the selected preset again clears the tip, and any
     * other tap picks that amount.
     */
    View.OnClickListener tipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The custom-amount button is excluded from the toggle-off rule, so tapping it again
            // reopens the amount screen instead of clearing the tip.
            if (selectedTipId == v.getId() && selectedTipId != R.id.tip_amt_other) {
                cart.setTipAmt(0);
                binding.optionGroup.clearCheck();
                selectedTipId = -1;
            } else {
                selectedTipId = v.getId();
                switch (v.getId()) {

                    // Preset tips are stored in the cart as decimal amounts; 0.3, 0.5 and 0.7 are
                    // the exact values checkAppVersion compares against to restore the selection.
                    case R.id.tip_amt1:
                        cart.setTipAmt(0.3);
                        binding.optionOne.setChecked(true);
                        break;
                    case R.id.tip_amt2:
                        cart.setTipAmt(0.5);
                        binding.optionTwo.setChecked(true);
                        break;
                    case R.id.tip_amt3:
                        cart.setTipAmt(0.7);
                        binding.optionThree.setChecked(true);
                        break;
                    // The custom amount comes back through onActivityResult under the same request
                    // code 102, where the cart tip and button label are updated.
                    case R.id.tip_amt_other:

                        binding. optionFour.setChecked(true);
                        Intent i = new Intent(ConfirmOrderActivity.this, TipAmountActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // The tip itself is not set here; it is only set once the amount screen
                        // returns a result.
                        startActivityForResult(i, 102);
                        break;
                }
            }
            // Refreshes the bill list so the new tip shows in the totals.
            if(tipAdapter!=null)
                tipAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the screen from the layout binding and wires clickListener into the layout so its
        // views route taps back here.
        binding = (CheckoutSummaryBinding) DataBindingUtil.setContentView(this, R.layout.activity_confirm_order);
        binding.setVariable(8, clickListener);
        binding.couponIcon.getDrawable().setAutoMirrored(true);
        // The launching intent must carry extras with "checkoutFlow"; it decides order type,
        // repeat flag and which features (such as coupons) are offered.
        checkoutFlow = getIntent().getExtras().getInt("checkoutFlow");
        String paymentInstruction=getIntent().getExtras().getString("orderInstruction");
        binding.setItemCount(checkoutFlow);
        cart = WaselApplication.getCart();
        // Marks the delivery charge as unknown so proceedToPayment blocks until a charge for the
        // chosen address has arrived.
        cart.setDeliveryCharge(-1);
        if(paymentInstruction!=null)
            cart.setOrderInstruction(paymentInstruction);
        // App settings arrive asynchronously; until they do, timings stays null and the schedule
        // check relies on outlet timings alone.
        WaselApi.getInstance().getAppSettings().subscribe(appSettingsObserver);

        // Both "order anything" flows and the repeat special flow become SPECIAL orders; the
        // repeat flows also set the repeat flag, and every other flow is a NORMAL order.
        switch (checkoutFlow) {
            case CheckoutConstants.KEY_CHECKOUT_ORDER_ANY_THING:
            case CheckoutConstants.KEY_CHECKOUT_VENDOR_ORDER_ANY_THING:
                cart.setOrderType(OrderType.SPECIAL);
                break;
            case CheckoutConstants.KEY_CHECKOUT_REPEAT_NORMAL_ORDER:
                cart.setOrderType(OrderType.NORMAL);
                cart.setRepeat(true);
                break;
            case CheckoutConstants.KEY_CHECKOUT_REPEAT_SPECIAL_ORDER:
                cart.setOrderType(OrderType.SPECIAL);
                cart.setRepeat(true);
                break;
            default:
                cart.setOrderType(OrderType.NORMAL);
                binding.setCart(cart);
                break;
        }
        binding.setCart(cart);
        binding.pager.setPageMargin(DisplayUtils.dpToPx(this, 20));
        binding.pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades side pages by distance from the centre: a page one position away gets
                // alpha 0.8, the current page 1.0.
                page.setAlpha(1 - Math.abs(0.2f * position));
            }
        });
        loader = new ProgressOverlay(this, binding.deliveryLayout);
        tipStub = binding.paymentMethodView.getViewStub();

        // Starts the address load; delivery charge fetching follows from populateAddresses and the
        // observer's completion.
        fetchAddresses();
        binding.optionOne.setOnClickListener(tipClickListener);
        binding.optionTwo.setOnClickListener(tipClickListener);
        binding.optionThree.setOnClickListener(tipClickListener);
        binding.optionFour.setOnClickListener(tipClickListener);
        // Restores the tip buttons from any tip already in the cart, for example when the cart
        // returns to this screen with a tip set.
        checkAppVersion();

        // A positive delivery date means a schedule was already chosen; it is shown in the same
        // format saveSchedule uses.
        if (cart.getDeliveryDate() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy, hh:mm a", Locale.US);
            String dateString = sdf.format(cart.getDeliveryDate());
            binding.infoText.setText(dateString);
        }
    }

    /**
     * Re-selects the tip button that matches the cart's tip: exact matches on 0.3, 0.5 or 0.7
     * check a preset, and any other positive amount checks the custom button and labels it.
     */
    private void checkAppVersion() {

        // A zero or negative tip leaves the buttons untouched here; callers clear the group
        // themselves.
        if (cart.getTipAmt() > 0) {
            binding.optionGroup.clearCheck();
            if (cart.getTipAmt() == 0.3) {
                selectedTipId = binding.optionOne.getId();
                binding.optionOne.setChecked(true);
            } else if (cart.getTipAmt() == 0.5) {
                selectedTipId = binding.optionTwo.getId();
                binding.optionTwo.setChecked(true);
            } else if (cart.getTipAmt() == 0.7) {
                selectedTipId = binding.optionThree.getId();
                binding.optionThree.setChecked(true);
            } else {
                binding.optionFour.setChecked(true);
                // Amounts under 1 are shown in fils as thousandths: a tip of 0.25 becomes
                // round(250.0) = 250, shown as "250 Fils"; 1 or more uses the price format with "
                // BD".
                if(cart.getTipAmt()<1) {
                   int fils= (int) Math.round(cart.getTipAmt()*1000);
                    binding.optionFour.setText(fils + " Fils");
                }
                else {
                    binding.optionFour.setText(String.format(getString(R.string.price_format), cart.getTipAmt()) + " BD");
                }
                }

            if(tipAdapter!=null)
            tipAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Requests the delivery charge between the chosen address and the pickup point, forwarding
     * only the newest request's events to deliveryChargeObserver.
     */
    private void fetchDeliveryCharge(double deliveryLat, double deliveryLng) {
        double outletLat, outletLng;
        // SPECIAL orders take the pickup point from the cart's own coordinates, while NORMAL
        // orders take it from the outlet's address, which must then be present.
        if (cart.getOrderType() == OrderType.SPECIAL) {
            outletLat = cart.getLatitude();
            outletLng = cart.getLongitude();

        } else {
            outletLat = cart.getOutlet().getAddress().getLatitude();
            outletLng = cart.getOutlet().getAddress().getLongitude();

        }

        // Example: selecting address A issues request 1, then address B issues request 2; if A's
        // response arrives late, 1 no longer equals 2 and it is dropped, so the cart keeps B's
        // charge.
        final int request = ++deliveryChargeRequest;
        subscribe(WaselApi.getInstance().getDeliveryCharge(new DeliveryChargeRequest(deliveryLat, deliveryLng, outletLat, outletLng, cart.getOrderType())), new Observer<DeliveryCharge>() {
            @Override
            public void onCompleted() {
                if (request == deliveryChargeRequest)
                    deliveryChargeObserver.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                if (request == deliveryChargeRequest)
                    deliveryChargeObserver.onError(e);
            }

            @Override
            public void onNext(DeliveryCharge deliveryCharge) {
                if (request == deliveryChargeRequest)
                    deliveryChargeObserver.onNext(deliveryCharge);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The cart can be emptied elsewhere (for example after an order completes), so the screen
        // closes itself instead of showing an empty checkout.
        if (cart == null || cart.isEmpty())
            finish();
        refreshTipAdapter();
    }

    @Override
    public void onPause() {
        super.onPause();
       // Ends the page-view event opened in onResume, using the name it returned.
       WaselApplication.getUpShotTracker().closeEvent(screenName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the tracker's campaign activity for this screen if none is active, then opens a
        // page view whose name onPause closes.
        BrandKinesisTracker tracker = WaselApplication.getUpShotTracker();
        if (!tracker.isActivityActive()) {
            tracker.showActivity(ConfirmOrderActivity.this, "ConfirmOrderScreen", BKActivityTypes.ACTIVITY_ANY, null);
        }
        screenName= tracker.createPageView("ConfirmOrderScreen");

    }

    /**
     * Opens the add-address screen prefilled with the current location; the new address comes back
     * through onNewIntent with an "address" extra.
     */
    private void openAddAddress() {
        Intent addAddressIntent = new Intent(this, AddAddressActivity.class);
        UserLocation location = new UserLocation();
        location.setLatitude(LocationPreferences.getCurrentLat());
        location.setLongitude(LocationPreferences.getCurrentLng());
        StringBuffer buffer=new StringBuffer(LocationPreferences.getCurrentLocName());
        // Drops the last two characters of the stored location name before passing it on as the
        // sub-locality; a name shorter than two characters would make this replace fail.
        buffer.replace(buffer.length()-2,buffer.length(),"");
        location.setSubLocality3(buffer.toString());
        addAddressIntent.putExtra("address", location);
        addAddressIntent.putExtra("from", "order");
        startActivity(addAddressIntent);
    }

    /**
     * Only the cart-items and repeat-normal flows can open the coupon screen; the three
     * special-order flows show a not-applicable message instead.
     */
    private void openCouponScreen() {
        switch (checkoutFlow) {
            case CheckoutConstants.KEY_CHECKOUT_CART_ITEMS:
            case CheckoutConstants.KEY_CHECKOUT_REPEAT_NORMAL_ORDER:
                Intent couponIntent = new Intent(this, ApplyCouponCodeActivity.class);
                couponIntent.putExtra("coupon", cart.getCoupon());
                // The current coupon is passed in, and the chosen one returns in onActivityResult
                // under REQUEST_APPLY_COUPON.
                startActivityForResult(couponIntent, LocalPermissionConstants.REQUEST_APPLY_COUPON);
                break;
            case CheckoutConstants.KEY_CHECKOUT_ORDER_ANY_THING:
            case CheckoutConstants.KEY_CHECKOUT_REPEAT_SPECIAL_ORDER:
            case CheckoutConstants.KEY_CHECKOUT_VENDOR_ORDER_ANY_THING:
                ToastUtils.showShortToast(getString(R.string.coupon_not_applicable));
                break;
        }
    }

    /**
     * Checks, in order, that the service is open, that addresses exist, that one is selected and
     * that its delivery charge has loaded, then opens the payment sheet.
     */
    private void proceedToPayment() {
        // Closes the bill panel first so the summary is visible behind the payment sheet.
        toggleTipPanel(false);
        if (!AppSettingsPreferences.isOpen()) {
            ToastUtils.showShortToast(AppSettingsPreferences.getMessage());
            return;
        }

        if (pageAdapter != null && pageAdapter.getCount() > 0) {
            if (pageAdapter.getSelectedIndex() != -1) {
                // A charge still at -1 means the fetch failed, is pending, or the vehicle type
                // matched no charge field, so the user is told service is unavailable.
                if (cart.getDeliveryCharge() < 0) {
                    ToastUtils.showShortToast(getResources().getString(R.string.service_not_available));
                } else {
                    // The shipping address is copied into the cart before the cart is serialized
                    // into the dialog arguments, so the payment sheet sees it.
                    cart.setShippingAddress(pageAdapter.getSelectedAddress());
                    // Any earlier sheet is dismissed first so two payment sheets are not stacked.
                    if (paymentDialog != null && (paymentDialog.isAdded() || paymentDialog.isVisible())) {
                        paymentDialog.dismissAllowingStateLoss();
                    }
                    paymentDialog = new PaymentModeDialogFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("cartData", cart);
                    args.putInt("checkoutFlow", checkoutFlow);
                    paymentDialog.setArguments(args);
                    // Showing a fragment after state is saved throws IllegalStateException; it is
                    // swallowed and the sheet simply is not shown.
                    try {
                        paymentDialog.show(getSupportFragmentManager(), paymentDialog.getTag());
                    } catch (IllegalStateException ignored){}
                }
            } else {
                ToastUtils.showShortToast(getResources().getString(R.string.select_shipping_address));
            }
        } else
            ToastUtils.showShortToast(getResources().getString(R.string.add_shipping_address));

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {

        // Routes results from the Benefit Pay, card, coupon and custom-tip screens.
        switch (requestCode) {
            case RequestCodeConstants.BENEFIT_PAY_RESPONSE:
                if (resultCode == RESULT_OK) {
                    // A missing result intent falls through both branches, leaving the order
                    // unpaid and no message shown.
                    if ((data != null) && data.getBooleanExtra("success", false)) {
                        // Payment was approved
                        processEldenoTransaction();

                    } else if ((data != null) && !data.getBooleanExtra("success", false)) {
                        // Payment was declined
                        int paymentErrorType = 0;
                        // Error type 0 matches no specific case in showPaymentError, so only the
                        // generic decline text plus these details is shown.
                        String paymentErrorDetails = data.getStringExtra("error_text");
                        showPaymentError(paymentErrorType, paymentErrorDetails);
                    }

                }
                break;
            case RequestCodeConstants.CREDIT_CARD_RESPONSE:
                if (resultCode == RESULT_OK) {
                    // The card screen returns the created order under "cartData"; without that
                    // extra nothing further happens.
                    if (data.hasExtra("cartData")) {
                        if (loader != null)
                            loader.show();

                        pendingOrder = (Order) data.getSerializableExtra("cartData");
                        WaselApplication.getUpShotTracker().sendCardAdded();

                        // Confirm the pending order after a short delay.
                        Handler handler = new Handler();
                        // The 100 ms post lets this result callback finish before the confirmation
                        // dialog is shown.
                        handler.postDelayed(this::submitPendingOrder, 100);
                    }
                }
                break;

            case LocalPermissionConstants.REQUEST_APPLY_COUPON:
                if (resultCode == RESULT_OK) {
                    Coupons coupon = (Coupons) data.getSerializableExtra("coupon");
                    // setCoupon returns whether the coupon applied; the failure dialog shows the
                    // coupon code and its minimum order value.
                    if (cart.setCoupon(coupon)) {
                        StatusDialog statusDialog = new StatusDialog(ConfirmOrderActivity.this);
                        statusDialog.setStatusImage(R.drawable.tick_big);
                        statusDialog.setBackgroundColor(getResources().getColor(android.R.color.white));
                        statusDialog.setStrokeColor(getResources().getColor(R.color.textColor7));
                        statusDialog.setMessage(String.format(
                                getResources().getString(R.string.coupon_applied_msg),
                                cart.getDiscountAmount()));
                        statusDialog.display();
                        // Recorded so the confirm-order tracking event can report whether a coupon
                        // was used.
                        couponApplied = true;

                    } else {
                        couponApplied = false;
                        final MessageDialog messageDialog = new MessageDialog(ConfirmOrderActivity.this);
                        messageDialog.setTitle(getResources().getString(R.string.app_name));
                        messageDialog.setMessage(String.format(getResources().getString(R.string.unable_to_apply_coupon),
                                coupon.getCode(), coupon.getMinOrderValue()));
                        messageDialog.setNeutralButton(getResources().getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageDialog.cancel();
                            }
                        });
                        messageDialog.setNeutralButtonColor(android.R.color.white);
                        messageDialog.show();

                    }
                }
                break;
            // Result of the custom tip screen; a cancelled result keeps the old tip but the button
            // label is still reset.
            case 102:
                if (resultCode == RESULT_OK)
                {
                    cart.setTipAmt(data.getDoubleExtra("Tip",0));
                    // Clearing the id lets a later tap on a preset select it rather than toggle it
                    // off.
                    selectedTipId=-1;
                }
                // Resets the label first; checkAppVersion then rewrites it if the tip is a custom
                // amount.
                binding.optionFour.setText(R.string.others);
                checkAppVersion();
                // A zero tip leaves checkAppVersion doing nothing, so the radio group is cleared
                // here instead.
                if (cart.getTipAmt() <= 0) {


                    binding.optionGroup.clearCheck();

                }
                break;

        }
    }

    /**
     * Posted from the card result; confirms the order that was saved in pendingOrder.
     */
    private void submitPendingOrder() {
        dismissDialogAndConfirm(pendingOrder);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying "address" (from the add-address screen) triggers a reload;
        // resetting the position lets populateAddresses choose the default page.
        if (intent.getExtras().containsKey("address")) {
            selectedAddressPos = -1;
            fetchAddresses();
        }
    }

    /**
     * Builds the address query from the cart and subscribes addressesObserver, whose onNext
     * rebuilds the pager.
     */
    private void fetchAddresses() {
        if (cart == null || cart.isEmpty()) {
            finish();
        }
        DeliveryChargeInput input = new DeliveryChargeInput();
        input.setUserId(SessionPreferences.getInstance().getUserId());
        // Coordinates and outlet id are taken from the cart for SPECIAL orders and from the outlet
        // for NORMAL ones; a NORMAL cart without an outlet address sends neither.
        if (cart.getOrderType() == OrderType.SPECIAL) {
            input.setLatitude(cart.getLatitude());
            input.setLongitude(cart.getLongitude());
            if (cart.getOutlet() != null)
                input.setOutletId(cart.getOutlet().getId());
        } else if (cart.getOrderType() == OrderType.NORMAL && cart.getOutlet() != null && cart.getOutlet().getAddress() != null) {
            input.setLatitude(cart.getOutlet().getAddress().getLatitude());
            input.setLongitude(cart.getOutlet().getAddress().getLongitude());
            input.setOutletId(cart.getOutlet().getId());
        }
        // The query type follows the outlet's partner flag rather than the cart's order type:
        // partner outlets ask as NORMAL, and non-partners or no outlet ask as SPECIAL.
        if (cart.getOutlet() != null) {
            if (cart.getOutlet().isPartner()) {
                input.setType(OrderType.NORMAL.name());
            } else {
                input.setType(OrderType.SPECIAL.name());
            }
        } else {
            input.setType(OrderType.SPECIAL.name());
        }
        subscribe(WaselApi.getInstance().fetchAddresses(input), addressesObserver);
    }

    /**
     * Restores the selected page and any pending order saved in onSaveInstanceState.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            selectedAddressPos = savedInstanceState.getInt(STATE_SELECTED_ADDRESS_POS);
            if (savedInstanceState.containsKey(STATE_ORDER)) {
                Log.i("test", "inside onRestoreInstanceState:::::::::::::::");
                pendingOrder = (Order) savedInstanceState.getSerializable(STATE_ORDER);
            }

            // Only applies the page when the adapter already exists; otherwise selectedAddressPos
            // is picked up later by populateAddresses.
            if (pageAdapter != null) {
                binding.pager.setCurrentItem(selectedAddressPos);
                pageChangeListener.onPageSelected(selectedAddressPos);
            }

            // Rebinds the shared cart, since this screen's field may have been recreated.
            cart = WaselApplication.getCart();
            binding.setCart(cart);
            // Runs queued fragment transactions so restored dialogs and pages are attached before
            // use.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    private static final String STATE_SELECTED_ADDRESS_POS = "selectAddressPos", STATE_ORDER = "order";

    @Override
    protected void onSaveInstanceState(final Bundle outState) {

        // Saves the pager's live selection rather than selectedAddressPos, which can be stale
        // after swipes.
        outState.putInt(STATE_SELECTED_ADDRESS_POS, pageAdapter == null ? -1 : pageAdapter.getSelectedIndex());
        if (pendingOrder != null) {
            outState.putSerializable(STATE_ORDER, pendingOrder);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Rebuilds the pager from a fresh address list and selects a page, which also starts the
     * delivery-charge fetch.
     */
    private void populateAddresses(List<Address> list) {
        binding.pager.removeAllViews();
        pageAdapter = new ConfirmOrderPagerAdapter(getSupportFragmentManager(), addressTabClickListener);
        // The saved choice is held aside because the loop below reuses selectedAddressPos to find
        // the default page.
        int savedPosPage = selectedAddressPos;
        selectedAddressPos = 0;
        for (int i = 0; i < list.size(); i++) {
            ConfirmOrderAddressFragment fragment = new ConfirmOrderAddressFragment();
            Bundle bundle = new Bundle();
            Address address = list.get(i);
            bundle.putSerializable("address", address);
            bundle.putInt("pageNo", i);
            // The last address whose isCastOff flag is set becomes the default, otherwise page 0;
            // for three addresses with only index 1 flagged the default is 1.
            selectedAddressPos = address.isCastOff() ? i : selectedAddressPos;
            fragment.setArguments(bundle);
            fragment.setAddress(address);
            pageAdapter.addFragment(fragment);
        }

        binding.pager.setAdapter(pageAdapter);
        // A saved position wins over the default: a saved 2 selects page 2 even if index 1 is
        // flagged, while -1 keeps the default.
        selectedAddressPos = (savedPosPage == -1) ? selectedAddressPos : savedPosPage;

        // A listener is added on every rebuild, so repeated reloads register the same listener
        // more than once.
        binding. pager.addOnPageChangeListener(pageChangeListener);
        binding.pager.setCurrentItem(selectedAddressPos);
        // with no address yet nothing is selected; placing the order then asks for one
        if (list.size() > 0)
            pageChangeListener.onPageSelected(selectedAddressPos);
    }

    View.OnClickListener addressTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each address tab carries its page number as its tag; selecting programmatically
            // keeps the adapter's selection in step with the pager.
            int pageNo = Integer.valueOf(v.getTag().toString());
            pageChangeListener.onPageSelected(pageNo);
            binding.pager.setCurrentItem(pageNo);
        }
    };

    /**
     * Shows (true) or hides (false) the bill-details panel; the summary layout is shown exactly
     * when the panel is hidden.
     */
    private void toggleTipPanel(boolean toggle) {

        if (toggle) {
            // The listener is set before inflating so the first inflation binds the list, creates
            // the adapter if needed and wires the panel's close action.
            binding.paymentMethodView.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    BillDetailsBinding binding = (BillDetailsBinding) DataBindingUtil.bind(inflated);
                    binding.setClickListener(tipVisibilityListener);
                    if (tipAdapter == null)
                        tipAdapter = new BillDetailsAdapter(ConfirmOrderActivity.this, null, checkoutFlow);
                    binding.billDetailsList.setAdapter(tipAdapter);
                    tipStub.setVisibility(View.VISIBLE);
                    tipAdapter.notifyDataSetChanged();
                }
            });
            // Inflation happens once; later calls only make the existing panel visible and refresh
            // it.
            if (!binding.paymentMethodView.isInflated())
                tipStub.inflate();
            else {
                tipStub.setVisibility(View.VISIBLE);
                tipAdapter.notifyDataSetChanged();
            }

            binding.budgetLayout.setVisibility(View.GONE);
        } else {
            tipStub.setVisibility(View.GONE);
            binding.budgetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets the user pick a delivery date and time, checks it against the outlet's opening shifts,
     * and stores it in the cart.
     */
    private void showSchedulePicker() {
        final Calendar calendar = Calendar.getInstance();
        // The default time is five minutes from now, matching the earliest date the picker allows.
        calendar.add(Calendar.MINUTE, 5);
        // The Clear button on either picker removes the schedule from the cart and blanks the
        // label.
        final DialogInterface.OnClickListener clearListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == DialogInterface.BUTTON_NEGATIVE) {
                    cart.setDeliveryDate(0);
                    binding.infoText.setText("");
                    dialogInterface.dismiss();
                }
            }
        };

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DATE, dayOfMonth);
                final TimePickerDialog timePickerDialog = new TimePickerDialog(ConfirmOrderActivity.this, R.style.DateTimeTheme, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        // Rejects any time less than one minute from now, e.g. a past hour picked
                        // on today's date.
                        if (calendar.getTimeInMillis() < (System.currentTimeMillis() + DateUtils.MINUTE_IN_MILLIS))
                            ToastUtils.showLongToast("Invalid scheduled time.");
                        else {
                            validateSchedule();

                        }

                    }

                    // Looks up the timings entry for the chosen weekday and saves the schedule
                    // only when the time falls inside an open shift, or the day is marked 24
                    // hours.
                    private void validateSchedule() {

                        List<Timings> ignoreCaseTimings;

                        // Outlet timings take precedence; the app-wide timings from settings are
                        // the fallback.
                        if(cart!=null && cart.getOutlet()!=null)
                        {
                            if(cart.getOutlet().getTimings()==null)
                                ignoreCaseTimings=timings;
                            else
                                ignoreCaseTimings=cart.getOutlet().getTimings();
                        }
                        else
                            ignoreCaseTimings=timings;
                        String strDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
                        // Matches entries by the first three letters of the weekday name in the
                        // device locale, compared without case against getDaysOfWeek.
                        final String day = strDay.substring(0, 3);

                        // filter first and second shift//

                        if(WaselApplication.getAppSettings().isOpen()) {
                            // If no entry matches the day, or timings are null, no schedule is
                            // saved and no message is shown.
                            if (ignoreCaseTimings != null) {

                                for (int x = 0; x < ignoreCaseTimings.size(); x++) {
                                    if (day.equalsIgnoreCase(ignoreCaseTimings.get(x).getDaysOfWeek())) {

                                        String firstStartTime = formatTime(ignoreCaseTimings.get(x).getFirstShiftStartTime());
                                        String firstEndTime = formatTime(ignoreCaseTimings.get(x).getFirstShiftEndTime());
                                        String secondStartTime = formatTime(ignoreCaseTimings.get(x).getSecondShiftStartTime());
                                        String secondEndTime = formatTime(ignoreCaseTimings.get(x).getSecondShiftEndTime());


                                        if (ignoreCaseTimings.get(x).isAvailable()) {
                                            if (!ignoreCaseTimings.get(x).isTwentyFourHours()) {
                                                if (ignoreCaseTimings.get(x).isEnableSecondShift()) {
                                                    // Both shift bounds are inclusive: with a first
                                                    // shift of 09:00 to 13:00, a pick of exactly 13:00
                                                    // gives a difference of 0 and is accepted.
                                                    if ((diffMillis(toDate(calendar), parseTime(firstStartTime)) >= 0 && diffMillis(toDate(calendar), parseTime(firstEndTime)) <= 0)
                                                            || (diffMillis(toDate(calendar), parseTime(secondStartTime)) >= 0 && diffMillis(toDate(calendar), parseTime(secondEndTime)) <= 0)) {
                                                        saveSchedule(calendar);
                                                    } else {
                                                        binding.infoText.setText(getString(R.string.schedule_pickup_time));
                                                        if (ignoreCaseTimings.get(x).isEnableSecondShift())
                                                            ToastUtils.showLongToast(getResources().getString(R.string.time_between_msg) + firstStartTime + "-" + firstEndTime + " OR " + secondStartTime + "-" + secondEndTime);
                                                        else
                                                            ToastUtils.showLongToast(getResources().getString(R.string.time_between_msg) + firstStartTime + "-" + firstEndTime);
                                                    }

                                                } else {
                                                    if (diffMillis(toDate(calendar), parseTime(firstStartTime)) >= 0 && diffMillis(toDate(calendar), parseTime(firstEndTime)) <= 0) {
                                                        saveSchedule(calendar);
                                                    } else {
                                                        ToastUtils.showLongToast(getResources().getString(R.string.time_between_msg) + firstStartTime + "-" + firstEndTime);
                                                    }
                                                }
                                            } else {

                                                // A 24-hour day accepts any time without checking
                                                // shifts.
                                                saveSchedule(calendar);

                                            }
                                        } else
                                            ToastUtils.showShortToast(getResources().getString(R.string.services_not_available_msg));
                                    }
                                }
                            }
                        }
                        else
                            ToastUtils.showShortToast(getResources().getString(R.string.app_closed_msg));
                    }

                    // Stores the chosen time as epoch milliseconds in the cart and shows it in the
                    // same format onCreate uses.
                    private void saveSchedule(Calendar calendar) {
                        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy, hh:mm a", Locale.US);
                        String dateString = sdf.format(calendar.getTime());
                        cart.setDeliveryDate(calendar.getTimeInMillis());
                        binding.infoText.setText(dateString);
                    }

                    private Date toDate(Calendar calendar) {

                        return calendar.getTime();
                    }

                    private String[] splitTime(String time) {
                        return time.split(":");
                    }

                    // Builds a Date on the chosen calendar day at the given "HH:mm" time; the
                    // format and parse round trip drops seconds and milliseconds.
                    private Date parseTime(String time) {
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                        cal.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                        cal.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(splitTime(time)[0]));
                        cal.set(Calendar.MINUTE, Integer.parseInt(splitTime(time)[1]));
                        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy, kk:mm", Locale.US);
                        String dateString = sdf.format(cal.getTime());
                        try {
                            Date dateObj = sdf.parse(dateString);
                            return dateObj;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    // Converts a shift time stored in UTC into device-local time, e.g. "06:00:00"
                    // in UTC becomes "09:00:00" on a UTC+3 device; a parse failure returns an
                    // empty string.
                    private String formatTime(String time) {
                        SimpleDateFormat sdfUtcTime = new SimpleDateFormat("kk:mm:00", Locale.US);
                        try {
                            sdfUtcTime.setTimeZone(TimeZone.getTimeZone("UTC"));
                            Date date = sdfUtcTime.parse(time);
                            sdfUtcTime.setTimeZone(TimeZone.getDefault());
                            return sdfUtcTime.format(date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

                    // Positive when a is later than b, zero when equal.
                    public long diffMillis(Date a, Date b){
                        return a.getTime() - b.getTime();
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.clear), clearListener);
                timePickerDialog.show();
            }

        };
        // Reopening the picker starts at the previously saved schedule, if any.
        if (cart.getDeliveryDate() > 0)
            calendar.setTimeInMillis(cart.getDeliveryDate());
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DateTimeTheme, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.clear), clearListener);
        // The calendar is reused to compute the picker bounds, so its starting value is kept and
        // restored afterwards.
        final long initialTime = calendar.getTimeInMillis();
        calendar.setTimeInMillis(System.currentTimeMillis() + 5 * DateUtils.MINUTE_IN_MILLIS);
        // The latest date is now plus five minutes plus getPreBookingDays days; with 3 days, a
        // pick at 10:00 on the 1st allows dates up to the 4th.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + cart.getPreBookingDays());
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        // Subtracting the same days back gives the earliest date, today at now plus five minutes.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - cart.getPreBookingDays());
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        calendar.setTimeInMillis(initialTime);
        datePickerDialog.show();
    }

    private void refreshTipAdapter() {

        if(tipAdapter!=null)
            tipAdapter.notifyDataSetChanged();
    }

    /**
     * Routes taps from the layout's bound views; each view id maps to one action below.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The coupon icon clears the coupon and leaves the checkout screen.
            if (v.getId() == binding.couponIcon.getId())
            {
                clearCoupon();
                ConfirmOrderActivity.this.finish();
            }

            else if (v.getId() == binding.budgetLayout.getId())
            {
                toggleTipPanel(true);
            }
            else if (v.getId() == binding.couponText.getId())
                proceedToPayment();
            else if (v.getId() == binding.deliveryText.getId() || v.getId() == binding.summaryLayout.getId() || v.getId() == binding.totalValueText.getId() || v.getId() == binding.totalText.getId()) {
                openCouponScreen();
            } else if (v.getId() == binding.deliveryFeeText.getId())
            {
                openAddAddress();
            }
            else if (v.getId() == binding.editIcon.getId()) {
                clearCoupon();
                refreshTipAdapter();
            }
            else if(v.getId() == binding.infoLayout.getId()){
                showSchedulePicker();
            }

        }
    };

    /**
     * Close action for the bill-details panel, bound when the stub inflates.
     */
    public View.OnClickListener tipVisibilityListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleTipPanel(false);

        }
    };

    /**
     * Back first closes an open bill panel (detected by the summary layout being hidden); only
     * otherwise does it leave the screen and drop the coupon.
     */
    @Override
    public void onBackPressed() {
        if (binding.budgetLayout.getVisibility() == View.GONE)
            toggleTipPanel(false);
        else {
            super.onBackPressed();

             clearCoupon();
        }
    }

    private void clearCoupon() {
        if (cart != null) {
            couponApplied = false;
            cart.clearCoupon();
        }
    }

    /**
     * Detaches the adapter and stops the payment subscription so no callbacks reach a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        binding.pager.setAdapter(null);
        pageAdapter = null;
        subscriptions2.unsubscribe();
        super.onDestroy();
    }

    //region API rx.Observables
    public Observer<AppSettingsResponse> appSettingsObserver = new Observer<AppSettingsResponse>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(AppSettingsResponse appSettingsResponse) {
            handleAppSettings(appSettingsResponse);
        }

        public void handleAppSettings(AppSettingsResponse appSettingsResponse) {
            WaselApplication.saveAppSettings(appSettingsResponse);
            timings = appSettingsResponse.getTimings();
        }
    };


    /**
     * Selecting a page moves the loading indicator to that page, marks it selected, and restarts
     * the delivery-charge fetch for its address.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Clears the loading state on the previously selected page before marking the new one.
            if (pageAdapter.getSelectedIndex() != -1) {
                pageAdapter.getFragment(pageAdapter.getSelectedIndex()).setLoading(false);
            }
            pageAdapter.getFragment(position).setLoading(true);
            pageAdapter.setSelectedIndex(position);
            pageAdapter.getItem(position);
            // Resetting to -1 blocks payment until the new address's charge arrives.
            cart.setDeliveryCharge(-1);
            fetchDeliveryCharge(pageAdapter.getSelectedAddress().getLatitude(), pageAdapter.getSelectedAddress().getLongitude());
            if(tipAdapter!=null) {
                tipAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Receives only the newest delivery-charge response (filtered in fetchDeliveryCharge) and
     * stores the charge for the cart's vehicle type.
     */
    public Observer<DeliveryCharge> deliveryChargeObserver = new Observer<DeliveryCharge>() {

        @Override
        public void onCompleted() {
            unsubscribeAll();
        }

        @Override
        public void onError(Throwable e) {
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
            unsubscribeAll();
        }

        @Override
        public void onNext(DeliveryCharge deliveryCharge) {
            applyDeliveryCharge(deliveryCharge);
        }

        public void applyDeliveryCharge(DeliveryCharge response) {
            // A vehicle type other than the three listed leaves the charge at -1, so payment stays
            // blocked for that address.
            switch (cart.getVehicleType()) {
                case MOTORBIKE:
                    cart.setDeliveryCharge(response.getBikeDeliveryCharge());
                    break;
                case CAR:
                    cart.setDeliveryCharge(response.getCarDeliveryCharge());
                    break;
                case TRUCK:
                    cart.setDeliveryCharge(response.getTruckDeliveryCharge());
                    break;
                default:
                    break;
            }
            if(tipAdapter!=null)
            tipAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Rebuilds the pager from the address list and, on completion, refetches the charge for
     * whichever page is selected.
     */
    Observer<List<Address>> addressesObserver = new Observer<List<Address>>() {

        @Override
        public void onCompleted() {
            loader.hide();
            // populateAddresses already fetched a charge when selecting the page; this second
            // request supersedes it through the request counter.
            if (pageAdapter.getSelectedIndex() != -1)
                fetchDeliveryCharge(pageAdapter.getSelectedAddress().getLatitude(), pageAdapter.getSelectedAddress().getLongitude());
        }

        @Override
        public void onError(Throwable e) {
            unsubscribeAll();
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
        }

        @Override
        public void onNext(List<Address> addresses) {
            handleAddresses(addresses);

        }

        public void handleAddresses(List<Address> addresses) {
            populateAddresses(addresses);
        }
    };

    /**
     * Alternate address source that rebuilds the pager from a user's saved addresses.
     */
    Observer<UserLoginDetails> userObserver = new Observer<UserLoginDetails>() {

        @Override
        public void onCompleted() {
            loader.hide();
            unsubscribeAll();

        }

        @Override
        public void onError(Throwable e) {
            unsubscribeAll();
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
        }

        @Override
        public void onNext(UserLoginDetails user) {
            handleUserDetails(user);
        }

        public void handleUserDetails(UserLoginDetails user) {
            populateAddresses(user.getAddress());
        }
    };

    /**
     * Called with the created order from the payment sheet; dismisses the sheet and branches on
     * payment type.
     */
    public void onOrderCreated(Order order) {
        pendingOrder = order;
        if (paymentDialog != null) {
            paymentDialog.dismissAllowingStateLoss();
            paymentDialog = null;
        }
        // Benefit Pay requests a payment session; paymentObserver then opens the payment screen,
        // whose result arrives as BENEFIT_PAY_RESPONSE.
        if (order.getPaymentType().equalsIgnoreCase("BENEFIT_PAY")) {
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    loader.show();
                    BenefitPayment.requestBenefitPayment(pendingOrder, paymentObserver);

                }
            };

            // Both payment branches wait 100 ms so the sheet's dismissal is processed before the
            // loader or next screen appears.
            handler.postDelayed(runnable, 100);

        } else if (order.getPaymentType().equalsIgnoreCase("CREDIT_CARD")) {
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(new Intent(WaselApplication.getInstance(), PayViaCardActivity.class), RequestCodeConstants.CREDIT_CARD_RESPONSE);

                }
            };

            handler.postDelayed(runnable, 100);
        } else
            showOrderConfirmation(order);
    }

    /**
     * Shows a decline dialog whose text is the generic decline message, plus an extra line for
     * error types 1, 2, 3, 5 or 6, plus any details.
     */
    private void showPaymentError(int paymentErrorType, String paymentErrorDetails) {
        if (loader != null && loader.showing)
            loader.hide();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.dialog_show_payment_error, null);
        alertDialogBuilder.setView(layout);

        String paymentErrorMsg = getString(R.string.error_transaction_was_declined);
        switch (paymentErrorType) {
            case 1:
                paymentErrorMsg += "\n\n" + getString(R.string.error_unable_create_session);
                break;
            case 2:
                paymentErrorMsg += "\n\n" + getString(R.string.error_unable_update_session);
                break;
            case 3:
                paymentErrorMsg += "\n\n" + getString(R.string.error_3ds_authentication_failed);
                break;
            case 5:
                paymentErrorMsg += "\n\n" + getString(R.string.error_marking_order_as_paid);
                break;
            case 6:
                paymentErrorMsg += "\n\n" + getString(R.string.error_benefit_invalid_payment_url);
                break;
        }

        if (paymentErrorDetails != null)
            paymentErrorMsg += "\n\n" + paymentErrorDetails;

        TextView paymentErrorTv = (TextView) layout.findViewById(R.id.payment_error);
        paymentErrorTv.setText(paymentErrorMsg);

        Button okButton = (Button) layout.findViewById(R.id.ok);
        okButton.setOnClickListener(v -> dismissPaymentError(v));

        errorDialog = alertDialogBuilder.show();
    }

    /**
     * Held so the dialog's OK button can cancel it.
     */
    AlertDialog errorDialog = null;

    private void dismissPaymentError(View v) {
        if (errorDialog != null)
            errorDialog.cancel();
    }

    /**
     * Only shows the payment error for the given type.
     */
    private void startRefreshTimer(final int paymentErrorType) {
        showPaymentError(paymentErrorType, null);
    }

    /**
     * Handles the Benefit Pay session response: a non-empty "success" value is used as the payment
     * id for the payment screen.
     */
    Observer<ResponseBody> paymentObserver = new Observer<ResponseBody>() {
        @Override
        public void onCompleted() {
            loader.hide();
        }

        @Override
        public void onError(Throwable e) {
            startRefreshTimer(6);
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            handleBenefitPayment(responseBody);

        }

        public void handleBenefitPayment(ResponseBody responseBody) {
            JSONObject root;
            try {
                root = new JSONObject(responseBody.string());
                String sessionId = root.getString("success");

                // An empty id, a missing key, unreadable JSON or a network error all end in error
                // type 6.
                if (sessionId.isEmpty())
                    startRefreshTimer(6);
                else {
                    Intent i = new Intent(ConfirmOrderActivity.this, BenefitPaymentActivity.class);
                    i.putExtra("extra_payment_id", sessionId);
                    startActivityForResult(i, RequestCodeConstants.BENEFIT_PAY_RESPONSE);
                }

            } catch (Exception e) {
                startRefreshTimer(6);
            }
        }
    };


    /**
     * Shows a non-cancellable confirmation dialog, then after 2.5 seconds clears checkout state,
     * sends tracking events and opens the order's details.
     */
    private void showOrderConfirmation(final Order order) {
        pendingOrder = order;
        final OrderConfirmationDialogFragment confirmationDialog = new OrderConfirmationDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("cartData", order);
        args.putInt("checkoutFlow", checkoutFlow);
        confirmationDialog.setArguments(args);
        confirmationDialog.setCancelable(false);
        confirmationDialog.show(getSupportFragmentManager(), confirmationDialog.getTag());

        // The adapter is captured now because onDestroy nulls pageAdapter; the delayed task falls
        // back to this copy to read the selected address type.
        final ConfirmOrderPagerAdapter shownAdapter = pageAdapter;
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (paymentDialog != null) {
                    paymentDialog.dismissAllowingStateLoss();
                    paymentDialog = null;
                }

                if (confirmationDialog != null)
                    confirmationDialog.dismissAllowingStateLoss();

                // Clears the shared cart and the saved order instruction so the next checkout
                // starts empty.
                WaselApplication.getCart().clear();
                SharedPreferences sharedpreferences1 = WaselApplication.getInstance().getSharedPreferences("InstructionPreference", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences1.edit();
                editor.putString("Instruction", "");
                editor.apply();
                ConfirmOrderPagerAdapter adapter = pageAdapter != null ? pageAdapter : shownAdapter;
                WaselApplication.getUpShotTracker().sendConfirmOrder(adapter.getSelectedAddress().getAddressType(), couponApplied, pendingOrder);
                // Reads the amenity from this screen's cart field, which refers to the same cart
                // object just cleared above.
                WaselApplication.getUpShotTracker().sendOrderItems(AmenityPreferences.getInstance().getAmenityName(cart.getAmenityId()),cart.getAmenityId(),pendingOrder);
                openOrderDetails(pendingOrder);

            }
        };

        handler.postDelayed(runnable, 2500);
    }

    /**
     * Opens the order's details screen and closes checkout; a null order does nothing.
     */
    private void openOrderDetails(Order order) {
        if (order == null)
            return;
        Intent i = new Intent(this, OrderDetailsActivity.class);
        i.putExtra("cartData", order);
        i.putExtra("checkoutFlow", checkoutFlow);
        i.putExtra("showEldenoPmt", true);
        startActivity(i);
        finish();
    }

    /**
     * After Benefit Pay approval, reports the transaction to the server; orderObserver then shows
     * confirmation or error type 5.
     */
    private void processEldenoTransaction() {
        loader.show();
        SessionPreferences sessionPrefs = SessionPreferences.getInstance();
        EldenoTransaction paymentObj = new EldenoTransaction();
        paymentObj.setCustomerEmail(sessionPrefs.getEmail());
        paymentObj.setCustomerPassword("");
        paymentObj.setIsDefault(true);
        // The pending order's id must be a numeric string, since it is parsed as the integer order
        // id and also sent as the transaction id.
        paymentObj.setOrderId(Integer.parseInt(pendingOrder.getId()));
        paymentObj.setResponseCode(EldenoConstants.BENEFIT_PAY_TX_SUCCESS_STATUS);
        paymentObj.setToken("");
        paymentObj.setTransactionId(pendingOrder.getId());


        Subscription subscription = WaselApi.getInstance().confirmPayment(paymentObj).subscribe(orderObserver);
        subscriptions2.add(subscription);
    }

    /**
     * Receives the server's confirmed order after Benefit Pay and hands it to confirmation.
     */
    Observer<Order> orderObserver = new Observer<Order>() {
        @Override
        public void onCompleted() {
            unsubscribeAll();
        }

        @Override
        public void onError(Throwable e) {
            startRefreshTimer(5);
            unsubscribeAll();

        }

        @Override
        public void onNext(Order orderResponse) {
            handleOrder(orderResponse);

        }

        public void handleOrder(Order orderResponse) {
            dismissDialogAndConfirm(orderResponse);
        }
    };

    /**
     * Common end of the card and Benefit Pay paths: removes any remaining payment sheet, then
     * confirms the order.
     */
    private void dismissDialogAndConfirm(Order orderResponse) {
        if (paymentDialog != null) {
            paymentDialog.dismissAllowingStateLoss();
            paymentDialog = null;
        }
        showOrderConfirmation(orderResponse);
    }

    //endregion


}
