/*
 * Abstract base for the order total binding: it holds the item view and order variables and
 * exposes the delivery charge layout, currency symbol view, grand total text and delivery charge
 * text as public final fields. The constructor passes the component, root and observed-field count
 * to ViewDataBinding, then stores each view as passed.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class OrderTotalBaseBinding extends androidx.databinding.ViewDataBinding  {

    protected android.view.View mItemView;
    protected com.norbenix.waseldelivery.models.Order mOrder;
    @NonNull
    public final android.widget.RelativeLayout deliveryChargeLayout;
    @NonNull
    public final com.norbenix.waseldelivery.views.CustomBudgetView currencySymbolView;
    @NonNull
    public final com.norbenix.waseldelivery.views.CustomFontTextView grandTotalText;
    @NonNull
    public final com.norbenix.waseldelivery.views.CustomFontTextView deliveryChargeText;
    protected OrderTotalBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout deliveryChargeLayout
        , com.norbenix.waseldelivery.views.CustomBudgetView currencySymbolView
        , com.norbenix.waseldelivery.views.CustomFontTextView grandTotalText
        , com.norbenix.waseldelivery.views.CustomFontTextView deliveryChargeText
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        // The parameter order must match the subclass casts: bindings[2] arrives as
        // deliveryChargeLayout and bindings[4] as currencySymbolView.
        this.deliveryChargeLayout = deliveryChargeLayout;
        this.currencySymbolView = currencySymbolView;
        this.grandTotalText = grandTotalText;
        this.deliveryChargeText = deliveryChargeText;
    }
}
