/*
 * Holds two string values named PENDING and CONFIRM through plain accessors. They are fields set
 * at runtime, not constants.
 */
package com.norbenix.waseldelivery.models;

public class OrderStatus {

    private String PENDING;
    private String CONFIRM;

    public String getPENDING() {
        return PENDING;
    }

    public void setPENDING(String PENDING) {
        this.PENDING = PENDING;
    }

    public String getCONFIRM() {
        return CONFIRM;
    }

    public void setCONFIRM(String CONFIRM) {
        this.CONFIRM = CONFIRM;
    }

}
