/*
 * Holds fixed app values: a cart item cap, a mobile number prefix, a default heading and a special
 * order delivery charge.
 */
package com.norbenix.waseldelivery.constants;

public class AppLimitations {

    public static final String EMPTY_SUB_CATEGORY_HEADING = "Menu";
    public static final String MOBILE_NO_PREFIX = "9734";

    public static final int MAX_CART_ITEMS = 99;

    public static final int SPECIAL_ORDER_DELIVERY_CHARGE = 2;

}
