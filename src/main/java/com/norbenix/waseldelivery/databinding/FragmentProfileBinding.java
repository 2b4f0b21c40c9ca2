/*
 * Gives the profile screen's code a typed, final reference to each of its twenty-nine views, plus
 * three variables: a click listener, a WaselPlaceholder handler and the UserLoginDetails shown in
 * the header. The constructor assigns the views once. The user details and listener arrive through
 * the two abstract setters, which a concrete binding implements. The handler has no setter, so
 * only a subclass or code in this package can set it.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbenix.waseldelivery.WaselPlaceholder;
import com.norbenix.waseldelivery.models.UserLoginDetails;
import com.norbenix.waseldelivery.views.CustomFontTextView;
import com.norbenix.waseldelivery.views.RoundedImageView;

/**
 * Holds the views of the profile screen: the signed-in header with name, email, phone and picture,
 * and the rows that open the profile sections, all served by one click listener.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {

    // views
    public final LinearLayout aboutUs;
    /**
     * The row fields are LinearLayouts, so a listener set on one covers taps anywhere in that row.
     */
    public final LinearLayout becomeVendor;
    public final LinearLayout cards;
    public final ImageView editProfile;
    public final CustomFontTextView emailText;
    public final CustomFontTextView emailIdTxt;
    public final RelativeLayout header;
    public final LinearLayout helpSupport;
    public final LinearLayout legal;
    public final CustomFontTextView signInOut;
    public final LinearLayout manageAddress;
    public final CustomFontTextView phoneText;
    public final LinearLayout coupons;
    public final CustomFontTextView nameText;
    public final CustomFontTextView phNumTxt;
    public final RelativeLayout loggedInLayout;
    public final RelativeLayout rootLayout;
    public final RoundedImageView profileImage;
    /**
     * The seven seperator fields and seperatorCard are typed as plain View. Only View methods such
     * as setVisibility can be used on them without a cast.
     */
    public final View seperator1;
    public final View seperator2;
    public final View seperator3;
    public final View seperator4;
    public final View seperator5;
    public final View seperator6;
    public final View seperator7;
    public final View seperatorCard;
    /**
     * An AndroidX SwipeRefreshLayout. Nothing in this class sets its refresh listener or its
     * refreshing state, so the owner of the binding must do that.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final CustomFontTextView titleText;
    public final View view;
    // variables
    protected View.OnClickListener clickListener;
    /**
     * Holds Java's default null until a subclass or code in this package assigns it, because no
     * setter is declared for it.
     */
    protected WaselPlaceholder handler;
    protected UserLoginDetails userLoginDetails;

    /**
     * Takes twenty-nine views after the three ViewDataBinding arguments, in field order. Many
     * share a type, for example eight LinearLayouts and eight plain Views, so two swapped
     * arguments of one type compile but bind the wrong view. Null views are stored without any
     * check.
     */
    protected FragmentProfileBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout aboutUs
            , LinearLayout becomeVendor
            , LinearLayout cards
            , ImageView editProfile
            , CustomFontTextView emailText
            , CustomFontTextView emailIdTxt
            , RelativeLayout header
            , LinearLayout helpSupport
            , LinearLayout legal
            , CustomFontTextView signInOut
            , LinearLayout manageAddress
            , CustomFontTextView phoneText
            , LinearLayout coupons
            , CustomFontTextView nameText
            , CustomFontTextView phNumTxt
            , RelativeLayout loggedInLayout
            , RelativeLayout rootLayout
            , RoundedImageView profileImage
            , View seperator1
            , View seperator2
            , View seperator3
            , View seperator4
            , View seperator5
            , View seperator6
            , View seperator7
            , View seperatorCard
            , SwipeRefreshLayout swipeRefresh
            , CustomFontTextView titleText
            , View view
    ) {
        // Runs first, as Java requires. ViewDataBinding records root and the number of observable
        // fields it watches before the final view fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.aboutUs = aboutUs;
        this.becomeVendor = becomeVendor;
        this.cards = cards;
        this.editProfile = editProfile;
        this.emailText = emailText;
        this.emailIdTxt = emailIdTxt;
        this.header = header;
        this.helpSupport = helpSupport;
        this.legal = legal;
        this.signInOut = signInOut;
        this.manageAddress = manageAddress;
        this.phoneText = phoneText;
        this.coupons = coupons;
        this.nameText = nameText;
        this.phNumTxt = phNumTxt;
        this.loggedInLayout = loggedInLayout;
        this.rootLayout = rootLayout;
        this.profileImage = profileImage;
        this.seperator1 = seperator1;
        this.seperator2 = seperator2;
        this.seperator3 = seperator3;
        this.seperator4 = seperator4;
        this.seperator5 = seperator5;
        this.seperator6 = seperator6;
        this.seperator7 = seperator7;
        this.seperatorCard = seperatorCard;
        this.swipeRefresh = swipeRefresh;
        this.titleText = titleText;
        this.view = view;
    }

    /**
     * Abstract, so the concrete binding decides how the new details reach the header views.
     * Passing null is not rejected by this declaration.
     */
    public abstract void setUserLoginDetails(UserLoginDetails userLoginDetails);

    /**
     * Abstract, like setUserLoginDetails. Each concrete binding supplies how the one listener
     * reaches the clickable rows.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
