/*
 * Forwards user profile fields and app events to the BrandKinesis SDK and shows its in-app
 * activities. Profile methods build a Bundle, put extra attributes in a HashMap stored under
 * "others", and pass it to setUserInfoBundle with an empty callback. Event methods build a HashMap
 * of attributes and route it through createEvent2, which returns the SDK's event reference.
 * showActivity installs uiPreferences before requesting an activity, and its default callback
 * toggles activityActive and hands any "deepLink" action parameter to openDeepLink, which stores
 * the link's ids in CartPreferences and starts MainActivity. Eight event methods add
 * CartPreferences.getCartId() under CartID, while sendReOrder sends a fresh random UUID there.
 */
package com.norbenix.waseldelivery.upShot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.norbenix.waseldelivery.constants.RegistrationBundleKeyConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.CartPreferences;
import com.norbenix.waseldelivery.models.Address;
import com.norbenix.waseldelivery.models.Amenity;
import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.models.OrderInfo;
import com.norbenix.waseldelivery.models.OrderItem;
import com.norbenix.waseldelivery.models.OrderType;
import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.models.Registration;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.models.UserLoginDetails;
import com.norbenix.waseldelivery.network_interface.wasel_api.OutletItemDetails;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.brandkinesis.BKUIPrefComponents;
import com.brandkinesis.BrandKinesis;
import com.brandkinesis.activitymanager.BKActivityTypes;
import com.brandkinesis.callback.BKActivityCallback;
import com.brandkinesis.callback.BKUserInfoCallback;
import com.brandkinesis.utils.BKUtilLogger;
import com.google.firebase.iid.FirebaseInstanceId;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Instances hold only activityActive and uiPreferences as state. Every method fetches the SDK
 * through BrandKinesis.getBKInstance() at call time rather than keeping a reference to it.
 */
public class BrandKinesisTracker {

    /**
     * The default callback built in showActivity sets this to true when the SDK reports an
     * activity created and to false when it is destroyed. It is never updated when a caller passes
     * its own callback, because that callback replaces the default one.
     */
    private boolean activityActive;

