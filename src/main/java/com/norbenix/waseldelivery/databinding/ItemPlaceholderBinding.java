/*
 * Gives the order tracking strip's code a typed, final reference to each of its twenty-two views.
 * It also declares seven variables: a progress step, a status view, the Order, a CheckoutConstants
 * and three Boolean flags. Only hasFleet, isActive and isSelected have setters, which a concrete
 * binding implements. The other four variables can be set only by a subclass or code in this
 * package, and they start at Java's default null.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.models.Order;

/**
 * Holds the views of the tracking strip on the order details screen: three steps for a delivery
 * and two for an own-fleet order, each a circle with an icon, a marker and a label.
 */
public abstract class ItemPlaceholderBinding extends ViewDataBinding {

    // views
    public final View progressStep1;
    /**
     * The five progressStep views are plain Views, kept apart from the three step icons and the
     * line views.
     */
    public final View progressStep2;
    public final View progressStep3;
    public final View progressStep4;
    public final View progressStep5;
    public final ImageView stageTwoIcon;
    public final ImageView stageTwoCircle;
    public final View fleetLine1;
    public final View fleetLine2;
    public final ImageView firstStepIcon;
    public final ImageView secondStepIcon;
    public final ImageView thirdStepIcon;
    public final View line1;
    public final View line2;
    public final View line3;
    public final LinearLayout ownFleetView;
    public final RelativeLayout ownFleetCircle;
    public final RelativeLayout ownFleetLayout;
    public final LinearLayout deliveryView;
    public final RelativeLayout deliveryCircle;
    public final RelativeLayout confirmCircle;
    public final RelativeLayout receivedLayout;
    // variables
    protected Integer progressStep;
    protected View statusView;
    protected Order order;
    /**
     * Boxed Boolean, like isActive and isSelected, so each may be null. Unboxing a null one in a
     * condition throws NullPointerException.
     */
    protected Boolean hasFleet;
    protected Boolean isActive;
    protected CheckoutConstants constants;
    protected Boolean isSelected;

    /**
     * Takes twenty-two views after the three ViewDataBinding arguments, in field order. Ten plain
     * Views and five RelativeLayouts are among them, so two swapped arguments of one type compile
     * but wire the wrong view. Nulls pass through unchecked.
     */
    protected ItemPlaceholderBinding(Object bindingComponent, View root, int localFieldCount
            , View progressStep1
            , View progressStep2
            , View progressStep3
            , View progressStep4
            , View progressStep5
            , ImageView stageTwoIcon
            , ImageView stageTwoCircle
            , View fleetLine1
            , View fleetLine2
            , ImageView firstStepIcon
            , ImageView secondStepIcon
            , ImageView thirdStepIcon
            , View line1
            , View line2
            , View line3
            , LinearLayout ownFleetView
            , RelativeLayout ownFleetCircle
            , RelativeLayout ownFleetLayout
            , LinearLayout deliveryView
            , RelativeLayout deliveryCircle
            , RelativeLayout confirmCircle
            , RelativeLayout receivedLayout
    ) {
        // Must run first under Java's rules. It sets the root view and the number of observable
        // fields ViewDataBinding watches.
        super(bindingComponent, root, localFieldCount);
        this.progressStep1 = progressStep1;
        this.progressStep2 = progressStep2;
        this.progressStep3 = progressStep3;
        this.progressStep4 = progressStep4;
        this.progressStep5 = progressStep5;
        this.stageTwoIcon = stageTwoIcon;
        this.stageTwoCircle = stageTwoCircle;
        this.fleetLine1 = fleetLine1;
        this.fleetLine2 = fleetLine2;
        this.firstStepIcon = firstStepIcon;
        this.secondStepIcon = secondStepIcon;
        this.thirdStepIcon = thirdStepIcon;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.ownFleetView = ownFleetView;
        this.ownFleetCircle = ownFleetCircle;
        this.ownFleetLayout = ownFleetLayout;
        this.deliveryView = deliveryView;
        this.deliveryCircle = deliveryCircle;
        this.confirmCircle = confirmCircle;
        this.receivedLayout = receivedLayout;
    }

    /**
     * Abstract, so each concrete binding decides how the flag reaches the strip. A null argument
     * is not rejected by this declaration.
     */
    public abstract void setHasFleet(Boolean hasFleet);

    /**
     * Abstract, like setHasFleet. The concrete binding supplies how the value is applied.
     */
    public abstract void setIsActive(Boolean isActive);

    /**
     * Abstract as well. It is the third of the three flags that can be set through a public
     * method.
     */
    public abstract void setIsSelected(Boolean isSelected);
}
