package com.norbenix.waseldelivery.ui.checkout;

/**
 * Card gateway settings shared by the pay and save-card flows.
 */
public class PaymentConfig {

    // gateway API version (39 or later)
    public static final String API_VERSION = "50";

    public static final String MERCHANT_ID = "TESTMERCHANT01";

    // a Gateway.Region name
    public static final String REGION = "ASIA_PACIFIC";
}
