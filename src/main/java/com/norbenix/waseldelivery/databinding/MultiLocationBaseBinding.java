/*
 * Abstract base for a multi-location dialog binding. It holds the location RecyclerView, a bottom
 * LinearLayout, cancel and confirm texts, and two outlet texts. It has no data variables;
 * subclasses map the views and pass them in.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class MultiLocationBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView locationList;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final CustomFontTextView cancelButton;
    @NonNull
    public final CustomFontTextView confirmButton;
    @NonNull
    public final CustomFontTextView outletLocText;
    @NonNull
    public final CustomFontTextView outletNameText;

    /**
     * The six views must arrive in this order after localFieldCount. Each is assigned to the field
     * of the same name.
     */
    protected MultiLocationBaseBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView locationList
        , LinearLayout bottomLayout
        , CustomFontTextView cancelButton
        , CustomFontTextView confirmButton
        , CustomFontTextView outletLocText
        , CustomFontTextView outletNameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.locationList = locationList;
        this.bottomLayout = bottomLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.outletLocText = outletLocText;
        this.outletNameText = outletNameText;
    }

}
