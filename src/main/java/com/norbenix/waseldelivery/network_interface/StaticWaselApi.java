/*
 * Serves a WaselApi without a server: each call answers with objects built in code, an empty list,
 * or entities parsed from JSON files bundled in the application's assets. Most methods wrap the
 * work in an rx Observable that is subscribed on a new thread and observed on the Android main
 * thread, so callers subscribe the same way they would to a networked implementation. The outlet
 * list, outlet detail and cuisine calls all read their file through readAssetFile and parse it
 * with org.json. When parsing fails, the stack trace is printed and whatever was parsed so far is
 * returned. Login, existence check and sync share createSampleUser, so they report one fixed
 * profile.
 */
package com.norbenix.waseldelivery.network_interface;

import com.norbenix.waseldelivery.constants.RegistrationBundleKeyConstants;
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
import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.models.OutletItemCustomization;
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
import com.norbenix.waseldelivery.network_interface.wasel_api.OutletItemDetails;
import com.norbenix.waseldelivery.network_interface.wasel_api.OutletsReqBody;
import com.norbenix.waseldelivery.network_interface.wasel_api.SyncInfoReqBody;
import com.norbenix.waseldelivery.network_interface.wasel_api.UserReqBody;
import com.norbenix.waseldelivery.network_interface.wasel_api.ValidationReqBody;
import com.norbenix.waseldelivery.network_interface.wasel_api.ValidationResponseBody;
import com.norbenix.waseldelivery.network_interface.wasel_api.VerifyOtpReqBody;
import com.norbenix.waseldelivery.utils.AppVersion;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Offline implementation of the API that serves static sample data
 * from resources and bundled assets.
 */
