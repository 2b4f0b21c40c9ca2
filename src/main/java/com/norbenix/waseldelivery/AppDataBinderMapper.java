/*
 * Maps Android layout resources to the data binding classes that wrap them, through the androidx
 * DataBinderMapper contract. A resource id given to getDataBinder is turned by
 * INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 86. That number picks one of two switch
 * helpers, which check the root view's tag string and construct the matching binding. getLayoutId
 * goes the other way, turning a tag string into a resource id through the lazily built
 * InnerLayoutIdLookup map. Each step finds the next only by exact number or exact string, so the
 * constants, both tables and the switch cases must stay in step.
 */
package com.norbenix.waseldelivery;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.databinding.AboutWaselBinding;
import com.norbenix.waseldelivery.databinding.AddAddressBindingImpl;
import com.norbenix.waseldelivery.databinding.AddItemBinding;
import com.norbenix.waseldelivery.databinding.AddItemBinding2;
import com.norbenix.waseldelivery.databinding.AddressItemBinding;
import com.norbenix.waseldelivery.databinding.ActivityOrderDetailsBindingImpl;
import com.norbenix.waseldelivery.databinding.AppNotAvailableBindingImpl;
import com.norbenix.waseldelivery.databinding.ApplyCouponCodeBindingImpl;
import com.norbenix.waseldelivery.databinding.BillDetailsBindingImpl;
import com.norbenix.waseldelivery.databinding.BottomBarBinding;
import com.norbenix.waseldelivery.databinding.CancelOrderBinding;
import com.norbenix.waseldelivery.databinding.CardSelectBinding;
import com.norbenix.waseldelivery.databinding.CartSummaryBinding;
import com.norbenix.waseldelivery.databinding.CartSummaryBinding2;
import com.norbenix.waseldelivery.databinding.CheckoutBindingImpl;
import com.norbenix.waseldelivery.databinding.ChooseOptionBindingImpl;
import com.norbenix.waseldelivery.databinding.ComingSoonBinding2;
import com.norbenix.waseldelivery.databinding.ComingSoonBindingImpl;
import com.norbenix.waseldelivery.databinding.ConfirmOrderBindingImpl;
import com.norbenix.waseldelivery.databinding.CouponCodeBinding;
import com.norbenix.waseldelivery.databinding.CouponsListBinding;
import com.norbenix.waseldelivery.databinding.CustomizeDialogBinding;
import com.norbenix.waseldelivery.databinding.EditProfileBinding;
import com.norbenix.waseldelivery.databinding.FeedbackBindingImpl;
import com.norbenix.waseldelivery.databinding.FeedbackPagerBindingImpl;
import com.norbenix.waseldelivery.databinding.FoodItemBinding;
import com.norbenix.waseldelivery.databinding.FragmentContainerBindingImpl;
import com.norbenix.waseldelivery.databinding.HeaderBinding;
import com.norbenix.waseldelivery.databinding.HelpAndSupportBindingImpl;
import com.norbenix.waseldelivery.databinding.HomeLocationBinding;
import com.norbenix.waseldelivery.databinding.ItemCustomizeOptionsBinding;
import com.norbenix.waseldelivery.databinding.ItemDeliveryAddressBindingImpl;
import com.norbenix.waseldelivery.databinding.ItemOrderSummaryBindingImpl;
import com.norbenix.waseldelivery.databinding.LocationHistoryItemBinding;
import com.norbenix.waseldelivery.databinding.LocationHistoryListBinding;
import com.norbenix.waseldelivery.databinding.LocationSearchBindingImpl;
import com.norbenix.waseldelivery.databinding.LoginActivityBinding;
import com.norbenix.waseldelivery.databinding.ManageAddressBinding;
import com.norbenix.waseldelivery.databinding.MultiLocationDialogBinding;
import com.norbenix.waseldelivery.databinding.OrderChargesBinding;
import com.norbenix.waseldelivery.databinding.OrderHistoryBinding;
import com.norbenix.waseldelivery.databinding.OrderHistoryBinding2;
import com.norbenix.waseldelivery.databinding.OrderHistoryItemBinding;
import com.norbenix.waseldelivery.databinding.OrderItemBinding;
import com.norbenix.waseldelivery.databinding.OrderItemsSummaryBinding;
import com.norbenix.waseldelivery.databinding.OrderLayoutBinding;
import com.norbenix.waseldelivery.databinding.OrderProgressBinding;
import com.norbenix.waseldelivery.databinding.OrderProgressBinding2;
import com.norbenix.waseldelivery.databinding.OrderScheduleBinding;
import com.norbenix.waseldelivery.databinding.OrderSummaryBinding;
import com.norbenix.waseldelivery.databinding.OrderSummaryBinding2;
import com.norbenix.waseldelivery.databinding.OrderSummaryBinding3;
import com.norbenix.waseldelivery.databinding.OrderTotalBinding;
import com.norbenix.waseldelivery.databinding.OutletBinding;
import com.norbenix.waseldelivery.databinding.OutletItemCartBinding;
import com.norbenix.waseldelivery.databinding.OutletItemBinding2;
import com.norbenix.waseldelivery.databinding.OutletLocationBinding;
import com.norbenix.waseldelivery.databinding.OutletOrderBindingImpl;
import com.norbenix.waseldelivery.databinding.OutletDetailBindingImpl;
import com.norbenix.waseldelivery.databinding.OtpVerificationBinding;
import com.norbenix.waseldelivery.databinding.PaymentCardsBinding;
import com.norbenix.waseldelivery.databinding.PaymentModeDialogBinding;
import com.norbenix.waseldelivery.databinding.PaymentModeTypeBinding;
import com.norbenix.waseldelivery.databinding.ProfileBindingImpl;
import com.norbenix.waseldelivery.databinding.RegCardBindingImpl;
import com.norbenix.waseldelivery.databinding.RegisterActivityBindingImpl;
import com.norbenix.waseldelivery.databinding.RegistrationBindingImpl;
import com.norbenix.waseldelivery.databinding.ResetPasswordActivityBindingImpl;
import com.norbenix.waseldelivery.databinding.RestaurantListBinding;
import com.norbenix.waseldelivery.databinding.SaveAddressActivityBindingImpl;
import com.norbenix.waseldelivery.databinding.SavedCardsBinding;
import com.norbenix.waseldelivery.databinding.SearchCountryItemBindingImpl;
import com.norbenix.waseldelivery.databinding.SearchCountryLytBindingImpl;
import com.norbenix.waseldelivery.databinding.SearchFragmentBindingImpl;
import com.norbenix.waseldelivery.databinding.SearchHistoryBindingImpl;
import com.norbenix.waseldelivery.databinding.SearchLocationBinding;
import com.norbenix.waseldelivery.databinding.SignInBindingImpl;
import com.norbenix.waseldelivery.databinding.SplashBindingImpl;
import com.norbenix.waseldelivery.databinding.SplashScreenBinding2;
import com.norbenix.waseldelivery.databinding.SplashScreenBindingImpl;
import com.norbenix.waseldelivery.databinding.StickyHeaderListBinding;
import com.norbenix.waseldelivery.databinding.TipDialogBinding;
import com.norbenix.waseldelivery.databinding.TutorialBindingImpl;
import com.norbenix.waseldelivery.databinding.VehicleTypeBinding;
import com.norbenix.waseldelivery.databinding.WebViewBinding2;
import com.norbenix.waseldelivery.databinding.WebViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Four tables describe the same 86 layouts: the LAYOUT_ constants, INTERNAL_LAYOUT_ID_LOOKUP, the
 * cases of the two helpers and the tag strings in InnerLayoutIdLookup. Adding or removing a layout
 * means editing all four. A layout present in only some of them either gets null or throws when it
 * is bound. All state is static and written only during class initialization, so every instance of
 * this mapper behaves the same.
 */
