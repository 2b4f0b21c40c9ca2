/*
 * Maps a three-view tree into CircleIndicatorBinding's fields: the container at slot 0, and the
 * pager and indicator found by id at slots 1 and 2. The dirty flag follows the usual cycle:
 * invalidateAll() sets it and executeBindings() clears it. No view is written from it.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

/**
 * Binds the feedback pager layout. It has no variables and no observed fields, so its dirty flag
 * only marks the pass that invalidateAll() requests.
 */
public class FeedbackPagerBindingImpl extends CircleIndicatorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and these two id lookups fill slots 1 and 2, so mapBindings is asked
        // for three slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedback_pager, 1);
        sViewsWithIds.put(R.id.feedback_indicator, 2);
    }

    /**
     * Holds -1 only until the constructor's invalidateAll() sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FeedbackPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    /**
     * Passes 0 observed fields. Slots 2, 0 and 1 go to the base constructor's indicator, container
     * and pager parameters, in that order.
     */
    private FeedbackPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.norbenix.waseldelivery.views.CircleViewPageIndicator) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.viewpager.widget.ViewPager) bindings[1]
        );
        this.pagerContainer.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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

}
