/*
 * Bottom sheet that lets the user choose how to pay for the cart passed in its arguments and then
 * places the order. initPaymentOptions packs the enabled payment modes, taken from the outlet or
 * from the app-wide settings, into a three-bit mask, shows one row per enabled mode and preselects
 * one. paymentTypeClickListener writes the chosen type back into the cart and redraws the visible
 * rows. placeOrderListener routes by payment type: credit card orders go straight to the host
 * ConfirmOrderActivity, and the other types are sent to the server through submitOrder, whose
 * observer either hands the result on or, on a 303 response, offers to drop unavailable items and
 * retry.
 */
package com.norbenix.waseldelivery.ui.checkout;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.databinding.AbstractPaymentModeDialogBinding;
import com.norbenix.waseldelivery.databinding.AbstractPaymentModeTypeBinding;
import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.models.OrderInfo;
import com.norbenix.waseldelivery.models.OrderType;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.network_interface.ApiException;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.norbenix.waseldelivery.ui.history.OrderDetailsActivity;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.ui.PreDrawHelper;
import com.norbenix.waseldelivery.views.LoadingDialog;
import com.norbenix.waseldelivery.views.MessageDialog;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PaymentModeDialogFragment extends BottomSheetDialogFragment {
    /**
     * Set from the server's OrderInfo in handleOrderInfo and passed on to the next screen; it
     * stays null until an order request succeeds.
     */
    public Order order;
    private View rootView;
    private AbstractPaymentModeDialogBinding binding;
    private Cart cart;
    private LoadingDialog loadingDialog;
    private Resources resources;
    /**
     * Holds at most the latest order request, because submitOrder clears it before adding the new
     * one; onDestroy unsubscribes it and sets it to null.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Observable<OrderInfo> orderInfoObservable;
    private Subscription orderSubscription;
    /**
     * Items the server reported as unavailable in a 303 response; refilled on each such response
     * and removed from the cart if the user agrees to continue.
     */
    private List<OutletItem> removedItems = new ArrayList<>();
    private String cashOrCardDescription, benefitPayDescription, creditCardDescription;
    /**
     * paymentModeFlags ranges from 0 to 7 and is fixed once initPaymentOptions has run;
     * checkoutFlow comes from the arguments and is only forwarded as an extra to the activities
     * started from here.
     */
    private int paymentModeFlags = 0, checkoutFlow;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Inflated without a parent because setContentView on the dialog supplies the parent.
        binding = (AbstractPaymentModeDialogBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.payment_mode, null, false);
        // Exposes this fragment to the layout's binding expressions.
        binding.setFragment(this);
        rootView = binding.getRoot();
        dialog.setContentView(rootView);
        dialog.onBackPressed();
        // Must run after binding is set, since it fills the rows of that binding.
        initPaymentOptions();

        // Match the bottom sheet height to the measured content height
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) binding.getRoot().getParent()).getLayoutParams()).getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            final BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) behavior;

            // The measured height is zero until the first layout pass, so the peek height is
            // applied only once layout is ready.
            new PreDrawHelper().waitForLayout(binding.getRoot(), new PreDrawHelper.LayoutCallback() {
                @Override
                public void onLayoutReady() {
                    int fragHeight = binding.getRoot().getMeasuredHeight();
                    // Peeking at the full content height opens the sheet with all of its content
                    // visible rather than at a partial default height.
                    sheetBehavior.setPeekHeight(fragHeight);
                }
            });
        }
    }

    private void initPaymentOptions() {
        loadingDialog = new LoadingDialog(getContext());
        resources = getResources();
        // Both arguments must be present: a missing checkoutFlow unboxes null and throws, and a
        // missing cart fails on its first use below.
        this.cart = (Cart) getArguments().getSerializable("cartData");
        checkoutFlow = (Integer) getArguments().get("checkoutFlow");
        ((GradientDrawable) binding.orderPlacedImage.getBackground()).setStroke(2, resources.getColor(R.color.textColor2));

        // Flag bits: 4 = cash or card, 2 = BenefitPay, 1 = credit card
        if (cart.getOutlet() != null && cart.getOutlet().getId() != null && !cart.getOutlet().getId().isEmpty()) {
            // Each step shifts the mask left and ORs in the next mode. For example, cash on,
            // BenefitPay off and credit card on gives 1, then 10, then 101, which is 5.
            paymentModeFlags = cart.getOutlet().isEnabledCashOrCard() ? 1 : 0;
            paymentModeFlags = (paymentModeFlags << 1) | (cart.getOutlet().isEnabledBenfitPay() ? 1 : 0);
            paymentModeFlags = (paymentModeFlags << 1) | (cart.getOutlet().isEnabledCreditCardPayment() ? 1 : 0);
            cashOrCardDescription = cart.getOutlet().getCashOrCardDescription();
            benefitPayDescription = cart.getOutlet().getBenfitPayDescription();
            creditCardDescription = cart.getOutlet().getCreditCardPaymentDescription();
        } else {
            paymentModeFlags = AppSettingsPreferences.isCashOrCardEnabled() ? 1 : 0;
            paymentModeFlags = (paymentModeFlags << 1) | (AppSettingsPreferences.isBenefitPayEnabled() ? 1 : 0);
            paymentModeFlags = (paymentModeFlags << 1) | (AppSettingsPreferences.isCreditCardEnabled() ? 1 : 0);
            cashOrCardDescription = AppSettingsPreferences.getCashOrCardDescription();
            benefitPayDescription = AppSettingsPreferences.getBenefitPayDescription();
            creditCardDescription = AppSettingsPreferences.getCreditCardDescription();
        }

        // Records whether an earlier block has already checked a row, so later blocks do not
        // preselect a second default.
        boolean paymentSet = false;

        // Preselection order is credit card, then BenefitPay, then cash. An empty payment type
        // becomes the first enabled mode in that order, and a stored type checks its own row. If
        // the stored type names a mode that is not enabled, every visible row stays unchecked. For
        // example, an empty type with mask 6 hides credit card, sets BENEFIT_PAY and checks that
        // row, and shows cash unchecked.
        if ((paymentModeFlags & 1) == 1) // isCredit card enabled
        {
            if (TextUtils.isEmpty(cart.getPaymentType())) {
                cart.setPaymentType("CREDIT_CARD");
                showCreditCardOption(true);
                paymentSet = true;
            } else if ("CREDIT_CARD".equalsIgnoreCase(cart.getPaymentType())) {
                showCreditCardOption(true);
                paymentSet = true;
            } else
                showCreditCardOption(false);

        } else
            binding.secondPaymentMode.getRoot().setVisibility(View.GONE);

        if ((paymentModeFlags & 2) == 2) // isBenefit pay enabled
        {
            // Once the credit card block has filled an empty type, the type is no longer empty, so
            // this branch can only match an existing BENEFIT_PAY.
            if (!TextUtils.isEmpty(cart.getPaymentType()) || paymentSet) {
                if ("BENEFIT_PAY".equalsIgnoreCase(cart.getPaymentType())) {
                    showBenefitPayOption(true);
                    paymentSet = true;
                } else
                    showBenefitPayOption(false);
            } else {
                cart.setPaymentType("BENEFIT_PAY");
                showBenefitPayOption(true);
                paymentSet = true;
            }
        } else
            binding.thirdPaymentMode.getRoot().setVisibility(View.GONE);

        if ((paymentModeFlags & 4) == 4) // is cash or card enabled
        {
            // Cash becomes the default only when neither earlier block chose one and the type is
            // still empty.
            if (TextUtils.isEmpty(cart.getPaymentType()) && !paymentSet) {
                cart.setPaymentType("CASH");
                showCashOption(true);
            } else if ("CASH".equalsIgnoreCase(cart.getPaymentType()))
                showCashOption(true);
            else
                showCashOption(false);
        } else
            binding.firstPaymentMode.getRoot().setVisibility(View.GONE);


        // Shows the options layout and hides the order-placed layout.
        setEmptyState(false);
    }

    /**
     * Each show method makes its row visible, attaches the shared click listener, fills in the
     * title and the description read in initPaymentOptions, and sets the checked look.
     */
    private void showCashOption(boolean isChecked) {
        binding.firstPaymentMode.getRoot().setVisibility(View.VISIBLE);
        binding.firstPaymentMode.paymentModeLayout.setOnClickListener(paymentTypeClickListener);
        binding.firstPaymentMode.paymentText.setText(getString(R.string.cash_or_card));
        binding.firstPaymentMode.paymentSubtext.setText(cashOrCardDescription);
        setOptionSelected(binding.firstPaymentMode, isChecked);
    }

    private void showBenefitPayOption(boolean isChecked) {
        binding.thirdPaymentMode.getRoot().setVisibility(View.VISIBLE);
        // With the BenefitPay bit set, the mask is at most 4 only for values 2 and 3, so this
        // separator appears only when cash is also enabled (6 or 7).
        binding.cardSeparator.setVisibility(paymentModeFlags <= 4 ? View.GONE : View.VISIBLE);
        binding.thirdPaymentMode.paymentModeLayout.setOnClickListener(paymentTypeClickListener);
        binding.thirdPaymentMode.paymentText.setText(getString(R.string.debit_card));
        binding.thirdPaymentMode.paymentSubtext.setText(benefitPayDescription);
        setOptionSelected(binding.thirdPaymentMode, isChecked);
    }

    private void showCreditCardOption(boolean isChecked) {
        binding.secondPaymentMode.getRoot().setVisibility(View.VISIBLE);
        // With the credit card bit set, the mask equals 1 only when credit card is the sole mode,
        // so this separator is hidden then and shown for 3, 5 and 7.
        binding.creditCardSeparator.setVisibility(paymentModeFlags <= 1 ? View.GONE : View.VISIBLE);
        binding.secondPaymentMode.paymentModeLayout.setOnClickListener(paymentTypeClickListener);
        binding.secondPaymentMode.paymentText.setText(getString(R.string.credit_card));
        binding.secondPaymentMode.paymentSubtext.setText(creditCardDescription);
        setOptionSelected(binding.secondPaymentMode, isChecked);
    }

    /**
     * Sends tracker events before checkout: special orders report the whole cart, other order
     * types report the outlet address, and every path then reports the checkout. Non-special
     * orders need a non-null outlet here.
     */
    private void prepareCart() {
        if (cart.getOrderType() == OrderType.SPECIAL)
            WaselApplication.getUpShotTracker().sendOrderAnything(cart);
        else
            WaselApplication.getUpShotTracker().sendConfirmAddress(cart.getOutlet().getAddress());
        WaselApplication.getUpShotTracker().sendCheckout(cart);
    }

    /**
     * Normal orders are stopped with a toast when the outlet has no opening time. Credit card
     * orders skip the server and go to the host activity at once, while BenefitPay and cash orders
     * go through submitOrder.
     */
    public View.OnClickListener placeOrderListener = (view) -> {
        if (cart.getOrderType() == OrderType.NORMAL) {
            // A null or empty opening time is kept as it is and any other value is trimmed, so a
            // time made only of whitespace counts as empty below.
            String openTime = TextUtils.isEmpty(cart.getOutlet().getOpentime()) ? cart.getOutlet().getOpentime() : cart.getOutlet().getOpentime().trim();
            if (TextUtils.isEmpty(openTime)) {
                ToastUtils.showShortToast(getString(R.string.order_placing_for_closed_outlet));
                return;
            }
        }

        if ("CREDIT_CARD".equalsIgnoreCase(cart.getPaymentType())) {
            // The previous loader is dismissed before it is replaced, so no stale dialog stays on
            // screen.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            loadingDialog = new LoadingDialog(getContext());
            // confirmWithoutPayment dismisses loadingDialog, so the dialog must be non-null before
            // this call.
            confirmWithoutPayment();
        } else if ("BENEFIT_PAY".equalsIgnoreCase(cart.getPaymentType())) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.show();
            submitOrder();
        } else
            submitOrder();
    };


    /**
     * The clicked view's id picks the new type, and any id other than the two card ids means cash.
     * The second switch then redraws only the rows the mask makes visible, so hidden rows are
     * never touched. Each redrawn row is checked when its type matches the cart's type and
     * unchecked otherwise.
     */
    View.OnClickListener paymentTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.payment_credit_card_type:
                    cart.setPaymentType("CREDIT_CARD");
                    break;

                case R.id.payment_debit_card_type:
                    cart.setPaymentType("BENEFIT_PAY");
                    break;

                default:
                    cart.setPaymentType("CASH");
                    break;
            }
            // Mask 0 has no case, so when no mode is enabled nothing is redrawn.
            switch (paymentModeFlags) {
                case 1:
                    setOptionSelected(binding.secondPaymentMode, "CREDIT_CARD".equalsIgnoreCase(cart.getPaymentType()));
                    break;

                case 2:
                    setOptionSelected(binding.thirdPaymentMode, "BENEFIT_PAY".equalsIgnoreCase(cart.getPaymentType()));
                    break;

                case 3:
                    setOptionSelected(binding.thirdPaymentMode, "BENEFIT_PAY".equalsIgnoreCase(cart.getPaymentType()));
                    setOptionSelected(binding.secondPaymentMode, "CREDIT_CARD".equalsIgnoreCase(cart.getPaymentType()));
                    break;

                case 4:
                    setOptionSelected(binding.firstPaymentMode, "CASH".equalsIgnoreCase(cart.getPaymentType()));
                    break;

                case 5:
                    setOptionSelected(binding.firstPaymentMode, "CASH".equalsIgnoreCase(cart.getPaymentType()));
                    setOptionSelected(binding.secondPaymentMode, "CREDIT_CARD".equalsIgnoreCase(cart.getPaymentType()));
                    break;

                case 6:
                    setOptionSelected(binding.firstPaymentMode, "CASH".equalsIgnoreCase(cart.getPaymentType()));
                    setOptionSelected(binding.thirdPaymentMode, "BENEFIT_PAY".equalsIgnoreCase(cart.getPaymentType()));
                    break;

                case 7:
                    setOptionSelected(binding.firstPaymentMode, "CASH".equalsIgnoreCase(cart.getPaymentType()));
                    setOptionSelected(binding.thirdPaymentMode, "BENEFIT_PAY".equalsIgnoreCase(cart.getPaymentType()));
                    setOptionSelected(binding.secondPaymentMode, "CREDIT_CARD".equalsIgnoreCase(cart.getPaymentType()));
                    break;

            }
        }
    };

    /**
     * Converts the cart to an order on the device and hands it to ConfirmOrderActivity with no
     * request to the server; the sheet is left cancelable.
     */
    private void confirmWithoutPayment() {
        prepareCart();
        loadingDialog.dismiss();
        setCancelable(true);
        ((ConfirmOrderActivity) getActivity()).onOrderCreated(cart.convertToOrder());
    }

    /**
     * Locks the sheet while the request runs, and the observer unlocks it on completion or on
     * error. Clearing the composite unsubscribes any earlier request, including the one whose 303
     * error led to this retry, before the new subscription is kept.
     */
    private void submitOrder() {
        prepareCart();
        loadingDialog.show();
        setCancelable(false);
        // Built from the cart as it is now, so items removed after a 303 response are left out of
        // the retry.
        Order order = cart.convertToOrder();
        orderInfoObservable = WaselApi.getInstance().getOrderInfo(order);
        orderSubscription = orderInfoObservable.subscribe(orderInfoObserver);
        subscriptions.clear();
        subscriptions.add(orderSubscription);
    }

    Observer<OrderInfo> orderInfoObserver = new Observer<OrderInfo>() {
        @Override
        public void onCompleted() {
            // Runs after onNext, so the loader is dismissed and the sheet unlocked once the result
            // has been handled.
            loadingDialog.dismiss();
            setCancelable(true);
        }

        @Override
        public void onError(Throwable e) {
            loadingDialog.dismiss();
            setCancelable(true);

            // An ApiException, an HTTP error other than 303, and any failure while reading a 303
            // body all end in a short toast from ErrorMessages.
            if (e instanceof ApiException)
                ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
            else if (e instanceof HttpException) {
                int statusCode = ((HttpException) e).code();

                // A 303 body lists the items that are no longer available under removedItems. If
                // the response or its body is missing, neither a dialog nor a toast is shown.
                if (statusCode == 303) {
                    try {
                        final MessageDialog messageDialog = new MessageDialog(getContext());
                        messageDialog.setTitle(resources.getString(R.string.app_name));

                        if (((HttpException) e).response() != null &&
                                ((HttpException) e).response().errorBody() != null) {
                            // An OkHttp error body can be read only once, so it is parsed straight
                            // into a JSONObject.
                            JSONObject jObjError = new JSONObject(((HttpException) e).response().errorBody().string());
                            JSONArray removedItems = jObjError.getJSONArray("removedItems");
                            // Cleared first so that items from an earlier 303 response are not
                            // removed a second time.
                            PaymentModeDialogFragment.this.removedItems.clear();

                            if (removedItems.length() > 0) {
                                for (int i = 0; i < removedItems.length(); i++) {
                                    OutletItem removedItem = new OutletItem();
                                    JSONObject object = removedItems.getJSONObject(i);
                                    removedItem.setId(object.getString("id"));
                                    removedItem.setName(object.getString("name"));
                                    removedItem.setItemDescription(object.getString("description"));
                                    // The price arrives as a string and is parsed to a float; a
                                    // missing field or a malformed number throws and is handled by
                                    // the catch below.
                                    removedItem.setPrice(Float.parseFloat(object.getString("price")));
                                    removedItem.setActive(object.getBoolean("active"));
                                    removedItem.setDelete(object.getBoolean("delete"));
                                    PaymentModeDialogFragment.this.removedItems.add(removedItem);
                                }
                            }

                            // Equal counts are taken to mean that every cart item is unavailable.
                            // For example, 3 cart items with 3 listed leaves only the choice to
                            // empty the cart, while 1 of 3 listed lets the user drop that item and
                            // retry.
                            if (cart.getItems().size() == PaymentModeDialogFragment.this.removedItems
                                    .size()) {
                                messageDialog.setMessage(resources.getString(R.string.all_items_not_available));
                                messageDialog.setNeutralButton(resources.getString(R.string.ok), new View
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        messageDialog.cancel();
                                        cart.clear();
                                        returnToMainActivity();
                                    }
                                });
                                messageDialog.setNeutralButtonColor(android.R.color.white);
                                messageDialog.show();
                            } else {
                                messageDialog.setMessage(resources.getString(R.string.few_items_not_available));
                                messageDialog.setPositiveButton(resources.getString(R.string.yes), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        messageDialog.cancel();

                                        // Removes each listed item from the cart, and submitOrder
                                        // then resends the smaller cart.
                                        for (int i = 0; i < PaymentModeDialogFragment.this.removedItems.size(); i++)
                                            cart.removeItem(PaymentModeDialogFragment.this.removedItems.get(i));

                                        submitOrder();
                                    }
                                });

                                messageDialog.setNegativeButton(resources.getString(R.string.no),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                messageDialog.cancel();
                                                // Declining clears the cart and leaves checkout, the
                                                // same as the all-unavailable case.
                                                cart.clear();
                                                returnToMainActivity();
                                            }
                                        });

                                messageDialog.setPositiveButtonColor(R.color.bg);
                                messageDialog.setNegativeButtonColor(android.R.color.white);
                                messageDialog.show();
                            }
                        }
                    } catch (Exception ex) {
                        ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
                    }
                } else
                    ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
            } else
                ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
        }

        @Override
        public void onNext(OrderInfo orderInfo) {
            // The created order is used here; onCompleted follows and does the loader cleanup.
            handleOrderInfo(orderInfo);
        }

        void handleOrderInfo(OrderInfo orderInfo) {
            // Stored in the fragment's public field, which the background branch below sends as
            // the cartData extra.
            PaymentModeDialogFragment.this.order = orderInfo.getOrder();
            WaselApplication.getUpShotTracker().sendCartAndOrderCount(cart, orderInfo);
            // The loader is hidden here and dismissed again in onCompleted.
            loadingDialog.hide();

            // When the app is in the background, the order is finished here: the global cart is
            // cleared, the saved Instruction preference is blanked and the order details screen
            // opens directly. In the foreground, the host activity handles the new order instead.
            if (WaselApplication.getInstance().isAppInBackground() && orderInfo != null) {
                WaselApplication.getCart().clear();
                SharedPreferences pref = WaselApplication.getInstance()
                        .getSharedPreferences("InstructionPreference", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("Instruction", "");
                editor.apply();

                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                // order here is the fragment's field set above, because the observer has no field
                // of that name.
                intent.putExtra("cartData", order);
                intent.putExtra("checkoutFlow", checkoutFlow);
                startActivity(intent);
            } else
                ((ConfirmOrderActivity) getActivity()).onOrderCreated(order);

            // dismissAllowingStateLoss lets the sheet close even after the host has saved its
            // state, which can happen when the app is in the background.
            dismissAllowingStateLoss();
        }
    };

    /**
     * A checked row gets a selected radio, the bg text color and a fully opaque description; an
     * unchecked row uses textColor12 and a half-transparent description.
     */
    private void setOptionSelected(AbstractPaymentModeTypeBinding option, boolean selectionFlag) {
        if (selectionFlag) {
            option.paymentModeRadio.setChecked(true);
            option.paymentText.setTextColor(resources.getColor(R.color.bg));
            option.paymentSubtext.setAlpha(1);
        } else {
            option.paymentModeRadio.setChecked(false);
            option.paymentText.setTextColor(resources.getColor(R.color.textColor12));
            option.paymentSubtext.setAlpha(.5f);
        }
    }

    /**
     * Starts MainActivity with extras that flag the changed cart and carry checkoutFlow; finishing
     * the host keeps the emptied checkout off the back stack.
     */
    private void returnToMainActivity() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("itemsUpdated", true);
        intent.putExtra("checkoutFlow", checkoutFlow);
        intent.putExtra("showEldenoPmt", true);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Only ever called with false here, which shows the options and hides the order-placed view;
     * the image background is restyled in both cases.
     */
    private void setEmptyState(boolean showEmptyState) {
        binding.rootLayout.setVisibility(showEmptyState ? View.GONE : View.VISIBLE);
        GradientDrawable gradientDrawable = (GradientDrawable) binding.orderPlacedImage.getBackground();
        gradientDrawable.setColor(resources.getColor(android.R.color.white));
        gradientDrawable.setStroke(1, resources.getColor(R.color.textColor7));
        binding.orderPlacedLayout.setVisibility(showEmptyState ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing unsubscribes any pending order request, so its observer does not act on a
        // destroyed fragment.
        if (subscriptions != null) {
            subscriptions.clear();
            subscriptions = null;
        }
    }
}
