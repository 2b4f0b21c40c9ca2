/*
 * Concrete binding for the multi-location dialog layout. It maps a seven-slot array, with the
 * RelativeLayout root at slot 0 and six views found by id, into MultiLocationBaseBinding. It binds
 * no variables and observes nothing, so its one dirty bit only records whether a pass is still
 * pending.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class MultiLocationDialogBinding extends MultiLocationBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 come from these ids, and the constructor casts them to the base-class
        // fields.
        sViewsWithIds.put(R.id.outletName, 1);
        sViewsWithIds.put(R.id.outlet_loc, 2);
        sViewsWithIds.put(R.id.location_list, 3);
        sViewsWithIds.put(R.id.multi_loc_bottom_lyt, 4);
        sViewsWithIds.put(R.id.multi_loc_confirm, 5);
        sViewsWithIds.put(R.id.multi_loc_cancel, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public MultiLocationDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MultiLocationDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (multi_loc_cancel) becomes cancelButton and slot 5 (multi_loc_confirm) becomes
        // confirmButton. Swapping these indexes would swap the two buttons.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (LinearLayout) bindings[4]
                , (CustomFontTextView) bindings[6]
                , (CustomFontTextView) bindings[5]
                , (CustomFontTextView) bindings[2]
                , (CustomFontTextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit. It keeps hasPendingBindings true until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables here. Every id is reported as taken and the value is dropped.
        return true;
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
        // Clearing the bits is the whole pass; no views are updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
