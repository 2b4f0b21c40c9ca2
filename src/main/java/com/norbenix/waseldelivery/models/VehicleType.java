/*
 * Delivery vehicle kinds; Gson maps JSON "BIKE" to MOTORBIKE, the others by name.
 */
package com.norbenix.waseldelivery.models;

import com.google.gson.annotations.SerializedName;

public enum  VehicleType {
    @SerializedName(value = "BIKE")
    MOTORBIKE,
    @SerializedName(value = "CAR")
    CAR,
    @SerializedName(value = "TRUCK")
    TRUCK;
}
