/*
 * Connects an outlet location row layout to its abstract view holder. The constructor maps ten
 * views, nine by id plus the root, and hands them over in constructor order. setOutlet and setView
 * only store their arguments, and executeBindings only clears the dirty flags, so no view in the
 * row is written by this class. onFieldChange still records a change from an observed outlet as
 * dirty bit 0x1.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class OutletLocationBinding extends AbstractOutletLocationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 come from view ids and slot 0 is the root layout; the numbers must agree
        // with the casts in the private constructor.
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.loc_selection_rb, 1);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.loc_name, 2);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.loc_distance_lyt, 3);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.distance_value, 4);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.distance_unit, 5);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.separator, 6);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.delivery_charge_unit, 7);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.delivery_value, 8);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.status, 9);
    }

    public OutletLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OutletLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order differs from the slot order: for example, slot 7 becomes
        // deliveryChargeUnit and slot 0 becomes rootLayout.
        super(bindingComponent, root, 1
            , (CustomFontTextView) bindings[7]
            , (CustomFontTextView) bindings[8]
            , (CustomFontTextView) bindings[5]
            , (CustomFontTextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (CustomFontTextView) bindings[2]
            , (RadioButton) bindings[1]
            , (RelativeLayout) bindings[0]
            , (CustomFontTextView) bindings[6]
            , (CustomFontTextView) bindings[9]
            );
        // The root is the only view that is not id-mapped, so it is the only view whose tag is
        // cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind; executeBindings clears it without reading it.
                mDirtyFlags = 0x4L;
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
        // The accepted ids are 21 for the outlet and 12 for the view; any other id returns false.
        if (21 == variableId) {
            setOutlet((Outlet) variable);
        }
        else if (12 == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOutlet(@Nullable Outlet outlet) {
        // Unlike OutletItemBinding2.setOutletItem, this setter neither registers the outlet for
        // changes nor sets a dirty bit nor requests a rebind.
        this.outlet = outlet;
    }
    public void setView(@Nullable View view) {
        this.view = view;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOutlet((Outlet) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOutlet(Outlet Outlet, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 is set for field 0 changes from an outlet registered under local
                        // slot 0.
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
        // Takes and clears the flags under lock; no view is written afterwards, so clearing them
        // is the whole effect of a rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): outlet
        flag 2 (0x4L): null
    flag mapping end*/
}
