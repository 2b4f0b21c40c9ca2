/*
 * Holds the views of one coupon row and two variables, the coupon and the adapter that acts as
 * handler. A subclass locates the views and supplies them through the constructor; this class does
 * no binding work itself.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.models.Coupons;
import com.norbenix.waseldelivery.ui.special_order.CouponsAdapter;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class CouponBaseBinding extends ViewDataBinding {
    // views
    public final CustomFontTextView couponCodeDesc;
    public final RelativeLayout couponCodeLayout;
    public final CustomFontTextView couponCodeText;
    public final RadioButton couponSelect;
    public final CustomFontTextView useCode;
    // variables
    protected Coupons coupon;
    /**
     * handler is typed as the list adapter; CouponCodeBinding stores it through setHandler, and
     * its executeBindings does not read it.
     */
    protected CouponsAdapter handler;

    protected CouponBaseBinding(Object bindingComponent, View root, int localFieldCount
        , CustomFontTextView couponCodeDesc
        , RelativeLayout couponCodeLayout
        , CustomFontTextView couponCodeText
        , RadioButton couponSelect
        , CustomFontTextView useCode
    ) {
        super(bindingComponent, root, localFieldCount);
            this.couponCodeDesc = couponCodeDesc;
            this.couponCodeLayout = couponCodeLayout;
            this.couponCodeText = couponCodeText;
            this.couponSelect = couponSelect;
            this.useCode = useCode;
    }
}
