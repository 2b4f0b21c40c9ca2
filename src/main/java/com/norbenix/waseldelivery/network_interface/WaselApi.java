/*
 * Holds one process-wide implementation of the server calls behind static state. setMode stores
 * the mode and builds a fresh implementation for 0 or 1, and getInstance hands out whatever was
 * built last. Callers must call setMode with 0 or 1 before getInstance, which otherwise returns
 * null. Every call is abstract here, so request building, transport and error signalling live in
 * the chosen subclass, and callers see only the returned Observable.
 */
package com.norbenix.waseldelivery.network_interface;

import com.norbenix.waseldelivery.models.Address;
import com.norbenix.waseldelivery.models.Amenity;
import com.norbenix.waseldelivery.models.AppSettingsResponse;
import com.norbenix.waseldelivery.models.BenefitTransaction;
import com.norbenix.waseldelivery.models.CancelReason;
import com.norbenix.waseldelivery.models.Card;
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

/**
 * Base for every server call the app makes. Each call returns an rx.Observable of its result
 * type. The implementation in use is chosen by setMode and shared through getInstance.
 */
public abstract class WaselApi {
    /**
     * Replaced on each setMode call with 0 or 1; stays null until the first such call.
     */
    private static WaselApi instance;
    /**
     * Package-private and written before the switch, so it keeps an unmatched value such as 2 even
     * though the instance is unchanged.
     */
    static int  mode;

    /**
     * Returns the last value given to setMode, which need not match the instance in use if that
     * value was neither 0 nor 1.
     */
    public static int getMode() {
        return mode;
    }

    /**
     * Not synchronized. A new object is created on each call, even for the current mode, and
     * callers that cached the earlier instance keep using it.
     */
    public static void setMode(int mode) {
        WaselApi.mode = mode;

        // Any value other than 0 or 1 falls through with no default, leaving the previous
        // instance, or null, in place.
        switch (mode){
            case 0:
                instance = new StaticWaselApi();
                break;
            case 1:
                instance = new WaselRepository();
                break;
        }
    }

    /**
     * Returns null before setMode has been called with 0 or 1.
     */
    public static WaselApi getInstance() {
        return instance;
    }

    public abstract rx.Observable<UserLoginDetails> getUserProfile(String userId);

    public abstract rx.Observable<UserLoginDetails> syncInfo(SyncInfoReqBody userReqBody);

    public abstract rx.Observable<UserLoginDetails> updateUserDetails(UserLoginDetails userLoginDetails);

    public abstract rx.Observable<ApiResponse> changePassword(UserReqBody userReqBody);

    /**
     * The outlet is identified by a String while the coupon uses a long id.
     */
    public abstract rx.Observable<Response> verifyCoupon(String outletId, long couponId);

    public abstract rx.Observable<Response> logout(LogoutReq logoutReq);

    /**
     * Typed as Void, so any item it emits can only be null; the useful signals are completion and
     * error.
     */
    public abstract rx.Observable<Void> saveDeviceToken(Notifications notifications);

    public abstract rx.Observable<Response> updateNotifications(Notifications notifications);

    /**
     * page and pageSize are passed through unchanged; this layer does no paging of its own.
     */
    public abstract rx.Observable<List<Order>> getOrdersPage(String userId, int page, int pageSize);

    public abstract rx.Observable<HelpAndSupport> getHelpAndSupport();

    /**
     * The target URL comes from the caller rather than a fixed path, and the raw okhttp
     * ResponseBody is returned unparsed for the caller to read.
     */
    public abstract rx.Observable<ResponseBody> submitBenefitTransaction(String url, BenefitTransaction benefitTransaction);

    public abstract rx.Observable<Response> sendFeedback(List<Feedback> feedbackList);

    /**
     * Takes a prebuilt text RequestBody and an image MultipartBody.Part, so the caller builds both
     * multipart parts.
     */
    public abstract rx.Observable<UserLoginDetails> updateProfile(RequestBody textData, MultipartBody.Part imageData);

    public abstract rx.Observable<UserLoginDetails> loginUser(UserReqBody userReqBody);

    public abstract rx.Observable<ApiResponse> verifyOtp(VerifyOtpReqBody verifyOtpReqBody);

    public abstract rx.Observable<Response> generateOtp(GenerateOtpReqBody generateOtpReqBody);

    public abstract rx.Observable<ValidationResponseBody> validate(ValidationReqBody validationReqBody);

    public abstract rx.Observable<UserLoginDetails> checkUserExists(CheckUserExistReqBody checkUserExistReqBody);

    public abstract rx.Observable<UserLoginDetails> register(Registration registration);

    /**
     * Despite the plural name it yields one OutletList, for the given outlet id, coordinates and
     * timezone offset.
     */
    public abstract rx.Observable<OutletList> getNearbyOutlets(long outletId, double latitude, double longitude, double timezoneOffset);

    public abstract rx.Observable<List<OutletList>> getOutlets(OutletsReqBody outletsReqBody);

    public abstract rx.Observable<List<OutletList>> getFilteredOutlets(OutletsReqBody outletsReqBody);

    public abstract rx.Observable<OutletDetailsResponse> getOutletDetails(String outlet_id);

    public abstract rx.Observable<List<Cuisine>> getCuisines();

    public abstract rx.Observable<Order> getOrder(String orderId);

    public abstract rx.Observable<DeliveryCharge> getDeliveryCharge(DeliveryChargeRequest deliveryChargeRequest);

    public abstract rx.Observable<List<Address>> fetchAddresses(DeliveryChargeInput deliveryChargeInput);

    public abstract rx.Observable<List<Coupons>> getCoupons();

    public abstract rx.Observable<List<Order>> getPendingFeedbackOrders(String userId);

    public abstract rx.Observable<Order> confirmPayment(EldenoTransaction eldenoTransaction);

    /**
     * Cards are addressed by int id here and in setDefaultCard, while getCards looks them up by
     * String user id.
     */
    public abstract rx.Observable<Void> deleteCard(int cardId);

    public abstract rx.Observable<List<CancelReason>> getCancelReasons();

    public abstract rx.Observable<Order> cancelOrder(OrderCancelReason orderCancelReason);

    public abstract rx.Observable<OrderInfo> getOrderInfo(Order order);

    /**
     * The two card-saving calls take different request models but both answer with the card list.
     */
    public abstract rx.Observable<List<Card>> saveCard(SaveCard saveCard);

    public abstract rx.Observable<List<Card>> saveCardV2(SaveCard2 saveCard);

    public abstract rx.Observable<List<Card>> getCards(String userId);

    public abstract rx.Observable<Void> setDefaultCard(int cardId);

    public abstract rx.Observable<List<Amenity>> getAmenities();

    public abstract rx.Observable<AppSettingsResponse> getAppSettings();

    /**
     * Uploads a single multipart image and answers with an ImageUrlResponse, apart from
     * updateProfile, which sends its image together with the profile text.
     */
    public abstract rx.Observable<ImageUrlResponse> uploadImage(MultipartBody.Part image);

    public abstract rx.Observable<VersionResponse> getAppVersion();
}
