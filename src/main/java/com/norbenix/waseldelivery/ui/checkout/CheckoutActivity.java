/*
 * Shows the application-wide cart as a checkout list where the user can change quantities,
 * customize items and pick a delivery vehicle, then continue to order confirmation or login. Setup
 * branches on the "checkoutFlow" extra. The cart-items flow fetches delivery charges at once. The
 * other flow first reloads a saved order and merges it into the cart through orderSubscriber, and
 * only when that stream completes does it fetch the charges. The charge response is kept in
 * deliveryCharge and copied into the cart by applyVehicleType, so switching vehicles re-prices the
 * cart locally. App-open settings block most item actions and toggle an unavailability overlay.
 * The Done button also handles Back and, in the order flow, cart clearing.
 */
package com.norbenix.waseldelivery.ui.checkout;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbenix.waseldelivery.constants.AppLimitations;
import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.constants.RegistrationBundleKeyConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.AmenityPreferences;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.data_saving.CartPreferences;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.databinding.CheckoutBinding2;
import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.models.DeliveryCharge;
import com.norbenix.waseldelivery.models.DeliveryChargeRequest;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.models.OrderType;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.models.VehicleType;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.ui.ImagePopupDialog;
import com.norbenix.waseldelivery.ui.home.OutletDetails.CustomizeOutletItemDialog;
import com.norbenix.waseldelivery.ui.login.LoginActivity;
import com.norbenix.waseldelivery.upShot.BrandKinesisTracker;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.NetworkUtils;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.viewlisteners.OnValueChangedListener;
import com.norbenix.waseldelivery.views.MessageDialog;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.brandkinesis.activitymanager.BKActivityTypes;

import rx.Observer;

public class CheckoutActivity extends BaseActivity implements OnValueChangedListener {

    /**
     * Created in checkAppVersion. Most of its click listeners read the row position back from the
     * clicked view's tag.
     */
    private CheckoutAdapter cartAdapter;
    /**
     * The same object as WaselApplication.getCart(), so every change made here also changes the
     * application cart.
     */
    private Cart cart;
    /**
     * Read once from the launch extras and forwarded unchanged to ConfirmOrderActivity.
     */
    private int checkoutFlow;
    /**
     * Remembered so that the chosen vehicle can be applied again when charges arrive or after
     * returning from login.
     */
    private VehicleType vehicleType = VehicleType.MOTORBIKE;
    /**
     * Stays null until the first delivery-charge response. Until then applyVehicleType sets the
     * vehicle type without touching the charge.
     */
    private DeliveryCharge deliveryCharge = null;
    private Resources resources;
    /**
     * Page-view handle created in onResume and closed in onPause.
     */
    String screenName;

