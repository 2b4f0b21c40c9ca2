/*
 * Defines two groups of fixed label strings as public static final constants: human-readable
 * screen names and event names. Nothing here is computed or stored at runtime. Callers read the
 * values by field name. Because they are compile-time constants, the text is copied into each
 * caller's compiled code, so changing a value needs those callers rebuilt. Every value in both
 * groups is distinct, so each label maps back to exactly one constant.
 */
package com.norbenix.waseldelivery.constants;

/**
 * Holds only constants, with no state or behaviour; the implicit public constructor creates an
 * object with nothing in it.
 */
public class WebEngageConst {
    /*
    Screens names.
     */
    public final static String SCREEN_ABOUT = "About screen";
    /**
     * Screen labels follow the pattern "<name> screen", but the field name and the text do not
     * always match word for word. For example, SCREEN_LOC_GPS holds "Location screen" and
     * SCREEN_LOC_MANUAL holds "Location search screen", so refer to a value by its field rather
     * than by guessing its text.
     */
    public final static String SCREEN_ADDRESS = "Address screen";
    public final static String SCREEN_CARDS = "Cards screen";
    public final static String SCREEN_CART = "Cart screen";
    public final static String SCREEN_COUPON = "Coupon screen";
    public final static String SCREEN_EDIT_PROFILE = "Edit profile screen";
    public final static String SCREEN_HELP = "Help screen";
    public final static String SCREEN_HOME = "Home screen";
    public final static String SCREEN_LEGAL = "Legal screen";
    public final static String SCREEN_LOC_GPS = "Location screen";
    public final static String SCREEN_LOC_MANUAL = "Location search screen";
    public final static String SCREEN_LOGIN = "Login screen";
    public final static String SCREEN_MANAGE_ADDRESS = "Manage address screen";
    public final static String SCREEN_MOBILE_NO = "Mobile number screen";
    public final static String SCREEN_MOBILE_VERIFY = "Mobile verification screen";
    public final static String SCREEN_OFFER = "Offers screen";
    public final static String SCREEN_ORDER_CONFIRM = "Order confirmation screen";
    public final static String SCREEN_ORDER_DETAILS = "Order details screen";
    public final static String SCREEN_ORDER_HISTORY = "Order history screen";
    public final static String SCREEN_ORDER_TRACKING = "Order tracking screen";
    public final static String SCREEN_OUTLET_DETAILS = "Outlet details screen";
    public final static String SCREEN_PROFILE = "Profile screen";
    public final static String SCREEN_REGISTER_CARD = "Register card screen";
    public final static String SCREEN_REGISTRATION = "Registeration screen";
    public final static String SCREEN_SAVE_ADDRESS = "Save address screen";
    public final static String SCREEN_SEARCH = "Search screen";
    public final static String SCREEN_ORDER_ANYTHING = "OrderAnything screen";
    public final static String SCREEN_PICK_UP_LOC = "Pickup Location screen";

    /*
    Events names
     */
    public final static String AppOpened = "APP Opened";
    /**
     * Event labels start here and use mixed capitalisation. Comparing with String.equals is
     * case-sensitive, so reuse the constant instead of retyping its text.
     */
    public final static String AppClosed = "App Closed";
    public final static String SignedUpSuccessfully = "Signed up successfully";
    public final static String ProductSearched = "Product Searched";
    public final static String ProductSelected = "Product Selected";
    public final static String AddedToCart = "Added to Cart";
    public final static String RemoveFromCart = "Remove from Cart";

    /**
     * Checkout, payment and order labels. Field-name casing varies between constants, for example
     * orderPaymentConfirmed versus CheckoutStarted, so use each exact identifier.
     */
    public final static String CheckoutStarted = "Checkout Started";
    public final static String CheckoutCompleted = "Checkout Completed";
    public final static String orderPaymentConfirmed = "Order Payment Confirmed";
    public final static String orderPaymentFailed = "Order Payment Failed";
    public final static String orderCancelled = "Order Cancelled";
    public final static String CategorySelected = "Category Selected";
    public final static String StoreSelected = "Store Selected";
    public final static String OrderAnything = "Order Anything";
    public final static String CartUpdated = "Cart Updated";
    public final static String ClearCart = "Clear Cart";
    public final static String ProductFeedbackSubmitted = "Product Feedback Submitted";
    public final static String DriverFeedbackSubmitted = "Driver Feedback Submitted";
    public final static String OffersScreenViewed = "Offers Screen Viewed";
    public final static String ReOrder = "ReOrder";
    public final static String CouponApplied = "Coupon Code Applied";
    public final static String AddAddress = "Address Added";
    public final static String pickUpLocation = "Pickup Location Confirmed";
}
