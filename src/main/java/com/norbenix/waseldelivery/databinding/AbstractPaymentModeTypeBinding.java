/*
 * Exposes the radio button, container and two text views of a single payment mode row. The payment
 * mode dialog binding holds three bindings of this type, and the type declares no bindable
 * variables.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class AbstractPaymentModeTypeBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton paymentModeRadio;

    @NonNull
    public final RelativeLayout paymentModeLayout;
    @NonNull
    public final CustomFontTextView paymentSubtext;
    @NonNull
    public final CustomFontTextView paymentText;

    protected AbstractPaymentModeTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton paymentModeRadio
        , RelativeLayout paymentModeLayout
        , CustomFontTextView paymentSubtext
        , CustomFontTextView paymentText
        ) {
        // Handles are final and set once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.paymentModeRadio = paymentModeRadio;
        this.paymentModeLayout = paymentModeLayout;
        this.paymentSubtext = paymentSubtext;
        this.paymentText = paymentText;
    }

}
