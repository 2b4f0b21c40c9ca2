/*
 * Gives an in-progress order row's code a typed, final reference to each of its twenty-five views.
 * It also declares seven variables that describe the order's state: the Order, a progress step, an
 * icon view, fleet, pickup and cancelled flags, and a CheckoutConstants. The constructor assigns
 * the views once. Only setOrder and getOrder are declared, so the other variables can be set only
 * by a subclass or code in this package.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.views.AutofitTextView;

/**
 * Holds the views of an in-progress row of the order history: the outlet name and the progress
 * strip, three steps for a delivery and two for an own-fleet order.
 */
public abstract class ItemInProgressOrderBinding extends ViewDataBinding {

    // views
    public final ImageView arrow;
    /**
     * The five progressStep views are typed as plain View, separate from the step icons and the
     * line views between them.
     */
    public final View progressStep1;
    public final View progressStep2;
    public final View progressStep3;
    public final View progressStep4;
    public final View progressStep5;
    public final ImageView ownFleetStepOneIcon;
    public final ImageView ownFleetStepTwoIcon;
    public final View fleetLine1;
    public final View fleetLine2;
    public final ImageView stepOneIcon;
    public final ImageView stepTwoIcon;
    public final ImageView stepThreeIcon;
    public final View line1;
    public final View line2;
    public final View line3;
    public final LinearLayout ownFleetLayout;
    public final RelativeLayout stepFourView;
    public final RelativeLayout ownFleetStepView;
    public final LinearLayout progressLayout;
    public final RelativeLayout stepOneView;
    public final RelativeLayout stepTwoView;
    public final RelativeLayout stepThreeView;
    public final AutofitTextView outletNameText;
    public final View separator;
    // variables
    protected Integer progressStep;
    protected View iconView;
    protected Order order;
    /**
     * Boxed Boolean, like pickupEnabled and cancelled, so each can be null. Unboxing one in a
     * condition while it is null throws NullPointerException.
     */
    protected Boolean fleetEnabled;
    protected Boolean pickupEnabled;
    protected CheckoutConstants checkoutConstants;
    protected Boolean cancelled;

    /**
     * Takes twenty-five views after the three ViewDataBinding arguments, in field order. It
     * includes eleven plain Views and five ImageViews, so swapping two arguments of one type
     * compiles but binds the wrong view. Nulls are not checked.
     */
    protected ItemInProgressOrderBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView arrow
            , View progressStep1
            , View progressStep2
            , View progressStep3
            , View progressStep4
            , View progressStep5
            , ImageView ownFleetStepOneIcon
            , ImageView ownFleetStepTwoIcon
            , View fleetLine1
            , View fleetLine2
            , ImageView stepOneIcon
            , ImageView stepTwoIcon
            , ImageView stepThreeIcon
            , View line1
            , View line2
            , View line3
            , LinearLayout ownFleetLayout
            , RelativeLayout stepFourView
            , RelativeLayout ownFleetStepView
            , LinearLayout progressLayout
            , RelativeLayout stepOneView
            , RelativeLayout stepTwoView
            , RelativeLayout stepThreeView
            , AutofitTextView outletNameText
            , View separator
    ) {
        // Java requires this call first. ViewDataBinding stores root and the number of observable
        // fields it watches before the view fields are filled.
        super(bindingComponent, root, localFieldCount);
        this.arrow = arrow;
        this.progressStep1 = progressStep1;
        this.progressStep2 = progressStep2;
        this.progressStep3 = progressStep3;
        this.progressStep4 = progressStep4;
        this.progressStep5 = progressStep5;
        this.ownFleetStepOneIcon = ownFleetStepOneIcon;
        this.ownFleetStepTwoIcon = ownFleetStepTwoIcon;
        this.fleetLine1 = fleetLine1;
        this.fleetLine2 = fleetLine2;
        this.stepOneIcon = stepOneIcon;
        this.stepTwoIcon = stepTwoIcon;
        this.stepThreeIcon = stepThreeIcon;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.ownFleetLayout = ownFleetLayout;
        this.stepFourView = stepFourView;
        this.ownFleetStepView = ownFleetStepView;
        this.progressLayout = progressLayout;
        this.stepOneView = stepOneView;
        this.stepTwoView = stepTwoView;
        this.stepThreeView = stepThreeView;
        this.outletNameText = outletNameText;
        this.separator = separator;
    }

    /**
     * Reads the protected order field directly. It returns null until something assigns that
     * field, because a new binding starts with Java's default.
     */
    public Order getOrder() {
        return order;
    }

    /**
     * Abstract, so the concrete binding decides whether and how it stores the order in the field
     * that getOrder reads.
     */
    public abstract void setOrder(Order order);
}
