/*
 * Holds activity result request codes for the card, Eldeno, BenefitPay and Mastercard payment
 * flows.
 */
package com.norbenix.waseldelivery.constants;

public class RequestCodeConstants {

    public static final int CREDIT_CARD_RESPONSE = 52156;
    public static final int ELDENO_RESPONSE = 9512;
    public static final int BENEFIT_PAY_RESPONSE = 9511;
    public static final int MASTERCARD_PAY_RESPONSE = 9513;
}
