/*
 * Order kinds, whose @SerializedName keeps the Gson JSON names equal to the constant names.
 */
package com.norbenix.waseldelivery.models;

import com.google.gson.annotations.SerializedName;

public enum OrderType {
    @SerializedName("NORMAL")
    NORMAL, @SerializedName("SPECIAL")
    SPECIAL
}
