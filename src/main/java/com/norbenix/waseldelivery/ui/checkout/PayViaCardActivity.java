/*
 * Card payment screen for the current cart. It loads the user's saved cards into a list and lets
 * the user choose one saved card or the new-card option; the two choices exclude each other.
 * Proceeding converts the cart into an order and asks the API for order info. With a saved card
 * the order is paid at once through GatewayPayment. With a new card, a card entry screen opens,
 * SaveCardFlow saves the card (going through 3-D Secure when redirected), and the last card in the
 * refreshed list is used to pay. A successful payment returns the order as "cartData" with
 * RESULT_OK. Each request is held in one CompositeSubscription that is cleared on destroy.
 */
package com.norbenix.waseldelivery.ui.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbenix.waseldelivery.constants.RequestCodeConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.databinding.AbstractPaymentCardsBinding;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.mastercard.GatewayPayment;
import com.norbenix.waseldelivery.mastercard.ReferenceIdGenerator;
import com.norbenix.waseldelivery.mastercard.SaveCardFlow;
import com.norbenix.waseldelivery.models.Card;
import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.models.OrderInfo;
import com.norbenix.waseldelivery.models.OrderType;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.network_interface.ApiException;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.norbenix.waseldelivery.utils.AesCipher;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.views.MessageDialog;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.cooltechworks.creditcarddesign.CardEditActivity;
import com.mastercard.gateway.android.sdk.Gateway;
import com.mastercard.gateway.android.sdk.Gateway3DSecureCallback;
import com.mastercard.gateway.android.sdk.GatewayMap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PayViaCardActivity extends BaseActivity {

    /**
     * Kept so that a 3-D Secure result arriving in onActivityResult can resume the same save flow.
     */
    private SaveCardFlow gatewaySession;

    /**
     * Values stored as view tags on newCardBtn and saveCardBtn. Every read parses the tag's string
     * form, so a tag must hold one of these two integers before it is read.
     */
    public final int cardSectionOff = 0;
    public final int cardSectionOn = 1;
    private SavedCardAdapter cardAdapter;
    private Card selectedCard;
    private Subscription cardListSubscription, orderSubscription;
    private Observable<List<Card>> cardListObservable;
    private Observable<OrderInfo> orderInfoObservable;
    private AbstractPaymentCardsBinding binding;
    private Order order;
    /**
     * Holds whichever requests are running. placeOrder clears it before adding the order request,
     * SaveCardFlow receives it for its own requests, and onDestroy clears it.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();
    private Cart cart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.payment_via_card);
        cart = WaselApplication.getCart();
        binding.setClickListener(actionClickListener);
        // The loader is inherited and is built only once, on the root layout.
        if (loader == null)
            loader = new ProgressOverlay(this, binding.rootLayout);
        loader.show();

        // Saved cards load asynchronously for the session's user; cardListObserver fills the
        // adapter and hides the loader.
        cardListObservable = WaselApi.getInstance().getCards(SessionPreferences.getInstance().getUserId());
        cardListSubscription = cardListObservable.subscribe(cardListObserver);
        subscriptions.add(cardListSubscription);

        // The adapter starts with no cards until handleCards supplies them.
        cardAdapter = new SavedCardAdapter(WaselApplication.getInstance(), null);
        cardAdapter.setClickListener(cardClickListener);

        binding.cardsRecycler.setLayoutManager(new LinearLayoutManager(WaselApplication.getInstance()));

        binding.cardsRecycler.setAdapter(cardAdapter);
        binding.cardsRecycler.setNestedScrollingEnabled(false);

        // The cart's grand total is shown in dinars using the shared price format, the same format
        // used for the gateway amount.
        binding.costTxt.setText("BD " + String.format(getString(R.string.price_format), Double.valueOf(cart.getGrandTotal())));

        // Restores the toggle tags, their drawables and the selected card after recreation, using
        // the values written in onSaveInstanceState.
        if (savedInstanceState != null) {
            order = (Order) savedInstanceState.getSerializable("order");
            if (savedInstanceState.getBoolean("newCard")) {
                binding.newCardBtn.setTag(cardSectionOn);
                binding.newCardBtn.setBackgroundResource(R.drawable.rectangle_green_background);
            } else {
                binding.newCardBtn.setBackgroundResource(R.drawable.rectangle_grey_background);
                binding.newCardBtn.setTag(cardSectionOff);
            }

            if (savedInstanceState.getBoolean("saveNewCard")) {
                binding.saveCardBtn.setTag(1);
                binding.saveCardBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.box_check,
                        0, 0, 0);
            } else {
                binding.saveCardBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.box_uncheck,
                        0, 0, 0);
                binding.saveCardBtn.setTag(0);
            }

            if(savedInstanceState.containsKey("selectedCardIndex")){
                cardAdapter.selectCard(savedInstanceState.getInt("selectedCardIndex"));
            }

            if (savedInstanceState.containsKey("selectedCard")) {
                selectedCard = (Card) savedInstanceState.getSerializable("selectedCard");
            } else {
                selectedCard = null;
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("order", this.order);
        // Each toggle is saved as a boolean by comparing its tag with cardSectionOn (1), so the
        // save-card tag value 1 counts as checked.
        outState.putBoolean("newCard", cardSectionOn == Integer.parseInt(binding.newCardBtn.getTag().toString()));
        outState.putBoolean("saveNewCard", (cardSectionOn == Integer.parseInt(binding.saveCardBtn.getTag().toString())));
        outState.putInt("selectedCardIndex", cardAdapter.getSelectedIndex());
        // Saved next to the index so the chosen card object survives recreation even before the
        // card list reloads.
        outState.putSerializable("selectedCard", cardAdapter.getSelectedCard());
    }

    View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.proceed_btn:
                case R.id.cost_txt:
                    // The amount text and the proceed button both start payment, but only when the
                    // new-card option is on or a saved card is selected. placeOrder, and through
                    // it payWithSelectedCard, relies on one of these holding.
                    if (cardSectionOn == Integer.parseInt(binding.newCardBtn.getTag().toString()) || cardAdapter.getSelectedCard() != null) {
                        placeOrder();
                    } else {
                        ToastUtils.showShortToast(getString(R.string.credit_card_payment_validation));
                    }
                    break;
                case R.id.save_card_btn:
                    // Flips the save-card checkbox between tag 1 with a checked icon and tag 0
                    // with an unchecked icon.
                    if (cardSectionOn == Integer.parseInt(binding.saveCardBtn.getTag().toString())) {
                        binding.saveCardBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.box_uncheck,
                                0, 0, 0);
                        binding.saveCardBtn.setTag(0);
                    } else {
                        binding.saveCardBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.box_check,
                                0, 0, 0);
                        binding.saveCardBtn.setTag(1);
                    }
                    break;
                case R.id.back_btn:
                    onBackPressed();
                    break;
                case R.id.pay_with_new_card_btn:
                    // With no saved cards, this branch always turns the option on, so it cannot be
                    // switched off. Turning it on clears the saved-card selection.
                    if (cardSectionOff == Integer.parseInt(binding.newCardBtn.getTag().toString()) || cardAdapter.getCardCount() == 0) {
                        binding.newCardBtn.setBackgroundResource(R.drawable.rectangle_green_background);
                        binding.newCardBtn.setTag(cardSectionOn);
                        cardAdapter.clearSelection();
                    } else {
                        binding.newCardBtn.setBackgroundResource(R.drawable.rectangle_grey_background);
                        binding.newCardBtn.setTag(cardSectionOff);
                    }
                    break;
            }
        }
    };

    View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.card_container:
                case R.id.card_img:
                case R.id.card_no:
                    // Each card view carries its adapter position as an Integer tag. Picking a
                    // saved card switches the new-card option off, which keeps the two choices
                    // exclusive.
                    int clickedIndex = (int) v.getTag();
                    cardAdapter.selectCard(clickedIndex);
                    binding.newCardBtn.setBackgroundResource(R.drawable.rectangle_grey_background);
                    binding.newCardBtn.setTag(cardSectionOff);
            }
        }
    };

    private void placeOrder() {
        // Special orders send the order-anything event; other orders send the outlet's address
        // before the checkout event.
        if (cart.getOrderType() == OrderType.SPECIAL) {
            WaselApplication.getUpShotTracker().sendOrderAnything(cart);
        } else
            WaselApplication.getUpShotTracker().sendConfirmAddress(cart.getOutlet().getAddress());

        WaselApplication.getUpShotTracker().sendCheckout(cart);
        loader.show();
        // The selection is read again on every call, so a retry after items were removed uses the
        // card selected at that moment.
        selectedCard = cardAdapter.getSelectedCard();
        // This local order is sent only for order info; the field order is set later from the
        // server's response.
        Order order = cart.convertToOrder();
        orderInfoObservable = WaselApi.getInstance().getOrderInfo(order);
        orderSubscription = orderInfoObservable.subscribe(orderObserver);
        // Clearing unsubscribes a card list request that is still running, so only the order
        // request stays active.
        subscriptions.clear();
        subscriptions.add(orderSubscription);
    }

    Observer<OrderInfo> orderObserver = new Observer() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable ex) {
            // Every error hides the loader first. HTTP 303 is handled apart, and the other errors
            // show a toast.
            loader.hide();
            if (ex instanceof ApiException) {
                ToastUtils.showShortToast(ErrorMessages.getErrorMessage(ex));
            } else if (ex instanceof HttpException) {
                // 303: the server removed items from the cart that are no longer available
                if (((HttpException) ex).code() == 303) {
                    try {
                        List<OutletItem> unavailableItems = new ArrayList<OutletItem>();
                        OutletItem item = null;
                        final MessageDialog dialog = new MessageDialog(PayViaCardActivity.this);
                        dialog.setTitle(getResources().getString(R.string.app_name));
                        if (((HttpException) ex).response() != null) {
                            try {
                                if (((HttpException) ex).response().errorBody() != null) {
                                    // The error body is expected to be JSON with a "removedItems"
                                    // array of objects holding id, name, description, price as a
                                    // string, and the booleans active and delete. Any parsing
                                    // failure falls through to the toast in the catch below.
                                    JSONObject jsonObject = new JSONObject(((HttpException) ex).response().errorBody().string());
                                    JSONArray array = jsonObject.getJSONArray("removedItems");
                                    if (array.length() > 0) {
                                        for (int k = 0; k < array.length(); k++) {
                                            JSONObject removedObject = array.getJSONObject(k);
                                            item = new OutletItem();
                                            item.setId(removedObject.getString("id"));
                                            item.setName(removedObject.getString("name"));
                                            item.setItemDescription(removedObject.getString("description"));
                                            item.setPrice(Float.parseFloat(removedObject.getString("price")));
                                            item.setActive(removedObject.getBoolean("active"));
                                            item.setDelete(removedObject.getBoolean("delete"));
                                            unavailableItems.add(item);
                                        }
                                    }
                                    // Only the counts are compared. With 3 cart items, 3 removed
                                    // items means nothing can be ordered, so the cart is cleared
                                    // and the main screen opens. With 1 removed item the user may
                                    // remove it and retry, or clear the cart.
                                    if (cart.getItems().size() == unavailableItems.size()) {
                                        dialog.setMessage(getResources().getString(R.string.all_items_not_available));
                                        dialog.setNeutralButton(getResources().getString(R.string.ok), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.cancel();
                                                cart.clear();
                                                openMainScreen();
                                            }
                                        });
                                        dialog.setNeutralButtonColor(android.R.color.white);
                                        dialog.show();
                                    } else {
                                        dialog.setMessage(getResources().getString(R.string.few_items_not_available));
                                        dialog.setPositiveButton(getResources().getString(R.string.yes), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.cancel();
                                                // Each removed item is taken out of the cart, and
                                                // placeOrder then requests order info again for the
                                                // smaller cart.
                                                for (int h = 0; h < unavailableItems.size(); h++) {
                                                    cart.removeItem(unavailableItems.get(h));
                                                }
                                                placeOrder();
                                            }
                                        });
                                        dialog.setNegativeButton(getResources().getString(R.string.no), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.cancel();
                                                cart.clear();
                                                openMainScreen();
                                            }
                                        });
                                        dialog.setPositiveButtonColor(R.color.bg);
                                        dialog.setNegativeButtonColor(android.R.color.white);
                                        dialog.show();
                                    }
                                }
                            } catch (Exception e) {
                                ToastUtils.showShortToast(ErrorMessages.getErrorMessage(ex));
                            }
                        }
                    } catch (Exception e) {
                        ToastUtils.showShortToast(ErrorMessages.getErrorMessage(ex));
                    }
                } else {
                    ToastUtils.showShortToast(ErrorMessages.getErrorMessage(ex));
                }
            } else {
                ToastUtils.showShortToast(ErrorMessages.getErrorMessage(ex));
            }
        }

        @Override
        public void onNext(Object ob) {
            OrderInfo orderInfo = (OrderInfo) ob;
            handleOrderInfo(orderInfo);
        }

        private void handleOrderInfo(OrderInfo orderInfo) {
            // The field order set here is the one that payWithSelectedCard charges and returns.
            order = orderInfo.getOrder();
            WaselApplication.getUpShotTracker().sendCartAndOrderCount(cart, orderInfo);

            if (orderInfo != null) {
                Bundle pt_extra_params = new Bundle();
                boolean isbenefitPay=false;
                pt_extra_params.putBoolean("isbenefitPay", isbenefitPay);
                // A selected saved card takes precedence over the new-card option. A new card
                // stops here with the entry screen open; payment resumes in onCardsLoaded once the
                // card is saved.
                if (selectedCard != null) {
                    // handles card on file
                    AesCipher aesCipher = AesCipher.getInstance();
                    pt_extra_params.putString("token", aesCipher.decrypt(selectedCard.getToken()));
                    pt_extra_params.putString("token_pwd", aesCipher.decrypt(selectedCard.getCustomerPassword()));
                    pt_extra_params.putString("token_email", selectedCard.getCustomerEmail());
                } else if (cardSectionOn == Integer.parseInt(binding.newCardBtn.getTag().toString())) {
                    // handles newCard
                    pt_extra_params.putBoolean("pt_is_tokenization", true);
                    android.content.Intent in = new android.content.Intent(PayViaCardActivity.this, CardEditActivity.class);
                    // The entered card comes back in onActivityResult under
                    // MASTERCARD_PAY_RESPONSE.
                    startActivityForResult(in, RequestCodeConstants.MASTERCARD_PAY_RESPONSE);
                    // The order is paid with that card once it is saved (onCardsLoaded).
                    return;
                }

                payWithSelectedCard();
            }
            else loader.hide();
        }
    };

    /**
     * Pays the order with the selected card through the gateway.
     */
    private void payWithSelectedCard() {
        // The currency is fixed to Bahraini dinars, matching the "BD" label. The amount is the
        // server order's grand total in the price format, and the decrypted card token, the order
        // id and a new TRANS-prefixed reference are passed with it. Both order and selectedCard
        // must be set before this is called.
        String currency = "BHD";
        new GatewayPayment(new GatewayPayment.PaymentCallback() {
            @Override
            public void showError(String msg) {
                ToastUtils.showShortToast(msg);
                loader.hide();
            }

            @Override
            public void hideProgress() {
                loader.hide();
            }

            @Override
            public void onSuccess(String transactionId, String token) {
                final Intent data = new Intent();
                // The transaction id and token from the gateway are stored on the order before it
                // is returned to the caller as "cartData".
                order.setTransactionId(transactionId);
                order.setToken(token);
                data.putExtra("cartData", order);
                setResult(RESULT_OK, data);
                finish();
            }
        }, AesCipher.getInstance().decrypt(selectedCard.getToken()), order.getId(), ReferenceIdGenerator.generateReference(ReferenceIdGenerator.IdPrefix.TRANS), String.format(getString(R.string.price_format), Double.valueOf(order.getGrandTotal())), currency).pay();
    }

    private void openMainScreen() {
        // The extras tell the main screen that the cart items changed. This screen finishes so
        // that back navigation does not return to a cleared cart.
        Intent intent = new Intent(PayViaCardActivity.this, MainActivity.class);
        intent.putExtra("itemsUpdated", true);
        intent.putExtra("showEldenoPmt", true);
        startActivity(intent);
        finish();
    }

    Observer<List<Card>> cardListObserver = new Observer() {
        @Override
        public void onCompleted() {
            loader.hide();
        }

        @Override
        public void onError(Throwable e) {
            loader.hide();
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
        }

        @Override
        public void onNext(Object o) {
            handleCards((List<Card>) o);
        }

        // If the new-card option is already on, for example after a restore, any selection is
        // cleared so the two choices stay exclusive.
        private void handleCards(List<Card> cards) {
            cardAdapter.setCards(cards);
            if (cardSectionOn == Integer.parseInt(binding.newCardBtn.getTag().toString())) {
                cardAdapter.clearSelection();
            }
            updatePaymentView(cards.size() > 0);
        }
    };

    /**
     * INVISIBLE keeps the layout space. With no saved cards the new-card option is forced on,
     * because there is nothing else to pay with.
     */
    private void updatePaymentView(boolean visible) {
        if (visible) {
            binding.savedCardsContainer.setVisibility(View.VISIBLE);
            binding.noCardsLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.savedCardsContainer.setVisibility(View.INVISIBLE);
            binding.noCardsLayout.setVisibility(View.VISIBLE);
            binding.newCardBtn.setBackgroundResource(R.drawable.rectangle_green_background);
            binding.newCardBtn.setTag(cardSectionOn);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The gateway first checks whether the result is a 3-D Secure result; if it handles it,
        // nothing else runs. Completion resumes the stored save flow, and cancelling ends it with
        // an error toast.
        if (Gateway.handle3DSecureResult(requestCode, resultCode, data, new Gateway3DSecureCallback() {
            @Override
            public void on3DSecureComplete(GatewayMap response) {
                if (gatewaySession != null) {
                    gatewaySession.continueAfter3DSecure();
                }
            }

            @Override
            public void on3DSecureCancel() {
                loader.hide();
                ToastUtils.showShortToast(getString(R.string.error_3ds_failed_transaction));
            }
        }))
            return;

        switch (requestCode) {
            case RequestCodeConstants.MASTERCARD_PAY_RESPONSE:
                // The loader is hidden first. If the entry screen returned no data or incomplete
                // fields, nothing more happens.
                loader.hide();
                if (data != null) {
                    String name = data.getStringExtra("card_holder_name");
                    String number = data.getStringExtra("card_number");
                    String expiry = data.getStringExtra("card_expiry");
                    String cardCvv = data.getStringExtra("card_cvv");
                    String expiryMonth = null;
                    String expiryYear = null;
                    try {
                        // The expiry is split on "/" into month and year, and parseInt drops
                        // leading zeros, so a month "05" becomes "5". A missing or malformed
                        // expiry throws, the exception is ignored and the parts stay null, so the
                        // check below skips saving.
                        expiryMonth = Integer.parseInt(expiry.split("/")[0]) + "";
                        expiryYear = Integer.parseInt(expiry.split("/")[1]) + "";
                    } catch (Exception e) {
                    }
                    if (name != null && number != null && expiryMonth != null && expiryYear != null && cardCvv != null) {
                        loader.show();

                        // The flow shares this screen's subscriptions, so onDestroy also cancels
                        // its requests, and it is stored so that on3DSecureComplete can resume it.
                        gatewaySession = new SaveCardFlow(subscriptions, new SaveCardFlow.SaveCardCallback() {
                            @Override
                            public void onDone() {
                                loader.hide();
                            }

                            @Override
                            public void onCardsLoaded(List<Card> cards) {
                                cardAdapter.setCards(cards);
                                updatePaymentView(cardAdapter.getCardCount() > 0);
                                if (cards.size() > 0) {
                                    binding.newCardBtn.setBackgroundResource(R.drawable.rectangle_grey_background);
                                    binding.newCardBtn.setTag(cardSectionOff);
                                }
                                // The last card in the refreshed list is taken as the one just
                                // saved. It is selected and then charged right away.
                                selectedCard = cards.get(cards.size() - 1);
                                cardAdapter.selectCard(cards.size() - 1);
                                ToastUtils.showShortToast(getResources().getString(R.string.add_card_success_msg));
                                payWithSelectedCard();
                            }

                            @Override
                            public void onErrorMessage(String msg) {
                                ToastUtils.showShortToast(msg);
                                loader.hide();
                            }

                            @Override
                            public void onRedirect(String url) {
                                // The 3-D Secure screen's result comes back through
                                // onActivityResult to the gateway check at the top.
                                Gateway.start3DSecureActivity(PayViaCardActivity.this, url);
                            }
                        }, name, number, cardCvv, expiryMonth, expiryYear);
                        gatewaySession.startSaving();
                    }
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes pending requests so their observers do not touch the views of a destroyed
        // activity.
        subscriptions.clear();
    }
}
