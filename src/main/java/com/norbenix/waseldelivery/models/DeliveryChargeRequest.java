package com.norbenix.waseldelivery.models;

/**
 * Request body of deliveryChargesByVehicleType: the drop point, the outlet (or pick-up) point and
 * the order type the charge is asked for.
 */
public class DeliveryChargeRequest {

    private double latitude;
    private double longitude;
    private double outletLatitude;
    private double outletLongitude;
    private OrderType orderType;

    public DeliveryChargeRequest(double latitude, double longitude, double outletLatitude, double outletLongitude, OrderType orderType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.outletLatitude = outletLatitude;
        this.outletLongitude = outletLongitude;
        this.orderType = orderType;
    }
}
