/*
 * Maps the fragment container layout into its base fields and runs the cart stub's binding.
 * mapBindings puts the root at slot 0 and the two views found by id at slots 1 and 2. The
 * constructor wraps the stub, links it to this binding and schedules a first pass.
 * executeBindings() reads only the stub and runs its binding whenever one exists.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

public class FragmentContainerBindingImpl extends FragmentContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The cart stub ends up at slot 2 and is wrapped in a ViewStubProxy by the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.cart_view, 2);
    }

    private long mDirtyFlags = -1L;

    public FragmentContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    /**
     * Passes 0 observed fields. It clears the root's tag and links the stub proxy to this binding
     * before invalidateAll() schedules the first pass.
     */
    private FragmentContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , new androidx.databinding.ViewStubProxy((ViewStub) bindings[2])
                , (android.widget.FrameLayout) bindings[1]
        );
        this.cartViewLayout.setTag(null);
        this.cartViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll() marks the pending pass with bit 0x2, and executeBindings() clears it.
            mDirtyFlags = 0x2L;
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
        // Variable id 49 is the click listener. Any other id returns false.
        if (49 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the listener. No dirty bit is set and no rebind is requested.
     */
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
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
        // Runs on every pass regardless of flags, but only once cartViewStub.getBinding() is
        // non-null.
        if (this.cartViewStub.getBinding() != null) {
            executeBindingsOn(this.cartViewStub.getBinding());
        }
    }

}
