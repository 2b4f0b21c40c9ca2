package com.norbenix.waseldelivery.models;

import java.io.Serializable;

/**
 * An offer code. The discount is an amount, or with discountType "PERCENTAGE" a percentage of the
 * order charge; it applies once the order charge reaches minOrderValue.
 */
public class Coupons implements Serializable {

    private long id;
    private String code;
    private String name;
    private double minOrderValue;
    private double discount;
    private String discountType;

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public double getMinOrderValue() {
        return minOrderValue;
    }

    public double getDiscount() {
        return discount;
    }

    public String getDiscountType() {
        return discountType;
    }
}
