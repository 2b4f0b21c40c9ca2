/*
 * Builds the splash binding from an inflated tree. mapBindings fills three slots, the root at 0
 * and the two images found by id at 1 and 2. The constructor hands them to SplashBinding, clears
 * the root's tag and schedules a first pass.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

/**
 * Binds the splash layout. There are no variables or observed fields, so executeBindings() only
 * clears the flag that invalidateAll() sets.
 */
public class SplashBindingImpl extends SplashBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splash_background, 1);
        sViewsWithIds.put(R.id.splash_img, 2);
    }

    /**
     * Holds -1 until the constructor's invalidateAll() replaces it with 0x1. hasPendingBindings()
     * reports true in both states.
     */
    private long mDirtyFlags = -1L;

    public SplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    /**
     * Passes 0 observed fields. Slots 1, 2 and 0 go to SplashBinding's background, image and
     * layout parameters.
     */
    private SplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
        );
        this.splashLayout.setTag(null);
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

    /**
     * True from construction until the first executeBindings() clears the flag. After that, only
     * another invalidateAll() makes it true again.
     */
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
