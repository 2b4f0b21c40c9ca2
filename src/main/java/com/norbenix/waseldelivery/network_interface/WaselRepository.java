package com.norbenix.waseldelivery.network_interface;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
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
import okhttp3.ad;
import okhttp3.w;

import retrofit2.Call;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WaselRepository extends WaselApi {

    private final WaselInterface api;

    public WaselRepository() {
        api = RetrofitClient.createRetrofit("https://api.courier-app.example/api/", true, true).create(WaselInterface.class);
    }

    // Completes without items when online, otherwise fails with a connectivity error.
    public <T> Observable<T> checkInternet() {
        if(NetworkUtils.isNetworkAvailable()){
            return Observable.c();
        } else {
            return Observable.error(new ApiException(WaselApplication.getInstance().getString(R.string.check_internet)));
        }
    }

    @Override
    public Observable<Response> updateNotifications(Notifications notifications) {
        return checkInternet().a(api.getNotification(notifications).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<Void> markNotificationRead(Notifications notifications) {
        return checkInternet().a(api.getNotificationWithoutLogin(notifications).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<Response> generateOtp(GenerateOtpReqBody body) {
        return checkInternet().a(api.generateOTP(body).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<ApiResponse> verifyOtp(VerifyOtpReqBody body) {
        return checkInternet().a(api.verifyOTP(body).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<UserLoginDetails> register(Registration body) {
        return checkInternet().a(api.registerUser(body).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<UserLoginDetails> loginUser(UserReqBody body) {
        return checkInternet().a(api.userLoginDetails(body).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<UserLoginDetails> checkUserExists(CheckUserExistReqBody body) {
        return checkInternet().a(api.checkUserExistence(body).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<ApiResponse> changePassword(UserReqBody body) {
        return checkInternet().a(api.resetPassword(body).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<UserLoginDetails> updateUserDetails(UserLoginDetails body) {
        return checkInternet().a(api.updateUserProfile(body).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<UserLoginDetails> updateProfile(RequestBody requestBody, w.b body) {
        return checkInternet().a(api.saveProfilePic(requestBody, body).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<ImageUrlResponse> uploadImage(w.b body) {
        return checkInternet().a(api.uploadImage(body).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<UserLoginDetails> login(String email) {
        return checkInternet().a(api.getUserProfile(email).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<Response> logout(LogoutReq body) {
        return checkInternet().a(api.logOut(body).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<VersionResponse> getAppVersion() {
        return checkInternet().a(api.appVersion().b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<HelpAndSupport> getHelpAndSupport() {
        return checkInternet().a(api.getHelpAndSupportDetails().b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<ValidationResponseBody> validate(ValidationReqBody requestBody) {
        return checkInternet().a(api.validateRegistrationInfo(requestBody).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<UserLoginDetails> syncInfo(SyncInfoReqBody body) {
        return checkInternet().a(api.syncAccount(body).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<List<Amenity>> getAmenities() {
        return checkInternet().a(api.loadAmenities().b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<List<OutletList>> getOutlets(OutletsReqBody body) {
        return checkInternet().a(api.loadOutlets(body).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<List<OutletList>> getFilteredOutlets(OutletsReqBody body) {
        return checkInternet().a(api.loadSearchedOutlets(body).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<OutletDetailsResponse> getOutletDetails(String subDomain) {
        return checkInternet().a(api.loadOutletDetails(Integer.parseInt(subDomain)).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<List<Cuisine>> getCuisines() {
        return checkInternet().a(api.getCusines().b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<OutletList> getNearbyOutlets(long companyId, double latitude, double longitude, double distance) {
        return checkInternet().a(api.getOutletDetails(companyId, latitude, longitude, distance).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<OrderInfo> getOrderInfo(Order order) {
        return checkInternet().a(api.confirmOrder(order).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<List<Coupons>> getCoupons() {
        return checkInternet().a(api.getCoupons().b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<List<Order>> getOrdersPage(String email, int offset, int limit) {
        return checkInternet().a(api.getOrderHistory(email, offset, limit).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<Order> getOrder(String orderNumber) {
        return checkInternet().a(api.getOrderDetails(orderNumber).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }


    @Override
    public Observable<DeliveryCharge> getDeliveryCharge(DeliveryChargeRequest body) {
        return checkInternet().a(api.deliveryChargesByVehicleType(body).b(Schedulers.io()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<Order> cancelOrder(OrderCancelReason cancelNotes) {
        return checkInternet().a(api.cancelOrder(cancelNotes).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<List<CancelReason>> getCancelReasons() {
        return checkInternet().a(api.orderCancelReasons().b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<Response> sendFeedback(List<Feedback> feedback) {
        return checkInternet().a(api.orderFeedback(feedback).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<List<Order>> getUserOrders(String str) {
        return checkInternet().a(api.getPendingFeedbackOrders(str).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<Response> updateOrderStatus(String status, long id) {
        return checkInternet().a(api.verifyCoupon(status, id).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<List<Address>> fetchAddresses(DeliveryChargeInput body) {
        return checkInternet().a(api.getDeliveryCharges(body).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<AppSettingsResponse> getAppSettings() {
        return checkInternet().a(api.getAppAvailableStatus().b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    public Call<RefreshToken> refreshToken(RefreshToken refreshToken) {
        return api.refreshAccessToken(refreshToken);
    }

    @Override
    public Observable<ad> submitBenefitTransaction(String url, BenefitTransaction transaction) {
        return api.getBenefitPaymentId(url, transaction).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Order> confirmPayment(EldenoTransaction transactionModal) {
        return checkInternet().a(api.updateTransactionStatus(transactionModal).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<List<Card>> saveCard(SaveCard saveCard) {
        return checkInternet().a(api.saveCard(saveCard).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }


    @Override
    public Observable<List<Card>> saveCardV2(SaveCard2 saveCard) {
        return checkInternet().a(api.saveCard2(saveCard).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<List<Card>> getCards(String emailId) {
        return checkInternet().a(api.getCards(emailId).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<Void> deleteAddress(int id) {
        return checkInternet().a(api.deleteCard(id).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<Void> removeCard(int id) {
        return checkInternet().a(api.updateCard(id).b(Schedulers.newThread()).a(AndroidSchedulers.mainThread()));
    }
}
