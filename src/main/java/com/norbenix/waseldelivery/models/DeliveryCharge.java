/*
 * Holds the delivery charges for bike, car and truck, together with the order type they apply to.
 */
package com.norbenix.waseldelivery.models;

public class DeliveryCharge {

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public double getBikeDeliveryCharge() {
        return bikeDeliveryCharge;
    }

    public void setBikeDeliveryCharge(double bikeDeliveryCharge) {
        this.bikeDeliveryCharge = bikeDeliveryCharge;
    }

    public double getCarDeliveryCharge() {
        return carDeliveryCharge;
    }

    public void setCarDeliveryCharge(double carDeliveryCharge) {
        this.carDeliveryCharge = carDeliveryCharge;
    }

    public double getTruckDeliveryCharge() {
        return truckDeliveryCharge;
    }

    public void setTruckDeliveryCharge(double truckDeliveryCharge) {
        this.truckDeliveryCharge = truckDeliveryCharge;
    }

    /**
     * The fields are public as well as wrapped by accessors, so callers can bypass the setters.
     * The charges start at 0.0 and orderType at null until set.
     */
    public OrderType orderType;
    public double bikeDeliveryCharge;
    public double carDeliveryCharge;
    public double truckDeliveryCharge;
}
