/*
 * Binds an Outlet to an outlet card, though only two views change with data: busyTypeText shows
 * closeInMinVal and progressBar shows 60 minus it. setOutlet registers the outlet for change
 * callbacks and marks it dirty, and onOutletChanged marks field-level changes. executeBindings
 * snapshots and clears the dirty bits under the object lock, then writes those two views. Every
 * other view is only mapped and exposed through OutletBindingBase.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.Outlet;

public class OutletBinding extends OutletBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids for the 29 views found by id, at indices 3–31. Indices 0–2 (root, busyTypeText
     * and progressBar) are found through their tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.outlet_image, 3);
        sViewsWithIds.put(R.id.outlet_available_bg, 4);
        sViewsWithIds.put(R.id.outlet_partner_type, 5);
        sViewsWithIds.put(R.id.busy_type, 6);
        sViewsWithIds.put(R.id.closing_lyt, 7);
        sViewsWithIds.put(R.id.count_mins, 8);
        sViewsWithIds.put(R.id.closing_in, 9);
        sViewsWithIds.put(R.id.distance_and_delivery_fee_lyt, 10);
        sViewsWithIds.put(R.id.distance_lyt, 11);
        sViewsWithIds.put(R.id.distance_value, 12);
        sViewsWithIds.put(R.id.separator_distance, 13);
        sViewsWithIds.put(R.id.delivery_fee_value, 14);
        sViewsWithIds.put(R.id.outlet_details_sub_lyt, 15);
        sViewsWithIds.put(R.id.outlet_sub_title, 16);
        sViewsWithIds.put(R.id.outlet_title, 17);
        sViewsWithIds.put(R.id.outlet_rating_val_lyt, 18);
        sViewsWithIds.put(R.id.min_order_lyt, 19);
        sViewsWithIds.put(R.id.text_min_order, 20);
        sViewsWithIds.put(R.id.min_order_unit, 21);
        sViewsWithIds.put(R.id.min_order_value, 22);
        sViewsWithIds.put(R.id.separator2, 23);
        sViewsWithIds.put(R.id.handling_fee_lyt, 24);
        sViewsWithIds.put(R.id.text_handling_fee, 25);
        sViewsWithIds.put(R.id.handling_fee_unit, 26);
        sViewsWithIds.put(R.id.handling_fee_value, 27);
        sViewsWithIds.put(R.id.delivery_fee_lyt, 28);
        sViewsWithIds.put(R.id.text_delivery_fee, 29);
        sViewsWithIds.put(R.id.delivery_fee_valuee, 30);
        sViewsWithIds.put(R.id.outlet_another_shift_timing, 31);
    }
    /**
     * Pending-work bits: 0x1 means the outlet was replaced or wholly changed, 0x4 means outlet
     * field 54 changed, and 0x8 means a full rebind. Every bit is set until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public OutletBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 32 slots, one per view exposed by the base class, with the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private OutletBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by position, so each index must match the base parameter order. For
        // example, index 6 (busy_type) becomes busyTypeCircle and index 1 becomes busyTypeText.
        super(bindingComponent, root, 1
            , (com.norbenix.waseldelivery.views.CircleView) bindings[6]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[1]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[28]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[14]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[30]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[24]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[26]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[27]
            , (android.widget.LinearLayout) bindings[19]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[21]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[22]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[31]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[16]
            , (com.norbenix.waseldelivery.views.AutofitTextView) bindings[17]
            , (android.widget.ProgressBar) bindings[2]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[23]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[13]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[29]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[25]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[20]
            );
        // Clears the tags by which these three views were found.
        this.busyTypeText.setTag(null);
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xd mask, so the first pass writes both bound views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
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

    public void setOutlet(Outlet Outlet) {
        // Moves the listener in slot 0 to the new outlet so that its notifications reach
        // onFieldChange.
        updateRegistration(0, Outlet);
        this.outlet = Outlet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setView(View View) {
        // Stored only: no dirty bit is set and no pass is scheduled.
        this.viewRoot = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the outlet, is the only observed object.
        switch (localFieldId) {
            case 0 :
                return onOutletChanged((com.norbenix.waseldelivery.models.Outlet) object, fieldId);
        }
        return false;
    }
    private boolean onOutletChanged(com.norbenix.waseldelivery.models.Outlet Outlet, int fieldId) {
        // Field 0 stands for a change to the whole object and is handled like a new outlet.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that changes arriving during this pass schedule
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String outletCloseInMinValString = null;
        com.norbenix.waseldelivery.models.Outlet outlet = this.outlet;
        int closeInMinVal = 0;
        int progressBarProgress60ProgressDerivedProgressBindInverseProgress = 0;

        // 0xd = 0x1 | 0x4 | 0x8: a new outlet, field 54 or a full rebind all recompute the same
        // two values.
        if ((dirtyFlags & 0xdL) != 0) {
                if (outlet != null) {
                    // read outlet.closeInMinVal
                    closeInMinVal = outlet.getCloseInMinVal();
                }

                // read 60 - outlet.closeInMinVal
                progressBarProgress60ProgressDerivedProgressBindInverseProgress = (60) - (closeInMinVal);
            // read String.valueOf(outlet.closeInMinVal)
            outletCloseInMinValString = java.lang.String.valueOf(closeInMinVal);
        }
        // Repeats the first mask, so both views are written exactly when their values were
        // computed.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.busyTypeText, outletCloseInMinValString);
            this.progressBar.setProgress(progressBarProgress60ProgressDerivedProgressBindInverseProgress);
        }
    }
}
