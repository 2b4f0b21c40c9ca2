/*
 * Lists the signed-in user's saved payment cards and lets the user set a default card, delete a
 * card or add a new one. Every server call goes through WaselApi and shows the shared
 * ProgressOverlay. Each call is tracked in one CompositeSubscription that is cleared before every
 * new request and in onStop, so only the latest request is followed. Results arrive in per-action
 * observers that update the CardAdapter and then call updateCardsVisibility and updateDefaultCard
 * to redraw the screen. A new card is saved either from a stored payment-page result or through
 * the card entry screen plus SaveCardFlow, whose 3-D Secure step returns through onActivityResult.
 */
package com.norbenix.waseldelivery.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbenix.waseldelivery.constants.RequestCodeConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.databinding.SavedCardsBaseBinding;
import com.norbenix.waseldelivery.mastercard.SaveCardFlow;
import com.norbenix.waseldelivery.models.Card;
import com.norbenix.waseldelivery.models.SaveCard;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.ui.BaseFragment;
import com.norbenix.waseldelivery.utils.AesCipher;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.views.MessageDialog;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.cooltechworks.creditcarddesign.CardEditActivity;
import com.mastercard.gateway.android.sdk.Gateway;

import java.util.Calendar;
import java.util.List;

import rx.Observer;
import rx.Subscription;

/**
 * Cards screen allows user manage his credit cards
 *
 * */
public class CardsListFragment extends BaseFragment {
    /**
     * Created once over the empty-state layout and reused by every request. Each observer hides it
     * on completion and on error.
     */
    ProgressOverlay loadingIndicator;
    /**
     * Holds the latest request's subscription so onStart can put it back into the composite.
     */
    Subscription cardsSubscription;
    rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    CardAdapter cardsAdapter = null;

    /**
     * Kept so the 3-D Secure callback in onActivityResult can resume the same saving session.
     */
    private SaveCardFlow mastercardSession;

    private SavedCardsBaseBinding binding;
    private String screenName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflation, the first card load and adapter creation happen only while rootView is null,
        // so binding and cardsAdapter exist whenever rootView does.
        if(rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.user_cards,
                    container, false);
            rootView = binding.getRoot();

