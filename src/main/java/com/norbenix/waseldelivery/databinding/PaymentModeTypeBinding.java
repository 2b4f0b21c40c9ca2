/*
 * Maps the four views of a payment mode row and runs an empty binding cycle. It observes no
 * objects and stores no variables, and its executeBindings only clears the dirty flags. The
 * payment mode dialog binding invalidates, queries and executes rows of the abstract type that
 * this class extends.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.views.CustomFontTextView;

public class PaymentModeTypeBinding extends AbstractPaymentModeTypeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // payment_mode_img maps to slot 1, which the constructor casts to the RadioButton
        // paymentModeRadio; slots 2 and 3 are the texts, and slot 0 is the root layout.
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.payment_mode_img, 1);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.payment_text, 2);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.payment_subtext, 3);
    }

    public PaymentModeTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PaymentModeTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable field slots, so onFieldChange's empty switch always returns false.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[1]
            , (RelativeLayout) bindings[0]
            , (CustomFontTextView) bindings[3]
            , (CustomFontTextView) bindings[2]
            );
        this.paymentModeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This one bit is the whole flag set; executeBindings clears it without reading
                // it.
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
        // Every id is reported as set, although nothing is stored.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
