/*
 * Holds the views of a checkout layout, including the binding of an included layout, and declares
 * setActivity for a subclass to implement.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.ui.checkout.CheckoutActivity;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class CheckoutBinding2 extends ViewDataBinding {
    public final AppNotAvailableBinding appNotAvailableLayout;
    public final View appNotAvailableBg;
    public final CustomFontTextView checkoutButton;
    public final RelativeLayout checkoutHeaderLyt;
    public final RelativeLayout checkoutLayout;
    public final RecyclerView checkoutList;
    public final CustomFontTextView doneButton;
    public final CustomFontTextView titleText;
    protected CheckoutActivity activity;
    protected CheckoutBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppNotAvailableBinding appNotAvailableLayout, View appNotAvailableBg, CustomFontTextView checkoutButton, RelativeLayout checkoutHeaderLyt, RelativeLayout checkoutLayout, RecyclerView checkoutList, CustomFontTextView doneButton, CustomFontTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appNotAvailableLayout = appNotAvailableLayout;
        // Registers the included layout's binding as contained in this one; this must follow the
        // assignment because it is passed the field's value.
        setContainedBinding(this.appNotAvailableLayout);
        this.appNotAvailableBg = appNotAvailableBg;
        this.checkoutButton = checkoutButton;
        this.checkoutHeaderLyt = checkoutHeaderLyt;
        this.checkoutLayout = checkoutLayout;
        this.checkoutList = checkoutList;
        this.doneButton = doneButton;
        this.titleText = titleText;
    }
    /**
     * CheckoutBindingImpl stores the activity, sets a dirty bit and requests a rebind that copies
     * the activity's done and checkout listeners onto the buttons.
     */
    public abstract void setActivity(CheckoutActivity activity);
}
