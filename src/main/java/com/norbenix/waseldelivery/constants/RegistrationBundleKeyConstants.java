/*
 * Holds bundle keys and integer codes for account types and for the screen a login started from.
 */
package com.norbenix.waseldelivery.constants;

public class RegistrationBundleKeyConstants {

    /* Registration Bundle KEys */
    public static final String KEY_MOBILE_NO = "mobileNo";
    public static final String KEY_LOGIN_FROM = "login_from";
    public static final String KEY_REGISTRATION_DATA = "registrationData";
    /**
     * Account types use 1 to 4 and login sources use 1 to 7, so the same number means different
     * things, and each value must be read against the key it was stored under.
     */
    public static final int ACC_TYPE_WASEL = 1;
    public static final int ACC_TYPE_FACEBOOK = 2;
    public static final int ACC_TYPE_GOOGLE = 3;
    public static final int ACC_TYPE_FORGOT_PWD = 4;
    public static final int LOGIN_FROM_SPLASH = 1;
    public static final int LOGIN_FROM_PROFILE_TAB = 2;
    public static final int LOGIN_FROM_CHECKOUT_NORMAL = 3;
    public static final int LOGIN_FROM_CHECKOUT_SPECIAL = 4;
    public static final int LOGIN_FROM_ORDER_HISTORY = 5;
    public static final int LOGIN_FROM_VENDOR_CHECKOUT_SPECIAL = 6;
    public static final int LOGIN_FROM_BK_PUSH = 7;

}
