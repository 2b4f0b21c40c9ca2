/*
 * Holds the views of a cart summary layout as public final fields, plus a protected cart variable,
 * for a subclass that finds the views and pushes cart values into them. The subclass passes in
 * views it has already located. Nothing here reads the cart or writes to a view, so all display
 * logic lives in the subclass's executeBindings.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class CartBaseBinding extends ViewDataBinding {
    // views
    public final CustomFontTextView deliveryCharge;
    public final CustomBudgetView deliveryChargeBudget;
    public final RelativeLayout deliveryChargeLayout;
    public final CustomFontTextView deliveryChargeValue;
    public final CustomFontTextView orderChargeValue;
    public final CustomFontTextView orderTotalValue;
    public final CustomFontTextView orderTotalTitle;
    public final LinearLayout summaryLayout;
    public final RelativeLayout orderSummaryLayout;
    // variables
    protected Cart cart;

    /**
     * localFieldCount tells the base binding how many observable slots the subclass uses;
     * OrderItemsSummaryBinding passes 1 so it can watch the cart at slot 0. The views arrive
     * already cast, so a wrong cast fails in the subclass's argument list before this constructor
     * runs.
     */
    protected CartBaseBinding(Object bindingComponent, View root, int localFieldCount
            , CustomFontTextView deliveryCharge
            , CustomBudgetView deliveryChargeBudget
            , RelativeLayout deliveryChargeLayout
            , CustomFontTextView deliveryChargeValue
            , CustomFontTextView orderChargeValue
            , CustomFontTextView orderTotalValue
            , CustomFontTextView orderTotalTitle
            , LinearLayout summaryLayout
            , RelativeLayout orderSummaryLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.deliveryCharge = deliveryCharge;
        this.deliveryChargeBudget = deliveryChargeBudget;
        this.deliveryChargeLayout = deliveryChargeLayout;
        this.deliveryChargeValue = deliveryChargeValue;
        this.orderChargeValue = orderChargeValue;
        this.orderTotalValue = orderTotalValue;
        this.orderTotalTitle = orderTotalTitle;
        this.summaryLayout = summaryLayout;
        this.orderSummaryLayout = orderSummaryLayout;
    }
}
