/*
 * Request body holding one outlet id, which Gson writes under the key restaurant_id.
 */
package com.norbenix.waseldelivery.network_interface.wasel_api;

import com.google.gson.annotations.SerializedName;

public class OutletDetailsReqBody {

    @SerializedName("restaurant_id")
    public String restaurantId;
}
