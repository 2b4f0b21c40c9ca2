/*
 * Gives the select address screen's code a typed, final reference to each of its twenty views, all
 * assigned once by the constructor after ViewDataBinding is set up. No setters are declared. The
 * screen's code therefore fills the charge texts, the pager and the button listeners itself
 * through the public fields.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

/**
 * Holds the views of the select address screen: the charges, the address pager and its buttons.
 * The layout has no variables.
 */
public abstract class OrderSummaryBaseBinding2 extends ViewDataBinding {

    // views
    public final CustomFontTextView addNewAddress;
    /**
     * Every view field is final, so each reference is fixed once the binding is built.
     */
    public final ImageView backBtn;
    public final CoordinatorLayout coordinatorLayout;
    public final CustomFontTextView confirmOrder;
    public final CustomFontTextView couponCode;
    /**
     * deliveryBudget, orderBudget and totalBudget are CustomBudgetViews, separate from the
     * CustomFontTextViews that hold the values.
     */
    public final CustomBudgetView deliveryBudget;
    public final CustomFontTextView deliveryChargeVal;
    public final CustomFontTextView delvryCharge;
    public final CustomFontTextView grandTotal;
    public final CustomFontTextView grandTotalVal;
    public final RelativeLayout headerBgLayout;
    public final CustomFontTextView loc;
    public final CustomBudgetView orderBudget;
    public final CustomFontTextView orderCharge;
    public final CustomFontTextView orderChargeVal;
    public final CustomFontTextView selDeliveryAddress;
    public final RelativeLayout titleLay;
    public final CustomFontTextView titleText;
    public final CustomBudgetView totalBudget;
    /**
     * An AndroidX ViewPager. Nothing in this class attaches an adapter to it, and a ViewPager
     * shows no pages until one is set.
     */
    public final ViewPager viewpager;

    /**
     * Takes twenty views after the three ViewDataBinding arguments, in field order. Thirteen are
     * CustomFontTextViews, so two swapped arguments of that type compile but show values in the
     * wrong places. Nulls are stored unchecked.
     */
    protected OrderSummaryBaseBinding2(Object bindingComponent, View root, int localFieldCount
            , CustomFontTextView addNewAddress
            , ImageView backBtn
            , CoordinatorLayout coordinatorLayout
            , CustomFontTextView confirmOrder
            , CustomFontTextView couponCode
            , CustomBudgetView deliveryBudget
            , CustomFontTextView deliveryChargeVal
            , CustomFontTextView delvryCharge
            , CustomFontTextView grandTotal
            , CustomFontTextView grandTotalVal
            , RelativeLayout headerBgLayout
            , CustomFontTextView loc
            , CustomBudgetView orderBudget
            , CustomFontTextView orderCharge
            , CustomFontTextView orderChargeVal
            , CustomFontTextView selDeliveryAddress
            , RelativeLayout titleLay
            , CustomFontTextView titleText
            , CustomBudgetView totalBudget
            , ViewPager viewpager
    ) {
        // Java requires this first. ViewDataBinding keeps root and the number of observable fields
        // it watches.
        super(bindingComponent, root, localFieldCount);
        this.addNewAddress = addNewAddress;
        this.backBtn = backBtn;
        this.coordinatorLayout = coordinatorLayout;
        this.confirmOrder = confirmOrder;
        this.couponCode = couponCode;
        this.deliveryBudget = deliveryBudget;
        this.deliveryChargeVal = deliveryChargeVal;
        this.delvryCharge = delvryCharge;
        this.grandTotal = grandTotal;
        this.grandTotalVal = grandTotalVal;
        this.headerBgLayout = headerBgLayout;
        this.loc = loc;
        this.orderBudget = orderBudget;
        this.orderCharge = orderCharge;
        this.orderChargeVal = orderChargeVal;
        this.selDeliveryAddress = selDeliveryAddress;
        this.titleLay = titleLay;
        this.titleText = titleText;
        this.totalBudget = totalBudget;
        this.viewpager = viewpager;
    }
}
