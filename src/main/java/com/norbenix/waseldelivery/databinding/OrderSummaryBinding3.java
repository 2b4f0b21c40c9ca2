/*
 * Binds an order-summary layout of charges, budgets, totals, an address pager and order buttons,
 * without any variables. The delegating constructor fills a twenty-slot array, with the root in
 * slot 0 and each id in VIEWS_BY_ID in its listed slot. The private constructor then casts each
 * slot and passes it to the base class. Dirty-flag handling only records that a rebind is due and
 * clears it on execution, so no view content is set here.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

public class OrderSummaryBinding3 extends OrderSummaryBaseBinding2  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Nineteen ids map to slots 1 to 19, which with the root gives the twenty slots requested
     * below.
     */
    private static final SparseIntArray VIEWS_BY_ID;
    static {
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.title_lay, 1);
        VIEWS_BY_ID.put(R.id.back_btn, 2);
        VIEWS_BY_ID.put(R.id.title_text, 3);
        VIEWS_BY_ID.put(R.id.header_bg_layout, 4);
        VIEWS_BY_ID.put(R.id.loc, 5);
        VIEWS_BY_ID.put(R.id.order_charge, 6);
        VIEWS_BY_ID.put(R.id.delvry_charge, 7);
        VIEWS_BY_ID.put(R.id.grand_total, 8);
        VIEWS_BY_ID.put(R.id.order_budget, 9);
        VIEWS_BY_ID.put(R.id.order_charge_val, 10);
        VIEWS_BY_ID.put(R.id.delivery_budget, 11);
        VIEWS_BY_ID.put(R.id.delivery_charge_val, 12);
        VIEWS_BY_ID.put(R.id.total_budget, 13);
        VIEWS_BY_ID.put(R.id.grand_total_val, 14);
        VIEWS_BY_ID.put(R.id.sel_delivery_address, 15);
        VIEWS_BY_ID.put(R.id.viewpager, 16);
        VIEWS_BY_ID.put(R.id.add_new_address, 17);
        VIEWS_BY_ID.put(R.id.coupon_code, 18);
        VIEWS_BY_ID.put(R.id.confirm_order, 19);
    }
    /**
     * Starts as all ones, so hasPendingBindings is true even before invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public OrderSummaryBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDES, VIEWS_BY_ID));
    }
    private OrderSummaryBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange has nothing to handle. Each cast must match the view type in the layout,
        // or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[19]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[18]
            , (com.norbenix.waseldelivery.views.CustomBudgetView) bindings[11]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[12]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[7]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[8]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[5]
            , (com.norbenix.waseldelivery.views.CustomBudgetView) bindings[9]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[6]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[10]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[3]
            , (com.norbenix.waseldelivery.views.CustomBudgetView) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            );
        // Clears the root's tag, which was needed only for view lookup, before setRootTag stores
        // this binding on the root.
        this.coordinatorLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x1 is the only flag and stands for a full rebind.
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
        // No variable id is matched, yet the method still reports true for any id passed in.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed fields, no field change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole rebind; no view is written.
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
