/*
 * Gson model of a saved payment card, with accessors for each field and one derived display name.
 * Every field carries @Expose and a @SerializedName equal to its JSON key. Because of @Expose,
 * Gson still reads and writes the fields when it is set to handle only exposed fields. The class
 * is Serializable, so a whole Card can go through Java serialization.
 */
package com.norbenix.waseldelivery.models;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Card implements Serializable {

    @Expose
    @SerializedName("cardBrand")
    private String cardBrand;
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    @Expose
    @SerializedName("customerEmail")
    private String customerEmail;
    @Expose
    @SerializedName("customerPassword")
    private String customerPassword;
    @Expose
    @SerializedName("default")
    private boolean _default;
    @Expose
    @SerializedName("delete")
    private boolean delete;
    @Expose
    @SerializedName("first4Digits")
    private String first4Digits;
    /**
     * If the JSON has no id, the int stays at 0.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("last4Digits")
    private String last4Digits;
    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("updatedDate")
    private String updatedDate;

    public String getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getCustomerPassword() {
        return customerPassword;
    }

    public void setCustomerPassword(String customerPassword) {
        this.customerPassword = customerPassword;
    }

    public boolean isDefault() {
        return _default;
    }

    public void setDefault(boolean _default) {
        this._default = _default;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public String getFirst4Digits() {
        return first4Digits;
    }

    public void setFirst4Digits(String first4Digits) {
        this.first4Digits = first4Digits;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLast4Digits() {
        return last4Digits;
    }

    public void setLast4Digits(String last4Digits) {
        this.last4Digits = last4Digits;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * Fills the card_string_pattern string resource with the first and then the last four digits,
     * using String.format with the default locale. The result therefore depends on the app's
     * current resources.
     */
    public String getCardName() {
        return String.format(WaselApplication.getInstance().getString(R.string.card_string_pattern),
                getFirst4Digits(), getLast4Digits());
    }
}
