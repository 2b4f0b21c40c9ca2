/*
 * Binds an order's grand total into a RelativeLayout as text formatted with the price_format
 * resource. setOrder registers the order for change callbacks under local field 0 and raises bit
 * 0x1, and a field-0 change notice raises the same bit. executeBindings takes and clears the bits
 * under the lock and rewrites the total text when the order bit or the invalidate-all bit 0x4 is
 * set. The delivery charge views and the currency symbol are captured but not written.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbenix.waseldelivery.R;

public class OrderTotalBinding extends com.norbenix.waseldelivery.databinding.OrderTotalBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts include = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // The ids here fill slots 2 to 4 of the 5-slot bindings array; slot 0 is the root and slot
        // 1, the grand total text, is found by tag.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.item_delivery_charge_lyt, 2);
        viewsWithIds.put(R.id.item_total_text, 3);
        viewsWithIds.put(R.id.item_dolor_symbol, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public OrderTotalBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, include, viewsWithIds));
    }
    private OrderTotalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, slot 0, for the order.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (com.norbenix.waseldelivery.views.CustomBudgetView) bindings[4]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[1]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[3]
            );
        // initialize fields
        this.grandTotalText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x4, which passes the 0x5 mask and fills the
        // total on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type throws ClassCastException.
        if (12 == variableId) {
            setItemView((android.view.View) variable);
        }
        else if (22 == variableId) {
            setOrder((com.norbenix.waseldelivery.models.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemView(@Nullable android.view.View ItemView) {
        // Only stores the view; no bit is raised and binding never reads it.
        this.mItemView = ItemView;
    }
    public void setOrder(@Nullable com.norbenix.waseldelivery.models.Order Order) {
        // Registration has to use slot 0, the only slot onFieldChange handles.
        updateRegistration(0, Order);
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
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
        // Only field id 0 notices raise the bit; other field ids return false without a rebind.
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
        synchronized(this) {
            // Clearing under the lock lets changes made during this pass request a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double orderGrandTotal = 0;
        java.lang.String stringFormatGrandTotalTextResourcesGetStringPrice_formatOrderGrandTotal = null;
        com.norbenix.waseldelivery.models.Order order = mOrder;

        // 0x5 is the order bit plus invalidate-all. For example, invalidateAll sets 0x4, and 0x4 &
        // 0x5 = 0x4, so the total is recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

                // read order.grandTotal
                if (order != null) {
                    // A null order leaves the total at 0, so the text shows 0 in the price format
                    // rather than staying blank.
                    orderGrandTotal = order.getGrandTotal();
                }

                    // read String.format(@string/price_format, order.grandTotal)
                    stringFormatGrandTotalTextResourcesGetStringPrice_formatOrderGrandTotal = java.lang.String.format(grandTotalText.getResources().getString(R.string.price_format), orderGrandTotal);
        }
        // The formatted string is computed in the first block and written here under the same
        // mask, so either both run or neither does.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.grandTotalText, stringFormatGrandTotalTextResourcesGetStringPrice_formatOrderGrandTotal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): order
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
