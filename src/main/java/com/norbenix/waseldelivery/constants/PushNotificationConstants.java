/*
 * Holds integer codes for order status push notifications and a filter key.
 */
package com.norbenix.waseldelivery.constants;

public class PushNotificationConstants {

    /**
     * Codes 0 to 8 follow one after another, and admin cancellation jumps to 10, so 9 has no
     * constant here.
     */
    public static final int ORDER_STATUS_PENDING = 0;
    public static final int ORDER_STATUS_CONFIRM = 1;
    public static final int ORDER_STATUS_PREPARING = 2;
    public static final int ORDER_STATUS_ON_THE_WAY = 3;
    public static final int ORDER_STATUS_COMPLETE = 4;
    public static final int OFFERS = 5;
    public static final int ORDER_STATUS_CANCELLED = 6;
    public static final int ORDER_STATUS_AUTO_CANCELLED = 7;
    public static final int ORDER_STATUS_EDIT = 8;
    public static final int ORDER_STATUS_ADMIN_CANCELLED = 10;

    /**
     * A key string, kept separate from the numeric status codes.
     */
    public static final String orderStatusFilter = "orderStatusFilter";

}
