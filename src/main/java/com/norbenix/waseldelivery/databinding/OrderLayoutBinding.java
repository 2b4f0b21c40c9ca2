/*
 * Binds a layout whose root RelativeLayout has no bound views: it maps a single view, accepts an
 * Order through setVariable and keeps it in the inherited mOrder field. Its dirty bits follow the
 * same scheme as the other bindings, with 0x1 for order and 0x2 for invalidate-all, but
 * executeBindings only takes and clears them and writes to no view.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OrderLayoutBinding extends com.norbenix.waseldelivery.databinding.OrderBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts include = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public OrderLayoutBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds one slot, the root at index 0, because viewsWithIds is null and no other
        // view is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, include, viewsWithIds));
    }
    private OrderLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed local field, slot 0, which onFieldChange routes to onChangeOrder.
        super(bindingComponent, root, 1
            );
        // initialize fields
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it makes hasPendingBindings report true until the
                // next pass.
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
        // 22 is the only id accepted; any other id returns false.
        if (22 == variableId) {
            setOrder((com.norbenix.waseldelivery.models.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable com.norbenix.waseldelivery.models.Order Order) {
        // Only stores the order; nothing registers it for change notices or raises a dirty bit.
        super.mOrder = Order;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrder((com.norbenix.waseldelivery.models.Order) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrder(com.norbenix.waseldelivery.models.Order Order, int fieldId) {
        // A change with field id 0 on the object in slot 0 raises bit 0x1 and reports true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags is the whole pass, since there are no views to update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
