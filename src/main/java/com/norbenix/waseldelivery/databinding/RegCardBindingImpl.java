/*
 * Supplies the card layout's binding. It resolves views through an id table and stores them in the
 * parent's fields. There are no variables and no observed fields. Dirty tracking here only records
 * whether a rebind is pending, and executeBindings just clears that record.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

public class RegCardBindingImpl extends RegCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The five child views are reached by id in slots 1 to 5. Slot 0 is the tagged root
        // layout, whose tag the constructor clears.
        sViewsWithIds.put(R.id.reg_card_img, 1);
        sViewsWithIds.put(R.id.reg_card_text, 2);
        sViewsWithIds.put(R.id.reg_card_desc, 3);
        sViewsWithIds.put(R.id.reg_card_btn, 4);
        sViewsWithIds.put(R.id.skip_btn, 5);
    }

    public RegCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots cover index 0 for the root and indices 1 to 5 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RegCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[4]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[5]
            );
        this.regCardLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 only marks that a pass is pending. executeBindings has no
                // view work to do for it.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every variable id without storing anything, so callers cannot use the
        // result to tell which variables this layout accepts.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only takes a snapshot of the flags and clears them. Its effect is that
        // hasPendingBindings turns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