            initCardsList();
        }
        // Set on every call, outside the null check, so the handler is attached even when the
        // cached view is returned.
        binding.setClickHandler(actionClickListener);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restores the select mode saved under "isEditable". A non-null binding means
        // initCardsList has already created cardsAdapter.
        if(savedInstanceState !=null && binding !=null) {
            cardsAdapter.setSelectMode(savedInstanceState.getBoolean("isEditable"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isEditable", cardsAdapter.isSelectMode());
    }

    private void initCardsList() {
        // The header stays hidden until the first result reaches updateCardsVisibility, which
        // makes it visible.
        binding.headerLayout.setVisibility(View.INVISIBLE);
        binding.backButton.getDrawable().setAutoMirrored(true);
        binding.cardsList.setLayoutManager(new LinearLayoutManager(getContext()));

        if(loadingIndicator == null) {
            loadingIndicator = new ProgressOverlay(getActivity(), binding.noSavedCardsLayout);
        }
        loadingIndicator.show();
        cardsSubscription = WaselApi.getInstance().getCards(SessionPreferences.getInstance().getUserId()).subscribe(loadCardsObserver);
        // Clearing unsubscribes whatever request was being followed, so its observer receives
        // nothing further.
        subscriptions.clear();
        subscriptions.add(cardsSubscription);

        cardsAdapter = new CardAdapter(getContext(), null);
        cardsAdapter.setClickListener(cardItemClickListener);
        binding.cardsList.setAdapter(cardsAdapter);
        // Turns off the list's own nested scrolling so it scrolls together with the enclosing
        // scroll view.
        binding.cardsList.setNestedScrollingEnabled(false);

        // The default-card title shows only in select mode; toggleEditMode switches it.
        binding.defaultCardTitle.setVisibility(View.GONE);

        KeyboardUtils.setupHideKeyboard(binding.getRoot());
    }

    /** Handles the header and footer actions: back, edit/done and adding a new card.
     * Set on the layout through data binding.
     *
     * cardItemClickListener handles deleting a card and making a card the default one.
     *
     * */
    View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.back_btn:
                    getActivity().onBackPressed();
                    break;
                // Both ids fall through to the same toggle, so either control flips select mode.
                case R.id.done:
                case R.id.edit_btn:
                    toggleEditMode();
                    break;
                case R.id.add_new_card_btn:
                    // Cards add is handled by a 3rd party library.

                    final MessageDialog dialog = new MessageDialog(getContext());
                    dialog.setMessageText(getString(R.string.save_card_confirm_msg));
                    dialog.setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent intent = new Intent(getContext(), CardEditActivity.class);
                            // Started from the host activity with MASTERCARD_PAY_RESPONSE, so the
                            // entered card details come back under that request code as the extras
                            // read in onActivityResult.
                            getActivity().startActivityForResult(intent, RequestCodeConstants.MASTERCARD_PAY_RESPONSE);
                        }
                    });
                    dialog.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setPositiveButtonColor(R.color.bg);
                    dialog.setNegativeButtonColor(android.R.color.white);
                    dialog.show();
                    break;
            }
        }
    };

    View.OnClickListener cardItemClickListener =  new View.OnClickListener() {

        // Adapter position of the last tapped card, read from the tapped view's tag. The delete
        // confirmation also uses it.
        private int selectedPosition = -1;
        // Time of the previous tap in milliseconds. Zero means no tap yet, which turns off the
        // double-tap check.
        private long lastClickTime = 0L;
        private final int doubleClickInterval = 500;

        @Override
        public void onClick(final View v) {
            switch (v.getId()){
                /* A double tap on a card makes it the default card */
                case R.id.card_container:
                case R.id.card_no:
                case R.id.card_img:
                    // Example: a tap on position 2 at 1000 ms stores 2 and 1000. A second tap on
                    // position 2 at 1300 ms is 300 ms later, under 500, so the card is made
                    // default. At 1600 ms, or on another position, the tap would only become the
                    // new first tap.
                    if(lastClickTime > 0 &&(Calendar.getInstance().getTimeInMillis() - lastClickTime <
                            doubleClickInterval) && selectedPosition == (int)v.getTag()){
                        loadingIndicator.show();
                        // The index is marked before the request because setDefaultCardObserver
                        // applies the change through the adapter's selected index.
                        cardsAdapter.setSelectedIndex(selectedPosition);
                        cardsSubscription = WaselApi.getInstance().setDefaultCard(cardsAdapter.getCard(selectedPosition).getId()).subscribe(setDefaultCardObserver);
                        subscriptions.clear();
                        subscriptions.add(cardsSubscription);
                    }else{
                        selectedPosition = (int)v.getTag();
                        lastClickTime = Calendar.getInstance().getTimeInMillis();
                    }
                    break;
                case R.id.del_btn:
                    // Stored now and read when the user confirms in the dialog.
                    selectedPosition = (int)v.getTag();
                    final MessageDialog dialog = new MessageDialog(getContext());
                    dialog.setTitle(getResources().getString(R.string.app_name));
                    dialog.setMessage(getString(R.string.delete_card_confirmation));
                    dialog.setPositiveButton(getResources().getString(R.string.yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            loadingIndicator.show();
                            // deleteCardObserver removes the adapter's selected card, so the index
                            // has to be set before the request.
                            cardsAdapter.setSelectedIndex(selectedPosition);
                            cardsSubscription = WaselApi.getInstance().deleteCard(cardsAdapter.getCard(selectedPosition).getId()).subscribe(deleteCardObserver);
                            subscriptions.clear();
                            subscriptions.add(cardsSubscription);
                        }
                    });
                    dialog.setNegativeButton(getResources().getString(R.string.no), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setPositiveButtonColor(R.color.ok_btn);
                    dialog.setNegativeButtonColor(android.R.color.white);
                    dialog.show();
                    break;
            }
        }
    };

    /**
     * Adds the loaded cards to the adapter and redraws; an empty list switches to the no-cards
     * layout.
     */
    Observer<java.util.List<Card>> loadCardsObserver = new Observer<List<Card>>() {
        @Override
        public void onCompleted() {
            loadingIndicator.hide();
        }

        @Override
        public void onError(Throwable throwable) {
            loadingIndicator.hide();

            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(throwable));
        }

        @Override
        public void onNext(List<Card> cards) {
            cardsAdapter.addCards(cards);
            updateCardsVisibility(cards.size() > 0);

            updateDefaultCard();
        }
    };

    /**
     * Carries no payload; the selected card is removed locally only after the server call
     * succeeds.
     */
    Observer<Void> deleteCardObserver = new Observer<Void>() {
        @Override
        public void onCompleted() {
            loadingIndicator.hide();
        }

        @Override
        public void onError(Throwable throwable) {
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(throwable));

            loadingIndicator.hide();
        }

        @Override
        public void onNext(Void avoid) {
            cardsAdapter.removeSelectedCard();
            updateCardsVisibility(cardsAdapter.hasCards());
            updateDefaultCard();
        }
    };

    /**
     * The selected card is marked default locally only on success; the screen is then redrawn and
     * confirmed with a toast.
     */
    Observer<Void> setDefaultCardObserver = new Observer<Void>() {
        @Override
        public void onCompleted() {
            loadingIndicator.hide();
        }

        @Override
        public void onError(Throwable throwable) {
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(throwable));

            loadingIndicator.hide();
        }

        @Override
        public void onNext(Void aVoid) {
            cardsAdapter.setDefaultCard();
            updateCardsVisibility(cardsAdapter.hasCards());
            updateDefaultCard();
            ToastUtils.showShortToast(getResources().getString(R.string.default_card_made_successfully));
        }
    };

    /**
     * Clears the adapter before adding the server's returned list, so existing cards are not
     * listed twice.
     */
    Observer<List<Card>> addCardObserver = new Observer<List<Card>>() {
        @Override
        public void onCompleted() {
            loadingIndicator.hide();
        }

        @Override
        public void onError(Throwable throwable) {
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(throwable));

            loadingIndicator.hide();
        }

        @Override
        public void onNext(List<Card> cards) {
            cardsAdapter.clearCards();
            cardsAdapter.addCards(cards);
            updateCardsVisibility(cardsAdapter.hasCards());
            updateDefaultCard();
            ToastUtils.showShortToast(getResources().getString(R.string.add_card_success_msg));
        }
    };

    /**
     * With cards, the scroll view is shown and the other-cards layout hidden; the hint and footer
     * then depend on the adapter's item count, and the footer shows only in select mode. Without
     * cards, the scroll view is hidden instead. The header becomes visible in both cases.
     */
    private void updateCardsVisibility(boolean hasCards){
        if(hasCards) {
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.otherCardsLayout.setVisibility(View.INVISIBLE);
            if(cardsAdapter.getItemCount() == 0){
                binding.updateCardHint.setVisibility(View.INVISIBLE);
                binding.footerAction.setVisibility(View.INVISIBLE);
            }else{
                binding.updateCardHint.setVisibility(View.VISIBLE);
                binding.footerAction.setVisibility(cardsAdapter.isSelectMode() ? View.VISIBLE : View.INVISIBLE);
            }
        }else{
            binding.scrollView.setVisibility(View.INVISIBLE);
            binding.otherCardsLayout.setVisibility(View.VISIBLE);
        }
        binding.headerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the separate default-card area from the adapter's default card. When there is none, it
     * hides that area, detaches its click listener and shows the no-saved-card title.
     */
    private void updateDefaultCard(){
        Card card = cardsAdapter.getDefaultCard();
        if(card == null){
            binding.cardLayout.getRoot().setOnClickListener(null);
            binding.cardLayout.getRoot().setVisibility(View.INVISIBLE);
            binding.noSavedCardTitle.setVisibility(View.VISIBLE);
        }else {
            binding.cardLayout.cardTitle.setText(card.getCardName());
            binding.cardLayout.getRoot().setVisibility(View.VISIBLE);
            binding.noSavedCardTitle.setVisibility(View.GONE);
            binding.cardLayout.getRoot().setBackgroundResource(card.isDefault() ?
                    R.drawable.rectangle_green_background : R.drawable.rectangle_grey_background);

            // In select mode the card image is tagged with the default card's index and routes
            // taps to cardItemClickListener, the same way list items do.
            if(cardsAdapter.isSelectMode()){
                binding.cardLayout.cardImage.setVisibility(View.VISIBLE);
                binding.cardLayout.cardImage.setOnClickListener(cardItemClickListener);
                binding.cardLayout.cardImage.setTag(cardsAdapter.getDefaultIndex());
            }else{
                binding.cardLayout.cardImage.setVisibility(View.GONE);
                binding.cardLayout.cardImage.setOnClickListener(null);
            }

            // Brands are matched case-insensitively; any other brand leaves the icon image
            // unchanged.
            if("Visa".equalsIgnoreCase(card.getCardBrand())){
                binding.cardLayout.iconImage.setImageResource(R.drawable.ic_visa);
            }else if("MasterCard".equalsIgnoreCase(card.getCardBrand())){
                binding.cardLayout.iconImage.setImageResource(R.drawable.ic_mastercard);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop cleared the composite, so the latest subscription is added back here.
        if(cardsSubscription != null){
            subscriptions.add(cardsSubscription);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        screenName = WaselApplication.getUpShotTracker().createPageView("ManageCardsScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        WaselApplication.getUpShotTracker().closeEvent(screenName);
    }

    @Override
    public void onStop() {
        // Clearing unsubscribes every pending request, so no observer updates the view after the
        // fragment stops.
        subscriptions.clear();
        super.onStop();
    }

    @Override
    public boolean canPop() {
        super.canPop();
        // In select mode, back leaves select mode and returns false to keep the screen; otherwise
        // the pop is allowed.
        if(cardsAdapter.isSelectMode()){
            toggleEditMode();
            return false;
        }
        return true;
    }

    private void toggleEditMode(){
        cardsAdapter.toggleSelectMode();
        // updateDefaultCard reads the new mode to enable or disable the default card image, so it
        // must run after the toggle.
        updateDefaultCard();
        if(cardsAdapter.isSelectMode()){
            // The footer appears only when there are items to act on.
            binding.footerAction.setVisibility(cardsAdapter.getItemCount() > 0 ? View.VISIBLE :
                    View.GONE);
            binding.savedCardTitle.setVisibility(View.INVISIBLE);
            binding.defaultCardTitle.setVisibility(View.VISIBLE);
        }else{
            binding.defaultCardTitle.setVisibility(View.GONE);
            binding.savedCardTitle.setVisibility(View.VISIBLE);
            binding.footerAction.setVisibility(View.GONE);
        }
    }

    /* Handles the 3-D Secure result first, then the results of the
    *  payment page and of the card entry screen
    * */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // When this call returns true, the result is taken as handled and the request codes below
        // are not checked. on3DSecureComplete resumes the saving session; on3DSecureCancel hides
        // the overlay and reports a failed transaction.
        if (!Gateway.handle3DSecureResult(requestCode, resultCode, data, new com.mastercard.gateway.android.sdk.Gateway3DSecureCallback() {
            @Override
            public void on3DSecureComplete(com.mastercard.gateway.android.sdk.GatewayMap error) {
                // The error map is not read; the flow resumes only if a saving session was
                // started.
                if (mastercardSession != null) {
                    mastercardSession.continueAfter3DSecure();
                }
            }

            @Override
            public void on3DSecureCancel() {
                // Hides the overlay that was shown when saving began.
                loadingIndicator.hide();
                ToastUtils.showShortToast(CardsListFragment.this.getString(R.string.error_3ds_failed_transaction));
            }
        })) {
            // check for other activity results

            if (requestCode == RequestCodeConstants.ELDENO_RESPONSE) {
                // The payment-page outcome is read from the "wasel_shared" preferences rather than
                // from the returned intent. A save request is sent only when the stored
                // "pt_response_code" equals "100".
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("wasel_shared", Context.MODE_PRIVATE);
                String responseCode = sharedPreferences.getString("pt_response_code", "");
                if (!TextUtils.isEmpty(responseCode) && responseCode.equalsIgnoreCase("100")) {
                    loadingIndicator.show();
                    WaselApplication.getUpShotTracker().sendCardAdded();
                    AesCipher aesCipher = AesCipher.getInstance();
                    SaveCard saveCard = new SaveCard();
                    // The token and customer password are encrypted with AesCipher before sending.
                    // The email and transaction id are sent as stored, with the given fallbacks
                    // when a key is absent.
                    saveCard.setToken(aesCipher.encrypt(sharedPreferences.getString("pt_token", "")));
                    saveCard.setCustomerPassword(aesCipher.encrypt(sharedPreferences.getString("pt_token_customer_password", "DefaultTokenTxt")));
                    saveCard.setCustomerEmail(sharedPreferences.getString("pt_token_customer_email", "DefaultTokenTxt"));
                    saveCard.setTransactionId(sharedPreferences.getString("pt_transaction_id", ""));
                    // The session keeps the user id as a string; parseInt throws if it is not
                    // numeric.
                    saveCard.setUserId(Integer.parseInt(SessionPreferences.getInstance().getUserId()));
                    saveCard.setDefault(false);
                    cardsSubscription = WaselApi.getInstance().saveCard(saveCard).subscribe(addCardObserver);
                    subscriptions.clear();
                    subscriptions.add(cardsSubscription);
                }
            } else if (requestCode == RequestCodeConstants.MASTERCARD_PAY_RESPONSE) {
                if (data != null) {
                    String cardHolderName = data.getStringExtra("card_holder_name");
                    String cardNumber = data.getStringExtra("card_number");
                    String cardExpiry = data.getStringExtra("card_expiry");
                    String cardCvv = data.getStringExtra("card_cvv");

                    // Example: "07/25" gives month "7" (parseInt drops the leading zero) and year
                    // "25". "0725" has no slash, so index 1 throws, the catch nulls the year and
                    // the save is skipped. A null expiry throws before the month is set, leaving
                    // both null.
                    String cardExpiryM = null;
                    String cardExpiryY;
                    try {
                        cardExpiryM = "" + Integer.parseInt(cardExpiry.split("/")[0]);
                        cardExpiryY = "" + Integer.parseInt(cardExpiry.split("/")[1]);

                    } catch (Exception e) {
                        cardExpiryY = null;
                    }

                    // If any field is missing, nothing happens: no toast and no overlay.
                    if (cardHolderName != null && cardNumber != null
                            && cardExpiryM != null && cardExpiryY != null && cardCvv != null) {
                        loadingIndicator.show();
                        // The flow shares this fragment's composite, so the same clear() calls
                        // cancel its requests, including the one in onStop.
                        mastercardSession = new SaveCardFlow(subscriptions, new SaveCardFlow.SaveCardCallback() {
                            @Override
                            public void onErrorMessage(String error) {
                                ToastUtils.showShortToast(error);
                            }

                            @Override
                            public void onDone() {
                                loadingIndicator.hide();
                            }

                            @Override
                            public void onCardsLoaded(List<Card> cards) {
                                // Like addCardObserver, this replaces the whole list with the
                                // returned cards.
                                cardsAdapter.clearCards();
                                cardsAdapter.addCards(cards);
                                updateCardsVisibility(cardsAdapter.hasCards());
                                updateDefaultCard();
                                ToastUtils.showShortToast(getResources().getString(R.string.add_card_success_msg));
                            }

                            @Override
                            public void onRedirect(String url) {
                                // The flow supplies the redirect URL; the 3-D Secure screen's
                                // result comes back through the handle3DSecureResult call above.
                                Gateway.start3DSecureActivity(getActivity(),url);
                            }
                        }, cardHolderName, cardNumber, cardCvv, cardExpiryM, cardExpiryY);

                        // The overlay stays up until onDone or a 3-D Secure cancellation hides it.
                        mastercardSession.startSaving();
                    }
                }
            }
        }
    }
}
