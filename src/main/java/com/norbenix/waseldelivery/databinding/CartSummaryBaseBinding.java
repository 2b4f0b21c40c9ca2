/*
 * Declares the cart summary bar's seven views and its two variables for a subclass binding. The
 * constructor passes the root and observed-field count to ViewDataBinding and stores the views as
 * public finals. clickHandler and cart are protected fields filled through the two abstract
 * setters. The subclass uses them for the count and price texts and for the container's click
 * listener.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class CartSummaryBaseBinding extends ViewDataBinding {

        public final CustomFontTextView itemCountText;
    public final CustomBudgetView budgetView;
    public final RelativeLayout cartContainer;
    public final CustomFontTextView cartTitleText;
    public final AutofitTextView totalPriceText;
    public final CustomFontTextView cartUnitText;
    public final LinearLayout itemsCountLayout;
    /**
     * The subclass attaches this listener to cartContainer.
     */
    protected android.view.View.OnClickListener clickHandler;
    protected com.norbenix.waseldelivery.models.Cart cart;

    protected CartSummaryBaseBinding(Object bindingComponent, View root, int localFieldCount
        , CustomFontTextView itemCountText
        , CustomBudgetView budgetView
        , RelativeLayout cartContainer
        , CustomFontTextView cartTitleText
        , AutofitTextView totalPriceText
        , CustomFontTextView cartUnitText
        , LinearLayout itemsCountLayout
        ) {
        super(bindingComponent, root, localFieldCount);
            this.itemCountText = itemCountText;
        this.budgetView = budgetView;
        this.cartContainer = cartContainer;
        this.cartTitleText = cartTitleText;
        this.totalPriceText = totalPriceText;
        this.cartUnitText = cartUnitText;
        this.itemsCountLayout = itemsCountLayout;
    }
    /**
     * The subclass implementations set dirty bits, notify the property and request a rebind.
     */
    public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);
    public abstract void setCart(com.norbenix.waseldelivery.models.Cart cart);

}
