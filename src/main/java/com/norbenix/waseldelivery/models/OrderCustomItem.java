/*
 * Holds one customization picked for an ordered item: its id, name, unit price and quantity, each
 * read and written through plain getters and setters with no checks on the values.
 */
package com.norbenix.waseldelivery.models;

import java.io.Serializable;

/**
 * A customization chosen for an order item, with its unit price and quantity.
 */
public class OrderCustomItem implements Serializable {

    private String customItemId;
    private String name;
    /**
     * Per-unit price; this class keeps no total, so price 0.5 with quantity 3 stays 0.5 here and
     * any line total has to be computed outside it.
     */
    private double price;
    private int quantity;

    public String getCustomItemId() {
        return customItemId;
    }

    public void setCustomItemId(String customItemId) {
        this.customItemId = customItemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
