/*
 * Wraps a cancellation reason text with an id. The constructor sets only the reason, so id stays
 * at 0.
 */
package com.norbenix.waseldelivery.models;

import androidx.databinding.BaseObservable;

public class CancelReason extends BaseObservable {

    private int id;
    String reason;

    public CancelReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public int getId() {
        return id;
    }
}
