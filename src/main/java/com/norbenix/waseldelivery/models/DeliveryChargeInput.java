/*
 * Write-only holder of a user id, a point's latitude and longitude, an outlet id and a type
 * string. It has setters only, so nothing here reads the fields back.
 */
package com.norbenix.waseldelivery.models;

public class DeliveryChargeInput {

    private String userId;
    private double latitude;
    private double longitude;
    private String outletId;
    private String type;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOutletId(String outletId) {
        this.outletId = outletId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
