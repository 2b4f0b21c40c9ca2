/*
 * Wraps each endpoint of the Retrofit-generated WaselInterface in an Observable that checks
 * connectivity first and then runs the request off the main thread, delivering results on the
 * Android main thread. checkInternet either completes empty or fails with an ApiException, and
 * concatWith subscribes to the request only after that completes, so an offline device never
 * issues the call. The interface comes from RetrofitClient's cached Retrofit, requested with
 * signing and token refresh switched on. submitBenefitTransaction skips the connectivity step, and
 * refreshToken returns a plain Call that the token authenticator executes during a refresh.
 */
package com.norbenix.waseldelivery.network_interface;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.constants.ServerConstants;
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
import com.norbenix.waseldelivery.utils.NetworkUtils;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import retrofit2.Call;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WaselRepository extends WaselApi {

    /**
     * Retrofit-generated implementation of WaselInterface; every endpoint call here goes through
     * it.
     */
    private final WaselInterface api;

    public WaselRepository() {
        // Each instance asks RetrofitClient for the cached Retrofit, so this url and these flags
        // matter only if this is the first caller; TokenAuthenticator builds a new repository for
        // each refresh.
        api = RetrofitClient.createRetrofit(ServerConstants.url("https://api.courier-app.example/api/"), true, true).create(WaselInterface.class);
    }

    // Completes without items when online, otherwise fails with a connectivity error.
    public Observable checkInternet() {
        // Runs when a repository method is called, not when its Observable is subscribed, so a
        // stream built earlier reflects connectivity at build time.
        if(NetworkUtils.isNetworkAvailable()){
            // Completes at once with no items, letting concatWith move on to the request.
            return Observable.empty();
        } else {
            // The error ends the concatenation, so the request Observable is never subscribed and
            // no HTTP call is made.
            return Observable.error(new ApiException(WaselApplication.getInstance().getString(R.string.check_internet)));
        }
    }

    /**
     * The Retrofit Observable is cold: the call starts only when concatWith subscribes to it after
     * the connectivity check. It runs on a new thread and delivers on the main thread. The methods
     * below follow the same pattern unless noted.
     */
    @Override
    public Observable<Response> updateNotifications(Notifications notifications) {
        return checkInternet().concatWith(api.getNotification(notifications).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Same chain, sent to the endpoint used without a login; the emitted type is Void.
     */
    @Override
    public Observable<Void> saveDeviceToken(Notifications notifications) {
        return checkInternet().concatWith(api.getNotificationWithoutLogin(notifications).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Failures from the connectivity check and from the generateOTP call both reach the
     * subscriber's onError.
     */
    @Override
    public Observable<Response> generateOtp(GenerateOtpReqBody body) {
        return checkInternet().concatWith(api.generateOTP(body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<ApiResponse> verifyOtp(VerifyOtpReqBody body) {
        return checkInternet().concatWith(api.verifyOTP(body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * The registerUser reply is parsed as UserLoginDetails, the same type that login returns.
     */
    @Override
    public Observable<UserLoginDetails> register(Registration body) {
        return checkInternet().concatWith(api.registerUser(body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<UserLoginDetails> loginUser(UserReqBody body) {
        return checkInternet().concatWith(api.userLoginDetails(body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<UserLoginDetails> checkUserExists(CheckUserExistReqBody body) {
        return checkInternet().concatWith(api.checkUserExistence(body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Maps to the resetPassword endpoint and sends the same UserReqBody type used for login.
     */
    @Override
    public Observable<ApiResponse> changePassword(UserReqBody body) {
        return checkInternet().concatWith(api.resetPassword(body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<UserLoginDetails> updateUserDetails(UserLoginDetails body) {
        return checkInternet().concatWith(api.updateUserProfile(body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Sends a text part and a file part as multipart. Before sending, the signing interceptor
     * reads the whole body, file included, into memory to hash it.
     */
    @Override
    public Observable<UserLoginDetails> updateProfile(RequestBody requestBody, MultipartBody.Part body) {
        return checkInternet().concatWith(api.saveProfilePic(requestBody, body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Same multipart path as updateProfile; emits the ImageUrlResponse the upload returns.
     */
    @Override
    public Observable<ImageUrlResponse> uploadImage(MultipartBody.Part body) {
        return checkInternet().concatWith(api.uploadImage(body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<UserLoginDetails> getUserProfile(String userId) {
        return checkInternet().concatWith(api.getUserProfile(userId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Sends the LogoutReq body through logOut; local session state is not touched here.
     */
    @Override
    public Observable<Response> logout(LogoutReq body) {
        return checkInternet().concatWith(api.logOut(body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<VersionResponse> getAppVersion() {
        return checkInternet().concatWith(api.appVersion().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<HelpAndSupport> getHelpAndSupport() {
        return checkInternet().concatWith(api.getHelpAndSupportDetails().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<ValidationResponseBody> validate(ValidationReqBody requestBody) {
        // Validation result arrives as a ValidationResponseBody rather than through onError.
        return checkInternet().concatWith(api.validateRegistrationInfo(requestBody).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<UserLoginDetails> syncInfo(SyncInfoReqBody body) {
        // The syncAccount reply is parsed as UserLoginDetails.
        return checkInternet().concatWith(api.syncAccount(body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<List<Amenity>> getAmenities() {
        return checkInternet().concatWith(api.loadAmenities().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<List<OutletList>> getOutlets(OutletsReqBody body) {
        // Plain and filtered outlet lists take the same OutletsReqBody but hit different
        // endpoints.
        return checkInternet().concatWith(api.loadOutlets(body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<List<OutletList>> getFilteredOutlets(OutletsReqBody body) {
        return checkInternet().concatWith(api.loadSearchedOutlets(body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Integer.parseInt runs when this method is called, before the connectivity check. A
     * non-numeric or out-of-int-range subDomain therefore throws NumberFormatException to the
     * caller instead of reaching onError.
     */
    @Override
    public Observable<OutletDetailsResponse> getOutletDetails(String subDomain) {
        return checkInternet().concatWith(api.loadOutletDetails(Integer.parseInt(subDomain)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<List<Cuisine>> getCuisines() {
        return checkInternet().concatWith(api.getCusines().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Calls the getOutletDetails endpoint for one outletId at the given coordinates and timezone
     * offset and emits a single OutletList.
     */
    @Override
    public Observable<OutletList> getNearbyOutlets(long outletId, double latitude, double longitude, double timezoneOffset) {
        return checkInternet().concatWith(api.getOutletDetails(outletId, latitude, longitude, timezoneOffset).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Sends the order to confirmOrder and emits the OrderInfo it returns.
     */
    @Override
    public Observable<OrderInfo> getOrderInfo(Order order) {
        return checkInternet().concatWith(api.confirmOrder(order).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<List<Coupons>> getCoupons() {
        return checkInternet().concatWith(api.getCoupons().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * offset and limit are passed straight through for paging, with no bounds checked here.
     */
    @Override
    public Observable<List<Order>> getOrdersPage(String userId, int offset, int limit) {
        return checkInternet().concatWith(api.getOrderHistory(userId, offset, limit).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<Order> getOrder(String orderNumber) {
        return checkInternet().concatWith(api.getOrderDetails(orderNumber).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }


    /**
     * Uses Schedulers.io() instead of a new thread, so the call runs on a pooled thread; results
     * still arrive on the main thread.
     */
    @Override
    public Observable<DeliveryCharge> getDeliveryCharge(DeliveryChargeRequest body) {
        return checkInternet().concatWith(api.deliveryChargesByVehicleType(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Emits the Order returned by the cancel endpoint.
     */
    @Override
    public Observable<Order> cancelOrder(OrderCancelReason cancelNotes) {
        return checkInternet().concatWith(api.cancelOrder(cancelNotes).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<List<CancelReason>> getCancelReasons() {
        return checkInternet().concatWith(api.orderCancelReasons().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Sends the whole feedback list in one request.
     */
    @Override
    public Observable<Response> sendFeedback(List<Feedback> feedback) {
        return checkInternet().concatWith(api.orderFeedback(feedback).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<List<Order>> getPendingFeedbackOrders(String userId) {
        return checkInternet().concatWith(api.getPendingFeedbackOrders(userId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * The coupon check result comes back as a generic Response.
     */
    @Override
    public Observable<Response> verifyCoupon(String outletId, long couponId) {
        return checkInternet().concatWith(api.verifyCoupon(outletId, couponId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Calls getDeliveryCharges but emits a list of Address objects.
     */
    @Override
    public Observable<List<Address>> fetchAddresses(DeliveryChargeInput body) {
        return checkInternet().concatWith(api.getDeliveryCharges(body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Maps to getAppAvailableStatus and emits the app settings it returns.
     */
    @Override
    public Observable<AppSettingsResponse> getAppSettings() {
        return checkInternet().concatWith(api.getAppAvailableStatus().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Returns an unstarted Call instead of an Observable, with no connectivity check and no thread
     * switching, so TokenAuthenticator can execute it synchronously on OkHttp's thread.
     */
    public Call<RefreshToken> refreshToken(RefreshToken refreshToken) {
        return api.refreshAccessToken(refreshToken);
    }

    /**
     * No checkInternet step here, so being offline shows up as the call's own error. The caller
     * supplies the url, which is passed through to the interface.
     */
    @Override
    public Observable<ResponseBody> submitBenefitTransaction(String url, BenefitTransaction transaction) {
        return api.getBenefitPaymentId(url, transaction).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Maps to updateTransactionStatus and emits the resulting Order.
     */
    @Override
    public Observable<Order> confirmPayment(EldenoTransaction transactionModal) {
        return checkInternet().concatWith(api.updateTransactionStatus(transactionModal).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Emits a list of cards in reply to saving one.
     */
    @Override
    public Observable<List<Card>> saveCard(SaveCard saveCard) {
        return checkInternet().concatWith(api.saveCard(saveCard).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }


    /**
     * Same as saveCard but sends a SaveCard2 body to the saveCard2 endpoint.
     */
    @Override
    public Observable<List<Card>> saveCardV2(SaveCard2 saveCard) {
        return checkInternet().concatWith(api.saveCard2(saveCard).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Cards are looked up by email address.
     */
    @Override
    public Observable<List<Card>> getCards(String emailId) {
        return checkInternet().concatWith(api.getCards(emailId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Void result: subscribers only learn whether the delete succeeded or failed.
     */
    @Override
    public Observable<Void> deleteCard(int id) {
        return checkInternet().concatWith(api.deleteCard(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Maps to the updateCard endpoint and sends only the card id.
     */
    @Override
    public Observable<Void> setDefaultCard(int id) {
        return checkInternet().concatWith(api.updateCard(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
    }
}
