/*
 * Abstract base for a binding with a single CustomFontTextView and no variables. Subclasses pass
 * that view in as searchText and keep their own root.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class SearchTextBinding extends ViewDataBinding {

    @NonNull
    public final CustomFontTextView searchText;

    protected SearchTextBinding(Object bindingComponent, View root, int localFieldCount
        , CustomFontTextView searchText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.searchText = searchText;
    }

}
