/*
 * Write-only holder of an order id, a price and the udf2 to udf5 strings. There are setters and no
 * getters, so nothing in this class reads the values back.
 */
package com.norbenix.waseldelivery.models;

public class BenefitTransaction {

    private String orderId;
    private double price;
    private String udf2;
    private String udf3;
    private String udf4;
    private String udf5;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setUdf2(String udf2) {
        this.udf2 = udf2;
    }

    public void setUdf3(String udf3) {
        this.udf3 = udf3;
    }

    public void setUdf4(String udf4) {
        this.udf4 = udf4;
    }

    public void setUdf5(String udf5) {
        this.udf5 = udf5;
    }
}
