/*
 * Gives a payment mode dialog typed access to its header, order placed banner, separators, options
 * and three nested payment mode row bindings. The constructor stores each handle and registers
 * every nested row binding as contained, so the subclass can invalidate, query and execute them
 * together with the dialog. A subclass supplies setFragment, and the fragment supplies the
 * listener bound to the header.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.ui.checkout.PaymentModeDialogFragment;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class AbstractPaymentModeDialogBinding extends ViewDataBinding {
    @NonNull
    public final CustomFontTextView headerText;
    @NonNull
    public final CustomFontTextView orderPlacedText;

    @NonNull
    public final ImageView orderPlacedImage;
    @NonNull
    public final RelativeLayout orderPlacedLayout;
    @NonNull
    public final View cardSeparator;
    /**
     * Each of the three payment mode fields is a whole row binding rather than a view, so the
     * row's own views are reached through it.
     */
    @NonNull
    public final AbstractPaymentModeTypeBinding firstPaymentMode;
    @NonNull
    public final View creditCardSeparator;
    @NonNull
    public final AbstractPaymentModeTypeBinding secondPaymentMode;
    @NonNull
    public final AbstractPaymentModeTypeBinding thirdPaymentMode;
    @NonNull
    public final RelativeLayout optionsLayout;
    @NonNull
    public final CustomFontTextView paymentMethodText;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Holder of placeOrderListener, which the subclass's executeBindings reads.
     */
    @Nullable
    protected PaymentModeDialogFragment fragment;
    @Nullable
    protected View view;

    protected AbstractPaymentModeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomFontTextView headerText
        , CustomFontTextView orderPlacedText
        , ImageView orderPlacedImage
        , RelativeLayout orderPlacedLayout
        , View cardSeparator
        , AbstractPaymentModeTypeBinding firstPaymentMode
        , View creditCardSeparator
        , AbstractPaymentModeTypeBinding secondPaymentMode
        , AbstractPaymentModeTypeBinding thirdPaymentMode
        , RelativeLayout optionsLayout
        , CustomFontTextView paymentMethodText
        , RelativeLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.orderPlacedText = orderPlacedText;
        this.orderPlacedImage = orderPlacedImage;
        this.orderPlacedLayout = orderPlacedLayout;
        this.cardSeparator = cardSeparator;
        this.firstPaymentMode = firstPaymentMode;
        // setContainedBinding follows each assignment, so a rebind requested by that row is routed
        // through this dialog binding.
        setContainedBinding(this.firstPaymentMode);
        this.creditCardSeparator = creditCardSeparator;
        this.secondPaymentMode = secondPaymentMode;
        setContainedBinding(this.secondPaymentMode);
        this.thirdPaymentMode = thirdPaymentMode;
        setContainedBinding(this.thirdPaymentMode);
        this.optionsLayout = optionsLayout;
        this.paymentMethodText = paymentMethodText;
        this.rootLayout = rootLayout;
    }
    public abstract void setFragment(@Nullable PaymentModeDialogFragment fragment);

}
