/*
 * Write-only holder of an order id, a comment and two float ratings, one for delivery and one
 * general. Nothing in the class checks the ratings' range.
 */
package com.norbenix.waseldelivery.models;

public class Feedback {

    private String orderId;
    private float deliveryRating;
    private float rating;
    private String comment;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setDeliveryRating(float deliveryRating) {
        this.deliveryRating = deliveryRating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