public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local numbering starts at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, so 0 means the layout is unknown here. The numbers run without gaps, in alphabetical
   * order of layout name, and the (id - 1) / 50 split in getDataBinder depends on that density.
   */
  final static int LAYOUT_ABOUTWASELFRAGMENT = 1;

  final static int LAYOUT_ACTIVITY3DSECURE = 2;

  final static int LAYOUT_ACTIVITYADDNEWADDRESS = 3;

  final static int LAYOUT_ACTIVITYADDPHONENUMBER = 4;

  final static int LAYOUT_ACTIVITYAPPLYCOUPONCODE = 5;

  final static int LAYOUT_ACTIVITYCHECKOUT = 6;

  final static int LAYOUT_ACTIVITYCONFIRMORDER = 7;

  final static int LAYOUT_ACTIVITYFEEDBACK = 8;

  final static int LAYOUT_ACTIVITYFORCEUPDATE = 9;

  final static int LAYOUT_ACTIVITYLOADFRAGMENT = 10;

  final static int LAYOUT_ACTIVITYLOGIN = 11;

  final static int LAYOUT_ACTIVITYMAIN = 12;

  final static int LAYOUT_ACTIVITYOTPVERIFICATION = 13;

  final static int LAYOUT_ACTIVITYREGISTER = 14;

  final static int LAYOUT_ACTIVITYRESETPWD = 15;

  final static int LAYOUT_ACTIVITYSAVEADDRESS = 16;

  final static int LAYOUT_ACTIVITYSEARCHHISTORY = 17;

  final static int LAYOUT_ACTIVITYSIGNIN = 18;

  final static int LAYOUT_ACTIVITYSPLASHSCREEN = 19;

  final static int LAYOUT_ACTIVITYTUTORIAL = 20;

  final static int LAYOUT_ACTIVITYWEBVIEW = 21;

  final static int LAYOUT_APPNOTAVAILABLELAYOUT = 22;

  final static int LAYOUT_BILLDETAILS = 23;

  final static int LAYOUT_CARDLYT = 24;

  final static int LAYOUT_CARTLAYOUT = 25;

  final static int LAYOUT_CHECKOUTINSTRUCTION = 26;

  final static int LAYOUT_CHECKOUTVEHICLETYPELAYOUT = 27;

  final static int LAYOUT_CONFIRMORDERADDRESSLAYOUT = 28;

  final static int LAYOUT_CONFIRMORDERHEADERBYCART = 29;

  final static int LAYOUT_CONFIRMORDERHEADERBYORDERANYTHING = 30;

  final static int LAYOUT_COUPONCODESLIST = 31;

  final static int LAYOUT_COUPONSLISTFRAGMENT = 32;

  final static int LAYOUT_CUSTOMIZEOUTLETITEMELEMENT = 33;

  final static int LAYOUT_CUSTOMIZEOUTLETITEMSCREEN = 34;

  final static int LAYOUT_EDITPROFILEFRAGMENT = 35;

  final static int LAYOUT_EDITVIEWLIST = 36;

  final static int LAYOUT_EMPTYDATALAYOUT = 37;

  final static int LAYOUT_FEEDBACKLAYOUT = 38;

  final static int LAYOUT_FINDLOCATION = 39;

  final static int LAYOUT_FRAGMENTPROFILE = 40;

  final static int LAYOUT_HELPANDSUPPORTFRAGMENT = 41;

  final static int LAYOUT_HOMEPAGELAYOUT = 42;

  final static int LAYOUT_LEGALPOLICYFRAGMENT = 43;

  final static int LAYOUT_LOCATIONHISTORYITEM = 44;

  final static int LAYOUT_LOCATIONHISTORYLAYOUT = 45;

  final static int LAYOUT_MANAGEADDRESSFRAGMENT = 46;

  final static int LAYOUT_MANUALPLACEITEM = 47;

  final static int LAYOUT_MULTILOCATIONSCREEN = 48;

  final static int LAYOUT_ORDERANYTHING = 49;

  /**
   * Fifty is the last number served by createBindingForIds1To50, because (50 - 1) / 50 is 0.
   */
  final static int LAYOUT_ORDERCANCEL = 50;

  /**
   * Fifty-one is the first number sent to createBindingForIds51To86, because (51 - 1) / 50 is 1.
   * If the numbers are reassigned to fit a new layout earlier in the order, the entry at this
   * boundary can cross from one helper's range to the other, and its case must move with it.
   */
  final static int LAYOUT_ORDERCHECKOUTHEADER = 51;

  final static int LAYOUT_ORDERDETAILS = 52;

  final static int LAYOUT_ORDERDETAILSAMT = 53;

  final static int LAYOUT_ORDERDETAILSDELIVERYADDRESS = 54;

  final static int LAYOUT_ORDERDETAILSINFO = 55;

  final static int LAYOUT_ORDERDETAILSITEM = 56;

  final static int LAYOUT_ORDERDETAILSMAP = 57;

  final static int LAYOUT_ORDERDETAILSSCHEDULEDTIME = 58;

  final static int LAYOUT_ORDERDETAILSTOTALAMT = 59;

  final static int LAYOUT_ORDERDETAILSTRACKING = 60;

  final static int LAYOUT_ORDERHISTORY = 61;

  final static int LAYOUT_ORDERHISTORYCOMPLETED = 62;

  final static int LAYOUT_ORDERHISTORYINPROGRESS = 63;

  final static int LAYOUT_ORDERHISTORYITEM = 64;

  final static int LAYOUT_ORDERHISTORYTRACKINGITEM = 65;

  final static int LAYOUT_OUTLETDETAILS = 66;

  final static int LAYOUT_OUTLETITEM = 67;

  final static int LAYOUT_OUTLETITEMATMENU = 68;

  final static int LAYOUT_OUTLETITEMFORSELECTION = 69;

  final static int LAYOUT_OUTLETITEMSELECTIONLIST = 70;

  final static int LAYOUT_OUTLETITEMS = 71;

  final static int LAYOUT_OUTLETLOCATIONSLIST = 72;

  final static int LAYOUT_PAYMENTMODE = 73;

  final static int LAYOUT_PAYMENTMODETYPE = 74;

  final static int LAYOUT_PAYMENTVIACARD = 75;

  final static int LAYOUT_PINCHITEMIMAGELYT = 76;

  final static int LAYOUT_PROFILEPICSELECTIONLYT = 77;

  final static int LAYOUT_REGISTERCARDLAYOUT = 78;

  final static int LAYOUT_SEARCHCOUNTRYITEM = 79;

  final static int LAYOUT_SEARCHCOUNTRYLYT = 80;

  final static int LAYOUT_SEARCHLAYOUT = 81;

  final static int LAYOUT_SELECTADDRESS = 82;

  final static int LAYOUT_SPLASHLOGINSTUB = 83;

  final static int LAYOUT_TIPINPUTLYT = 84;

  final static int LAYOUT_TUTORIALITEMLAYOUT = 85;

  /**
   * This is the highest number in use, and both tables are sized 86 to match. Numbers 87 to 100
   * would still reach the second helper and get null there. Numbers of 101 or more would give a
   * methodIndex of 2, which getDataBinder has no branch for, so they would also return null.
   */
  final static int LAYOUT_USERCARDS = 86;

  /**
   * Translates an R.layout resource id, an arbitrary large int from the R class, into the dense
   * local number used by the switches. SparseIntArray keeps its keys in a sorted array and finds
   * them by binary search, so no Integer boxing happens on a lookup. The initial capacity of 86
   * matches the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(86);

  static {
    // The static block runs once, when the class is initialized, before any getDataBinder call can
    // read the table. Insertion order does not matter, because SparseIntArray keeps keys sorted on
    // each put. Putting the same resource id twice would keep only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_wasel_fragment, LAYOUT_ABOUTWASELFRAGMENT);
    // Puts follow the same order as the constants, so the nth put pairs a layout with the constant
    // whose value is n; here activity_3dsecure gets 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_3dsecure, LAYOUT_ACTIVITY3DSECURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_new_address, LAYOUT_ACTIVITYADDNEWADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_phone_number, LAYOUT_ACTIVITYADDPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_coupon_code, LAYOUT_ACTIVITYAPPLYCOUPONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkout, LAYOUT_ACTIVITYCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_order, LAYOUT_ACTIVITYCONFIRMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_force_update, LAYOUT_ACTIVITYFORCEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_load_fragment, LAYOUT_ACTIVITYLOADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otp_verification, LAYOUT_ACTIVITYOTPVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_pwd, LAYOUT_ACTIVITYRESETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_save_address, LAYOUT_ACTIVITYSAVEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_history, LAYOUT_ACTIVITYSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signin, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_not_available_layout, LAYOUT_APPNOTAVAILABLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_details, LAYOUT_BILLDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_lyt, LAYOUT_CARDLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_layout, LAYOUT_CARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_instruction, LAYOUT_CHECKOUTINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_vehicle_type_layout, LAYOUT_CHECKOUTVEHICLETYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_order_address_layout, LAYOUT_CONFIRMORDERADDRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_order_header_by_cart, LAYOUT_CONFIRMORDERHEADERBYCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_order_header_by_order_any_thing, LAYOUT_CONFIRMORDERHEADERBYORDERANYTHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_codes_list, LAYOUT_COUPONCODESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupons_list_fragment, LAYOUT_COUPONSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customize_outlet_item_element, LAYOUT_CUSTOMIZEOUTLETITEMELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customize_outlet_item_screen, LAYOUT_CUSTOMIZEOUTLETITEMSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_fragment, LAYOUT_EDITPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editview_list, LAYOUT_EDITVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_data_layout, LAYOUT_EMPTYDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_layout, LAYOUT_FEEDBACKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_location, LAYOUT_FINDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_and_support_fragment, LAYOUT_HELPANDSUPPORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_layout, LAYOUT_HOMEPAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.legal_policy_fragment, LAYOUT_LEGALPOLICYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_history_item, LAYOUT_LOCATIONHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_history_layout, LAYOUT_LOCATIONHISTORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_address_fragment, LAYOUT_MANAGEADDRESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manual_place_item, LAYOUT_MANUALPLACEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_location_screen, LAYOUT_MULTILOCATIONSCREEN);
    // order_anything is number 49 and order_cancel on the next line is 50, the last pair in the
    // first helper's range.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_anything, LAYOUT_ORDERANYTHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_cancel, LAYOUT_ORDERCANCEL);
    // order_checkout_header, number 51, is the first layout served by the second helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_checkout_header, LAYOUT_ORDERCHECKOUTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details, LAYOUT_ORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_amt, LAYOUT_ORDERDETAILSAMT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_delivery_address, LAYOUT_ORDERDETAILSDELIVERYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_info, LAYOUT_ORDERDETAILSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_item, LAYOUT_ORDERDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_map, LAYOUT_ORDERDETAILSMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_scheduled_time, LAYOUT_ORDERDETAILSSCHEDULEDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_total_amt, LAYOUT_ORDERDETAILSTOTALAMT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_tracking, LAYOUT_ORDERDETAILSTRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_history, LAYOUT_ORDERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_history_completed, LAYOUT_ORDERHISTORYCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_history_inprogress, LAYOUT_ORDERHISTORYINPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_history_item, LAYOUT_ORDERHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_history_tracking_item, LAYOUT_ORDERHISTORYTRACKINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.outlet_details, LAYOUT_OUTLETDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.outlet_item, LAYOUT_OUTLETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.outlet_item_at_menu, LAYOUT_OUTLETITEMATMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.outlet_item_for_selection, LAYOUT_OUTLETITEMFORSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.outlet_item_selection_list, LAYOUT_OUTLETITEMSELECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.outlet_items, LAYOUT_OUTLETITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.outlet_locations_list, LAYOUT_OUTLETLOCATIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_mode, LAYOUT_PAYMENTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_mode_type, LAYOUT_PAYMENTMODETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_via_card, LAYOUT_PAYMENTVIACARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pinch_item_image_lyt, LAYOUT_PINCHITEMIMAGELYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_pic_selection_lyt, LAYOUT_PROFILEPICSELECTIONLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_card_layout, LAYOUT_REGISTERCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_country_item, LAYOUT_SEARCHCOUNTRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_country_lyt, LAYOUT_SEARCHCOUNTRYLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_layout, LAYOUT_SEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_address, LAYOUT_SELECTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_login_stub, LAYOUT_SPLASHLOGINSTUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tip_input_lyt, LAYOUT_TIPINPUTLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tutorial_item_layout, LAYOUT_TUTORIALITEMLAYOUT);
    // This is the last of the 86 puts. Each local number from 1 to 86 is paired with exactly one
    // resource id, so every case in the two helpers can be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_cards, LAYOUT_USERCARDS);
  }

  /**
   * Entry point for a single root view. It returns the binding for a listed layout and null for a
   * resource id this mapper does not list. It throws when the layout is listed but the view's tag
   * is absent or names a different layout. A null result lets a caller that combines several
   * mappers, such as those from collectDependencies, try the next one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id absent from the table gives 0, which skips the whole block below. For example,
    // R.layout.order_cancel yields 50.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. The helpers compare it against one exact string per
      // layout.
      final Object tag = view.getTag();
      // For a listed layout, an untagged root is an error and not a miss. The method throws
      // instead of returning null, so a caller never silently gets no binding for a layout this
      // mapper owns.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50, one helper method per group
      int methodIndex = (localizedLayoutId - 1) / 50;
      if(methodIndex == 0) {
        // The tag already read above is passed along, so the helper compares the same object that
        // passed the null check.
        return createBindingForIds1To50(component, view, localizedLayoutId, tag);
      }
      if(methodIndex == 1) {
        return createBindingForIds51To86(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when the id is not listed, or when methodIndex matches neither branch.
    return null;
  }

  /**
   * Variant that takes an array of root views for one layout. It reads the layout number and
   * checks the first view's tag, but it calls neither helper, so when it does not throw its result
   * is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which also keeps views[0] below within
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view path: 0 means the resource id is not listed and the tag
    // check is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view path, a listed layout whose first view has no tag throws rather
        // than returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Handles local numbers 1 to 50, which getDataBinder sends here when (id - 1) / 50 is 0. Every
   * case follows one pattern. It compares the tag with the layout's exact tag string, constructs
   * the binding from component and view on a match, and throws IllegalArgumentException otherwise.
   * With the literal written first, equals cannot throw on a null tag and returns false for a tag
   * that is not a String, so such a tag reaches the throw instead of causing a
   * NullPointerException or ClassCastException.
   */
  private final ViewDataBinding createBindingForIds1To50(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The case labels are the LAYOUT_ constants, so a case for a number that is missing from
    // INTERNAL_LAYOUT_ID_LOOKUP can never be reached.
    switch(localizedLayoutId) {
      // The whole tag is matched, including the _0 ending, so a tag that differs from the string
      // below in any character goes to the throw.
      case  LAYOUT_ABOUTWASELFRAGMENT: {
        if ("layout/about_wasel_fragment_0".equals(tag)) {
          return new AboutWaselBinding(component, view);
        }
        // A throw here means the view's tag and the resource id disagree: the id says
        // about_wasel_fragment but the root was tagged with something else. The received tag is
        // appended so the message shows what was actually found.
        throw new IllegalArgumentException("The tag for about_wasel_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY3DSECURE: {
        if ("layout/activity_3dsecure_0".equals(tag)) {
          // Binding classes are paired with layouts by case, not by matching names. For example,
          // activity_3dsecure builds WebViewBinding2 here, while activity_webview builds
          // WebViewBindingImpl further down.
          return new WebViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_3dsecure is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDNEWADDRESS: {
        if ("layout/activity_add_new_address_0".equals(tag)) {
          return new AddAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_new_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDPHONENUMBER: {
        if ("layout/activity_add_phone_number_0".equals(tag)) {
          // activity_add_phone_number builds RegistrationBindingImpl, while activity_register
          // builds RegisterActivityBindingImpl a few cases below, so the two layouts use different
          // binding classes.
          return new RegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_phone_number is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPLYCOUPONCODE: {
        if ("layout/activity_apply_coupon_code_0".equals(tag)) {
          return new ApplyCouponCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_apply_coupon_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKOUT: {
        if ("layout/activity_checkout_0".equals(tag)) {
          return new CheckoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONFIRMORDER: {
        if ("layout/activity_confirm_order_0".equals(tag)) {
          return new ConfirmOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          // activity_feedback is bound with FeedbackPagerBindingImpl and feedback_layout with
          // FeedbackBindingImpl. Keep the two pairings distinct when editing either case.
          return new FeedbackPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORCEUPDATE: {
        if ("layout/activity_force_update_0".equals(tag)) {
          // activity_force_update builds SplashBindingImpl. The activity_splash_screen case builds
          // SplashScreenBindingImpl, and splash_login_stub in the second helper builds
          // SplashScreenBinding2, so the three are separate classes.
          return new SplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_force_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOADFRAGMENT: {
        if ("layout/activity_load_fragment_0".equals(tag)) {
          return new FragmentContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_load_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new BottomBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTPVERIFICATION: {
        if ("layout/activity_otp_verification_0".equals(tag)) {
          return new OtpVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_otp_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new RegisterActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETPWD: {
        if ("layout/activity_reset_pwd_0".equals(tag)) {
          return new ResetPasswordActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAVEADDRESS: {
        if ("layout/activity_save_address_0".equals(tag)) {
          return new SaveAddressActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_save_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHHISTORY: {
        if ("layout/activity_search_history_0".equals(tag)) {
          return new SearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNIN: {
        if ("layout/activity_signin_0".equals(tag)) {
          return new SignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASHSCREEN: {
        if ("layout/activity_splash_screen_0".equals(tag)) {
          return new SplashScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTUTORIAL: {
        if ("layout/activity_tutorial_0".equals(tag)) {
          return new TutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_APPNOTAVAILABLELAYOUT: {
        if ("layout/app_not_available_layout_0".equals(tag)) {
          return new AppNotAvailableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_not_available_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BILLDETAILS: {
        if ("layout/bill_details_0".equals(tag)) {
          return new BillDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bill_details is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDLYT: {
        if ("layout/card_lyt_0".equals(tag)) {
          return new CardSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_lyt is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTLAYOUT: {
        if ("layout/cart_layout_0".equals(tag)) {
          return new CartSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKOUTINSTRUCTION: {
        if ("layout/checkout_instruction_0".equals(tag)) {
          // checkout_instruction and editview_list use two different classes: AddItemBinding here,
          // and AddItemBinding2 for editview_list.
          return new AddItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_instruction is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKOUTVEHICLETYPELAYOUT: {
        if ("layout/checkout_vehicle_type_layout_0".equals(tag)) {
          return new VehicleTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_vehicle_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIRMORDERADDRESSLAYOUT: {
        if ("layout/confirm_order_address_layout_0".equals(tag)) {
          return new AddressItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for confirm_order_address_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIRMORDERHEADERBYCART: {
        if ("layout/confirm_order_header_by_cart_0".equals(tag)) {
          // confirm_order_header_by_cart uses OrderSummaryBinding. In the second helper,
          // order_history_item uses OrderSummaryBinding2 and select_address uses
          // OrderSummaryBinding3, each a separate class.
          return new OrderSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for confirm_order_header_by_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIRMORDERHEADERBYORDERANYTHING: {
        if ("layout/confirm_order_header_by_order_any_thing_0".equals(tag)) {
          return new OrderItemsSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for confirm_order_header_by_order_any_thing is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONCODESLIST: {
        if ("layout/coupon_codes_list_0".equals(tag)) {
          return new CouponCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_codes_list is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONSLISTFRAGMENT: {
        if ("layout/coupons_list_fragment_0".equals(tag)) {
          return new CouponsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coupons_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMIZEOUTLETITEMELEMENT: {
        if ("layout/customize_outlet_item_element_0".equals(tag)) {
          return new ItemCustomizeOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for customize_outlet_item_element is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMIZEOUTLETITEMSCREEN: {
        if ("layout/customize_outlet_item_screen_0".equals(tag)) {
          return new CustomizeDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for customize_outlet_item_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPROFILEFRAGMENT: {
        if ("layout/edit_profile_fragment_0".equals(tag)) {
          return new EditProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITVIEWLIST: {
        if ("layout/editview_list_0".equals(tag)) {
          return new AddItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for editview_list is invalid. Received: " + tag);
      }
      case  LAYOUT_EMPTYDATALAYOUT: {
        if ("layout/empty_data_layout_0".equals(tag)) {
          // empty_data_layout builds ComingSoonBindingImpl, while tutorial_item_layout in the
          // second helper builds ComingSoonBinding2.
          return new ComingSoonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_data_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDBACKLAYOUT: {
        if ("layout/feedback_layout_0".equals(tag)) {
          return new FeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feedback_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FINDLOCATION: {
        if ("layout/find_location_0".equals(tag)) {
          return new LocationSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for find_location is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new ProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPANDSUPPORTFRAGMENT: {
        if ("layout/help_and_support_fragment_0".equals(tag)) {
          return new HelpAndSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for help_and_support_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPAGELAYOUT: {
        if ("layout/home_page_layout_0".equals(tag)) {
          return new HomeLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_page_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LEGALPOLICYFRAGMENT: {
        if ("layout/legal_policy_fragment_0".equals(tag)) {
          return new HeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for legal_policy_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCATIONHISTORYITEM: {
        if ("layout/location_history_item_0".equals(tag)) {
          return new LocationHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for location_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCATIONHISTORYLAYOUT: {
        if ("layout/location_history_layout_0".equals(tag)) {
          return new LocationHistoryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for location_history_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MANAGEADDRESSFRAGMENT: {
        if ("layout/manage_address_fragment_0".equals(tag)) {
          return new ManageAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for manage_address_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MANUALPLACEITEM: {
        if ("layout/manual_place_item_0".equals(tag)) {
          return new SearchLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for manual_place_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MULTILOCATIONSCREEN: {
        if ("layout/multi_location_screen_0".equals(tag)) {
          return new MultiLocationDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multi_location_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERANYTHING: {
        if ("layout/order_anything_0".equals(tag)) {
          return new OutletOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_anything is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERCANCEL: {
        if ("layout/order_cancel_0".equals(tag)) {
          // This is the last case of this helper, number 50. Number 51 is routed only to the other
          // helper, so a case placed in the wrong helper would never be matched.
          return new CancelOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_cancel is invalid. Received: " + tag);
      }
    }
    // Reached only for a number without a case in this switch. Every number from 1 to 50 has a
    // case above, so calls routed by getDataBinder return or throw before this line.
    return null;
  }

  /**
   * Handles local numbers 51 to 86 with the same tag check and throw as the first helper.
   * getDataBinder sends here any number from 51 to 100, so a number from 87 to 100 added to the
   * lookup table without a case here would get null instead of a binding or an exception.
   */
  private final ViewDataBinding createBindingForIds51To86(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case here, number 51. order_checkout_header builds CartSummaryBinding2, a different
      // class from the CartSummaryBinding used for cart_layout in the first helper.
      case  LAYOUT_ORDERCHECKOUTHEADER: {
        if ("layout/order_checkout_header_0".equals(tag)) {
          return new CartSummaryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for order_checkout_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILS: {
        if ("layout/order_details_0".equals(tag)) {
          return new ActivityOrderDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILSAMT: {
        if ("layout/order_details_amt_0".equals(tag)) {
          return new OrderChargesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_amt is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILSDELIVERYADDRESS: {
        if ("layout/order_details_delivery_address_0".equals(tag)) {
          return new ItemDeliveryAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_delivery_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILSINFO: {
        if ("layout/order_details_info_0".equals(tag)) {
          return new ItemOrderSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILSITEM: {
        if ("layout/order_details_item_0".equals(tag)) {
          return new OrderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILSMAP: {
        if ("layout/order_details_map_0".equals(tag)) {
          return new OrderLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILSSCHEDULEDTIME: {
        if ("layout/order_details_scheduled_time_0".equals(tag)) {
          return new OrderScheduleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_scheduled_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILSTOTALAMT: {
        if ("layout/order_details_total_amt_0".equals(tag)) {
          return new OrderTotalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_total_amt is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILSTRACKING: {
        if ("layout/order_details_tracking_0".equals(tag)) {
          // order_details_tracking uses OrderProgressBinding, while order_history_inprogress uses
          // OrderProgressBinding2 a few cases below; they are separate classes.
          return new OrderProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_tracking is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERHISTORY: {
        if ("layout/order_history_0".equals(tag)) {
          // order_history uses OrderHistoryBinding, order_history_tracking_item uses
          // OrderHistoryBinding2, and order_history_completed uses OrderHistoryItemBinding, so the
          // order history layouts each have their own class.
          return new OrderHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERHISTORYCOMPLETED: {
        if ("layout/order_history_completed_0".equals(tag)) {
          return new OrderHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_history_completed is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERHISTORYINPROGRESS: {
        if ("layout/order_history_inprogress_0".equals(tag)) {
          return new OrderProgressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for order_history_inprogress is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERHISTORYITEM: {
        if ("layout/order_history_item_0".equals(tag)) {
          return new OrderSummaryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for order_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERHISTORYTRACKINGITEM: {
        if ("layout/order_history_tracking_item_0".equals(tag)) {
          return new OrderHistoryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for order_history_tracking_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OUTLETDETAILS: {
        if ("layout/outlet_details_0".equals(tag)) {
          return new OutletDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for outlet_details is invalid. Received: " + tag);
      }
      case  LAYOUT_OUTLETITEM: {
        if ("layout/outlet_item_0".equals(tag)) {
          // outlet_item builds OutletBinding. outlet_item_at_menu builds OutletItemCartBinding and
          // pinch_item_image_lyt builds OutletItemBinding2, so the outlet layouts do not share a
          // class.
          return new OutletBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for outlet_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OUTLETITEMATMENU: {
        if ("layout/outlet_item_at_menu_0".equals(tag)) {
          return new OutletItemCartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for outlet_item_at_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_OUTLETITEMFORSELECTION: {
        if ("layout/outlet_item_for_selection_0".equals(tag)) {
          return new FoodItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for outlet_item_for_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_OUTLETITEMSELECTIONLIST: {
        if ("layout/outlet_item_selection_list_0".equals(tag)) {
          return new StickyHeaderListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for outlet_item_selection_list is invalid. Received: " + tag);
      }
      case  LAYOUT_OUTLETITEMS: {
        if ("layout/outlet_items_0".equals(tag)) {
          return new RestaurantListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for outlet_items is invalid. Received: " + tag);
      }
      case  LAYOUT_OUTLETLOCATIONSLIST: {
        if ("layout/outlet_locations_list_0".equals(tag)) {
          return new OutletLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for outlet_locations_list is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTMODE: {
        if ("layout/payment_mode_0".equals(tag)) {
          return new PaymentModeDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTMODETYPE: {
        if ("layout/payment_mode_type_0".equals(tag)) {
          return new PaymentModeTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_mode_type is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTVIACARD: {
        if ("layout/payment_via_card_0".equals(tag)) {
          return new PaymentCardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_via_card is invalid. Received: " + tag);
      }
      case  LAYOUT_PINCHITEMIMAGELYT: {
        if ("layout/pinch_item_image_lyt_0".equals(tag)) {
          return new OutletItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for pinch_item_image_lyt is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEPICSELECTIONLYT: {
        if ("layout/profile_pic_selection_lyt_0".equals(tag)) {
          return new ChooseOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_pic_selection_lyt is invalid. Received: " + tag);
      }
      case  LAYOUT_REGISTERCARDLAYOUT: {
        if ("layout/register_card_layout_0".equals(tag)) {
          return new RegCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for register_card_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHCOUNTRYITEM: {
        if ("layout/search_country_item_0".equals(tag)) {
          return new SearchCountryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_country_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHCOUNTRYLYT: {
        if ("layout/search_country_lyt_0".equals(tag)) {
          return new SearchCountryLytBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_country_lyt is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHLAYOUT: {
        if ("layout/search_layout_0".equals(tag)) {
          return new SearchFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTADDRESS: {
        if ("layout/select_address_0".equals(tag)) {
          return new OrderSummaryBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for select_address is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLASHLOGINSTUB: {
        if ("layout/splash_login_stub_0".equals(tag)) {
          return new SplashScreenBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for splash_login_stub is invalid. Received: " + tag);
      }
      case  LAYOUT_TIPINPUTLYT: {
        if ("layout/tip_input_lyt_0".equals(tag)) {
          return new TipDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tip_input_lyt is invalid. Received: " + tag);
      }
      case  LAYOUT_TUTORIALITEMLAYOUT: {
        if ("layout/tutorial_item_layout_0".equals(tag)) {
          return new ComingSoonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for tutorial_item_layout is invalid. Received: " + tag);
      }
      // Last case, number 86, the highest local number. A layout numbered 87 to 100 would need its
      // case added after this one.
      case  LAYOUT_USERCARDS: {
        if ("layout/user_cards_0".equals(tag)) {
          return new SavedCardsBinding(component, view);
        }
        // As in every case, a tag mismatch throws at once instead of falling through to the null
        // below.
        throw new IllegalArgumentException("The tag for user_cards is invalid. Received: " + tag);
      }
    }
    // No number in the lookup table reaches this line, because 51 to 86 all have cases above.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout resource id, so a caller holding only a tag
   * can get the id to pass to getDataBinder. Example: "layout/order_cancel_0" returns
   * R.layout.order_cancel, which INTERNAL_LAYOUT_ID_LOOKUP turns into 50. A null or unlisted tag
   * returns 0, the same not-found value the SparseIntArray gives.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null keeps InnerLayoutIdLookup untouched, so a null tag never causes the
    // map to be built.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys initializes InnerLayoutIdLookup and fills all 86 entries. Later
    // calls only do the hash lookup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only on the non-null branch of the conditional, so an unlisted tag yields 0
    // with no NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The bindings use literal variable ids and there is no BR class, so no id has a name here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Lists the mappers this one relies on for layouts it does not list; here the only one is the
   * androidx base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single entry added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance is created on every call rather than being stored in a field.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the JVM initializes it only on the first use of sKeys. The map is therefore
   * built on the first getLayoutId call with a non-null tag, and never if no such call happens.
   * Class initialization runs once and is synchronized under the language rules, so the static
   * block needs no locking of its own.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 86 gives 128 buckets and, at the default 0.75 load factor, a resize
     * threshold of 96, so all 86 puts fit without rehashing. The map is written only in the static
     * block below and only read afterwards.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(86);

    static {
      // Each key is exactly the string a helper case compares the root tag against. A difference
      // in either place breaks the round trip from getLayoutId to getDataBinder for that layout.
      sKeys.put("layout/about_wasel_fragment_0", com.norbenix.waseldelivery.R.layout.about_wasel_fragment);
      sKeys.put("layout/activity_3dsecure_0", com.norbenix.waseldelivery.R.layout.activity_3dsecure);
      sKeys.put("layout/activity_add_new_address_0", com.norbenix.waseldelivery.R.layout.activity_add_new_address);
      sKeys.put("layout/activity_add_phone_number_0", com.norbenix.waseldelivery.R.layout.activity_add_phone_number);
      sKeys.put("layout/activity_apply_coupon_code_0", com.norbenix.waseldelivery.R.layout.activity_apply_coupon_code);
      sKeys.put("layout/activity_checkout_0", com.norbenix.waseldelivery.R.layout.activity_checkout);
      sKeys.put("layout/activity_confirm_order_0", com.norbenix.waseldelivery.R.layout.activity_confirm_order);
      sKeys.put("layout/activity_feedback_0", com.norbenix.waseldelivery.R.layout.activity_feedback);
      sKeys.put("layout/activity_force_update_0", com.norbenix.waseldelivery.R.layout.activity_force_update);
      sKeys.put("layout/activity_load_fragment_0", com.norbenix.waseldelivery.R.layout.activity_load_fragment);
      sKeys.put("layout/activity_login_0", com.norbenix.waseldelivery.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.norbenix.waseldelivery.R.layout.activity_main);
      sKeys.put("layout/activity_otp_verification_0", com.norbenix.waseldelivery.R.layout.activity_otp_verification);
      sKeys.put("layout/activity_register_0", com.norbenix.waseldelivery.R.layout.activity_register);
      sKeys.put("layout/activity_reset_pwd_0", com.norbenix.waseldelivery.R.layout.activity_reset_pwd);
      sKeys.put("layout/activity_save_address_0", com.norbenix.waseldelivery.R.layout.activity_save_address);
      sKeys.put("layout/activity_search_history_0", com.norbenix.waseldelivery.R.layout.activity_search_history);
      sKeys.put("layout/activity_signin_0", com.norbenix.waseldelivery.R.layout.activity_signin);
      sKeys.put("layout/activity_splash_screen_0", com.norbenix.waseldelivery.R.layout.activity_splash_screen);
      sKeys.put("layout/activity_tutorial_0", com.norbenix.waseldelivery.R.layout.activity_tutorial);
      sKeys.put("layout/activity_webview_0", com.norbenix.waseldelivery.R.layout.activity_webview);
      sKeys.put("layout/app_not_available_layout_0", com.norbenix.waseldelivery.R.layout.app_not_available_layout);
      sKeys.put("layout/bill_details_0", com.norbenix.waseldelivery.R.layout.bill_details);
      sKeys.put("layout/card_lyt_0", com.norbenix.waseldelivery.R.layout.card_lyt);
      sKeys.put("layout/cart_layout_0", com.norbenix.waseldelivery.R.layout.cart_layout);
      sKeys.put("layout/checkout_instruction_0", com.norbenix.waseldelivery.R.layout.checkout_instruction);
      sKeys.put("layout/checkout_vehicle_type_layout_0", com.norbenix.waseldelivery.R.layout.checkout_vehicle_type_layout);
      sKeys.put("layout/confirm_order_address_layout_0", com.norbenix.waseldelivery.R.layout.confirm_order_address_layout);
      sKeys.put("layout/confirm_order_header_by_cart_0", com.norbenix.waseldelivery.R.layout.confirm_order_header_by_cart);
      sKeys.put("layout/confirm_order_header_by_order_any_thing_0", com.norbenix.waseldelivery.R.layout.confirm_order_header_by_order_any_thing);
      sKeys.put("layout/coupon_codes_list_0", com.norbenix.waseldelivery.R.layout.coupon_codes_list);
      sKeys.put("layout/coupons_list_fragment_0", com.norbenix.waseldelivery.R.layout.coupons_list_fragment);
      sKeys.put("layout/customize_outlet_item_element_0", com.norbenix.waseldelivery.R.layout.customize_outlet_item_element);
      sKeys.put("layout/customize_outlet_item_screen_0", com.norbenix.waseldelivery.R.layout.customize_outlet_item_screen);
      sKeys.put("layout/edit_profile_fragment_0", com.norbenix.waseldelivery.R.layout.edit_profile_fragment);
      sKeys.put("layout/editview_list_0", com.norbenix.waseldelivery.R.layout.editview_list);
      sKeys.put("layout/empty_data_layout_0", com.norbenix.waseldelivery.R.layout.empty_data_layout);
      sKeys.put("layout/feedback_layout_0", com.norbenix.waseldelivery.R.layout.feedback_layout);
      sKeys.put("layout/find_location_0", com.norbenix.waseldelivery.R.layout.find_location);
      sKeys.put("layout/fragment_profile_0", com.norbenix.waseldelivery.R.layout.fragment_profile);
      sKeys.put("layout/help_and_support_fragment_0", com.norbenix.waseldelivery.R.layout.help_and_support_fragment);
      sKeys.put("layout/home_page_layout_0", com.norbenix.waseldelivery.R.layout.home_page_layout);
      sKeys.put("layout/legal_policy_fragment_0", com.norbenix.waseldelivery.R.layout.legal_policy_fragment);
      sKeys.put("layout/location_history_item_0", com.norbenix.waseldelivery.R.layout.location_history_item);
      sKeys.put("layout/location_history_layout_0", com.norbenix.waseldelivery.R.layout.location_history_layout);
      sKeys.put("layout/manage_address_fragment_0", com.norbenix.waseldelivery.R.layout.manage_address_fragment);
      sKeys.put("layout/manual_place_item_0", com.norbenix.waseldelivery.R.layout.manual_place_item);
      sKeys.put("layout/multi_location_screen_0", com.norbenix.waseldelivery.R.layout.multi_location_screen);
      // Round-trip example: "layout/order_anything_0" maps to R.layout.order_anything. The lookup
      // table gives 49, (49 - 1) / 50 is 0, and the first helper builds OutletOrderBindingImpl
      // once the same string passes its tag check.
      sKeys.put("layout/order_anything_0", com.norbenix.waseldelivery.R.layout.order_anything);
      sKeys.put("layout/order_cancel_0", com.norbenix.waseldelivery.R.layout.order_cancel);
      // Keys are listed in the same alphabetical order as the constants, but HashMap ignores
      // insertion order, so the order has no effect on lookup.
      sKeys.put("layout/order_checkout_header_0", com.norbenix.waseldelivery.R.layout.order_checkout_header);
      sKeys.put("layout/order_details_0", com.norbenix.waseldelivery.R.layout.order_details);
      sKeys.put("layout/order_details_amt_0", com.norbenix.waseldelivery.R.layout.order_details_amt);
      sKeys.put("layout/order_details_delivery_address_0", com.norbenix.waseldelivery.R.layout.order_details_delivery_address);
      sKeys.put("layout/order_details_info_0", com.norbenix.waseldelivery.R.layout.order_details_info);
      sKeys.put("layout/order_details_item_0", com.norbenix.waseldelivery.R.layout.order_details_item);
      sKeys.put("layout/order_details_map_0", com.norbenix.waseldelivery.R.layout.order_details_map);
      sKeys.put("layout/order_details_scheduled_time_0", com.norbenix.waseldelivery.R.layout.order_details_scheduled_time);
      sKeys.put("layout/order_details_total_amt_0", com.norbenix.waseldelivery.R.layout.order_details_total_amt);
      sKeys.put("layout/order_details_tracking_0", com.norbenix.waseldelivery.R.layout.order_details_tracking);
      sKeys.put("layout/order_history_0", com.norbenix.waseldelivery.R.layout.order_history);
      sKeys.put("layout/order_history_completed_0", com.norbenix.waseldelivery.R.layout.order_history_completed);
      sKeys.put("layout/order_history_inprogress_0", com.norbenix.waseldelivery.R.layout.order_history_inprogress);
      sKeys.put("layout/order_history_item_0", com.norbenix.waseldelivery.R.layout.order_history_item);
      sKeys.put("layout/order_history_tracking_item_0", com.norbenix.waseldelivery.R.layout.order_history_tracking_item);
      sKeys.put("layout/outlet_details_0", com.norbenix.waseldelivery.R.layout.outlet_details);
      sKeys.put("layout/outlet_item_0", com.norbenix.waseldelivery.R.layout.outlet_item);
      sKeys.put("layout/outlet_item_at_menu_0", com.norbenix.waseldelivery.R.layout.outlet_item_at_menu);
      sKeys.put("layout/outlet_item_for_selection_0", com.norbenix.waseldelivery.R.layout.outlet_item_for_selection);
      sKeys.put("layout/outlet_item_selection_list_0", com.norbenix.waseldelivery.R.layout.outlet_item_selection_list);
      sKeys.put("layout/outlet_items_0", com.norbenix.waseldelivery.R.layout.outlet_items);
      sKeys.put("layout/outlet_locations_list_0", com.norbenix.waseldelivery.R.layout.outlet_locations_list);
      sKeys.put("layout/payment_mode_0", com.norbenix.waseldelivery.R.layout.payment_mode);
      sKeys.put("layout/payment_mode_type_0", com.norbenix.waseldelivery.R.layout.payment_mode_type);
      sKeys.put("layout/payment_via_card_0", com.norbenix.waseldelivery.R.layout.payment_via_card);
      sKeys.put("layout/pinch_item_image_lyt_0", com.norbenix.waseldelivery.R.layout.pinch_item_image_lyt);
      sKeys.put("layout/profile_pic_selection_lyt_0", com.norbenix.waseldelivery.R.layout.profile_pic_selection_lyt);
      sKeys.put("layout/register_card_layout_0", com.norbenix.waseldelivery.R.layout.register_card_layout);
      sKeys.put("layout/search_country_item_0", com.norbenix.waseldelivery.R.layout.search_country_item);
      sKeys.put("layout/search_country_lyt_0", com.norbenix.waseldelivery.R.layout.search_country_lyt);
      sKeys.put("layout/search_layout_0", com.norbenix.waseldelivery.R.layout.search_layout);
      sKeys.put("layout/select_address_0", com.norbenix.waseldelivery.R.layout.select_address);
      sKeys.put("layout/splash_login_stub_0", com.norbenix.waseldelivery.R.layout.splash_login_stub);
      sKeys.put("layout/tip_input_lyt_0", com.norbenix.waseldelivery.R.layout.tip_input_lyt);
      sKeys.put("layout/tutorial_item_layout_0", com.norbenix.waseldelivery.R.layout.tutorial_item_layout);
      // Last of the 86 entries, matching the 86 puts in INTERNAL_LAYOUT_ID_LOOKUP and the 86 cases
      // across the two helpers.
      sKeys.put("layout/user_cards_0", com.norbenix.waseldelivery.R.layout.user_cards);
    }
  }
}
