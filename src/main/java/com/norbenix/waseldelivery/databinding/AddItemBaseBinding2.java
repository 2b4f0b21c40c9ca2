/*
 * Holds the views of an add-item row and the AddItem they show, so other code can reach those
 * views as typed public fields while a subclass does the binding.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.models.AddItem;
import com.norbenix.waseldelivery.views.CustomFontEditText;

public abstract class AddItemBaseBinding2 extends ViewDataBinding {

    public final ImageView closeImage;
    public final CustomFontEditText itemNameEdit;
    public final ImageView productImage;
    public final ImageView productImageBg;
    public final View separatorView;
    /**
     * Set by the subclass setter, read on each binding pass to fill the name field, and updated by
     * the subclass's text watcher.
     */
    protected AddItem item;

    /**
     * localFieldCount is the number of observable slots the super class tracks; the subclass
     * passes 1, for the item.
     */
    protected AddItemBaseBinding2(Object bindingComponent, View root, int localFieldCount
        , ImageView closeImage
        , CustomFontEditText itemNameEdit
        , ImageView productImage
        , ImageView productImageBg
        , View separatorView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeImage = closeImage;
        this.itemNameEdit = itemNameEdit;
        this.productImage = productImage;
        this.productImageBg = productImageBg;
        this.separatorView = separatorView;
    }
}
