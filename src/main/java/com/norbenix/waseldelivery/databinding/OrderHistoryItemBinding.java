/*
 * Binds one order history row. Five views are found by id into slots 1 to 5, with the row root in
 * slot 0, and all of them go to the base constructor. No binding expressions use these views, so
 * executeBindings only clears the dirty bits. The one settable variable, itemView, is stored
 * without scheduling a rebind.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class OrderHistoryItemBinding extends OrderHistoryItemBaseBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The row includes no other layouts, so mapBindings gets no include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_history_time, 1);
        sViewsWithIds.put(R.id.order_history_title, 2);
        sViewsWithIds.put(R.id.order_history_total_cost, 3);
        sViewsWithIds.put(R.id.order_action, 4);
        sViewsWithIds.put(R.id.arrow, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public OrderHistoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root at 0 and the five id-mapped views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OrderHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, which is why onFieldChange has no cases and always returns
        // false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (CustomFontTextView) bindings[4]
            , (CustomFontTextView) bindings[1]
            , (CustomFontTextView) bindings[2]
            , (AutofitTextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted; any other id returns false, so the caller learns it was
        // not handled here.
        if (12 == variableId) {
            setItemView((View) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemView(@Nullable View ItemView) {
        // Sets no dirty bit and requests no rebind; the value is only kept in the base field.
        this.itemView = ItemView;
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
        // Clearing the flags under the lock is what lets hasPendingBindings report false after a
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
