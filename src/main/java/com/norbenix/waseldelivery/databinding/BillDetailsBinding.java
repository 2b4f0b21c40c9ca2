/*
 * Abstract binding for a collapsible bill-details block. It exposes the title, the header and
 * collapse layouts, the collapse icon and the RecyclerView of bill lines as final fields. It also
 * keeps a click listener that a subclass applies to views when the binding runs.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BillDetailsBinding extends ViewDataBinding {
    /**
     * Set only through setClickListener and read by the subclass in executeBindings.
     */
    protected android.view.View.OnClickListener mClickListener;
    public final com.norbenix.waseldelivery.views.CustomFontTextView billTitle;
    public final RelativeLayout billHeader;
    public final RecyclerView billDetailsList;
    public final ImageView collapseIcon;
    public final RelativeLayout collapseLayout;

    protected BillDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.norbenix.waseldelivery.views.CustomFontTextView billTitle
        , RelativeLayout billHeader
        , RecyclerView billDetailsList
        , ImageView collapseIcon
        , RelativeLayout collapseLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.billTitle = billTitle;
        this.billHeader = billHeader;
        this.billDetailsList = billDetailsList;
        this.collapseIcon = collapseIcon;
        this.collapseLayout = collapseLayout;
    }
    /**
     * Implementations store the listener, mark it dirty and schedule a rebind.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
}
