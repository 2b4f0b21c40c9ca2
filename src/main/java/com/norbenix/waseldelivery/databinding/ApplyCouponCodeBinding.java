/*
 * Holds the views of one inflated coupon-entry layout as final public fields, plus a protected
 * activity reference that a subclass reads to wire click listeners. The concrete subclass resolves
 * each view from the layout and passes it through the constructor, so every field is set exactly
 * once, before any binding pass runs.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.ui.special_order.ApplyCouponCodeActivity;
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class ApplyCouponCodeBinding extends ViewDataBinding {

    public final CustomFontTextView applyButton;

    public final ImageView backButton;

    public final CustomFontEditText couponCodeEditText;

    public final RecyclerView couponsList;

    public final RelativeLayout contentLayout;

    public final RelativeLayout headerLayout;

    public final CustomFontTextView titleText;

    /**
     * Set by the subclass setter; a null value leaves both buttons with null click listeners after
     * the next rebind.
     */
    protected ApplyCouponCodeActivity activity;


    /**
     * localFieldCount tells ViewDataBinding how many observable objects it must track;
     * ApplyCouponCodeBindingImpl passes 0 because it observes none.
     */
    protected ApplyCouponCodeBinding(final Object dataBindingComponent, final View root, final int localFieldCount,
                                     final CustomFontTextView applyButton, final ImageView backButton,
                                     final CustomFontEditText couponCodeEditText, final RecyclerView couponsList,
                                     final RelativeLayout contentLayout, final RelativeLayout headerLayout,
                                     final CustomFontTextView titleText) {
        super(dataBindingComponent, root, localFieldCount);
        this.applyButton = applyButton;
        this.backButton = backButton;
        this.couponCodeEditText = couponCodeEditText;
        this.couponsList = couponsList;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
    }

}
