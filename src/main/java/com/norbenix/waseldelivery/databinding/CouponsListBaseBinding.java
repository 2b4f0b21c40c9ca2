/*
 * Holds the views of a coupon list screen, plus the fragment variable: a header with icon, title
 * and divider, the list, and an empty-state text. setFragment is abstract, so the subclass both
 * stores the fragment and marks it dirty; CouponsListBinding uses the fragment to wire the icon's
 * click.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.ui.profile.CouponsListFragment;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class CouponsListBaseBinding extends ViewDataBinding {
    // views
    public final ImageView icon;
    public final RelativeLayout container;
    public final CustomFontTextView emptyText;
    public final RelativeLayout header;
    public final RecyclerView couponsList;
    public final CustomFontTextView titleText;
    public final View divider;
    // variables
    protected CouponsListFragment fragment;

    protected CouponsListBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , RelativeLayout container
        , CustomFontTextView emptyText
        , RelativeLayout header
        , RecyclerView couponsList
        , CustomFontTextView titleText
        , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
            this.icon = icon;
            this.container = container;
            this.emptyText = emptyText;
            this.header = header;
            this.couponsList = couponsList;
            this.titleText = titleText;
            this.divider = divider;
    }
    /**
     * Implementations must store the fragment in the protected field, because executeBindings
     * reads it from there.
     */
    public abstract void setFragment(com.norbenix.waseldelivery.ui.profile.CouponsListFragment Fragment);
}
