/*
 * Abstract binding exposing the container, recycler view, and top and bottom views of the
 * outlet_item_selection_list layout. bind obtains the binding for an already inflated view of that
 * layout through the default binding component.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;

public abstract class OutletItemSelectionBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final View topView;
    public final View bottomView;

    protected OutletItemSelectionBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout container
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.view.View topView
        , android.view.View bottomView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.topView = topView;
        this.bottomView = bottomView;
    }
    public static OutletItemSelectionBinding bind(View view) {
        // Uses whatever default component is currently set on DataBindingUtil.
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OutletItemSelectionBinding bindWithComponent(View view, Object bindingComponent) {
        // The cast assumes the view was inflated from outlet_item_selection_list.
        return (OutletItemSelectionBinding)bind(bindingComponent, view, R.layout.outlet_item_selection_list);
    }
}
