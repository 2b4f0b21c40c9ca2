/*
 * Binds the order details screen by placing every view from the inflated hierarchy into the base
 * class fields, tracking changed inputs as bits in mDirtyFlags and applying them in
 * executeBindings. Setters and field-change callbacks only set bits and request a rebind.
 * executeBindings then copies the mask, clears it under the lock and updates only the views whose
 * bits were set. Of the variables, only the click listener reaches any view; it goes to the back
 * button, the tracking icon and the tracking layout. The included layout's binding is invalidated,
 * queried and executed together with this one.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.ui.history.OrderDetailsAdapter;

public class ActivityOrderDetailsBindingImpl extends ActivityOrderDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 15 slots match the count given to mapBindings. setIncludes says that the view at
        // index 2 contains the included layout, whose binding is stored at index 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(
            2
            , new String[] {"app_not_available_layout"}
            , new int[] {5}
            , new int[] {R.layout.app_not_available_layout});
        // These views are found by resource id rather than by tag, and each id maps to its slot in
        // the bindings array; for example, the RecyclerView goes to slot 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.details_coordinate_lyt, 6);
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.view, 9);
        sViewsWithIds.put(R.id.order_tracking, 10);
        sViewsWithIds.put(R.id.order_tracking_bg, 11);
        sViewsWithIds.put(R.id.order_tack_status_text, 12);
        sViewsWithIds.put(R.id.details_bottom_sheet, 13);
        sViewsWithIds.put(R.id.order_details_list, 14);
    }

    public ActivityOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-entry array from the hierarchy, and the private constructor then
        // casts each entry to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching the two cases handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.norbenix.waseldelivery.databinding.AppNotAvailableBinding) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[12]
            , (android.webkit.WebView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[8]
            , (android.view.View) bindings[9]
            );
        // Clears the tags that were used to find these views during mapping, now that they are
        // held in fields.
        this.backButton.setTag(null);
        this.rootLayout.setTag(null);
        this.trackingIcon.setTag(null);
        this.trackingLayout.setTag(null);
        this.titleLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies all bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because the 0x20 bit alone satisfies every mask
                // tested in executeBindings, which makes any older bits redundant.
                mDirtyFlags = 0x20L;
        }
        appNotAvailableBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending here.
        if (appNotAvailableBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, so the caller can tell that the variable does not belong to
        // this layout.
        boolean variableSet = true;
        if (82 == variableId) {
            setHistoryHandler((OrderDetailsAdapter) variable);
        }
        else if (12 == variableId) {
            setRootView((View) variable);
        }
        else if (49 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (22 == variableId) {
            setOrder((Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHistoryHandler(@Nullable OrderDetailsAdapter HistoryHandler) {
        // Only stores the value; no dirty bit is set and no rebind is requested, so the views do
        // not change from this call.
        this.mHistoryHandler = HistoryHandler;
    }

    public void setRootView(@Nullable View RootView) {
        this.mRootView = RootView;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x10 is one of the two bits that executeBindings tests with the 0x30 mask.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setOrder(@Nullable Order Order) {
        this.mOrder = Order;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAppNotAvailableChanged((com.norbenix.waseldelivery.databinding.AppNotAvailableBinding) object, fieldId);
            case 1 :
                return onOrderChanged((Order) object, fieldId);
        }
        return false;
    }
    private boolean onAppNotAvailableChanged(com.norbenix.waseldelivery.databinding.AppNotAvailableBinding AppNotAvailable, int fieldId) {
        // Only field id 0 counts as a change. Any other id returns false and leaves the mask
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onOrderChanged(Order Order, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means that a setter running during the view
            // updates sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Example: after setClickListener the mask is 0x10, and 0x10 & 0x30 is nonzero, so the
        // listener is set on all three views; a null listener clears the old one. A mask of 0x2
        // alone, from an order change, skips this block.
        if ((dirtyFlags & 0x30L) != 0) {
            this.backButton.setOnClickListener(clickListener);
            this.trackingIcon.setOnClickListener(clickListener);
            this.trackingLayout.setOnClickListener(clickListener);
        }
        // Runs the included binding's pending updates after this binding's own.
        executeBindingsOn(appNotAvailableBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appNotAvailable
        flag 1 (0x2L): order
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): all (invalidateAll)
    flag mapping end*/
}
