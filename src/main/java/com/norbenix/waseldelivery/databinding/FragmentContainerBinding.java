/*
 * Gives the fragment container layout a base binding. It holds the root RelativeLayout, a
 * FrameLayout that hosts fragments and a proxy for the cart view stub as final fields, plus a
 * click listener field for a subclass to set.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentContainerBinding extends ViewDataBinding {

    // views
    public final RelativeLayout cartViewLayout;
    public final androidx.databinding.ViewStubProxy cartViewStub;
    public final FrameLayout fragmentContainer;
    // variables
    protected android.view.View.OnClickListener clickListener;

    /**
     * Stores the three references once. The stub arrives already wrapped in its proxy.
     */
    protected FragmentContainerBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout cartViewLayout
            , androidx.databinding.ViewStubProxy cartViewStub
            , FrameLayout fragmentContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cartViewLayout = cartViewLayout;
        this.cartViewStub = cartViewStub;
        this.fragmentContainer = fragmentContainer;
    }

}
