/*
 * Request body for saving a card, holding the user id, a token, the customer's email and password,
 * a transaction id and whether the card becomes the default. Every field is write-only through
 * setters, so nothing in this class reads the values back. The field names, together with the
 * mapped "default" name, form the keys of the JSON that Gson writes.
 */
package com.norbenix.waseldelivery.models;

import com.google.gson.annotations.SerializedName;

public class SaveCard {

    private int userId;
    private String token;
    private String customerEmail;
    private String customerPassword;
    private String transactionId;
    /**
     * "default" is a Java keyword, hence the _default field mapped to that JSON name.
     */
    @SerializedName("default")
    private boolean _default;

    public void setUserId(int userId) {
        this.userId = userId;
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

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * The parameter carries the underscore too, because the keyword cannot be used as a parameter
     * name.
     */
    public void setDefault(boolean _default) {
        this._default = _default;
    }
}
