package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

/**
 * Binds the splash layout. There are no variables or observed fields, so d() only clears the flag
 * that e() sets.
 */
public class SplashBindingImpl extends SplashBinding {

    private static final ViewDataBinding.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splash_background, 1);
        sViewsWithIds.put(R.id.splash_img, 2);
    }

    private long mDirtyFlags = -1L;

    public SplashBindingImpl(androidx.databinding.f bindingComponent, View root) {
        // There are 3 slots: root layout at 0, background image at 1, splash image at 2.
        this(bindingComponent, root, a(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private SplashBindingImpl(androidx.databinding.f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
        );
        this.splashLayout.setTag(null);
        a(root);
        e();
    }

    @Override
    public void e() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Every variable id is reported as set, though no value is stored.
        boolean variableSet = true;
        return variableSet;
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
    }

}
