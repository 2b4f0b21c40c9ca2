/*
 * Declares one Retrofit call that posts a string map as URL-encoded form fields to the pay-page
 * path and emits the parsed EldenoPaypageResponse.
 */
package com.norbenix.waseldelivery.network_interface;

import com.norbenix.waseldelivery.network_interface.wasel_api.EldenoPaypageResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EldenoInterface {
    @FormUrlEncoded @POST("apiv2/create_pay_page")
    rx.Observable<EldenoPaypageResponse> createPage(@FieldMap Map<String, String> record);
}
