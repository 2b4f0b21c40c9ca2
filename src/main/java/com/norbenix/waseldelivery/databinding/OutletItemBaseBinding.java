/*
 * Holds the views of one outlet item row, plus three variables: a root view, the item
 * customization and the checkout constants. The views are an image, name, price and badge, a check
 * box and a radio button for selection, and an extra name and price area. They come in through the
 * constructor already located and cast. No setters or binding logic are declared here, so reading
 * the variables and writing to views is left to subclasses.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.models.OutletItemCustomization;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class OutletItemBaseBinding extends ViewDataBinding {
    // views
    public final ImageView itemImage;
    public final CustomFontTextView itemName;
    public final CustomFontTextView itemPrice;
    public final ImageView itemBadge;
    public final CheckBox selectCheck;
    public final RadioButton selectRadio;
    public final RelativeLayout itemLayout;
    public final CustomFontTextView extraPrice;
    public final CustomFontTextView extraName;
    public final RelativeLayout extraLayout;
    // variables
    protected View rootView;
    protected OutletItemCustomization outletItem;
    protected CheckoutConstants constants;

    /**
     * Views must be passed in the listed order. Swapping two of the same type, such as itemName
     * and itemPrice, still compiles but binds data to the wrong view.
     */
    protected OutletItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView itemImage
        , CustomFontTextView itemName
        , CustomFontTextView itemPrice
        , ImageView itemBadge
        , CheckBox selectCheck
        , RadioButton selectRadio
        , RelativeLayout itemLayout
        , CustomFontTextView extraPrice
        , CustomFontTextView extraName
        , RelativeLayout extraLayout
    ) {
        super(bindingComponent, root, localFieldCount);
            this.itemImage = itemImage;
            this.itemName = itemName;
            this.itemPrice = itemPrice;
            this.itemBadge = itemBadge;
            this.selectCheck = selectCheck;
            this.selectRadio = selectRadio;
            this.itemLayout = itemLayout;
            this.extraPrice = extraPrice;
            this.extraName = extraName;
            this.extraLayout = extraLayout;
    }
}
