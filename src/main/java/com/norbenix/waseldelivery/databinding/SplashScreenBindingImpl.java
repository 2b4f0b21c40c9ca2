/*
 * Concrete splash-screen binding with no bound expressions of its own. It maps the views and wraps
 * the stub in a ViewStubProxy. On each executeBindings it clears its flags and, when the stub has
 * been inflated with a binding, runs that nested binding at once. The activity reference is only
 * stored.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

public class SplashScreenBindingImpl extends SplashScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // All four children are found by id in slots 1 to 4; slot 0 is the tagged root.
        viewsWithIds.put(R.id.splash_background, 1);
        viewsWithIds.put(R.id.splash_img, 2);
        viewsWithIds.put(R.id.splash_img_login, 3);
        viewsWithIds.put(R.id.splash_stub, 4);
    }

    public SplashScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private SplashScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            );
        this.rootLayout.setTag(null);
        // Links the proxy to this binding, so a binding created when the stub inflates uses this
        // binding's DataBindingComponent.
        this.splashStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 64 stores the activity; any other id returns false.
        if (64 == variableId) {
            setActivity((com.norbenix.waseldelivery.ui.SplashScreenActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.norbenix.waseldelivery.ui.SplashScreenActivity Activity) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mActivity = Activity;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // getBinding is null until the stub is inflated, or when the inflated layout has no
        // binding; in either case nothing runs.
        if (this.splashStub.getBinding() != null) {
            // Runs the nested binding's pending work now, so the stub's views are current when
            // this pass ends.
            executeBindingsOn(this.splashStub.getBinding());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long dirtyFlags = 0xffffffffffffffffL;
}
