/*
 * Bundles an order id, a numeric reason type and a comment, all set once by the constructor and
 * exposed by no accessors.
 */
package com.norbenix.waseldelivery.models;

import androidx.databinding.BaseObservable;

public class OrderCancelReason extends BaseObservable {
    private int orderId;
    int reason;
    String comment;

    public OrderCancelReason(int orderId, int reasonType, String comment) {
        this.orderId = orderId;
        this.reason = reasonType;
        this.comment = comment;
    }
}
