/*
 * Binds the search-history screen to its activity. setActivity, called directly or through
 * setVariable with id 75, stores the activity, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and reads the activity's done and
 * clear-all listeners. It installs them on the back button and the title text. A null activity
 * installs null listeners, which removes earlier click handling.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

public class SearchHistoryBindingImpl extends SearchHistoryActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // These four views have ids only and fill slots 3 to 6; slots 0 to 2 hold the views found
        // by binding tag.
        viewsWithIds.put(R.id.header, 3);
        viewsWithIds.put(R.id.title_text, 4);
        viewsWithIds.put(R.id.view, 5);
        viewsWithIds.put(R.id.searched_list, 6);
    }

    public SearchHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots in all: 0 to 2 found by tag, 3 to 6 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private SearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, which differs from the slot order
        // (1, 2, 3, 0, 6, 4, 5).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Clears the binding tags found during mapping, which leaves these views' tags free.
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        this.searchLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full rebind; 0x1 is the activity-changed bit.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 75 returns false and stores nothing.
        if (75 == variableId) {
            setActivity((com.norbenix.waseldelivery.ui.search.SearchHistoryActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.norbenix.waseldelivery.ui.search.SearchHistoryActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property-change callbacks receive the same id 75 used by setVariable.
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener activityOnClearAllClickListener = null;
        android.view.View.OnClickListener activityOnDoneClickListener = null;
        com.norbenix.waseldelivery.ui.search.SearchHistoryActivity activity = this.mActivity;

        // Example: right after construction the flags are 0x2, so mask 0x3 matches and listeners
        // are read even if no activity is set yet; in that case both stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (activity != null) {
                    // read activity.onClearAllClickListener
                    activityOnClearAllClickListener = activity.onClearAllClickListener;
                    // read activity.onDoneClickListener
                    activityOnDoneClickListener = activity.onDoneClickListener;
                }
        }
        // Uses the same mask as the read above, so a listener is only installed after being read
        // from the current activity.
        if ((dirtyFlags & 0x3L) != 0) {

            this.backButton.setOnClickListener(activityOnDoneClickListener);
            // The title text, not a button, receives the clear-all listener.
            this.titleText.setOnClickListener(activityOnClearAllClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The all-ones start value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
