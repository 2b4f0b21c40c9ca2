/*
 * Holds request codes 104 to 106 and 110 for search, coupon, special order address and push
 * requests.
 */
package com.norbenix.waseldelivery.constants;

public class LocalPermissionConstants {

    public static final int REQUEST_SEARCH_CLEAR = 104,
            REQUEST_APPLY_COUPON = 105, REQUEST_SPECIAL_ORDER_ADDRESS = 106,
            REQUEST_PUSH_NOTIFICATION = 110;

}
