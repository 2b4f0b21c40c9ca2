/*
 * Maps the vehicle-type layout's views into the base class fields and otherwise binds nothing. All
 * five child views are found through the id table, and the root LinearLayout is kept privately.
 * executeBindings only clears the dirty flag set by invalidateAll, setVariable reports success for
 * any id without storing it, and onFieldChange never reports a change because no field is
 * observed.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.views.CustomFontRadioButton;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class VehicleTypeBinding extends VehicleTypeBaseBinding {

    private  final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Child views fill slots 1 to 5 by id; the root is slot 0.
        sViewsWithIds.put(R.id.vehicle_types_title, 1);
        sViewsWithIds.put(R.id.vehicle_type_radio, 2);
        sViewsWithIds.put(R.id.vehicleOptionMotor, 3);
        sViewsWithIds.put(R.id.vehicleOptionCar, 4);
        sViewsWithIds.put(R.id.vehicleOptionTruck, 5);
    }

    public VehicleTypeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VehicleTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; carOption takes slot 4 (vehicleOptionCar), motorOption slot 3 and
        // truckOption slot 5.
        super(bindingComponent, root, 0
                ,(CustomFontRadioButton) bindings[4]
                ,(CustomFontRadioButton) bindings[3]
                ,(CustomFontRadioButton) bindings[5]
                ,(RadioGroup) bindings[2]
                ,(CustomFontTextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, since every child is found by id.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings is true until the first executeBindings clears it.
        invalidateAll();
    }
    // Invalidate all binding properties.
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
            // True for every id, and the value is not kept.
            boolean variableSet = true;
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
            // The flags are zeroed and no view is written.
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;


}
