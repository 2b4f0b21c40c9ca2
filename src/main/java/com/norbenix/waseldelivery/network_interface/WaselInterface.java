/*
 * Declares the Retrofit endpoints of the delivery backend: OTP, registration and login, outlet
 * listing and search, orders and feedback, payment cards, notifications, coupons and app settings.
 * Each method maps to one relative path resolved against the Retrofit base URL, except
 * getBenefitPaymentId, whose URL the caller passes in. Every endpoint whose path contains
 * security, plus the benefit call, adds a fixed Authorization header with the literal value @, and
 * the others send none. All methods but refreshAccessToken return an RxJava 1 Observable that
 * emits the converted body once or signals an error.
 */
package com.norbenix.waseldelivery.network_interface;

import com.norbenix.waseldelivery.models.Address;
import com.norbenix.waseldelivery.models.Amenity;
import com.norbenix.waseldelivery.models.AppSettingsResponse;
import com.norbenix.waseldelivery.models.BenefitTransaction;
import com.norbenix.waseldelivery.models.CancelReason;
import com.norbenix.waseldelivery.models.Card;
import com.norbenix.waseldelivery.models.CardTransaction;
import com.norbenix.waseldelivery.models.Coupons;
import com.norbenix.waseldelivery.models.Cuisine;
import com.norbenix.waseldelivery.models.DeliveryCharge;
import com.norbenix.waseldelivery.models.DeliveryChargeInput;
import com.norbenix.waseldelivery.models.DeliveryChargeRequest;
import com.norbenix.waseldelivery.models.Feedback;
import com.norbenix.waseldelivery.models.HelpAndSupport;
import com.norbenix.waseldelivery.models.ImageUrlResponse;
import com.norbenix.waseldelivery.models.LogoutReq;
import com.norbenix.waseldelivery.models.Notifications;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.models.OrderCancelReason;
import com.norbenix.waseldelivery.models.OrderInfo;
import com.norbenix.waseldelivery.models.OutletList;
import com.norbenix.waseldelivery.models.EldenoTransaction;
import com.norbenix.waseldelivery.models.RefreshToken;
import com.norbenix.waseldelivery.models.Registration;
import com.norbenix.waseldelivery.models.Response;
import com.norbenix.waseldelivery.models.SaveCard;
import com.norbenix.waseldelivery.models.SaveCard2;
import com.norbenix.waseldelivery.models.UserLoginDetails;
import com.norbenix.waseldelivery.models.VersionResponse;
import com.norbenix.waseldelivery.network_interface.wasel_api.ApiResponse;
import com.norbenix.waseldelivery.network_interface.wasel_api.CheckUserExistReqBody;
import com.norbenix.waseldelivery.network_interface.wasel_api.GenerateOtpReqBody;
import com.norbenix.waseldelivery.network_interface.wasel_api.OutletDetailsResponse;
import com.norbenix.waseldelivery.network_interface.wasel_api.OutletsReqBody;
import com.norbenix.waseldelivery.network_interface.wasel_api.SyncInfoReqBody;
import com.norbenix.waseldelivery.network_interface.wasel_api.UserReqBody;
import com.norbenix.waseldelivery.network_interface.wasel_api.ValidationReqBody;
import com.norbenix.waseldelivery.network_interface.wasel_api.ValidationResponseBody;
import com.norbenix.waseldelivery.network_interface.wasel_api.VerifyOtpReqBody;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface WaselInterface {

    /**
     * A 2xx reply is converted into the declared type and emitted. A non-2xx status reaches the
     * subscriber as an error rather than as a value, and this holds for every Observable method
     * here.
     */
    @POST("v1/public/user/generate/otp") @Headers({"Content-Type: application/json", "Accept: application/json"})
    rx.Observable<Response> generateOTP(@Body GenerateOtpReqBody reqBody);

    @POST("v1/public/user/validate") @Headers({"Content-Type: application/json", "Accept: application/json"})
    rx.Observable<ValidationResponseBody> validateRegistrationInfo(@Body ValidationReqBody reqBody);

    /**
     * Sends the chosen OrderCancelReason as the JSON body and emits the Order the server returns.
     */
    @POST("v1/security/order/cancel") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<Order> cancelOrder(@Body OrderCancelReason cancelReason);

    @POST("v1/public/user/password/save") @Headers({"Content-Type: application/json", "Accept: application/json"})
    rx.Observable<ApiResponse> resetPassword(@Body UserReqBody resetInfo);

    @POST("v1/public/user/verifyotp") @Headers({"Content-Type: application/json", "Accept: application/json"})
    rx.Observable<ApiResponse> verifyOTP(@Body VerifyOtpReqBody otpDetails);

    /**
     * The int id fills the single path segment, so outletId 15 requests v1/public/outlets/get/15.
     * getOutletDetails uses the same prefix with three more segments and parses a different
     * response type.
     */
    @GET("v1/public/outlets/get/{outletId}") @Headers({"Content-Type: application/json", "Accept: application/json"})
    rx.Observable<OutletDetailsResponse> loadOutletDetails(@Path("outletId") int outletId);

    @POST("v1/public/user/sink") @Headers({"Content-Type: application/json", "Accept: application/json"})
    rx.Observable<UserLoginDetails> syncAccount(@Body SyncInfoReqBody syncInfo);

    /**
     * Takes the same OutletsReqBody type as loadSearchedOutlets, and only the path differs. The
     * reply is a JSON array read into a list of OutletList.
     */
    @POST("v1/public/outlets/sortedList") @Headers({"Content-Type: application/json", "Accept: application/json"})
    rx.Observable<java.util.List<OutletList>> loadOutlets(@Body OutletsReqBody outletsReqBody);

    /**
     * Each number is written into the path as Java prints it, so id 12, latitude 26.2, longitude
     * 50.5 and timezone 3.0 give v1/public/outlets/get/12/26.2/50.5/3.0.
     */
    @GET("v1/public/outlets/get/{id}/{latitude}/{longitude}/{timezone}") @Headers({"Content-Type: application/json", "Accept: application/json"})
    rx.Observable<OutletList> getOutletDetails(@Path("id") long outletId, @Path("latitude") double latitude, @Path("longitude") double longitude, @Path("timezone") double timezone);

    @POST("v1/public/outlets/sortedSearch") @Headers({"Content-Type: application/json", "Accept: application/json"})
    rx.Observable<java.util.List<OutletList>> loadSearchedOutlets(@Body OutletsReqBody outletsReqBody);

    /**
     * The Void type means the response body is not parsed, so the subscriber learns only whether
     * the call succeeded. This path sends no Authorization header, unlike getNotification.
     */
    @POST("v1/public/mobile/devicetoken") @Headers({"Content-Type: application/json", "Accept: application/json"})
    rx.Observable<Void> getNotificationWithoutLogin(@Body Notifications notification);

    @POST("v1/security/user/allow/notification") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<Response> getNotification(@Body Notifications notification);

    /**
     * The trailing slash in the path is sent as written. The request body is a
     * DeliveryChargeInput, while the reply is read as a list of Address.
     */
    @POST("v2/security/deliverycharge/") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<List<Address>> getDeliveryCharges(@Body DeliveryChargeInput latLng);

    /**
     * This is the only method returning a Call rather than an Observable. The caller must execute
     * it synchronously or enqueue it outside any Rx chain. It sends no Authorization header.
     */
    @POST("v1/public/accesstoken") @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<RefreshToken> refreshAccessToken(@Body RefreshToken body);

    /**
     * String path values are URL-encoded, so a slash inside userId becomes %2F instead of starting
     * a new segment. A null userId makes Retrofit throw when the request is built.
     */
    @GET("v1/security/order/get/completed/order/{userId}") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<List<Order>> getPendingFeedbackOrders(@Path(value = "userId") String userId);


    /**
     * The body is a JSON array, so several Feedback entries go out in one request.
     */
    @POST("v1/security/order/feedback") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<Response> orderFeedback(@Body List<Feedback> feedback);


    /**
     * A GET removes the card here, keyed by the int id in the path. The Void reply carries no data
     * back.
     */
    @GET("v1/security/userpaymentcard/delete/{cardId}") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<Void> deleteCard(@Path(value = "cardId") int cardId);

    /**
     * Emits the user's card list as the server returns it after the save, rather than the single
     * saved card.
     */
    @POST("v1/security/userpaymentcard/save") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<List<Card>> saveCard(@Body SaveCard card);

    @GET("v1/security/userpaymentcard/list/{userId}") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<List<Card>> getCards(@Path(value = "userId") String userId);

    /**
     * Uses the same GET-plus-id shape as deleteCard, and likewise discards the reply body.
     */
    @GET("v1/security/userpaymentcard/update/{cardId}") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<Void> updateCard(@Path(value = "cardId") int cardId);

    @POST("v1/security/order/payment/update") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<Order> updateTransactionStatus(@Body EldenoTransaction transaction);

    /**
     * Sends the whole Order as the JSON body to a v2 path and reads the reply as OrderInfo, not
     * Order.
     */
    @POST("v2/security/order/disposal") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<OrderInfo> confirmOrder(@Body Order order);

    @GET("v1/public/order/coupons") @Headers({"Content-Type: application/json", "Accept: application/json"})
    rx.Observable<List<Coupons>> getCoupons();

    @POST("v1/public/users/create/new/user") @Headers({"Content-Type: application/json", "Accept: application/json"})
    rx.Observable<UserLoginDetails> registerUser(@Body Registration register);

    /**
     * Multipart request: userId travels as a named part, and the file part carries its own name
     * and headers. No JSON Content-Type is declared, so the multipart body supplies its own type.
     */
    @Multipart @POST("v1/security/users/add/profile/image") @Headers({"Authorization: @"})
    rx.Observable<UserLoginDetails> saveProfilePic(@Part("userId") RequestBody userId, @Part MultipartBody.Part file);

    /**
     * The sessionId is placed in the path as a single encoded segment, and the reply is a single
     * Card.
     */
    @GET("v1/security/userpaymentcard/token/{sessionId}") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<Card> generateCardToken(@Path(value = "sessionId") String sessionId);

    @GET("v1/public/app/help") @Headers({"Content-Type: application/json", "Accept: application/json"})
    rx.Observable<HelpAndSupport> getHelpAndSupportDetails();

    @POST("v1/public/users/checkUserExist") @Headers({"Content-Type: application/json", "Accept: application/json"})
    rx.Observable<UserLoginDetails> checkUserExistence(@Body CheckUserExistReqBody checkUserExistReqBody);

    @POST("v1/public/user/login") @Headers({"Content-Type: application/json", "Accept: application/json"})
    rx.Observable<UserLoginDetails> userLoginDetails(@Body UserReqBody userReqBody);

    /**
     * This is a separate v2 endpoint that takes a CardTransaction body. updateTransactionStatus
     * posts a EldenoTransaction to the v1 path instead.
     */
    @POST("v2/security/order/payment/update") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<Order> updateTransactionStatus2(@Body CardTransaction transaction);

    /**
     * Posts a SaveCard2 to save_by_session, whereas saveCard posts a SaveCard to save. Both emit
     * the full card list.
     */
    @POST("v1/security/userpaymentcard/save_by_session") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<List<Card>> saveCard2(@Body SaveCard2 card);

    /**
     * orderId is a String here, while card ids elsewhere are ints.
     */
    @GET("v1/security/order/get/{orderId}") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<Order> getOrderDetails(@Path(value = "orderId") String orderId);

    @GET("v1/security/users/get/{userId}") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<UserLoginDetails> getUserProfile(@Path("userId") String userId);

    /**
     * Public multipart upload with no headers declared at all. The reply is read as an
     * ImageUrlResponse.
     */
    @Multipart @POST("v1/public/upload")
    rx.Observable<ImageUrlResponse> uploadImage(@Part MultipartBody.Part image);

    /**
     * The same UserLoginDetails type is sent as the body and parsed from the reply.
     */
    @POST("v1/security/users/update") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<UserLoginDetails> updateUserProfile(@Body UserLoginDetails updateInfo);

    @POST("v1/security/users/logout") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<Response> logOut(@Body LogoutReq logoutReq);

    /**
     * This path sits under neither public nor security, and it sends no Authorization header.
     */
    @GET("v1/restaurants/get-cuisines") @Headers({"Content-Type: application/json", "Accept: application/json"})
    rx.Observable<List<Cuisine>> getCusines();

    /**
     * restaurantId is a String and couponId a long. For example, "7" and 42 give
     * v1/security/order/verify/coupon/7/42.
     */
    @GET("v1/security/order/verify/coupon/{id}/{couponId}") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<Response> verifyCoupon(@Path("id") String restaurantId, @Path("couponId") long couponId);

    @GET("v2/public/amenities/list") @Headers({"Content-Type: application/json", "Accept: application/json"})
    rx.Observable<List<Amenity>> loadAmenities();

    @GET("v1/security/order/cancel/reasons") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<List<CancelReason>> orderCancelReasons();

    /**
     * start and limit are written into the path in that order. For example, id "u1" with 0 and 10
     * gives .../histories/u1/0/10.
     */
    @GET("v1/security/order/get/histories/{id}/{start}/{limit}") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<List<Order>> getOrderHistory(@Path("id") String id, @Path("start") int start, @Path("limit") int limit);

    @GET("v1/public/appSettings") @Headers({"Content-Type: application/json", "Accept: application/json"})
    rx.Observable<AppSettingsResponse> getAppAvailableStatus();

    /**
     * Posts a DeliveryChargeRequest and reads a single DeliveryCharge, unlike getDeliveryCharges,
     * which returns a list of Address.
     */
    @POST("v2/security/deliveryChargesByVehicleType") @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<DeliveryCharge> deliveryChargesByVehicleType(@Body DeliveryChargeRequest latLng);

    @POST() @Headers({"Content-Type: application/json", "Accept: application/json", "Authorization: @"})
    rx.Observable<ResponseBody> getBenefitPaymentId(@Url String url,@Body BenefitTransaction benefitTransaction);

    /**
     * Declares no headers, so it goes out without Accept or Authorization entries.
     */
    @GET("v2/public/app/version/android")
    rx.Observable<VersionResponse> appVersion();


}
