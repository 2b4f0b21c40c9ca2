/*
 * Abstract base for the order schedule binding: it holds three bindable variables (item view,
 * outlet item and order) and exposes the schedule and payment layouts and their title and value
 * text views as public final fields. The constructor passes the component, root and observed-field
 * count to ViewDataBinding, then stores each view in the order the subclass passes them.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class OrderScheduleBaseBinding extends androidx.databinding.ViewDataBinding  {

    /**
     * Set by the subclass setters; only mOrder is read when the subclass binds views.
     */
    protected android.view.View mItemView;
    protected com.norbenix.waseldelivery.models.OutletItem mOutletItem;
    protected com.norbenix.waseldelivery.models.Order mOrder;
    @NonNull
    public final android.widget.LinearLayout paymentLayout;
    @NonNull
    public final android.widget.LinearLayout scheduleLayout;
    @NonNull
    public final com.norbenix.waseldelivery.views.CustomFontTextView paymentTitleText;
    @NonNull
    public final com.norbenix.waseldelivery.views.CustomFontTextView paymentTypeText;
    @NonNull
    public final com.norbenix.waseldelivery.views.CustomFontTextView scheduleDateText;
    @NonNull
    public final com.norbenix.waseldelivery.views.CustomFontTextView scheduleTitleText;
    protected OrderScheduleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout paymentLayout
        , android.widget.LinearLayout scheduleLayout
        , com.norbenix.waseldelivery.views.CustomFontTextView paymentTitleText
        , com.norbenix.waseldelivery.views.CustomFontTextView paymentTypeText
        , com.norbenix.waseldelivery.views.CustomFontTextView scheduleDateText
        , com.norbenix.waseldelivery.views.CustomFontTextView scheduleTitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        // The parameter order must match the casts in the subclass constructor, or views end up in
        // the wrong fields.
        this.paymentLayout = paymentLayout;
        this.scheduleLayout = scheduleLayout;
        this.paymentTitleText = paymentTitleText;
        this.paymentTypeText = paymentTypeText;
        this.scheduleDateText = scheduleDateText;
        this.scheduleTitleText = scheduleTitleText;
    }
}
