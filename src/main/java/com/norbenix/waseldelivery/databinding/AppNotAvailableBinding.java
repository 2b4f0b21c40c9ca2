/*
 * Abstract binding that holds final references to a root LinearLayout and a custom-font title
 * text. A subclass passes the mapped views, the binding component and the observed-field count
 * through the protected constructor.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AppNotAvailableBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final com.norbenix.waseldelivery.views.CustomFontTextView titleText;

    protected AppNotAvailableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , com.norbenix.waseldelivery.views.CustomFontTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }
}
