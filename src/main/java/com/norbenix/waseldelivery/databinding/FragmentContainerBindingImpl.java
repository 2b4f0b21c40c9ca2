package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

/**
 * Binds the fragment container layout. Its only variable is the click listener, and setting it
 * marks no dirty bit.
 */
public class FragmentContainerBindingImpl extends FragmentContainerBinding {

    private static final ViewDataBinding.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.cart_view, 2);
    }

    private long mDirtyFlags = -1L;

    public FragmentContainerBindingImpl(androidx.databinding.f bindingComponent, View root) {
        // There are 3 slots: root layout at 0, fragment frame at 1, cart view stub at 2.
        this(bindingComponent, root, a(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private FragmentContainerBindingImpl(androidx.databinding.f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , new androidx.databinding.p((ViewStub) bindings[2])
                , (android.widget.FrameLayout) bindings[1]
        );
        this.cartViewLayout.setTag(null);
        this.cartViewStub.a(this);
        a(root);
        e();
    }

    @Override
    public void e() {
        synchronized (this) {
            // e() marks the pending pass with bit 0x2, and d() clears it.
            mDirtyFlags = 0x2L;
        }
        h();
    }

    @Override
    public boolean f() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean a(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 86 is the click listener. Any other id returns false.
        if (86 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The listener is only stored and triggers no rebind.
     */
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on every pass regardless of flags, but only once cartViewStub.c() is non-null.
        if (this.cartViewStub.c() != null) {
            a(this.cartViewStub.c());
        }
    }

}
