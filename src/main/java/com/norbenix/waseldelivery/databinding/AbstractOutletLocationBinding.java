/*
 * Holds typed handles to every view of an outlet location row, plus slots for an outlet and a
 * view. The views are the name, the selection radio, the distance and delivery values with their
 * units, the separator and the status. The handles are final and are set once in the constructor
 * from views a subclass has already located. The variables are filled only through subclass
 * setters, and the class adds no binding behaviour of its own.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class AbstractOutletLocationBinding extends ViewDataBinding {
    @NonNull
    public final CustomFontTextView deliveryChargeUnit;
    @NonNull
    public final CustomFontTextView deliveryValue;
    @NonNull
    public final CustomFontTextView distanceUnit;
    @NonNull
    public final CustomFontTextView distanceValue;

    @NonNull
    public final LinearLayout distanceLayout;
    @NonNull
    public final CustomFontTextView locationName;
    @NonNull
    public final RadioButton locationRadio;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final CustomFontTextView separator;
    @NonNull
    public final CustomFontTextView statusText;
    /**
     * Set through OutletLocationBinding.setOutlet; no view in this document is filled from it.
     */
    @Nullable
    protected Outlet outlet;
    @Nullable
    protected View view;

    protected AbstractOutletLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomFontTextView deliveryChargeUnit
        , CustomFontTextView deliveryValue
        , CustomFontTextView distanceUnit
        , CustomFontTextView distanceValue
        , LinearLayout distanceLayout
        , CustomFontTextView locationName
        , RadioButton locationRadio
        , RelativeLayout rootLayout
        , CustomFontTextView separator
        , CustomFontTextView statusText
        ) {
        // Arguments must arrive in the declared order, because the subclass passes its mapped
        // slots by position and each cast must match the parameter type.
        super(_bindingComponent, _root, _localFieldCount);
        this.deliveryChargeUnit = deliveryChargeUnit;
        this.deliveryValue = deliveryValue;
        this.distanceUnit = distanceUnit;
        this.distanceValue = distanceValue;
        this.distanceLayout = distanceLayout;
        this.locationName = locationName;
        this.locationRadio = locationRadio;
        this.rootLayout = rootLayout;
        this.separator = separator;
        this.statusText = statusText;
    }

}
