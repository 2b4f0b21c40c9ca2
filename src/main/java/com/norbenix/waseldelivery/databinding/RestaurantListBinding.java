/*
 * Maps the restaurant list layout and drives the included empty state binding through this
 * parent's binding cycle. The constructor resolves five slots, including contentLayout, which only
 * this class keeps. invalidateAll, hasPendingBindings and executeBindings each pass through to
 * emptyDataLayout, and a change reported by it sets bit 0x1. The class binds no variables and
 * writes no view itself.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RestaurantListBinding extends AbstractRestaurantListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, contentLayout, includes empty_data_layout into slot 2; slots 3 and 4 come from
        // view ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"empty_data_layout"}, new int[]{2}, new int[]{com.norbenix.waseldelivery.R.layout.empty_data_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.restaurant_list, 4);
    }
    @NonNull
    private final RelativeLayout contentLayout;

    public RestaurantListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RestaurantListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, which onFieldChange handles as emptyDataLayout.
        super(bindingComponent, root, 1
            , (ComingSoonBinding) bindings[2]
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[4]
            , (SwipeRefreshLayout) bindings[3]
            );
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; executeBindings clears it and runs the included
                // binding whatever the bits are.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding here makes a full refresh reach the empty state layout
        // too.
        emptyDataLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding keeps this binding pending.
        if (emptyDataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Every id reports success, although nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyDataLayout((ComingSoonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyDataLayout(ComingSoonBinding EmptyDataLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 is the only change that sets 0x1; other ids return false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included binding is executed on every pass.
        executeBindingsOn(emptyDataLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyDataLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
