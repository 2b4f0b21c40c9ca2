/*
 * Maps a sticky header list layout onto its OutletItemSelectionBinding parent. It uses four slots:
 * the sticky header container, the item list and the item cache are found by id, and slot 0 is the
 * root. It binds no variables and observes nothing, and its executeBindings only clears the dirty
 * flags, so binding changes no view content.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderListBinding extends OutletItemSelectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.sticky_header_container, 1);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.food_item_select_list_view, 2);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.itemCache, 3);
    }

    public StickyHeaderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StickyHeaderListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are passed by position: the root FrameLayout, the list from slot 2, then slots
        // 3 and 1 as plain Views; the order must match the parent constructor.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (RecyclerView) bindings[2]
            , (View) bindings[3]
            , (View) bindings[1]
            );
        // container's tag is the one cleared; the id-mapped views keep their tags.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Any variable id is reported as set, although nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole effect of a rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
