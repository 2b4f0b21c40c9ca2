/*
 * Binds a tip dialog layout with increase and decrease buttons, an amount field and done and
 * cancel buttons, without any variables or observed data. The delegating constructor fills a
 * twelve-slot array, and the private one casts each slot to the view type the base class expects.
 * The dirty flags only track that a rebind is due, because executeBindings writes no view.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

public class TipDialogBinding extends TipDialogBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Eleven ids map to slots 1 to 11; slot 0 is the root RelativeLayout.
     */
    private static final SparseIntArray VIEWS_BY_ID;
    static {
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.tip_inner_lyt, 1);
        VIEWS_BY_ID.put(R.id.tip_title, 2);
        VIEWS_BY_ID.put(R.id.inc_tip_btn, 3);
        VIEWS_BY_ID.put(R.id.dec_tip_btn, 4);
        VIEWS_BY_ID.put(R.id.tip_text, 5);
        VIEWS_BY_ID.put(R.id.bd_text, 6);
        VIEWS_BY_ID.put(R.id.tip_amt, 7);
        VIEWS_BY_ID.put(R.id.close_img, 8);
        VIEWS_BY_ID.put(R.id.tip_bottom_line, 9);
        VIEWS_BY_ID.put(R.id.done_btn, 10);
        VIEWS_BY_ID.put(R.id.cancel_btn, 11);
    }
    /**
     * All ones, so the binding reports pending work until its first rebind.
     */
    private long mDirtyFlags = -1L;

    public TipDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_BY_ID));
    }
    private TipDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the base constructor declares, not in slot order, so when
        // the layout changes each slot must be matched to its parameter by position.
        super(bindingComponent, root, 0
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[6]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[5]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]
            );
        // Clears the tag on outsideLayout, then setRootTag attaches this binding to the root view.
        this.outsideLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        // Any variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock is all a rebind does here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
