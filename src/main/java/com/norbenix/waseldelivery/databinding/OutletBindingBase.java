/*
 * Holds the bound Outlet, a stored View and references to all 32 views of the outlet card, so
 * outside code can fill or hide sections directly. Those sections include minimum order, handling
 * fee, delivery fee and distance. OutletBinding fills these fields from its mapped array in one
 * constructor call. Its own binding pass writes only busyTypeText and progressBar, so every other
 * view is left for callers to set.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CircleView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class OutletBindingBase extends ViewDataBinding {
    /**
     * Set by setOutlet in the subclass; its closeInMinVal drives busyTypeText and progressBar.
     */
    protected Outlet outlet;
    /**
     * Stored by setView without triggering a binding pass.
     */
    protected View viewRoot;
    /**
     * Busy-state views: busyTypeCircle comes from busy_type, and of the two only busyTypeText is
     * written by the binding pass.
     */
    public final CircleView busyTypeCircle;
    /**
     * closingInText, closingLayout and countMinsText come from closing_in, closing_lyt and
     * count_mins, and the binding pass does not write them.
     */
    public final CustomFontTextView closingInText;
    public final RelativeLayout closingLayout;
    public final CustomFontTextView busyTypeText;
    public final CustomFontTextView countMinsText;
    /**
     * Fee and distance views. deliveryFeeText holds delivery_fee_value, while deliveryFeeValueText
     * holds delivery_fee_valuee, a different view.
     */
    public final LinearLayout deliveryFeeLayout;
    public final CustomFontTextView deliveryFeeText;
    public final CustomFontTextView deliveryFeeValueText;
    public final LinearLayout distanceAndDeliveryLayout;
    public final LinearLayout distanceLayout;
    public final CustomFontTextView distanceValueText;
    public final LinearLayout handlingFeeLayout;
    public final CustomFontTextView handlingFeeUnitText;
    public final CustomFontTextView handlingFeeValueText;
    /**
     * Minimum-order views from min_order_lyt, min_order_unit and min_order_value.
     */
    public final LinearLayout minOrderLayout;
    public final CustomFontTextView minOrderUnitText;
    public final CustomFontTextView minOrderValueText;
    public final CustomFontTextView anotherShiftTimingText;
    /**
     * Typed as a plain View because only its View behaviour is needed here.
     */
    public final View outletAvailableBg;
    public final LinearLayout outletDetailsSubLayout;
    public final ImageView outletImage;
    /**
     * Slot 0 of the mapped array, the root of the card.
     */
    public final RelativeLayout rootLayout;
    public final CustomFontTextView outletPartnerTypeText;
    public final LinearLayout outletRatingLayout;
    public final CustomFontTextView outletSubTitleText;
    /**
     * The separators and labels are text views mapped from separator2, separator_distance and the
     * text_* ids.
     */
    public final CustomFontTextView separator2Text;
    public final CustomFontTextView separatorDistanceText;
    public final CustomFontTextView textDeliveryFeeLabel;
    public final CustomFontTextView textHandlingFeeLabel;
    public final CustomFontTextView textMinOrderLabel;
    public final AutofitTextView outletTitleText;
    /**
     * Its progress is set by the subclass to 60 minus closeInMinVal.
     */
    public final ProgressBar progressBar;

    /**
     * Parameter order is a positional contract with OutletBinding's super call: localFieldCount
     * followed by 32 views. The order differs from the field declarations (outletTitleText comes
     * before progressBar here but after textMinOrderLabel above), so edits must follow this list.
     */
    protected OutletBindingBase(Object bindingComponent, View root, int localFieldCount
        , com.norbenix.waseldelivery.views.CircleView busyTypeCircle
        , com.norbenix.waseldelivery.views.CustomFontTextView closingInText
        , android.widget.RelativeLayout closingLayout
        , com.norbenix.waseldelivery.views.CustomFontTextView busyTypeText
        , com.norbenix.waseldelivery.views.CustomFontTextView countMinsText
        , android.widget.LinearLayout deliveryFeeLayout
        , com.norbenix.waseldelivery.views.CustomFontTextView deliveryFeeText
        , com.norbenix.waseldelivery.views.CustomFontTextView deliveryFeeValueText
        , android.widget.LinearLayout distanceAndDeliveryLayout
        , android.widget.LinearLayout distanceLayout
        , com.norbenix.waseldelivery.views.CustomFontTextView distanceValueText
        , android.widget.LinearLayout handlingFeeLayout
        , com.norbenix.waseldelivery.views.CustomFontTextView handlingFeeUnitText
        , com.norbenix.waseldelivery.views.CustomFontTextView handlingFeeValueText
        , android.widget.LinearLayout minOrderLayout
        , com.norbenix.waseldelivery.views.CustomFontTextView minOrderUnitText
        , com.norbenix.waseldelivery.views.CustomFontTextView minOrderValueText
        , com.norbenix.waseldelivery.views.CustomFontTextView anotherShiftTimingText
        , android.view.View outletAvailableBg
        , android.widget.LinearLayout outletDetailsSubLayout
        , android.widget.ImageView outletImage
        , android.widget.RelativeLayout rootLayout
        , com.norbenix.waseldelivery.views.CustomFontTextView outletPartnerTypeText
        , android.widget.LinearLayout outletRatingLayout
        , com.norbenix.waseldelivery.views.CustomFontTextView outletSubTitleText
        , com.norbenix.waseldelivery.views.AutofitTextView outletTitleText
        , android.widget.ProgressBar progressBar
        , com.norbenix.waseldelivery.views.CustomFontTextView separator2Text
        , com.norbenix.waseldelivery.views.CustomFontTextView separatorDistanceText
        , com.norbenix.waseldelivery.views.CustomFontTextView textDeliveryFeeLabel
        , com.norbenix.waseldelivery.views.CustomFontTextView textHandlingFeeLabel
        , com.norbenix.waseldelivery.views.CustomFontTextView textMinOrderLabel
        ) {
        // The parent is built before the final fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.busyTypeCircle = busyTypeCircle;
        this.closingInText = closingInText;
        this.closingLayout = closingLayout;
        this.busyTypeText = busyTypeText;
        this.countMinsText = countMinsText;
        this.deliveryFeeLayout = deliveryFeeLayout;
        this.deliveryFeeText = deliveryFeeText;
        this.deliveryFeeValueText = deliveryFeeValueText;
        this.distanceAndDeliveryLayout = distanceAndDeliveryLayout;
        this.distanceLayout = distanceLayout;
        this.distanceValueText = distanceValueText;
        this.handlingFeeLayout = handlingFeeLayout;
        this.handlingFeeUnitText = handlingFeeUnitText;
        this.handlingFeeValueText = handlingFeeValueText;
        this.minOrderLayout = minOrderLayout;
        this.minOrderUnitText = minOrderUnitText;
        this.minOrderValueText = minOrderValueText;
        this.anotherShiftTimingText = anotherShiftTimingText;
        this.outletAvailableBg = outletAvailableBg;
        this.outletDetailsSubLayout = outletDetailsSubLayout;
        this.outletImage = outletImage;
        this.rootLayout = rootLayout;
        this.outletPartnerTypeText = outletPartnerTypeText;
        this.outletRatingLayout = outletRatingLayout;
        this.outletSubTitleText = outletSubTitleText;
        this.outletTitleText = outletTitleText;
        this.progressBar = progressBar;
        this.separator2Text = separator2Text;
        this.separatorDistanceText = separatorDistanceText;
        this.textDeliveryFeeLabel = textDeliveryFeeLabel;
        this.textHandlingFeeLabel = textHandlingFeeLabel;
        this.textMinOrderLabel = textMinOrderLabel;
    }
}