    private CheckoutBinding2 binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_checkout);
        // Passes this activity to the layout's data binding.
        binding.setActivity(this);

        // All of the screen setup happens inside this call.
        checkAppVersion();

    }

    private void checkAppVersion() {

        loader = new ProgressOverlay(this, binding.checkoutLayout);

        resources = getResources();

        // getExtras() must not be null here, because a launch without extras would throw a
        // NullPointerException.
        checkoutFlow = getIntent().getExtras().getInt("checkoutFlow");
        cart = WaselApplication.getCart();

        if (checkoutFlow == CheckoutConstants.KEY_CHECKOUT_CART_ITEMS) {
            binding.doneButton.setText(R.string.hide);
            // The order type is set before the fetch because DeliveryChargeRequest reads
            // cart.getOrderType().
            cart.setOrderType(OrderType.NORMAL);
            fetchDeliveryCharge();
        } else {
            Log.i("test","inside iiiifffffffffffffffff::::::::::::::");
            // Only the id of the serialized order is used. The order is fetched again through
            // WaselApi, and orderSubscriber merges it into the cart.
            Order order = (Order) getIntent().getExtras().getSerializable("cartData");
            subscribe(order != null ? WaselApi.getInstance().getOrder(order.getId()) : null, orderSubscriber);
            // This label matters: doneListener compares the button text with the cancel string to
            // choose between clearing the cart and closing.
            binding.doneButton.setText(R.string.cancel);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.checkoutList.setLayoutManager(layoutManager);

        cartAdapter = new CheckoutAdapter(this, cart);
        // The footer, add and remove listeners expect an int position tag, while the header
        // listener expects an OutletItem tag.
        cartAdapter.setFooterClickListener(itemImageClickListener);
        cartAdapter.setAddClickListener(increaseQuantityListener);
        cartAdapter.setRemoveClickListener(decreaseQuantityListener);
        cartAdapter.setHeaderClickListener(customizeItemListener);
        cartAdapter.setCheckedChangeListener(vehicleOptionListener);
        binding.checkoutList.setAdapter(cartAdapter);
        // At start the overlay is only refreshed when the settings changed or the app is closed.
        // Later changes arrive through onValueChanged.
        if(AppSettingsPreferences.isSettingsUpdated() || !AppSettingsPreferences.isOpen())
            updateInstructionVisibility(AppSettingsPreferences.getMessage(), AppSettingsPreferences.isOpen());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "login_from" key marks an intent returning from the login step. When the session is
        // now logged in, the same confirmation step as the logged-in branch of checkoutListener
        // starts, with the vehicle type applied again first.
        if(intent.getExtras()!=null && intent.getExtras().containsKey("login_from")) {
            if (SessionPreferences.getInstance().isLoggedIn()) {
                applyVehicleType(vehicleType);
                Intent checkoutintent = new Intent(this, ConfirmOrderActivity.class);
                checkoutintent.putExtra("checkoutFlow", checkoutFlow);
                // A null instruction is sent as an empty string, and any other instruction is
                // trimmed.
                checkoutintent.putExtra("orderInstruction",cartAdapter.getInstructionText()==null?"":cartAdapter.getInstructionText().trim());
                startActivity(checkoutintent);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        cart = WaselApplication.getCart();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page-view event that onResume opened under screenName.
        WaselApplication.getUpShotTracker().closeEvent(screenName);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Radio ids other than the three vehicle options leave the vehicle unchanged.
     */
    RadioGroup.OnCheckedChangeListener vehicleOptionListener = (group, checkedId) -> onVehicleOptionChanged(group, checkedId);

    private void onVehicleOptionChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.vehicleOptionMotor) {
            applyVehicleType(VehicleType.MOTORBIKE);
        } else if (checkedId == R.id.vehicleOptionCar) {
            applyVehicleType(VehicleType.CAR);
        } else if (checkedId == R.id.vehicleOptionTruck) {
            applyVehicleType(VehicleType.TRUCK);
        }
    }

    View.OnClickListener itemImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // This guard reads WaselApplication.getAppSettings(), so taps go through when those
            // settings are null.
            if(WaselApplication.getAppSettings()!=null && !WaselApplication.getAppSettings().isOpen())
                return;
            int position = (int) v.getTag();
            OutletItem items = cartAdapter.getOutletItem(position);
            // Items without an image URL open no popup.
            if(TextUtils.isEmpty(items.getImageUrl()))
                return;
            ImagePopupDialog dialog = new ImagePopupDialog();
            Bundle args = new Bundle();
            args.putSerializable("itemInfo", items);
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "fragment_image_dlg_dialog");

        }
    };

    View.OnClickListener increaseQuantityListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(!AppSettingsPreferences.isOpen())
                return;
            int position = (int) v.getTag();
            OutletItem outletItem = cartAdapter.getOutletItem(position);

            // The count is checked before adding, so once the cart holds MAX_CART_ITEMS the add is
            // refused with a toast.
            if (cart.getItemCount() >= AppLimitations.MAX_CART_ITEMS) {
                ToastUtils.showShortToast(getString(R.string.max_item_limit));
            } else {
                // The item's own quantity is raised before the cart is updated, and the tracker
                // event runs only after a successful add.
                outletItem.incCartQuantity(true);
                cart.addItem(outletItem);
                WaselApplication.getUpShotTracker().sendCartActivity("Add", AmenityPreferences.getInstance().getAmenityName(cart.getAmenityId()), outletItem, cart);
            }

        }
    };

    View.OnClickListener decreaseQuantityListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(!AppSettingsPreferences.isOpen())
                return;
            int position = (int) v.getTag();
            OutletItem outletItem = cartAdapter.getOutletItem(position);
            // Above one unit, one unit is removed at once. At exactly one unit the user is asked
            // to confirm, because removal drops the item. A quantity of zero or less does nothing.
            if (outletItem.getCartQuantity() > 1) {
                cart.removeItem(position);
                WaselApplication.getUpShotTracker().sendCartActivity("Remove", AmenityPreferences.getInstance().getAmenityName(cart.getAmenityId()), outletItem, cart);
            } else if (outletItem.getCartQuantity() == 1) {
                startRefreshTimer(position);
            }

        }
    };

    View.OnClickListener customizeItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unlike the other row listeners, this tag holds the OutletItem itself rather than a
            // position.
            OutletItem entity = (OutletItem) v.getTag();
            showCustomizeDialog(entity);
        }
    };

    /**
     * Opens the customization dialog for one item. Done marks the item customized and lets the
     * cart recompute its total. Cancel undoes the item's pending customization. Both read the item
     * back from the clicked view's tag and then dismiss the dialog.
     */
    private void showCustomizeDialog(OutletItem outletItem) {

        Bundle args = new Bundle();
        args.putSerializable("customization_item", outletItem);


        final CustomizeOutletItemDialog dialog = new CustomizeOutletItemDialog();
        dialog.setArguments(args);

        View.OnClickListener doneClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutletItem item = (OutletItem) v.getTag();
                item.setCustomized(true);
                cart.notifyTotalPriceChanged();
                dialog.dismiss();
            }
        };

        View.OnClickListener cancelClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutletItem item = (OutletItem) v.getTag();
                item.revertCustomization();
                dialog.dismiss();
            }
        };

        dialog.setDoneClickListener(doneClick);
        dialog.setCancelClickListener(cancelClick);

        // The dialog is added through a fragment transaction under the tag "fragment_dialog".
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "fragment_dialog");
        ft.commit();

    }

    public View.OnClickListener doneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The comparison ignores case and works on the button's current label, which
            // checkAppVersion set from the flow. A "cancel" label asks to clear the cart instead
            // of closing.
            if (v instanceof TextView && getString(R.string.cancel).equalsIgnoreCase(((TextView) v).getText().toString())) {
                confirmClearCart();
                return;
            }
            // The instruction text is saved under "Instruction" in "InstructionPreference" before
            // the screen closes, and apply() writes it asynchronously.
            SharedPreferences prefs1= WaselApplication.getInstance().getSharedPreferences("InstructionPreference", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs1.edit();
            editor.putString("Instruction",cartAdapter.getInstructionText());
            editor.apply();
            finish();
        }
    };

    @Override
    public void onBackPressed() {
        // Back goes through the same path as a Done tap, so in the order flow Back asks to clear
        // the cart.
        binding.doneButton.callOnClick();
    }

    /**
     * Asks the user to confirm removing an item's last unit. The wording depends on whether it is
     * the only item left in the cart.
     */
    private void startRefreshTimer(final int position) {
        final MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(resources.getString(R.string.app_name));
        if (cart.getItemCount() == 1) {
            dialog.setMessage(resources.getString(R.string.cart_clear_items_msg));
        } else {
            dialog.setMessage(resources.getString(R.string.delete_item_from_cart_msg));
        }
        dialog.setPositiveButton(resources.getString(R.string.yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracker event is sent before removal, so it still sees the item at this
                // position.
                WaselApplication.getUpShotTracker().sendCartActivity("Remove", AmenityPreferences.getInstance().getAmenityName(cart.getAmenityId()), cart.getOutletItemAtPos(position), cart);
                // The quantity is checked again when the user confirms, and the screen closes if
                // the removal leaves the cart empty.
                if (cartAdapter.getOutletItem(position).getCartQuantity() > 0) {
                    cart.removeItem(position);
                    cartAdapter.notifyDataSetChanged();
                }
                dialog.cancel();
                if (cart.isEmpty()) {
                    finish();
                }
            }
        });
        dialog.setNegativeButton(resources.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setPositiveButtonColor(R.color.ok_btn);
        dialog.setNegativeButtonColor(android.R.color.white);
        dialog.show();
    }

    private void confirmClearCart() {
        final MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(resources.getString(R.string.app_name));
        dialog.setMessage(resources.getString(R.string.clear_cart_msg));
        dialog.setPositiveButton(resources.getString(R.string.clear), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the application cart, which is the same object as this.cart, and then
                // closes the screen.
                WaselApplication.getCart().clear();
                finish();
                dialog.cancel();
            }
        });
        dialog.setNegativeButton(resources.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setPositiveButtonColor(R.color.ok_btn);
        dialog.setNegativeButtonColor(android.R.color.white);
        dialog.show();
    }

    private void fetchDeliveryCharge() {
        // The charge request runs from the device's stored current location to the outlet's
        // address, and the outlet must be set on the cart. The response is delivered to
        // deliveryChargeSubscriber.
        subscribe(WaselApi.getInstance().getDeliveryCharge(new DeliveryChargeRequest(LocationPreferences.getCurrentLat(), LocationPreferences.getCurrentLng(), cart.getOutlet().getAddress().getLatitude(), cart.getOutlet().getAddress().getLongitude(), cart.getOrderType())), deliveryChargeSubscriber);
    }

    /**
     * The vehicle choice is always stored. The cart is updated only when it exists, and the charge
     * only once the charges have loaded. For example, with charges loaded, choosing CAR copies
     * carDeliveryCharge into the cart.
     */
    private void applyVehicleType(VehicleType type) {
        this.vehicleType = type;
        if (this.cart != null) {
            cart.setVehicleType(type);
            if (this.deliveryCharge != null) {
                switch (type) {
                    case MOTORBIKE:
                        cart.setDeliveryCharge(deliveryCharge.bikeDeliveryCharge);
                        break;
                    case CAR:
                        cart.setDeliveryCharge(deliveryCharge.carDeliveryCharge);
                        break;

                    case TRUCK:
                        cart.setDeliveryCharge(deliveryCharge.truckDeliveryCharge);
                        break;

                }
            }
        }
    }

    /**
     * onNext merges the fetched order into the cart. Only onCompleted starts the delivery-charge
     * fetch, so an error stops both the subscription and any charge request.
     */
    Observer<Order> orderSubscriber = new Observer<Order>() {
        @Override
        public void onCompleted() {
            fetchDeliveryCharge();
        }

        @Override
        public void onError(Throwable e) {
            unsubscribeAll();
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
        }

        @Override
        public void onNext(Order order) {
            handleOrder(order);
        }

        // convertToCart fills the cart first, and the message then depends on how many items were
        // removed. With one removed item, the message says either that its customization is
        // unavailable or that the item is unavailable, depending on whether its id is still in the
        // cart. Between two and all-but-one removed gives a "few items" message. All items removed
        // gives a message whose OK button closes the screen. With none removed, no dialog is
        // shown.
        private void handleOrder(final Order order) {
            final MessageDialog dialog = new MessageDialog(CheckoutActivity.this);
            dialog.setTitle(resources.getString(R.string.app_name));

            order.convertToCart(cart);
            if (order.getRemovedItems().size() == 1) {
                if (isItemInCart(order.getRemovedItems().get(0).getItemId())) {
                    dialog.setMessage(String.format(resources.getString(R.string.item_customization_not_available), order.getRemovedItems().get(0).getName()));
                } else {
                    dialog.setMessage(String.format(resources.getString(R.string.single_item_not_available), order.getRemovedItems().get(0).getName()));
                }
                dialog.setNeutralButton(resources.getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.setNeutralButtonColor(android.R.color.white);
                dialog.show();
            } else if (order.getRemovedItems().size() > 1 && order.getRemovedItems().size() < order.getItems().size()) {
                dialog.setMessage(resources.getString(R.string.few_items_not_available));
                dialog.setNeutralButton(resources.getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.setNeutralButtonColor(android.R.color.white);
                dialog.show();
            } else if (order.getRemovedItems().size() == order.getItems().size()) {
                dialog.setMessage(resources.getString(R.string.all_items_not_available));
                dialog.setNeutralButton(resources.getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        finish();
                    }
                });
                dialog.setNeutralButtonColor(android.R.color.white);
                dialog.show();
            }
            // The list is refreshed in every case because convertToCart has already changed the
            // cart.
            cartAdapter.notifyDataSetChanged();
        }

        private boolean isItemInCart(String itemId) {
            for (OutletItem item : cart.getItems()) {
                // Ids are compared as integers, so "007" and "7" match. A non-numeric id throws
                // NumberFormatException.
                if (Integer.parseInt(item.getId()) == Integer.parseInt(itemId)) {
                    return true;
                }
            }
            return false;
        }
    };

    public Observer<DeliveryCharge> deliveryChargeSubscriber = new Observer<DeliveryCharge>() {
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
        public void onNext(DeliveryCharge charge) {
            handleDeliveryCharge(charge);
        }

        // The new charges are stored before the current vehicle is applied again, so the cart's
        // charge matches the selected vehicle before the adapter shows it.
        public void handleDeliveryCharge(DeliveryCharge charge) {
            deliveryCharge = charge;
            applyVehicleType(vehicleType);
            bindDeliveryCharge(charge);
        }
    };

    public View.OnClickListener checkoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(!AppSettingsPreferences.isOpen())
                return;
            // Checks run in this order: app open, minimum order value, network, cart contents,
            // then login. For example, an order charge of 2.5 against an outlet minimum of 3 shows
            // the minimum-order toast and goes no further.
            if (WaselApplication.getCart().getOrderCharge() < WaselApplication.getCart().getOutlet().getMinimumOrderValue()) {
                ToastUtils.showShortToast(String.format(getResources().getString(R.string.min_order_toast_msg), WaselApplication.getCart().getOutlet().getMinimumOrderValue()));

            } else {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showShortToast(getString(R.string.check_internet));
                    return;
                }
                if (cart == null || cart.getItemCount() == 0 || cart.getOutlet() == null) {
                    ToastUtils.showShortToast(getString(R.string.cart_empty));
                    return;
                }

                WaselApplication.getUpShotTracker().sendCartCount(cart);
                if (SessionPreferences.getInstance().isLoggedIn()) {
                    Intent checkoutintent = new Intent(CheckoutActivity.this, ConfirmOrderActivity.class);
                    checkoutintent.putExtra("checkoutFlow", checkoutFlow);
                    checkoutintent.putExtra("orderInstruction",cartAdapter.getInstructionText()==null?"":cartAdapter.getInstructionText().trim());
                    startActivity(checkoutintent);
                    // The deep-link flag is set only on the logged-in path, after the confirmation
                    // screen has been started.
                    CartPreferences.setDeepLinkSeen(true);
                } else {
                    ToastUtils.showShortToast(getString(R.string.checkout_login));
                    Intent intent = new Intent(CheckoutActivity.this, LoginActivity.class);
                    // onNewIntent acts on any incoming intent that carries this "login_from" key.
                    intent.putExtra("login_from", RegistrationBundleKeyConstants.LOGIN_FROM_CHECKOUT_NORMAL);
                    startActivity(intent);
                }
            }
        }
    };

    private void bindDeliveryCharge(DeliveryCharge charge) {
        // The adapter keeps the whole charge object, and the full refresh makes it redraw with the
        // new values.
        cartAdapter.setDeliveryCharge(charge);
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        BrandKinesisTracker tracker = WaselApplication.getUpShotTracker();
        if (!tracker.isActivityActive()) {
            // The tracker's "CartScreen" activity is requested only when no tracker activity is
            // already active. The page view below is opened on every resume.
            tracker.showActivity(this, "CartScreen", BKActivityTypes.ACTIVITY_ANY, null);
        }
        screenName = tracker.createPageView("CartScreen");
        // Registers this activity for settings changes, which then arrive in onValueChanged.
        setViewListener(this);
    }

    @Override
    public void onValueChanged(String settings, boolean isOpen) {
        // An empty list skips the overlay update.
        if(cartAdapter.getItemCount()!=0)
            updateInstructionVisibility(settings,isOpen);
    }

    /**
     * When the app is open, the unavailability overlay and its background are hidden and the
     * adapter is enabled. When it is closed, the overlay shows the settings message and the
     * adapter is disabled.
     */
    private void updateInstructionVisibility(String settings, boolean isOpen){
        if(isOpen){
            binding.appNotAvailableLayout.rootLayout.setVisibility(View.GONE);
            cartAdapter.setEnabled(true);
            binding.appNotAvailableBg.setVisibility(View.GONE);
        }else {
            binding.appNotAvailableLayout.rootLayout.setVisibility(View.VISIBLE);
            binding.appNotAvailableLayout.titleText.setText(settings);
            cartAdapter.setEnabled(false);
            binding.appNotAvailableBg.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
