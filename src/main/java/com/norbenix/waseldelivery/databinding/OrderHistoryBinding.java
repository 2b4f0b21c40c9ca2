/*
 * Binds the order history layout. A static table places two included layouts and five id-marked
 * views in numbered slots. The public constructor fills the slot array from the inflated root, and
 * the private one passes those slots to the base. Its own dirty bits record only a full
 * invalidation or a change in an included binding. executeBindings clears them and runs each
 * included binding's pending work, and invalidateAll and hasPendingBindings also reach both
 * included bindings.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class OrderHistoryBinding extends OrderHistoryBaseBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots, 0 to 8: app_not_available_layout's binding goes in slot 2 inside the view in
        // slot 0, and empty_data_layout's binding goes in slot 3 inside the view in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            0
            , new String[]{"app_not_available_layout"}
            , new int[]{2}
            , new int[]{R.layout.app_not_available_layout});
        sIncludes.setIncludes(
            1
            , new String[]{"empty_data_layout"}
            , new int[]{3}
            , new int[]{R.layout.empty_data_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 7);
        sViewsWithIds.put(R.id.order_history_list, 8);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll overwrites the value with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public OrderHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OrderHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: id 0 is the app-not-available binding and id 1 the empty-data
        // binding, matching onFieldChange. Slot 0 becomes rootLayout and slot 1 becomes
        // mboundView0.
        super(bindingComponent, root, 2
            , (AppNotAvailableBinding) bindings[2]
            , (ComingSoonBinding) bindings[3]
            , (RelativeLayout) bindings[4]
            , (RecyclerView) bindings[8]
            , (RelativeLayout) bindings[0]
            , (SwipeRefreshLayout) bindings[7]
            , (CustomFontTextView) bindings[5]
            , (View) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Included bindings keep their own dirty state, so each one is invalidated explicitly
        // before the rebind is requested.
        mAppNotAvailableLayout.invalidateAll();
        mEmptyDataLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding or either included binding still has work; the included ones
            // are asked only when this one's flags are clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mAppNotAvailableLayout.hasPendingBindings()) {
            return true;
        }
        if (mEmptyDataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppNotAvailableLayout((AppNotAvailableBinding) object, fieldId);
            case 1 :
                return onChangeEmptyDataLayout((ComingSoonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppNotAvailableLayout(AppNotAvailableBinding AppNotAvailableLayout, int fieldId) {
        // Only fieldId 0 from the included binding counts; it sets bit 0x1, while the empty-data
        // handler below uses 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyDataLayout(ComingSoonBinding EmptyDataLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a change that arrives afterwards sets
            // fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // Runs each included layout's pending bindings now, as part of this pass.
        executeBindingsOn(mAppNotAvailableLayout);
        executeBindingsOn(mEmptyDataLayout);
    }
}
