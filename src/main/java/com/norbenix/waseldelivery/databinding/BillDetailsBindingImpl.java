/*
 * Binds a bill-details layout whose only dynamic part is the click handler on the collapse layout.
 * setClickListener, called directly or through setVariable with id 8, stores the listener, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the flags under the
 * lock. It reattaches the listener when either the listener bit 0x1 or the full-rebind bit 0x2 is
 * set.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

public class BillDetailsBindingImpl extends BillDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Views with an id but no expression fill slots 2 to 4; slots 0 and 1 hold the header and
        // collapse layout, found by binding tag.
        viewsWithIds.put(R.id.bill, 2);
        viewsWithIds.put(R.id.collapse, 3);
        viewsWithIds.put(R.id.bill_details_list, 4);
    }

    public BillDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private BillDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not the slot order: title is slot
        // 2, header 0, list 4, icon 3 and collapse layout 1.
        super(bindingComponent, root, 0
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Clears the binding tags used to locate the two tagged views.
        this.billHeader.setTag(null);
        this.collapseLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, one above the listener bit 0x1.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the listener untouched and returns false.
        if (8 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property-change callbacks receive the same id 8 that setVariable accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a listener set meanwhile raises its bit
            // again for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Mask 0x3 covers both bits. For example, 0x2 after construction and 0x1 after
        // setClickListener both reach the setter, while 0 skips it. A null listener removes click
        // handling from the collapse layout.
        if ((dirtyFlags & 0x3L) != 0) {

            this.collapseLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long dirtyFlags = 0xffffffffffffffffL;
}
