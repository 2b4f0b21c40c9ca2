/*
 * Binds one coupon row. The constructor finds six views through mapBindings, passes five to
 * CouponBaseBinding and keeps the root layout. setVariable routes variable ids 63 and 60 to
 * setCoupon and setHandler, which only store references. executeBindings takes and clears the
 * dirty flags and writes no view text from the coupon.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.Coupons;
import com.norbenix.waseldelivery.ui.special_order.CouponsAdapter;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class CouponCodeBinding extends CouponBaseBinding {
    // views
    private final RelativeLayout rootLayout;

    // values
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots in the bindings array; slot 0 is left for the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.coupon_code_desc, 1);
        viewIds.put(R.id.coupon_code_lyt, 2);
        viewIds.put(R.id.use_code, 3);
        viewIds.put(R.id.coupon_code_txt, 4);
        viewIds.put(R.id.coupon_select_bg, 5);
    }

    private long dirtyFlags = -1L;

    public CouponCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and the five viewIds entries at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private CouponCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomFontTextView) bindings[1]
                , (RelativeLayout) bindings[2]
                , (CustomFontTextView) bindings[4]
                , (RadioButton) bindings[5]
                , (CustomFontTextView) bindings[3]
        );
        // The root's binding tag is cleared once the root has been found; setRootTag then links
        // the root view to this binding.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 marks a full rebind; any nonzero value makes hasPendingBindings return true.
            dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (63 == variableId) {
            setCoupon((Coupons) variable);
        }
        else if (60 == variableId) {
            setHandler((CouponsAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCoupon(Coupons Coupon) {
        // Stores the reference only; it sets no dirty bit and requests no rebind.
        this.coupon = Coupon;
    }

    public void setHandler(CouponsAdapter Handler) {
        this.handler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are read and reset under the lock, and no view is updated from them.
            this.dirtyFlags = 0;
        }
    }
}
