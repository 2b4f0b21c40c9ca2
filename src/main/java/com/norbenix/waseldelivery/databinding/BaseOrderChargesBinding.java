/*
 * Gives the order bill's code a typed, final reference to each row and value view of its layout,
 * plus two bound variables: the Order and a View. The constructor assigns all twenty-three views
 * once, after ViewDataBinding is set up. No setters are declared, so order and boundView are
 * reachable only from subclasses or this package, and they stay at Java's default null until
 * assigned.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

/**
 * Holds the views of the bill on the order details screen: the order, delivery, handling fee, tip,
 * discount and total rows.
 */
public abstract class BaseOrderChargesBinding extends ViewDataBinding {

    // views
    public final RelativeLayout deliveryLayout;
    /**
     * Each charge has both an item text and a plain text view, for example itemDeliveryChargeText
     * and deliveryChargeText. A change to one charge row may need to touch both.
     */
    public final CustomFontTextView itemDeliveryChargeText;
    public final CustomFontTextView deliveryChargeText;
    public final CustomFontTextView itemDiscountChargeText;
    /**
     * One of five CustomBudgetView fields, together with itemDolorSymbol, handlingFeeTitleView,
     * itemTipDolorSymbol and itemTotalDolorSymbol. Unlike the CustomFontTextViews, these are not
     * plain text views.
     */
    public final CustomBudgetView itemDiscountDolorSymbol;
    public final RelativeLayout discountLayout;
    public final CustomFontTextView discountText;
    public final CustomBudgetView itemDolorSymbol;
    public final CustomBudgetView handlingFeeTitleView;
    public final RelativeLayout handlingFeeLayout;
    public final CustomFontTextView itemHandlingFeeText;
    public final CustomFontTextView handlingFeeText;
    public final RelativeLayout chargesLayout;
    public final CustomFontTextView itemSubChargeText;
    public final CustomFontTextView subChargeText;
    public final RelativeLayout tipLayout;
    public final CustomFontTextView itemTipChargeText;
    public final CustomBudgetView itemTipDolorSymbol;
    public final CustomFontTextView tipText;
    public final RelativeLayout itemTotalChargeLyt;
    public final CustomBudgetView itemTotalDolorSymbol;
    public final CustomFontTextView totalText;
    public final CustomFontTextView itemTotalText;
    // variables
    protected Order order;
    /**
     * A plain View variable with no setter. It is null until a subclass or code in this package
     * assigns it.
     */
    protected View boundView;

    /**
     * Takes twenty-three views after the three ViewDataBinding arguments, in field order. Thirteen
     * are CustomFontTextViews and six are RelativeLayouts, so swapping two of one type compiles
     * silently and binds the wrong row. Null views are stored without a check.
     */
    protected BaseOrderChargesBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout deliveryLayout
            , CustomFontTextView itemDeliveryChargeText
            , CustomFontTextView deliveryChargeText
            , CustomFontTextView itemDiscountChargeText
            , CustomBudgetView itemDiscountDolorSymbol
            , RelativeLayout discountLayout
            , CustomFontTextView discountText
            , CustomBudgetView itemDolorSymbol
            , CustomBudgetView handlingFeeTitleView
            , RelativeLayout handlingFeeLayout
            , CustomFontTextView itemHandlingFeeText
            , CustomFontTextView handlingFeeText
            , RelativeLayout chargesLayout
            , CustomFontTextView itemSubChargeText
            , CustomFontTextView subChargeText
            , RelativeLayout tipLayout
            , CustomFontTextView itemTipChargeText
            , CustomBudgetView itemTipDolorSymbol
            , CustomFontTextView tipText
            , RelativeLayout itemTotalChargeLyt
            , CustomBudgetView itemTotalDolorSymbol
            , CustomFontTextView totalText
            , CustomFontTextView itemTotalText
    ) {
        // Must come first under Java's rules. It sets up the root view and the count of observable
        // fields ViewDataBinding watches, and it runs before the final fields below are assigned.
        super(bindingComponent, root, localFieldCount);
        this.deliveryLayout = deliveryLayout;
        this.itemDeliveryChargeText = itemDeliveryChargeText;
        this.deliveryChargeText = deliveryChargeText;
        this.itemDiscountChargeText = itemDiscountChargeText;
        this.itemDiscountDolorSymbol = itemDiscountDolorSymbol;
        this.discountLayout = discountLayout;
        this.discountText = discountText;
        this.itemDolorSymbol = itemDolorSymbol;
        this.handlingFeeTitleView = handlingFeeTitleView;
        this.handlingFeeLayout = handlingFeeLayout;
        this.itemHandlingFeeText = itemHandlingFeeText;
        this.handlingFeeText = handlingFeeText;
        this.chargesLayout = chargesLayout;
        this.itemSubChargeText = itemSubChargeText;
        this.subChargeText = subChargeText;
        this.tipLayout = tipLayout;
        this.itemTipChargeText = itemTipChargeText;
        this.itemTipDolorSymbol = itemTipDolorSymbol;
        this.tipText = tipText;
        this.itemTotalChargeLyt = itemTotalChargeLyt;
        this.itemTotalDolorSymbol = itemTotalDolorSymbol;
        this.totalText = totalText;
        this.itemTotalText = itemTotalText;
    }
}
