/*
 * Gives the tip dialog's code a typed, final reference to each of its twelve views, assigned once
 * by the constructor after ViewDataBinding is set up. Text entry goes through tipInput, and the
 * increase, decrease and clear controls are ImageViews.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;

/**
 * Holds the views of the tip dialog. The layout has no variables; the activity wires the buttons
 * itself.
 */
public abstract class TipDialogBaseBinding extends ViewDataBinding {

    // views
    public final CustomFontTextView bdText;
    public final CustomFontTextView cancelButton;
    public final ImageView clearButton;
    public final ImageView decreaseButton;
    public final CustomFontTextView doneButton;
    public final ImageView increaseButton;
    /**
     * A CustomFontEditText, the only editable view in this binding. The entered tip is read from
     * it.
     */
    public final CustomFontEditText tipInput;
    public final RelativeLayout outsideLayout;
    public final View tipBottomLine;
    public final ConstraintLayout contentLayout;
    public final CustomFontTextView tipText;
    public final CustomFontTextView titleText;

    /**
     * Takes twelve views after the three ViewDataBinding arguments, in field order. Six are
     * CustomFontTextViews, so two swapped arguments of that type compile but bind the wrong views.
     * Nulls are not rejected.
     */
    protected TipDialogBaseBinding(Object bindingComponent, View root, int localFieldCount
            , CustomFontTextView bdText
            , CustomFontTextView cancelButton
            , ImageView clearButton
            , ImageView decreaseButton
            , CustomFontTextView doneButton
            , ImageView increaseButton
            , CustomFontEditText tipInput
            , RelativeLayout outsideLayout
            , View tipBottomLine
            , ConstraintLayout contentLayout
            , CustomFontTextView tipText
            , CustomFontTextView titleText
    ) {
        // Must come first, as Java requires. It records root and the number of observable fields
        // ViewDataBinding watches.
        super(bindingComponent, root, localFieldCount);
        this.bdText = bdText;
        this.cancelButton = cancelButton;
        this.clearButton = clearButton;
        this.decreaseButton = decreaseButton;
        this.doneButton = doneButton;
        this.increaseButton = increaseButton;
        this.tipInput = tipInput;
        this.outsideLayout = outsideLayout;
        this.tipBottomLine = tipBottomLine;
        this.contentLayout = contentLayout;
        this.tipText = tipText;
        this.titleText = titleText;
    }
}
