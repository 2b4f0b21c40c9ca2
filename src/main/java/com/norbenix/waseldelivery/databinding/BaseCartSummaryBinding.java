/*
 * Gives the checkout header's code a typed, final reference to each view of its layout, along with
 * two variables the layout binds: the Cart being summarised and a View. The constructor assigns
 * every view once and passes the first three arguments to ViewDataBinding. No setter is declared
 * for either variable. Because both are protected, only subclasses or classes in this package can
 * assign them, and until then they hold Java's default null.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

/**
 * Holds the views of the checkout header: the outlet, its location and minimum order, the item
 * count and the order charge, and the handling fee row.
 */
public abstract class BaseCartSummaryBinding extends ViewDataBinding {

    // views
    public final LinearLayout checkoutDetailsLyt;
    /**
     * Typed as plain View, so only View methods such as setVisibility are available on it without
     * a cast.
     */
    public final View checkoutSeparator;
    public final LinearLayout handlingFeeLyt;
    public final CustomFontTextView handlingFeeUnit;
    public final CustomFontTextView handlingFeeValue;
    public final ImageView outletImage;
    public final RelativeLayout rootLayout;
    public final LinearLayout locLyt;
    public final AutofitTextView locationText;
    public final LinearLayout minOrderLyt;
    public final CustomFontTextView minOrderUnit;
    public final CustomFontTextView minOrderText;
    /**
     * Typed as CustomBudgetView rather than a text view, so anything written to it goes through
     * that class's own methods.
     */
    public final CustomBudgetView orderBudget;
    public final RelativeLayout orderSummaryLyt;
    public final AutofitTextView orderChargeText;
    public final RelativeLayout orderTotalCostLyt;
    public final CustomFontTextView orderTotalCostTitle;
    public final CustomFontTextView itemCountText;
    public final RelativeLayout orderTotalItemsLyt;
    public final CustomFontTextView orderTotalItemsTitle;
    public final AutofitTextView outletNameText;
    public final CustomFontTextView separator2;
    public final CustomFontTextView textHandlingFee;
    public final CustomFontTextView textMinOrder;
    // variables
    protected Cart cart;
    /**
     * Declared as a plain View with no setter, like cart. It is null until a subclass or code in
     * this package assigns it.
     */
    protected View boundView;

    /**
     * Takes twenty-four views after the three ViewDataBinding arguments, in field order. Ten of
     * them are CustomFontTextViews and four are LinearLayouts, so two swapped arguments of one
     * type compile but bind the wrong views. Nulls are not rejected here.
     */
    protected BaseCartSummaryBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout checkoutDetailsLyt
            , View checkoutSeparator
            , LinearLayout handlingFeeLyt
            , CustomFontTextView handlingFeeUnit
            , CustomFontTextView handlingFeeValue
            , ImageView outletImage
            , RelativeLayout rootLayout
            , LinearLayout locLyt
            , AutofitTextView locationText
            , LinearLayout minOrderLyt
            , CustomFontTextView minOrderUnit
            , CustomFontTextView minOrderText
            , CustomBudgetView orderBudget
            , RelativeLayout orderSummaryLyt
            , AutofitTextView orderChargeText
            , RelativeLayout orderTotalCostLyt
            , CustomFontTextView orderTotalCostTitle
            , CustomFontTextView itemCountText
            , RelativeLayout orderTotalItemsLyt
            , CustomFontTextView orderTotalItemsTitle
            , AutofitTextView outletNameText
            , CustomFontTextView separator2
            , CustomFontTextView textHandlingFee
            , CustomFontTextView textMinOrder
    ) {
        // Must run first, as Java requires. ViewDataBinding keeps root as the binding's root view
        // and takes localFieldCount as the number of observable fields it watches. The final
        // fields are only assigned after it returns.
        super(bindingComponent, root, localFieldCount);
        this.checkoutDetailsLyt = checkoutDetailsLyt;
        this.checkoutSeparator = checkoutSeparator;
        this.handlingFeeLyt = handlingFeeLyt;
        this.handlingFeeUnit = handlingFeeUnit;
        this.handlingFeeValue = handlingFeeValue;
        this.outletImage = outletImage;
        this.rootLayout = rootLayout;
        this.locLyt = locLyt;
        this.locationText = locationText;
        this.minOrderLyt = minOrderLyt;
        this.minOrderUnit = minOrderUnit;
        this.minOrderText = minOrderText;
        this.orderBudget = orderBudget;
        this.orderSummaryLyt = orderSummaryLyt;
        this.orderChargeText = orderChargeText;
        this.orderTotalCostLyt = orderTotalCostLyt;
        this.orderTotalCostTitle = orderTotalCostTitle;
        this.itemCountText = itemCountText;
        this.orderTotalItemsLyt = orderTotalItemsLyt;
        this.orderTotalItemsTitle = orderTotalItemsTitle;
        this.outletNameText = outletNameText;
        this.separator2 = separator2;
        this.textHandlingFee = textHandlingFee;
        this.textMinOrder = textMinOrder;
    }
}
