/*
 * Write-only holder of a payment's transaction id, response code and token, together with an order
 * id, a customer email and password, and a default flag. It has setters only, so nothing in the
 * class reads the fields back.
 */
package com.norbenix.waseldelivery.models;

public class EldenoTransaction {

    /**
     * Kept as an int, while Order and BenefitTransaction keep order ids as strings, so a caller
     * holding Order.getId() has to parse it first.
     */
    private int orderId;
    private String transactionId;
    private String responseCode;
    private String token;
    private String customerEmail;
    private String customerPassword;
    private boolean isDefault;

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setCustomerPassword(String customerPassword) {
        this.customerPassword = customerPassword;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
