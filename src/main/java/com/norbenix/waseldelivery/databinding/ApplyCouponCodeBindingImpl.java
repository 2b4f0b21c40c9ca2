/*
 * Builds the coupon screen binding from an inflated root, then keeps the apply and back buttons'
 * click listeners in step with the activity's applyClickListener and backClickListener fields.
 * Setters and invalidateAll set bits in dirtyFlags under a lock and ask for a rebind;
 * executeBindings later takes and clears those bits in one step and copies the listeners onto the
 * buttons. Bit 0x1 means the activity was set and 0x2 means a full refresh.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.ui.special_order.ApplyCouponCodeActivity;
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class ApplyCouponCodeBindingImpl extends ApplyCouponCodeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array mapBindings fills: slots 3 to 6 come from these ids, and
     * 0 to 2 from tagged views, for seven slots in all.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.coupon_code_et, 5);
        sViewsWithIds.put(R.id.coupons_list, 6);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1L;

    public ApplyCouponCodeBindingImpl(final DataBindingComponent bindingComponent,
                                      final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ApplyCouponCodeBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                       final Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomFontTextView) bindings[2]
                , (ImageView) bindings[1]
                , (CustomFontEditText) bindings[5]
                , (RecyclerView) bindings[6]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[3]
                , (CustomFontTextView) bindings[4]
        );
        this.applyButton.setTag(null);
        this.backButton.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setActivity((ApplyCouponCodeActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The activity is stored before bit 0x1 is set, so the rebind that follows reads the new
     * value; listeners are copied at bind time, so later changes to the activity's listener fields
     * appear only after another rebind.
     */
    public void setActivity(final ApplyCouponCodeActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter called during this pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ApplyCouponCodeActivity activity = this.activity;
        View.OnClickListener activityApplyClickListener = null;
        View.OnClickListener activityBackClickListener = null;

        // Mask 0x3 covers both bits. For example, after setActivity only 0x1 is set, and 0x1 & 0x3
        // is nonzero, so both listeners are re-read and reapplied; with a null activity both
        // buttons get a null listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (activity != null) {
                activityApplyClickListener = activity.applyClickListener;
                activityBackClickListener = activity.backClickListener;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.applyButton.setOnClickListener(activityApplyClickListener);
            this.backButton.setOnClickListener(activityBackClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }
}
