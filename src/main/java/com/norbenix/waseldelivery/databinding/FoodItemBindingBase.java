/*
 * Declares the bound variables and the twelve child views of the food-item row so that callers can
 * reach them directly. The concrete subclass supplies the views from its mapped array and sets the
 * variables through its setters.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.models.AppSettingsResponse;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CircleView;
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;
import com.norbenix.waseldelivery.views.CustomImageView;

public abstract class FoodItemBindingBase extends ViewDataBinding {
    /**
     * Set by the subclass's setItem and read both in its binding pass and in its instruction
     * watcher.
     */
    protected OutletItem item;
    /**
     * itemView and settings are stored by the subclass setters without triggering a binding pass.
     */
    protected View itemView;
    protected AppSettingsResponse settings;
    public final ImageView addButton;
    public final CustomFontTextView priceText;
    public final CustomFontTextView nameText;
    public final RelativeLayout headerLayout;
    public final CustomImageView itemImage;
    public final CustomFontTextView itemNameText;
    public final AutofitTextView itemTitleText;
    public final ImageView vegTypeIcon;
    public final CircleView vegTypeCircle;
    public final LinearLayout itemDescriptionLayout;
    public final RelativeLayout itemLayout;
    public final CustomFontEditText instructionEdit;

    /**
     * Parameter order is the contract with the subclass, which passes views by position.
     * localFieldCount sizes the observer slots kept by ViewDataBinding, and the subclass passes 1
     * for the item.
     */
    protected FoodItemBindingBase(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView addButton
        , com.norbenix.waseldelivery.views.CustomFontTextView priceText
        , com.norbenix.waseldelivery.views.CustomFontTextView nameText
        , android.widget.RelativeLayout headerLayout
        , com.norbenix.waseldelivery.views.CustomImageView itemImage
        , com.norbenix.waseldelivery.views.CustomFontTextView itemNameText
        , com.norbenix.waseldelivery.views.AutofitTextView itemTitleText
        , android.widget.ImageView vegTypeIcon
        , com.norbenix.waseldelivery.views.CircleView vegTypeCircle
        , android.widget.LinearLayout itemDescriptionLayout
        , android.widget.RelativeLayout itemLayout
        , com.norbenix.waseldelivery.views.CustomFontEditText instructionEdit
        ) {
        // The parent is built first; each final view field is then assigned exactly once.
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.priceText = priceText;
        this.nameText = nameText;
        this.headerLayout = headerLayout;
        this.itemImage = itemImage;
        this.itemNameText = itemNameText;
        this.itemTitleText = itemTitleText;
        this.vegTypeIcon = vegTypeIcon;
        this.vegTypeCircle = vegTypeCircle;
        this.itemDescriptionLayout = itemDescriptionLayout;
        this.itemLayout = itemLayout;
        this.instructionEdit = instructionEdit;
    }
}
