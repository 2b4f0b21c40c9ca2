/*
 * Declares the views and variables of an address row so a subclass can bind them. The constructor
 * stores five views as public finals after passing the root and observed-field count to
 * ViewDataBinding. address, selectionModel, boundView and fragment are protected fields filled by
 * the subclass's setters, and only the first two setters are declared abstract here.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class AddressItemBaseBinding extends ViewDataBinding {

        public final LinearLayout addressDesLayout;
    public final CustomFontTextView addressText;
    public final CheckBox selectionCheckBox;
    public final ImageView statusIcon;
    public final CustomFontTextView addressTypeText;
    protected com.norbenix.waseldelivery.models.Address address;
    /**
     * Supplies the enabled flag that the subclass uses for the check box and the status icon.
     */
    protected com.norbenix.waseldelivery.ui.checkout.ConfirmOrderAddressFragment.AddressState selectionModel;
    protected View boundView;
    protected com.norbenix.waseldelivery.ui.checkout.ConfirmOrderAddressFragment fragment;

    protected AddressItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout addressDesLayout
        , CustomFontTextView addressText
        , CheckBox selectionCheckBox
        , ImageView statusIcon
        , CustomFontTextView addressTypeText
        ) {
        super(bindingComponent, root, localFieldCount);
            this.addressDesLayout = addressDesLayout;
        this.addressText = addressText;
        this.selectionCheckBox = selectionCheckBox;
        this.statusIcon = statusIcon;
        this.addressTypeText = addressTypeText;
    }
    /**
     * The subclass implementations mark dirty bits and request a rebind.
     */
    public abstract void setAddress(com.norbenix.waseldelivery.models.Address address);
    public abstract void setSelectionModel(com.norbenix.waseldelivery.ui.checkout.ConfirmOrderAddressFragment.AddressState selectionModel);

}
