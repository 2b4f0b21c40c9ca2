/*
 * Holds the add-item layout's title and name views plus the AddItem model as state for a subclass
 * binding; the constructor passes the root and observed-field count to ViewDataBinding, then
 * stores the two views.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class AddItemBaseBinding extends ViewDataBinding {

        public final CustomFontTextView itemTitleText;
    public final CustomFontEditText itemNameInput;
    /**
     * Read and written by the subclass setter, its text watcher and its executeBindings.
     */
    protected com.norbenix.waseldelivery.models.AddItem addItem;

    protected AddItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , CustomFontTextView itemTitleText
        , CustomFontEditText itemNameInput
        ) {
        super(bindingComponent, root, localFieldCount);
            this.itemTitleText = itemTitleText;
        this.itemNameInput = itemNameInput;
    }
}
