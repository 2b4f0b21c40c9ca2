/*
 * Creates the checkout binding from an inflated root, nesting the binding of an included layout,
 * and keeps the done and checkout buttons' listeners in step with the activity. The dirtyFlags
 * bits are: 0x1 when the included binding reports a change, 0x2 when the activity is set, and 0x4
 * for a full refresh. invalidateAll, hasPendingBindings and executeBindings each pass through to
 * the included binding, so refreshing or flushing this binding also covers the nested one.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.ui.checkout.CheckoutActivity;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class CheckoutBindingImpl extends CheckoutBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The included layout sits inside the view at slot 0, and its binding fills slot 3 of the
        // eight-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
                0
                , new String[]{"app_not_available_layout"}
                , new int[]{3}
                , new int[]{R.layout.app_not_available_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkout_header_lyt, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.checkout_list, 6);
        sViewsWithIds.put(R.id.app_not_available_bg, 7);
    }

    private long dirtyFlags = -1L;

    public CheckoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CheckoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for the included binding, which onFieldChange
        // handles.
        super(
                bindingComponent, root, 1
                , (AppNotAvailableBinding) bindings[3]
                , (View) bindings[7]
                , (CustomFontTextView) bindings[2]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[6]
                , (CustomFontTextView) bindings[1]
                , (CustomFontTextView) bindings[5]
        );
        this.checkoutButton.setTag(null);
        this.checkoutLayout.setTag(null);
        this.doneButton.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set here; the nested binding is invalidated separately on the next line.
            dirtyFlags = 0x4L;
        }
        appNotAvailableLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (appNotAvailableLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (32 == variableId) {
            setActivity((CheckoutActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(CheckoutActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAppNotAvailableLayout((AppNotAvailableBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAppNotAvailableLayout(AppNotAvailableBinding AppNotAvailableLayout, int fieldId) {
        // Field id 0 sets bit 0x1; any other id returns false, so that change is ignored here.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CheckoutActivity activity = this.activity;
        View.OnClickListener activityDoneClickListener = null;
        View.OnClickListener activityCheckoutClickListener = null;

        // Mask 0x6 leaves out 0x1. For example, dirtyFlags 0x1 skips both listener assignments and
        // only reaches executeBindingsOn, which flushes the included binding.
        if ((dirtyFlags & 0x6L) != 0) {
            if (activity != null) {
                activityDoneClickListener = activity.doneListener;
                activityCheckoutClickListener = activity.checkoutListener;
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            this.checkoutButton.setOnClickListener(activityCheckoutClickListener);
            this.doneButton.setOnClickListener(activityDoneClickListener);
        }
        // This runs on every pass, whatever bits were set, so the included layout's own pending
        // bindings are applied here.
        executeBindingsOn(appNotAvailableLayout);
    }
}
