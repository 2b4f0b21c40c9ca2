/*
 * Exposes a vehicle-type picker's views to a subclass binding: a title and a RadioGroup with car,
 * motor and truck options. The constructor stores them as public final fields after passing the
 * root and observed-field count to ViewDataBinding, and no bound variables are declared.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.views.CustomFontRadioButton;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class VehicleTypeBaseBinding extends ViewDataBinding {

        public final CustomFontRadioButton carOption;
    public final CustomFontRadioButton motorOption;
    public final CustomFontRadioButton truckOption;
    public final RadioGroup vehicleTypeRadio;
    public final CustomFontTextView vehicleTypesTitle;

    /**
     * The three options share one type, so passing them out of order compiles but puts the wrong
     * button in each field.
     */
    protected VehicleTypeBaseBinding(Object bindingComponent, View root, int localFieldCount
        , CustomFontRadioButton carOption
        , CustomFontRadioButton motorOption
        , CustomFontRadioButton truckOption
        , RadioGroup vehicleTypeRadio
        , CustomFontTextView vehicleTypesTitle
        ) {
        super(bindingComponent, root, localFieldCount);
            this.carOption = carOption;
        this.motorOption = motorOption;
        this.truckOption = truckOption;
        this.vehicleTypeRadio = vehicleTypeRadio;
        this.vehicleTypesTitle = vehicleTypesTitle;
    }
}
