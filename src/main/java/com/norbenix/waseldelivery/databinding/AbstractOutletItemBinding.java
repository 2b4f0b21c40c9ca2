/*
 * Declares the view handles of an outlet item layout and the two variables it can hold, leaving
 * variable setters and binding logic to a subclass. A concrete subclass locates the layout's
 * views, passes them to the constructor in the fixed parameter order, and implements setOutletItem
 * to record the item and rebind.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.views.CustomFontTextView;
import com.norbenix.waseldelivery.views.TouchImageView;

public abstract class AbstractOutletItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final CustomFontTextView descriptionText;
    @NonNull
    public final CustomFontTextView descriptionContainer;

    @NonNull
    public final View imageShadow;
    @NonNull
    public final CustomFontTextView nameText;
    @NonNull
    public final TouchImageView itemImage;
    /**
     * Assigned only by a subclass setter; no binding step in this document reads it.
     */
    @Nullable
    protected View view;
    /**
     * Source of the name, description, image URL and description flag that OutletItemBinding2
     * writes to the views; null clears them.
     */
    @Nullable
    protected OutletItem outletItem;

    protected AbstractOutletItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeButton
        , CustomFontTextView descriptionText
        , CustomFontTextView descriptionContainer
        , View imageShadow
        , CustomFontTextView nameText
        , TouchImageView itemImage
        ) {
        // _localFieldCount sizes the base class's table of observed objects; OutletItemBinding2
        // passes 1 for the item.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.descriptionText = descriptionText;
        this.descriptionContainer = descriptionContainer;
        this.imageShadow = imageShadow;
        this.nameText = nameText;
        this.itemImage = itemImage;
    }
    public abstract void setOutletItem(@Nullable OutletItem outletItem);

}