@SuppressWarnings("TryFinallyCanBeTryWithResources")
public class StaticWaselApi extends WaselApi {
    /**
     * Builds amenities from the categories_array string resource by splitting each entry on '-':
     * the text before it becomes the integer id and the text after it the name, so "3-Cafe" gives
     * id 3 and name "Cafe". A name holding a second hyphen is cut there, so "4-Fast-food" gives
     * "Fast". An entry with no hyphen throws ArrayIndexOutOfBoundsException, and a non-numeric id
     * throws NumberFormatException. Both are thrown straight to the caller, because the list is
     * built before any Observable exists.
     */
    @Override
    public Observable<List<Amenity>> getAmenities() {
        List<Amenity> amenityList = new ArrayList<>();
        String[] options = WaselApplication.getInstance().getResources().getStringArray(R.array.categories_array);
        Map<String, String> map = new HashMap<>();
        for(int i=0;i<options.length;i++) {
            String[] opt = options[i].split("-");
            map.put(opt[0], opt[1]);
            Amenity amenity = new Amenity();
            amenity.setId(Integer.parseInt(opt[0]));
            amenity.setName(opt[1]);
            amenityList.add(amenity);
        }
        // just() only carries the finished list; subscribeOn moves the emission to a new thread
        // but not the parsing above it.
        return Observable.just(amenityList).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits a single null item and then completes, so subscribers must accept a null Response in
     * onNext. The explicit type argument keeps the Observable typed as Response.
     */
    @Override
    public Observable<Response> updateNotifications(Notifications notifications) {
        return Observable.<Response>just(null).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * As in updateNotifications, one null item is emitted before completion, and the notification
     * argument is not read.
     */
    @Override
    public Observable<Void> saveDeviceToken(Notifications notification) {
        return Observable.<Void>just(null).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No OTP is generated; subscribers receive one null Response.
     */
    @Override
    public Observable<Response> generateOtp(GenerateOtpReqBody userReqBody) {
        return Observable.<Response>just(null).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Any OTP is accepted, and the response carries only a fixed message.
     */
    @Override
    public Observable<ApiResponse> verifyOtp(VerifyOtpReqBody verifyOtpReqBody) {
        ApiResponse apiResponse= new ApiResponse();
        apiResponse.setMessage("otp verified");
        return Observable.just(apiResponse).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * fromCallable defers building the empty Response until subscription, so the work runs on the
     * new thread and not on the caller's thread.
     */
    @Override
    public Observable<Response> logout(LogoutReq logoutReq) {
        return Observable.fromCallable(new Callable<Response>() {
            @Override
            public Response call() throws Exception {
                return new Response();
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reports the version name of the running app itself, read through AppVersion each time the
     * Observable is subscribed.
     */
    @Override
    public Observable<VersionResponse> getAppVersion() {
        return Observable.fromCallable(new Callable<VersionResponse>() {
            @Override
            public VersionResponse call() throws Exception {
                VersionResponse versionResponse= new VersionResponse();
                versionResponse.setVersion(AppVersion.getVersionName(WaselApplication.getInstance()));
                return versionResponse;
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copies the name, mobile, account type and email from the registration into the login
     * details, and sets no id. The object is built eagerly, so a null registration throws at call
     * time rather than through onError.
     */
    @Override
    public Observable<UserLoginDetails> register(Registration registration) {
        UserLoginDetails loginDetails= new UserLoginDetails();
        loginDetails.setName(registration.getName());
        loginDetails.setMobile(registration.getMobile());
        loginDetails.setAccountType(registration.getAccountType());
        loginDetails.setEmail(registration.getEmailId());
        return Observable.just(loginDetails).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The credentials in the request body are never read; each subscription yields a fresh sample
     * user.
     */
    @Override
    public Observable<UserLoginDetails> loginUser(UserReqBody userReqBody) {
        return Observable.fromCallable(new Callable<UserLoginDetails>() {
            @Override
            public UserLoginDetails call() throws Exception {
                return createSampleUser();
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every lookup finds the same sample user, whatever is in the request.
     */
    @Override
    public Observable<UserLoginDetails> checkUserExists(CheckUserExistReqBody checkUserExistReqBody) {
        return Observable.fromCallable(new Callable<UserLoginDetails>() {
            @Override
            public UserLoginDetails call() throws Exception {
                return createSampleUser();
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The request is not read; the password is reported as changed with a fixed message.
     */
    @Override
    public Observable<ApiResponse> changePassword(UserReqBody userReqBody) {
        ApiResponse apiResponse= new ApiResponse();
        apiResponse.setMessage("password changed");
        return Observable.just(apiResponse).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every validation answers flag 1 with the message "new registration" and echoes the mobile
     * and email from the request. A null request throws immediately, because the response is built
     * outside the Observable.
     */
    @Override
    public Observable<ValidationResponseBody> validate(ValidationReqBody validationReqBody) {
        ValidationResponseBody responseBody= new ValidationResponseBody();
        responseBody.setFlag(1);
        responseBody.setMessage("new registration");
        responseBody.setMobile(validationReqBody.getMobile());
        responseBody.setEmail(validationReqBody.getEmail());
        return Observable.just(responseBody).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sync returns the sample user, which discards any state the request carried.
     */
    @Override
    public Observable<UserLoginDetails> syncInfo(SyncInfoReqBody syncInfoReqBody) {
        return Observable.fromCallable(new Callable<UserLoginDetails>() {
            @Override
            public UserLoginDetails call() throws Exception {
                return createSampleUser();
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The request body is not consulted. The asset file is re-read and re-parsed on every
     * subscription, and each call yields new Outlet objects.
     */
    @Override
    public Observable<List<OutletList>> getOutlets(OutletsReqBody outletReqBody) {
         return Observable.fromCallable(new Callable(){
            @Override
            public List<OutletList> call() throws Exception {
                return loadOutletsFromJson();
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the same asset as getOutlets, so the full list comes back and no filter in the request
     * is applied.
     */
    @Override
    public Observable<List<OutletList>> getFilteredOutlets(OutletsReqBody outletReqBody) {
        return Observable.fromCallable(new Callable(){
            @Override
            public List<OutletList> call() throws Exception {
                return loadOutletsFromJson();
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * outletId is not used, so every outlet shows the same menu loaded from fooditems.json.
     */
    @Override
    public Observable<OutletDetailsResponse> getOutletDetails(String outletId) {
        return Observable.fromCallable(new Callable<OutletDetailsResponse>() {
            @Override
            public OutletDetailsResponse call() throws Exception {
                return loadOutletDetails();
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Cuisines are parsed from the asset only when the Observable is subscribed.
     */
    @Override
    public Observable<List<Cuisine>> getCuisines() {
        return Observable.fromCallable(new Callable<List<Cuisine>>() {
            @Override
            public List<Cuisine> call() throws Exception {
                return loadCuisines();
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * At subscription time, the caller's own Order is changed to carry id "1", and that same
     * instance is wrapped in the OrderInfo. The caller's object is therefore only altered once
     * something subscribes.
     */
    @Override
    public Observable<OrderInfo> getOrderInfo(final Order order) {
        return Observable.fromCallable(new Callable<OrderInfo>(){
            public OrderInfo call() throws Exception {
                order.setId("1");
                OrderInfo info= new OrderInfo();
                info.setOrder(order);
                return info;
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The feedback list is not read; every submission reports "success".
     */
    @Override
    public Observable<Response> sendFeedback(List<Feedback> feedback) {
        return Observable.fromCallable(new Callable<Response>() {
            @Override
            public Response call() throws Exception {
                Response response= new Response();
                response.setMessage("success");
                return response;
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The given user's address list is replaced with one sample home address at call time, before
     * any subscription. That same instance is then emitted, so the caller's object and the emitted
     * one are one object.
     */
    @Override
    public Observable<UserLoginDetails> updateUserDetails(final UserLoginDetails userLoginDetails) {
        Address address= new Address();
        address.setAddressType("Home ");
        address.setLocation("12 Example Street, Block 100, Sample District, Sample Country ");
        ArrayList<Address> list= new ArrayList<Address>();
        list.add(address);
        userLoginDetails.setAddress(list);
        return Observable.fromCallable(new Callable<UserLoginDetails>() {
            @Override
            public UserLoginDetails call() throws Exception {
                return userLoginDetails;
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Neither the request body nor the image part is read. The result is a new user holding only a
     * fixed name and a relative image path, and one instance is shared by every subscriber of the
     * returned Observable.
     */
    @Override
    public Observable<UserLoginDetails> updateProfile(RequestBody requestBody, MultipartBody.Part imageFilePart) {
        final UserLoginDetails loginDetails= new UserLoginDetails();
        loginDetails.setName("Sample");
        loginDetails.setImageUrl("home/wasel/1.png");
        return Observable.fromCallable(new Callable<UserLoginDetails>() {
            @Override
            public UserLoginDetails call() throws Exception {
                return loginDetails;
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The uploaded part is not read; the fixed relative image path is returned as the URL.
     */
    @Override
    public Observable<ImageUrlResponse> uploadImage(MultipartBody.Part imageFilePart) {
        return Observable.fromCallable(new Callable<ImageUrlResponse>() {
            @Override
            public ImageUrlResponse call() throws Exception {
                ImageUrlResponse response= new ImageUrlResponse();
                response.setImageUrl("home/wasel/1.png");
                return response;
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Apart from the id, the profile's fields keep their default values. One instance is built per
     * call and emitted to every subscriber of that Observable.
     */
    @Override
    public Observable<UserLoginDetails> getUserProfile(String userId) {
        // The id is always "1", whatever userId is given.
        final UserLoginDetails loginDetails= new UserLoginDetails();
         loginDetails.setId("1");
        return Observable.fromCallable(new Callable<UserLoginDetails>() {
            @Override
            public UserLoginDetails call() throws Exception {
                return loginDetails;
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Always emits a new empty coupon list.
     */
    @Override
    public Observable<List<Coupons>> getCoupons() {
        return Observable.fromCallable(new Callable<List<Coupons>>() {
            @Override
            public List<Coupons> call() throws Exception {
                return new ArrayList<Coupons>();
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pageNo and resultsNumber are not read, so every page, including the first, comes back empty.
     */
    @Override
    public Observable<List<Order>> getOrdersPage(String userId, int pageNo, int resultsNumber) {
        return Observable.fromCallable(new Callable<List<Order>>() {
            @Override
            public List<Order> call() throws Exception {
                return new ArrayList<Order>();
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * orderId is not read; a default-constructed Order is emitted.
     */
    @Override
    public Observable<Order> getOrder(String orderId) {
        return  Observable.fromCallable(new Callable<Order>() {
            @Override
            public Order call() throws Exception {
                return new Order();
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The lambda defers to createDeliveryCharge, so the charge is built on the new thread when
     * subscribed. The request is not read.
     */
    @Override
    public Observable<DeliveryCharge> getDeliveryCharge(DeliveryChargeRequest deliveryChargeRequest) {
        return  Observable.fromCallable((Callable<DeliveryCharge>)() -> createDeliveryCharge()).subscribeOn(Schedulers
                .newThread() ).observeOn(AndroidSchedulers.mainThread());

    }
    /**
     * Returns a default-constructed charge with no fields set.
     */
    private static DeliveryCharge createDeliveryCharge() throws Exception {
    return new DeliveryCharge();

}

    /**
     * Cancelling returns a new default Order and does not describe the order named in the reason.
     */
    @Override
    public Observable<Order> cancelOrder(OrderCancelReason orderCancelReason) {
        return Observable.fromCallable(new Callable<Order>() {
            @Override
            public Order call() throws Exception {
                return new Order();
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No cancel reasons are offered; the list is always empty.
     */
    @Override
    public Observable<List<CancelReason>> getCancelReasons() {
        return Observable.fromCallable(new Callable<List<CancelReason>>() {
            @Override
            public List<CancelReason> call() throws Exception {
                return new ArrayList<CancelReason>();
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The callable returns null, so subscribers receive a null list as the single item, rather
     * than an empty list.
     */
    @Override
    public Observable<List<Order>> getPendingFeedbackOrders(String userId) {
        return Observable.fromCallable(new Callable<List<Order>>() {
            public List<Order> call() throws Exception {
                return null;
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Neither outletId nor couponId is read, and the Response is default-constructed.
     */
    @Override
    public Observable<Response> verifyCoupon(String outletId, long couponId) {
        return Observable.fromCallable(new Callable<Response>() {
            public Response call() throws Exception {
                // Every coupon passes.
                return new Response();
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The input is not read, and no saved addresses are returned.
     */
    @Override
    public Observable<List<Address>> fetchAddresses(DeliveryChargeInput deliveryChargeInput) {
        return Observable.fromCallable(new Callable<List<Address>>() {
            @Override
            public List<Address> call() throws Exception {
                return new ArrayList<Address>();
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fixed support contact values, built when the Observable is subscribed.
     */
    @Override
    public Observable<HelpAndSupport> getHelpAndSupport() {
        return Observable.fromCallable(new Callable<HelpAndSupport>() {
            @Override
            public HelpAndSupport call() throws Exception {
                HelpAndSupport helpAndSupport= new HelpAndSupport();
                helpAndSupport.setMobile("+000-5550100");
                helpAndSupport.setEmail("support@help.example");
                return helpAndSupport;
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Observable.empty() calls onCompleted at once without any onNext and without the thread
     * switch used elsewhere, so completion runs on the subscribing thread.
     */
    @Override
    public Observable<Void> setDefaultCard(int cardId) {
        return Observable.empty();
    }


    @Override
    public Observable<OutletList> getNearbyOutlets(long outletId, double latitude, double longitude, double timezoneOffset) {
        return null;
    }

    @Override
    public Observable<ResponseBody> submitBenefitTransaction(String url, BenefitTransaction transactionDetails) {
        return null;
    }

    @Override
    public Observable<AppSettingsResponse> getAppSettings() {
        return null;
    }

    @Override
    public Observable<Void> deleteCard(int cardId) {
        // Like setDefaultCard, this completes with no item on the subscribing thread.
        return Observable.empty();
    }

    /**
     * Loads a whole asset as a UTF-8 string, sizing the buffer from available() and filling it
     * with one read. If opening or reading fails, for example because the name is unknown, the
     * trace is printed and null is returned, and each JSON loader passes that result straight on
     * to the parser.
     */
    public String readAssetFile(String fileName) {
        byte[] buffer = null;
        try {
            InputStream json = WaselApplication.getInstance().getAssets().open(fileName);
            int size = json.available();
            buffer = new byte[size];
            json.read(buffer);
            json.close();
            // The charset-name overload can throw UnsupportedEncodingException, which is an
            // IOException, so the same catch covers it.
            return  new String(buffer,"UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds a new active user with the Wasel account type on every call, so one caller changing
     * the object does not affect what another caller receives.
     */
    private UserLoginDetails createSampleUser() {
         UserLoginDetails userLoginDetails= new UserLoginDetails();
        userLoginDetails.setMobile("55500000");
        userLoginDetails.setAccountType(RegistrationBundleKeyConstants.ACC_TYPE_WASEL);
        userLoginDetails.setActive(true);
        userLoginDetails.setEmail("user@mail.example");
        userLoginDetails.setId("1");
        userLoginDetails.setName("Wasel");
        return userLoginDetails;
    }

    /**
     * Reads the restaurants asset named by the static_data_restaurants string resource. Each array
     * element must hold id, name, imageUrl and rating, while budget, description and distance are
     * the same for every outlet. An element is added only after all its fields parse, and a
     * JSONException ends the whole loop. For example, a missing rating in the third element
     * returns only the first two outlets.
     */
    private List<OutletList> loadOutletsFromJson() {
        List<OutletList> outlets = new ArrayList<>();
        String buf = readAssetFile(WaselApplication.getInstance().getResources().getString(R.string.static_data_restaurants));
        try {
            JSONArray jsonArray = new JSONArray(buf);
            for(int i=0;i<jsonArray.length();i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Outlet outlet = new Outlet();
                outlet.setId(jsonObject.getString("id"));
                outlet.setName(jsonObject.getString("name"));
                outlet.setImageUrl(jsonObject.getString("imageUrl"));
                outlet.setBudget("low");
                outlet.setDescription("Japanese, Sushi, Asian");
                outlet.setDistance(3.0f);
                outlet.setRating((float) jsonObject.getDouble("rating"));
                // Each outlet is a row of its own, a brand with one branch.
                OutletList outletList = new OutletList();
                outletList.getOutlets().add(outlet);
                outlets.add(outletList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return outlets;
    }

    /**
     * Unlike the other loaders, the asset path here is fixed in code. The file is one object with
     * a flag and an outletItems array. Each item holds a category with a nested parent, plus
     * customizationItems, each with its own category. If the flag key is missing, the exception
     * comes before the item list is set, so the response carries neither. If only the array is
     * missing, the response holds the flag and an empty list.
     */
    public OutletDetailsResponse loadOutletDetails() {
        String buf = readAssetFile("staticdata/fooditems.json");
        OutletDetailsResponse response= new OutletDetailsResponse();
        try {
            JSONTokener tokener = new JSONTokener(buf);
            // The cast assumes the top-level value is a JSON object. Any other top-level value
            // raises ClassCastException, which the JSONException handler does not catch, so it
            // reaches the subscriber's onError through fromCallable.
            JSONObject responseObject = (JSONObject)tokener.nextValue();
            boolean canAccessImages= responseObject.getBoolean("canAcessImages");
            response.setCanAccessImages(canAccessImages);
            response.setOutletItems(new ArrayList<OutletItemDetails>());
            JSONArray outletItems= responseObject.getJSONArray("outletItems");
            for(int i=0;i<outletItems.length();i++){
                OutletItemDetails details= new OutletItemDetails();
                JSONObject object= outletItems.getJSONObject(i);
                details.setId(object.getString("id"));
                details.setName(object.getString("name"));
                details.setDescription(object.getString("description"));
                // The price is read as text and then parsed. A value that is not a number throws
                // NumberFormatException, which also bypasses the JSONException handler and ends in
                // onError.
                details.setPrice(Float.parseFloat(object.getString("price")));
                details.setImageUrl(object.getString("imageUrl"));
                details.setRecommend(object.getBoolean("recommend"));

                JSONObject category= object.getJSONObject("itemCategory");
                // Parent is an inner class of OutletItemDetails, so each category and its parent
                // are created bound to this item. The item is only appended at the end of the loop
                // body, so an item missing any nested field is dropped, together with every item
                // after it.
                details.setItemCategory(details.new Parent());
                details.getItemCategory().setId(category.getInt("id"));
                details.getItemCategory().setName(category.getString("name"));
                JSONObject parent= category.getJSONObject("parent");
                //noinspection ConstantConditions
                details.getItemCategory().setParent(details.new Parent());
                details.getItemCategory().getParent().setId(parent.getInt("id"));
                details.getItemCategory().getParent().setName(parent.getString("name"));

                JSONArray customizationItems= object.getJSONArray("customizationItems");
                ArrayList<OutletItemCustomization> customizations= new ArrayList<OutletItemCustomization>();
                // A new list is built per item, and an empty customizationItems array yields an
                // empty, non-null list.
                for(int j=0;j<customizationItems.length();j++){
                    JSONObject customizationItem= customizationItems.getJSONObject(j);
                    OutletItemCustomization outletItemCustomization= new OutletItemCustomization();
                    outletItemCustomization.setId(customizationItem.getString("id"));
                    outletItemCustomization.setName(customizationItem.getString("name"));
                    outletItemCustomization.setPrice(customizationItem.getDouble("price"));
                    outletItemCustomization.setType(customizationItem.getString("type"));
                    JSONObject itemCategory= customizationItem.getJSONObject("category");
                    // This Parent belongs to OutletItemCustomization, not to OutletItemDetails,
                    // and is bound to the customization being built.
                    OutletItemCustomization.Parent itemCustCategory= outletItemCustomization.new Parent();
                    itemCustCategory.setId(itemCategory.getInt("id"));
                    itemCustCategory.setName(itemCategory.getString("name"));
                    outletItemCustomization.setCategory(itemCustCategory);
                    customizations.add(outletItemCustomization);
                }
                details.setCustomizationItems(customizations);

                response.getOutletItems().add(details);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Reads the asset named by the static_data_cuisines resource. The id comes from the
     * "cuisine_id" key and is kept as a string. As with outlets, a JSONException keeps the
     * cuisines parsed before it.
     */
    private List<Cuisine> loadCuisines() {
        String buf = readAssetFile(WaselApplication.getInstance().getResources().getString(R.string.static_data_cuisines));
        List<Cuisine> cuisines= new ArrayList<Cuisine>();

        try {
            JSONArray jsonArray = new JSONArray(buf);
            for(int i=0;i<jsonArray.length();i++) {
                JSONObject jsoncuisineitem = jsonArray.getJSONObject(i);
                Cuisine cuisine= new Cuisine();
                cuisine.setId(jsoncuisineitem.getString("cuisine_id"));
                cuisine.setName(jsoncuisineitem.getString("name"));
                cuisines.add(cuisine);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cuisines;
    }

    /**
     * The transaction is not read, and a default Order is emitted as the confirmed payment.
     */
    @Override
    public Observable<Order> confirmPayment(final EldenoTransaction eldenoTransaction) {
        return Observable.fromCallable(new Callable<Order>() {
            @Override
            public Order call() throws Exception {
                return new Order();
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Nothing is stored, so the saved card is not returned later by getCards.
     */
    @Override
    public Observable<List<Card>> saveCard(SaveCard saveCard) {
        return  Observable.fromCallable(new Callable<List<Card>>() {
            @Override
            public List<Card> call() throws Exception {
                return new ArrayList<Card>();
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The lambda defers to createEmptyCardList, so the list is created on the new thread when
     * subscribed.
     */
    @Override
    public Observable<List<Card>> saveCardV2(SaveCard2 saveCard) {
        return     Observable.fromCallable((Callable<List<Card>>) () -> createEmptyCardList()).subscribeOn(Schedulers
                .newThread() ).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Builds a new empty list on each call.
     */
    private static List createEmptyCardList() throws Exception {
        return new ArrayList<Card>();
    }

    /**
     * userId is not read; the card list is always empty.
     */
    @Override
    public Observable<List<Card>> getCards(String userId) {
        return Observable.fromCallable(new Callable<List<Card>>() {
            @Override
            public List<Card> call() throws Exception {
                return new ArrayList<Card>();
            }
        }).subscribeOn(Schedulers
                .newThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
