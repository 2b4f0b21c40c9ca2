/*
 * Holds the order status strings, an extra key, view property names for transitions, action labels
 * and keys for payment token data.
 */
package com.norbenix.waseldelivery.constants;

public class OrderConstants {

    public static final String ORDER_STATUS_PENDING = "PENDING";
    public static final String ORDER_STATUS_CONFIRM = "CONFIRM";
    /**
     * The preparing status matches the string "PACKED", and the driver accept status matches
     * "REQUEST_RECEIVED", not their constant names.
     */
    public static final String ORDER_STATUS_PREPARING = "PACKED";
    public static final String ORDER_STATUS_DRIVER_ACCEPT = "REQUEST_RECEIVED";
    public static final String ORDER_STATUS_ON_THE_WAY = "ON_THE_WAY";
    public static final String ORDER_STATUS_COMPLETED = "COMPLETED";
    public static final String ORDER_STATUS_CANCELLED = "CANCELLED";
    public static final String ORDER_STATUS_FAILED = "FAILED";
    public static final String VIEW_INFO_EXTRA = "viewInfo";

    /**
     * Keys for a view's size and screen position, stored so that a transition can read them back
     * later.
     */
    public static final String PROPNAME_HEIGHT = "height";
    public static final String PROPNAME_WIDTH = "width";
    public static final String PROPNAME_SCREENLOCATION_LEFT = "left";
    public static final String PROPNAME_SCREENLOCATION_TOP = "top";

    public static final String CANCEL_ORDER = "Cancel Order";
    /**
     * RE_ORDER and REPEAT_ORDER hold the same text, so comparing labels cannot tell them apart.
     */
    public static final String RE_ORDER = "RE-ORDER";
    public static final String REPEAT_ORDER = "RE-ORDER";
    public static final String SUPPORT_FOR_ORDER = "Support";
    public static final String IS_TOKENIZED = "pt_is_tokenization";
    public static final String TOKEN = "token";
    public static final String TOKEN_EMAIL = "token_email";
    public static final String TOKEN_PWD = "token_pwd";
    public static final String REMOVED_ITEMS = "removedItems";
    public static final String IS_BENEFIT_PAY = "isbenefitPay";
}
