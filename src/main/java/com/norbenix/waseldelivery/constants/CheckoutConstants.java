/*
 * Gathers string keys for passing checkout, order, address and customisation data between screens,
 * names for the customisation types and integer codes for where a checkout was started. The keys
 * are plain strings, so whoever writes a value and whoever reads it must use the same constant.
 */
package com.norbenix.waseldelivery.constants;

public class CheckoutConstants {
    // Some VIEW KEYS
    public static final String KEY_DATA = "cartData";
    public static final String KEY_FEEDBACK_DATA = "feedbackInfo";
    public static final String KEY_COUPON_DATA = "coupon";
    public static final String KEY_ADD_NEW_ADDRESS_FLOW = "addNewAddressFlowDone";
    /**
     * The customisation key and the customisation item key are different strings, so data stored
     * under one cannot be read back under the other.
     */
    public static final String KEY_CUSTOMIZATION_DATA = "customization";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_ADDRESS_PG_NO = "pageNo";
    public static final String KEY_ITEM = "itemInfo";
    public static final String KEY_CUSTOMIZATION_ITEM = "customization_item";
    public static final String KEY_CHECKOUT_FLOW = "checkoutFlow";
    public static final String KEY_CHECKOUT_FLOW_DONE = "checkoutFlowDone";
    public static final String KEY_ORDER_CANCEL_FLOW = "orderCancelFlow";
    public static final String KEY_SHOW_PAYMENT = "showEldenoPmt";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_ORDER_STATUS = "orderStatus";
    public static final String KEY_ORDER_TRACKING_LINK = "orderTrackLink";
    public static final String KEY_ITEMS_UPDATED_FROM_SERVER = "itemsUpdated";
    public static final String KEY_IS_ORDER_EDITED_BY_CMS = "isOrderUpdatedByAdmin";

    /**
     * Customisation kinds are compared as strings and must match these exact uppercase values.
     */
    public static final String CUSTOM_ITEM_QTY = "QTY";
    public static final String CUSTOM_ITEM_MULTIPLE = "MULTIPLE";
    public static final String CUSTOM_ITEM_ANY_ONE = "ANY_ONE";

    /**
     * The seven flow codes run from 0 to 6 without repeats, so each checkout source can be told
     * apart by its value alone.
     */
    public static final int KEY_CHECKOUT_ORDER_ANY_THING = 0;
    public static final int KEY_CHECKOUT_CART_ITEMS = 1;
    public static final int KEY_CHECKOUT_REPEAT_NORMAL_ORDER = 2;
    public static final int KEY_CHECKOUT_REPEAT_SPECIAL_ORDER = 3;
    public static final int KEY_CHECKOUT_CLICK_PUSH = 4;
    public static final int KEY_CHECKOUT_HISTORY_DETAILS = 5;
    public static final int KEY_CHECKOUT_VENDOR_ORDER_ANY_THING = 6;
}
