/*
 * Plain data holder with no logic of its own. Cart reads handleFee and handleFeeType from it
 * through WaselApplication.getAppSettings() when the outlet sets no fee of its own. Only open,
 * message, time, handleFee and handleFeeType have setters. The payment switches, their
 * descriptions, preBooking and timings can only be read here, so they keep whatever the object was
 * filled with, or their defaults.
 */
package com.norbenix.waseldelivery.models;

import java.util.List;

/**
 * App-wide settings: whether ordering is open (with the message shown while it is not), the
 * minutes until the next refresh, the handling fee and its type ("AMOUNT" or "PERCENTAGE"), the
 * payment-mode switches with their descriptions, pre-booking days and shift timings.
 */
public class AppSettingsResponse {

    private boolean open;
    private String message;
    private int time;
    private double handleFee;
    private String handleFeeType;
    private boolean enabledCashOrCard;
    private String cashOrCardDescription;
    private boolean enabledBenfitPay;
    private String benfitPayDescription;
    private boolean enabledCreditCardPayment;
    private String creditCardPaymentDescription;
    private int preBooking;
    private List<Timings> timings;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Read as an amount or as a percentage according to handleFeeType. Cart treats 0 or less as no
     * fee. Cart.convertToOrder copies this value into the order's handlingFeePercent when the
     * outlet has no fee.
     */
    public double getHandleFee() {
        return handleFee;
    }

    public void setHandleFee(double handleFee) {
        this.handleFee = handleFee;
    }

    /**
     * Cart compares this, ignoring case, with the app's R.string.amount text. Any other value,
     * null included, makes handleFee a percentage of the order charge less the discount.
     */
    public String getHandleFeeType() {
        return handleFeeType;
    }

    public void setHandleFeeType(String handleFeeType) {
        this.handleFeeType = handleFeeType;
    }

    public boolean isEnabledCashOrCard() {
        return enabledCashOrCard;
    }

    public String getCashOrCardDescription() {
        return cashOrCardDescription;
    }

    public boolean isEnabledBenfitPay() {
        return enabledBenfitPay;
    }

    public String getBenfitPayDescription() {
        return benfitPayDescription;
    }

    public boolean isEnabledCreditCardPayment() {
        return enabledCreditCardPayment;
    }

    public String getCreditCardPaymentDescription() {
        return creditCardPaymentDescription;
    }

    public int getPreBooking() {
        return preBooking;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes are seen by every later
     * reader.
     */
    public List<Timings> getTimings() {
        return timings;
    }
}
