/*
 * Abstract binding base that holds an Order for subclasses; its constructor passes the binding
 * component, root view and observed-field count straight to ViewDataBinding.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;

public abstract class OrderBaseBinding extends androidx.databinding.ViewDataBinding  {

    protected com.norbenix.waseldelivery.models.Order mOrder;
    protected OrderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
}