    /**
     * Sends nothing unless the value from getToken() is non-empty. When it is sent, the value
     * uploaded under "gcm" is the gcmID argument.
     */
    public static void sendPushToken(String gcmID) {
        BrandKinesis tracker = BrandKinesis.getBKInstance();
        String token = FirebaseInstanceId.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            Bundle data = new Bundle();
            data.putString("gcm", gcmID);
            tracker.setUserInfoBundle(data, new BKUserInfoCallback() {
                @Override
                public void onUserInfoUploaded(boolean b) {
                }
            });
        }
    }

    public boolean isActivityActive() {
        return activityActive;
    }

    /**
     * Uploads name, email and phone as top-level Bundle keys and adds the current Firebase token
     * under "gcm" when there is one. SignInBy, UserId and IsGuestUser="No" go into the "others"
     * map. SignInBy comes from getLoginAccountType, so an account type it does not recognise is
     * sent as an empty string. Nothing is uploaded when getBKInstance() returns null.
     */
    public void sendLoginUser(UserLoginDetails details) {

        Bundle paramsForUser = new Bundle();
        paramsForUser.putString("userName", details.getName());
        paramsForUser.putString("email", details.getEmail());
        paramsForUser.putString("phone", details.getMobile());

        String token = FirebaseInstanceId.getInstance().getToken();
        // A null or empty token leaves the "gcm" key out of the Bundle, so no empty value is sent.
        if (!TextUtils.isEmpty(token)) {
            paramsForUser.putString("gcm", token);
        }

        HashMap<String, Object> otherInfo = new HashMap<String, Object>();
        otherInfo.put("SignInBy", getLoginAccountType(details));
        otherInfo.put("UserId", details.getId());
        otherInfo.put("IsGuestUser", "No");

        // putSerializable needs a Serializable value, and HashMap is one, so the whole attribute
        // map travels as a single Bundle entry.
        paramsForUser.putSerializable("others", otherInfo);

        BrandKinesis brandKinesis = BrandKinesis.getBKInstance();
        if (brandKinesis != null) {
            brandKinesis.setUserInfoBundle(paramsForUser, new BKUserInfoCallback() {
                @Override
                public void onUserInfoUploaded(boolean b) {

                }
            });
        }
    }

    /**
     * Builds the same profile Bundle as sendLoginUser, but it never adds the push token or the
     * IsGuestUser attribute. Only name, email, phone, SignInBy and UserId are sent.
     */
    public void sendUserDetails(UserLoginDetails details) {

        Bundle paramsForUser = new Bundle();
        paramsForUser.putString("userName", details.getName());
        paramsForUser.putString("email", details.getEmail());
        paramsForUser.putString("phone", details.getMobile());


        HashMap<String, Object> otherInfo = new HashMap<>();
        otherInfo.put("SignInBy", getLoginAccountType(details));
        otherInfo.put("UserId", details.getId());

        paramsForUser.putSerializable("others", otherInfo);

        BrandKinesis brandKinesis = BrandKinesis.getBKInstance();
        if (brandKinesis != null) {
            brandKinesis.setUserInfoBundle(paramsForUser, new BKUserInfoCallback() {
                @Override
                public void onUserInfoUploaded(boolean b) {

                }
            });
        }
    }


    /**
     * Sends the id as "appuid" and no other field.
     */
    public void setAppUid(String uid) {
        Bundle paramsForUser = new Bundle();
        paramsForUser.putString("appuid", uid);

        BrandKinesis brandKinesis = BrandKinesis.getBKInstance();
        if (brandKinesis != null) {
            brandKinesis.setUserInfoBundle(paramsForUser, new BKUserInfoCallback() {
                @Override
                public void onUserInfoUploaded(boolean b) {

                }
            });
        }
    }

    /**
     * Counterpart of setAppUid: it sends the same "appuid" key with an empty string as its value.
     */
    public void clearAppUid() {
        Bundle paramsForUser = new Bundle();
        paramsForUser.putString("appuid", "");

        BrandKinesis brandKinesis = BrandKinesis.getBKInstance();
        if (brandKinesis != null) {
            brandKinesis.setUserInfoBundle(paramsForUser, new BKUserInfoCallback() {
                @Override
                public void onUserInfoUploaded(boolean b) {

                }
            });
        }
    }

    /**
     * City, state and country come from userLocation, and ChooseLocation comes from the caller. A
     * null userLocation throws before anything is sent.
     */
    public void sendLocation(String chooseLocation, UserLocation userLocation) {
        Bundle paramsForUser = new Bundle();

        HashMap<String, Object> otherInfo = new HashMap<String, Object>();
        otherInfo.put("UserCity", userLocation.getCity());
        otherInfo.put("UserState", userLocation.getState());
        otherInfo.put("UserCountry", userLocation.getCountry());
        otherInfo.put("ChooseLocation", chooseLocation);

        paramsForUser.putSerializable("others", otherInfo);

        BrandKinesis brandKinesis = BrandKinesis.getBKInstance();
        if (brandKinesis != null) {
            brandKinesis.setUserInfoBundle(paramsForUser, new BKUserInfoCallback() {
                @Override
                public void onUserInfoUploaded(boolean b) {

                }
            });
        }

    }

    /**
     * Turns the flag into the text "Enable" or "Disable" under NotificationStatus, so the SDK
     * receives a string and not a boolean.
     */
    public void sendNotificationStatus(boolean status) {
        Bundle paramsForUser = new Bundle();

        HashMap<String, Object> otherInfo = new HashMap<String, Object>();

        if (status == true) {
            otherInfo.put("NotificationStatus", "Enable");
        } else {
            otherInfo.put("NotificationStatus", "Disable");
        }


        paramsForUser.putSerializable("others", otherInfo);

        BrandKinesis brandKinesis = BrandKinesis.getBKInstance();
        if (brandKinesis != null) {
            brandKinesis.setUserInfoBundle(paramsForUser, new BKUserInfoCallback() {
                @Override
                public void onUserInfoUploaded(boolean b) {

                }
            });
        }
    }

    /**
     * Sends only CartItemsCount, taken from cart.getItemCount(). The value is boxed into the map
     * as whatever type that getter returns.
     */
    public void sendCartCount(Cart cart) {
        Bundle paramsForUser = new Bundle();

        HashMap<String, Object> otherInfo = new HashMap<String, Object>();
        otherInfo.put("CartItemsCount", cart.getItemCount());
        paramsForUser.putSerializable("others", otherInfo);

        BrandKinesis brandKinesis = BrandKinesis.getBKInstance();
        if (brandKinesis != null) {
            brandKinesis.setUserInfoBundle(paramsForUser, new BKUserInfoCallback() {
                @Override
                public void onUserInfoUploaded(boolean b) {

                }
            });
        }
    }

    /**
     * CartItemsCount is read from orderInfo.getItemCount() and OrdersCount from
     * orderInfo.getTotalOrdersCount().
     */
    public void sendCartAndOrderCount(Cart cart, OrderInfo orderInfo) {
        Bundle paramsForUser = new Bundle();

        HashMap<String, Object> otherInfo = new HashMap<String, Object>();
        otherInfo.put("CartItemsCount", orderInfo.getItemCount());
        otherInfo.put("OrdersCount", orderInfo.getTotalOrdersCount());
        paramsForUser.putSerializable("others", otherInfo);

        BrandKinesis brandKinesis = BrandKinesis.getBKInstance();
        if (brandKinesis != null) {
            brandKinesis.setUserInfoBundle(paramsForUser, new BKUserInfoCallback() {
                @Override
                public void onUserInfoUploaded(boolean b) {

                }
            });
        }
    }


    /**
     * Sends "Skip" with an empty map, whereas sendCardAdded passes null as its map.
     */
    public void sendSkipEvent() {
        HashMap<String, Object> params = new HashMap<>();

        createEvent2("Skip", params, false);
    }

    public void sendRegisterTap(String params) {
        HashMap<String, Object> regParams = new HashMap<>();
        regParams.put("RegisterThrough", params);

        createEvent2("TapOnRegister", regParams, false);
    }

    public void sendOtpStatus(String status, String state) {

        HashMap<String, Object> otpParams = new HashMap<>();
        otpParams.put("Status", status);
        otpParams.put("State", state);
        createEvent2("OTPStatus", otpParams, false);
    }

    /**
     * isStartTrack is forwarded as the SDK's startTracking flag. Unlike sendViewStore, this method
     * does not return the event reference.
     */
    public void sendRegister(String status, String regType, boolean isStartTrack) {


        HashMap<String, Object> regParams = new HashMap<>();
        regParams.put("Status", status);
        regParams.put("RegisterThrough", regType);


        createEvent2("Register", regParams, isStartTrack);
    }

    public void sendSignIn(String status, String signType) {

        HashMap<String, Object> signParams = new HashMap<>();
        signParams.put("Status", status);
        signParams.put("SignInThrough", signType);

        createEvent2("SignIn", signParams, false);
    }

    public void sendForgotPassword(String status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Status", status);
        createEvent2("ForgotPassword", params, false);
    }

    /**
     * CategoryID is converted to a string, so an id of 12 is sent as "12".
     */
    public void sendCategoryChosen(Amenity amenity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("CategoryName", amenity.getName());
        params.put("CategoryID", String.valueOf(amenity.getId()));
        createEvent2("ChooseCategory", params, false);
    }

    public void sendSearch(String searchedWord, String ItemFound) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("SearchText", searchedWord);
        params.put("ItemFound", ItemFound);

        createEvent2("Search", params, false);
    }

    /**
     * Item name, id and cost come from outletItem. Category id, delivery charge and store name and
     * id come from cart, and CartID comes from CartPreferences. cart.getOutlet() must be non-null
     * or the call throws. The map is written to the error log under the tag "data" before the
     * event is created.
     */
    public void sendCartActivity(String action, String catName, OutletItem outletItem,Cart cart) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("Action", action);
        params.put("CategoryName", catName);
        params.put("CategoryID", String.valueOf(cart.getAmenityId()));
        params.put("ItemName", outletItem.getName());
        params.put("ItemID", outletItem.getId());
        params.put("ItemCost", outletItem.getItemCost());
        params.put("DeliveryCost", cart.getDeliveryCharge());
        params.put("StoreName", cart.getOutlet().getName());
        params.put("StoreID", cart.getOutlet().getId());
        params.put("CartID", CartPreferences.getCartId());


        Log.e("data", params.toString());
        createEvent2("CartActivty", params, false);
    }

    public void sendClearCart() {
        HashMap<String, Object> params = new HashMap<>();

        params.put("CartID", CartPreferences.getCartId());
        createEvent2("ClearCart", params, false);
    }

    /**
     * When an address is given, City and State are sent as empty strings and Country, Area and
     * Address are taken from it. When address is null, only OrderType "Store" and CartID are sent.
     * sendConfirmLocation uses the same "ConfirmLocation" event, and the two are told apart by
     * OrderType.
     */
    public void sendConfirmAddress(Address address) {
        HashMap<String, Object> params = new HashMap<>();

        if (address != null) {
            params.put("City", "");
            params.put("State", "");
            params.put("Country", address.getCountry());
            params.put("Area", address.getLocation());
            params.put("Address", address.getCompleteAddress());
        }
        params.put("OrderType", "Store");
        params.put("CartID", CartPreferences.getCartId());

        createEvent2("ConfirmLocation", params, false);
    }

    /**
     * Location counterpart of sendConfirmAddress: all five place fields are read from
     * userLocation, and OrderType is "Anything".
     */
    public void sendConfirmLocation(UserLocation userLocation) {
        HashMap<String, Object> params = new HashMap<>();

        if (userLocation != null) {
            params.put("City", userLocation.getCity());
            params.put("State", userLocation.getState());
            params.put("Country", userLocation.getCountry());
            params.put("Area", userLocation.getLocationArea());
            params.put("Address", userLocation.getCompleteAddress());
        }
        params.put("OrderType", "Anything");
        params.put("CartID", CartPreferences.getCartId());

        createEvent2("ConfirmLocation", params, false);
    }

    public void sendOrderAnything(Cart cart) {

        HashMap<String, Object> params = new HashMap<>();

        // Names are joined with a trailing separator, so items A and B give "A, B, ". An empty
        // cart sends an empty string for both ItemName and Photo.
        String itemArray = "";
        String isPhoto = "";

        for (OutletItem outletItem : cart.getItems()) {
            itemArray = itemArray + outletItem.getName() + ", ";

            // isPhoto is overwritten on every pass, so the value sent reflects only the last item:
            // "No" for a null or empty image URL, "Yes" otherwise.
            if (outletItem.getImageUrl() == null || outletItem.getImageUrl().equals("")) {
                isPhoto = "No";
            } else {
                isPhoto = "Yes";
            }
        }

        params.put("ItemName", itemArray);
        params.put("Photo", isPhoto);
        params.put("IsFromOrderAnything", "Yes");
        params.put("CartID", CartPreferences.getCartId());

        createEvent2("OrderAnything", params, false);
    }

    public void sendCheckout(Cart cart) {

        HashMap<String, Object> params = new HashMap<>();

        params.put("ItemsCount", cart.getItemCount());

        // Instructions is "No" for a null or empty order instruction and "Yes" for anything else.
        if (cart.getOrderInstruction() == null || cart.getOrderInstruction().equals("")) {

            params.put("Instructions", "No");
        } else {
            params.put("Instructions", "Yes");
        }

        // SPECIAL orders are classified as OrderAnything before the outlet is checked, so
        // cart.getOutlet() is read only for other order types.
        if (cart.getOrderType() == OrderType.SPECIAL) {
            params.put("Type", "OrderAnything");
        } else if (cart.getOutlet().isPartner()) {
            params.put("Type", "Partner");
        } else {
            params.put("Type", "Vendor");
        }

        // ConfirmLocation is "Yes" exactly when Type is OrderAnything, because both branches test
        // the same SPECIAL condition.
        if (cart.getOrderType() == OrderType.SPECIAL) {
            params.put("ConfirmLocation", "Yes");
        } else {
            params.put("ConfirmLocation", "No");
        }
        params.put("CartID", CartPreferences.getCartId());

        createEvent2("CheckOut", params, false);
    }

    /**
     * CouponStatus reflects only the isCouponUsed flag ("Success" or "Fail"). CouponCode is added
     * only when order.getCoupon() is non-null.
     */
    public void sendConfirmOrder(String addressType, boolean isCouponUsed, Order order) {

        String isCouponSuccess = "Fail";

        if (isCouponUsed) {
            isCouponSuccess = "Success";
        }

        HashMap<String, Object> params = new HashMap<>();

        params.put("AddressType", addressType);
        params.put("CouponStatus", isCouponSuccess);


        if (order.getCoupon() != null)
            params.put("CouponCode", order.getCoupon().getCode());

        params.put("Tip", order.getTipAmount());
        params.put("OrderCharge", order.getOrderCharge());
        params.put("DeliveryCharge", order.getDeliveryCharge());
        params.put("TotalCharge", order.getGrandTotal());
        params.put("PaymentType", order.getPaymentType());
        params.put("Status", order.getStatus());
        params.put("OrderID", order.getId());
        params.put("CartID", CartPreferences.getCartId());


        // Epoch milliseconds. The pattern uses the default time zone, and Locale.US keeps the
        // digits and the AM/PM marker in ASCII whatever the device locale is. It gives a two-digit
        // day, month and year followed by a 12-hour time and a marker.
        long scheduleDate = order.getScheduledDate();

        Date dateFormat = new Date(scheduleDate);

        SimpleDateFormat timeFormat = new SimpleDateFormat("dd/MM/yy, hh:mm a", Locale.US);
        // The date is formatted even when scheduleDate is 0 or negative, but the text is used only
        // in the scheduleDate > 0 branch below.
        String time = timeFormat.format(dateFormat);

        // ScheduledDelivery, like ScheduledeliveryTime below, is decided by the scheduleDate > 0
        // test.
        if (scheduleDate > 0) {
            params.put("ScheduledDelivery", "Yes");
        } else {
            params.put("ScheduledDelivery", "No");
        }

        if (scheduleDate > 0) {
            params.put("ScheduledeliveryTime", time);
        } else {
            params.put("ScheduledeliveryTime", "");
        }


        // Both helpers map true to "Yes" and false to "No", so OwnDelivery and ReOrder use the
        // same wording.
        String isOwnDelivery = yesNoForFlag(order.isOwnFleet());
        params.put("OwnDelivery", isOwnDelivery);
        String isRepeat = yesNoForBoolean(order.isRepeat());
        params.put("ReOrder", isRepeat);


        // Same Type rule as sendCheckout, but applied to the order: order.getOutlet() is read only
        // when the order type is not SPECIAL.
        if (order.getOrderType() == OrderType.SPECIAL) {
            params.put("Type", "OrderAnything");
        } else if (order.getOutlet().isPartner()) {
            params.put("Type", "Partner");
        } else {
            params.put("Type", "Vendor");
        }

        createEvent2("ConfirmOrder", params, false);
    }


    public void sendOrderItems(String category, int categoryId, Order order) {

        String itemName = "";
        String subCategoryId = "";

        HashMap<String, Object> params = new HashMap<>();

        params.put("Qty", order.getItemCount());
        params.put("Charge", order.getOrderCharge());
        params.put("OrderID", order.getId());

        // For SPECIAL orders the store, category and sub-category keys are present in the map with
        // null values rather than being left out.
        if (order.getOrderType() == OrderType.SPECIAL) {
            params.put("StoreName", null);
            params.put("StoreID", null);
            params.put("CategoryID", null);
            params.put("SubCategoryName", null);
            params.put("SubCategoryID", null);

        } else {
            // For other orders, StoreName and StoreID come from the outlet, and CategoryID is the
            // categoryId argument converted to a string.
            params.put("StoreName", order.getOutlet().getName());
            params.put("StoreID", order.getOutlet().getId());
            params.put("CategoryID", String.valueOf(categoryId));
            subCategoryId = "";
            // keeps only the id of the last outlet item
            for (OutletItemDetails categoryDetails : order.getOutlet().getOutletItems()) {
                subCategoryId = "" + categoryDetails.getId();
            }


            // SubCategoryName and SubCategoryID are added, as empty strings, only when the loop
            // above found no outlet items.
            if("".equals(subCategoryId)) {
                params.put("SubCategoryName", "");
                params.put("SubCategoryID", "");
            }
        }

        String itemIds = "";
        // Names are joined with ", " plus a trailing separator, but item ids are appended with no
        // separator, so ids 4 and 17 give "417".
        for (OrderItem orderItem : order.getItems()) {
            itemName = itemName + orderItem.getName() + ", ";
            itemIds = itemIds + orderItem.getItemId();
        }

        params.put("ItemName", itemName);
        params.put("ItemID", itemIds);
        params.put("CategoryName", category);
        params.put("CartID", CartPreferences.getCartId());


        createEvent2("OrderItems", params, false);
    }

    /**
     * If reason is anything other than "Other", ReasonType is the order's own reason. For "Other",
     * ReasonType takes cause and Reason takes the order's reason. A null reason throws on the
     * equals call.
     */
    public void sendCancelOrder(Order order, String reason, String cause) {

        HashMap<String, Object> params = new HashMap<>();

        if (!reason.equals("Other")) {
            params.put("ReasonType", order.getReason());
        } else {
            params.put("ReasonType", cause);
            params.put("Reason", order.getReason());

        }

        params.put("OrderID", order.getId());

        createEvent2("CancelOrder", params, false);
    }

    /**
     * Creates the event with startTracking set to true and returns the SDK reference for it;
     * closeEvent accepts such a reference. Partner and OwnDelivery are sent as "Yes" or "No", and
     * Distance and DeliveryCharge are copied from the outlet as they are.
     */
    public String sendViewStore(String catName, int catId, Outlet outlet) {

        HashMap<String, Object> params = new HashMap<>();

        params.put("StoreName", outlet.getName());
        params.put("StoreID", outlet.getId());
        params.put("CategoryID", String.valueOf(catId));
        params.put("CategoryName", catName);
        params.put("DeliveryCharge", outlet.getDeliveryCharge());

        if (outlet.isPartner()) {
            params.put("Partner", "Yes");
        } else {
            params.put("Partner", "No");
        }
        params.put("Distance", outlet.getDistance());
        String isOwnDelivery = yesNoForFlag(outlet.isOwnFleet());
        params.put("OwnDelivery", isOwnDelivery);

        return createEvent2("ViewStore", params, true);
    }


    public void sendCardAdded() {
        // The SDK receives null as the parameter map for this event. The cast only gives the null
        // literal the parameter type.
        createEvent2("CardAdded", (HashMap<String, Object>) null, false);
    }

    public void sendReOrder(String orderId) {
        HashMap<String, Object> params = new HashMap<>();


        params.put("OrderID", orderId);
        // CartID is a new random UUID on every call, not the id stored in CartPreferences.
        params.put("CartID", UUID.randomUUID().toString());

        createEvent2("ReOrder", params, false);
    }

    /**
     * Single route for the named events: it passes the name, map and flag to createEvent and
     * returns the SDK's reference unchanged.
     */
    private String createEvent2(String identifierName, HashMap<String, Object> paramsMap, boolean startTracking) {
        String eventReference = BrandKinesis.getBKInstance().createEvent(identifierName, paramsMap, startTracking);
        return eventReference;
    }

    /**
     * Page views always use the event name "pageViewNative" with the page under "pageTo". They
     * always start tracking and return the reference for a later closeEvent.
     */
    public String createPageView(String pageName) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageTo", pageName);
        return BrandKinesis.getBKInstance().createEvent("pageViewNative", paramsMap, true);
    }

    public void closeEvent(String eventReference) {
        BrandKinesis.getBKInstance().closeEvent(eventReference);
    }

    /**
     * UI preferences are set before the activity is requested, so uiPreferences shapes what
     * getActivity displays. A non-null activityCallback fully replaces the default one, and then
     * activityActive and deep-link handling happen only if the caller's callback does them.
     */
    public void showActivity(final Context context, String triggerName, BKActivityTypes activityType, BKActivityCallback activityCallback) {
        BrandKinesis tracker = BrandKinesis.getBKInstance();
        tracker.setUIPreferences(uiPreferences);
        if (activityCallback == null) {
            activityCallback = new BKActivityCallback() {
                @Override
                public void onActivityCreated(BKActivityTypes type) {
                    activityActive = true;
                }

                @Override
                public void onActivityDestroyed(BKActivityTypes type) {
                    activityActive = false;
                }

                @Override
                public void onActivityError(int errorCode) {
                }

                @Override
                public void brandKinesisActivityPerformedActionWithParams(BKActivityTypes type, Map<String, Object> actionParams) {
                    // A missing "deepLink" entry makes get() return null, and then no link is opened.
                    Object deepLink = actionParams.get("deepLink");
                    if (deepLink != null) {
                        // Any non-null value is converted with toString() and handed to
                        // openDeepLink using the context captured from showActivity.
                        openDeepLink(context, deepLink.toString());
                    }
                }
            };
        }
        tracker.getActivity(context, activityType, triggerName, activityCallback);
    }


    /**
     * Logs through the SDK logger, then asks the system for the permissions with request code 255,
     * which the activity receives with the result. An empty array skips the request.
     */
    public void requestPermissions(Activity activity, String[] permissions) {
        BKUtilLogger.showErrorLog("bk_test", "Add permissions");
        if (permissions.length > 0)
            ActivityCompat.requestPermissions(activity, permissions, 255);
    }


    /**
     * Maps the account type constant to its analytics label. A null registration or any other type
     * returns an empty string.
     */
    public String getRegistrationAccountType(Registration registration) {
        if (registration != null) {
            if (registration.getAccountType() == RegistrationBundleKeyConstants.ACC_TYPE_WASEL) {
                return "SignUp";
            } else if (registration.getAccountType() == RegistrationBundleKeyConstants.ACC_TYPE_FACEBOOK) {
                return "Facebook";
            } else if (registration.getAccountType() == RegistrationBundleKeyConstants.ACC_TYPE_GOOGLE) {
                return "GooglePlus";
            }
        }
        return "";
    }

    /**
     * Same mapping as getRegistrationAccountType, applied to login details. sendLoginUser and
     * sendUserDetails use it for SignInBy.
     */
    public String getLoginAccountType(UserLoginDetails userLoginDetails) {
        if (userLoginDetails != null) {

            if (userLoginDetails.getAccountType() == RegistrationBundleKeyConstants.ACC_TYPE_WASEL) {
                return "SignUp";
            } else if (userLoginDetails.getAccountType() == RegistrationBundleKeyConstants.ACC_TYPE_FACEBOOK) {
                return "Facebook";
            } else if (userLoginDetails.getAccountType() == RegistrationBundleKeyConstants.ACC_TYPE_GOOGLE) {
                return "GooglePlus";
            }
        }
        return "";
    }


    /**
     * Only a non-empty link with a CategoryId query parameter starts MainActivity, and a link
     * without it does nothing. The parameters are nested: StoreId is read only when CategoryId is
     * present, and ProductId only when StoreId is present. Each value goes both into the intent
     * and into CartPreferences, so a link with CategoryId=3&StoreId=9 stores category and store
     * but no product.
     */
    private void openDeepLink(Context context, String deepLinkUrl) {
        Intent intent = null;
        if (deepLinkUrl != null && !TextUtils.isEmpty(deepLinkUrl)) {

            Uri uri = Uri.parse(deepLinkUrl);

            if (uri.getQueryParameterNames().contains("CategoryId")) {
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("login_from", RegistrationBundleKeyConstants.LOGIN_FROM_BK_PUSH);
                intent.putExtra("CategoryId", uri.getQueryParameter("CategoryId"));
                CartPreferences.setCategoryId(uri.getQueryParameter("CategoryId"));

                if (uri.getQueryParameterNames().contains("StoreId")) {
                    intent.putExtra("StoreId", uri.getQueryParameter("StoreId"));
                    CartPreferences.setStoreId(uri.getQueryParameter("StoreId"));

                    if (uri.getQueryParameterNames().contains("ProductId")) {
                        intent.putExtra("ProductId", uri.getQueryParameter("ProductId"));
                        // The product id is also put under the "orderId" extra, so the intent
                        // carries the same value under two keys.
                        intent.putExtra("orderId", uri.getQueryParameter("ProductId"));
                        CartPreferences.setDeepLinkingProduct(uri.getQueryParameter("ProductId"));

                        // Stores "-1" when the application reports it was in the background and
                        // "0" otherwise. This happens only for links that carry a ProductId.
                        if(WaselApplication.getInstance().wasInBackground()) CartPreferences.setAppResumedFromBackground("-1");
                        else CartPreferences.setAppResumedFromBackground("0");

                    }
                }
            }

            if (intent != null) {
                // Before launch, the deep link is marked as not seen and the campaign-seen flag is
                // cleared if it was set.
                CartPreferences.setDeepLinkSeen(false);
                if (CartPreferences.isCampaignSeen()) {
                    CartPreferences.setCampaignSeen(false);
                }

                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity.
                // REORDER_TO_FRONT brings an existing MainActivity instance forward instead of
                // creating another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
            }
        }

    }

    /**
     * Passed to the SDK by showActivity. Every hook here is empty except the image-button hook,
     * and getPositionPercentageFromBottom returns 0 for every activity and view type.
     */
    BKUIPrefComponents uiPreferences = new BKUIPrefComponents() {

        @Override
        public void setPreferencesForUIColor(BKBGColors bgColors, BKActivityTypes activityType, BKActivityColorTypes colorType) {

        }

        @Override
        public void setPreferencesForButton(Button button, BKActivityTypes activityType, BKActivityButtonTypes buttonType) {

        }

        @Override
        public void setPreferencesForTextView(TextView textView, BKActivityTypes activityType, BKActivityTextViewTypes textViewType) {

        }


        @Override
        public void setPreferencesForImageView(ImageView imageView, BKActivityTypes activityType, BKActivityImageViewType imageViewType) {

        }

        @Override
        public void setPreferencesForSeekBar(SeekBar seekBar, BKActivityTypes activityType, BKActivitySeekBarTypes seekBarTypes) {

        }

        @Override
        public void setPreferencesForEditText(EditText editText, BKActivityTypes activityType, BKActivityEditTextTypes editTextType) {

        }

        @Override
        public void setPreferencesForLinearLayout(LinearLayout linearLayout, BKActivityTypes activityType, BKActivityLinearLayoutTypes layoutType) {

        }

        @Override
        public void setPreferencesForRelativeLayout(RelativeLayout relativeLayout, BKActivityTypes activityType, BKActivityRelativeLayoutTypes layoutType, boolean b) {

        }

        @Override
        public void setRatingSelectorResource(List<Bitmap> list, List<Bitmap> list1, BKActivityTypes activityType, BKActivityRatingTypes ratingType) {

        }

        @Override
        public void setCheckBoxRadioSelectorResource(BKUICheckBox bkuiCheckBox, BKActivityTypes activityType, boolean b) {

        }

        @Override
        public void setPreferencesForImageButton(ImageButton imageButton, BKActivityTypes activityType, BKActivityImageButtonTypes imageButtonType) {
            // Only the skip button gets the close_btn drawable; every other image button type is
            // left unchanged.
            if (imageButtonType == BKActivityImageButtonTypes.BKACTIVITY_SKIP_BUTTON) {
                imageButton.setImageResource(R.drawable.close_btn);
            }
        }

        @Override
        public void setPreferencesForGraphColor(BKGraphType bkGraphType, List<Integer> list, BKActivityTypes activityType) {

        }

        @Override
        public int getPositionPercentageFromBottom(BKActivityTypes activityType, BKViewType viewType) {
            return 0;
        }

        @Override
        public void setPreferencesForOptionsSeparatorView(View separatorView, BKActivityTypes activityType) {

        }
    };

    /**
     * Shared by sendConfirmOrder and sendViewStore. Like yesNoForBoolean below, it maps true to
     * "Yes" and false to "No".
     */
    private String yesNoForFlag(boolean val) {
        return val ? "Yes" : "No";

    }

    private String yesNoForBoolean(boolean isRepeat) {
        return (isRepeat==true)?"Yes":"No";
    }

}
