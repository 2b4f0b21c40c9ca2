/*
 * Holds the analytics event type, event action ids, action parameter ids and screen names passed
 * to the UpShot tracker. Every value is a plain string, so an event counts as the same event only
 * when the text matches exactly, including case and spelling. Screen names all end in "Screen".
 */
package com.norbenix.waseldelivery.constants;

public class UpShotConst {
    //POST ACTION TYPES
    public static final String STANDARD_EVENTS = "Standard Events";

    //POST ACTION IDs
    public static final String REGISTER = "Register";
    public static final String SIGN_IN = "SignIn";
    public static final String OTP_STATUS = "OTPStatus";
    public static final String FORGOT_PASSWORD = "ForgotPassword";
    /**
     * TAG_SEARCH and SEARCH have the same text, "Search", so the tracker gets identical events
     * from either one.
     */
    public static final String TAG_SEARCH = "Search";
    public static final String TAP_ON_REGISTER = "TapOnRegister";
    public static final String SEARCH = "Search";
    public static final String CHOOSE_CATEGORY = "ChooseCategory";
    public static final String TAG_CATEGORY_SELECTION = "CategorySelection";
    /**
     * TAG_VIEW_STORE and VIEW_STORE both hold "ViewStore", so the two cannot be told apart in the
     * recorded data.
     */
    public static final String TAG_VIEW_STORE = "ViewStore";
    /**
     * Sent exactly as written, "CartActivty", and any report that filters on this event has to use
     * the same spelling.
     */
    public static final String CART_ACTIVITY = "CartActivty";
    public static final String CLEAR_CART = "ClearCart";
    public static final String ORDER_ANYTHING = "OrderAnything";
    public static final String ORDER_ITEMS = "OrderItems";
    public static final String CANCEL_ORDER = "CancelOrder";
    public static final String SKIP = "Skip";
    public static final String CONFIRM_LOCATION = "ConfirmLocation";
    public static final String RE_ORDER = "ReOrder";
    public static final String VIEW_STORE = "ViewStore";
    public static final String CHECK_OUT = "CheckOut";
    public static final String CARD_ADDED = "CardAdded";
    public static final String CONFIRM_ORDER = "ConfirmOrder";

    //ACTION PARAM IDs
    public static final String UPSHOT_CATEGORY_ID = "CategoryId";
    public static final String UPSHOT_STORE_ID = "StoreId";
    public static final String UPSHOT_PRODUCT_ID = "ProductId";

    //SCREEN NAMES
    public static final String SCREEN_ENTER_MOBILE_NUMBER = "EnterMobileNumberScreen";
    public static final String SCREEN_REGISTRATION = "RegistrationScreen";
    public static final String SCREEN_LOGIN = "LoginScreen";
    public static final String SCREEN_MOBILE_NUMBER_VERIFICATION = "MobileNumberVerificationScreen";
    public static final String SCREEN_HOME = "HomeScreen";
    public static final String SCREEN_PICK_UP_LOC = "PickupLocationScreen";
    public static final String SCREEN_SEARCH = "SearchScreen";
    public static final String SCREEN_OUTLET_DETAILS = "OutletDetailsScreen";
    public static final String SCREEN_CART = "CartScreen";
    public static final String SCREEN_ORDER_ANYTHING = "OrderAnythingScreen";
    public static final String SCREEN_CANCEL_ORDER = "CancelOrderScreen";
    public static final String SCREEN_LOCATION_SELECTION = "LocationSelectionScreen";
    public static final String SCREEN_LOCATION_SEARCH = "LocationSearchScreen";
    public static final String SCREEN_CONFIRM_ORDER = "ConfirmOrderScreen";
    public static final String SCREEN_ADD_ADDRESS = "AddAddressScreen";
    public static final String SCREEN_SAVE_ADDRESS = "SaveAddressScreen";
    public static final String SCREEN_REGISTER_CARD = "RegisterCardScreen";
    public static final String SCREEN_ORDER_HISTORY = "OrderHistoryScreen";
    public static final String SCREEN_ORDER_SUMMARY = "OrderSummaryScreen";
    public static final String SCREEN_MANAGE_PROFILE = "ManageProfileScreen";
    public static final String SCREEN_EDIT_PROFILE = "EditProfileScreen";
    public static final String SCREEN_MANAGE_ADDRESS = "ManageAddressScreen";
    public static final String SCREEN_MANAGE_CARDS = "ManageCardsScreen";
    public static final String SCREEN_OFFERS = "OffersScreen";
    public static final String SCREEN_APPLY_COUPON_CODE = "ApplyCouponCodeScreen";
    public static final String SCREEN_HELP_SUPPORT = "HelpSupportScreen";
    public static final String SCREEN_LEGAL = "LegalScreen";
    public static final String SCREEN_PRIVACY_POLICY = "PrivacyPolicyScreen";
    public static final String SCREEN_TERMS_OF_SERVICES = "TermsOfServicesScreen";
    /**
     * This name uses a lowercase "in", "GetinTouchScreen", and matches are case sensitive.
     */
    public static final String SCREEN_GET_IN_TOUCH = "GetinTouchScreen";
    public static final String SCREEN_ABOUT_WASEL = "AboutWaselScreen";
    public static final String SCREEN_FEEDBACK = "FeedBackScreen";
}
