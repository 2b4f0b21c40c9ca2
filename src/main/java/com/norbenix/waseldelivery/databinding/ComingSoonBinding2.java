/*
 * Binds a coming-soon layout that has no variables or observed data. The constructor collects the
 * views into a five-slot array, hands them to the base class and marks everything dirty. A rebind
 * only clears the dirty flag, so after construction this class never changes the views.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

public class ComingSoonBinding2 extends ComingSoonBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps view ids to array slots 1 to 4; slot 0 is the root layout.
     */
    private static final SparseIntArray VIEWS_BY_ID;
    static {
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.coming_soon_img, 1);
        VIEWS_BY_ID.put(R.id.coming_soon_text, 2);
        VIEWS_BY_ID.put(R.id.coming_soon_desc, 3);
        VIEWS_BY_ID.put(R.id.login_btn, 4);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the first rebind clears
     * it.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ComingSoonBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_BY_ID));
    }
    private ComingSoonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[4]
            );
        // Slot 0 holds the root LinearLayout; its tag is cleared once the view has been found.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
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
            // Nonzero means invalidateAll ran after the last rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock keeps a concurrent invalidateAll from being
        // lost; nothing reads the copy afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
