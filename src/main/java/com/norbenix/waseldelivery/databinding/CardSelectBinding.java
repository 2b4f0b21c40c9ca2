/*
 * Connects a card row layout to the parent binding's view fields without binding any data.
 * mapBindings finds the five views, and the private constructor passes them on; card_img goes in
 * before card_no. The dirty-flag methods behave as in the other bindings, but executeBindings only
 * clears the flags. setVariable accepts every id and keeps nothing.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class CardSelectBinding extends CardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // All four child views are found by id in slots 1 to 4; slot 0 is the root.
        sViewsWithIds.put(R.id.card_no, 1);
        sViewsWithIds.put(R.id.card_img, 2);
        sViewsWithIds.put(R.id.del_btn, 3);
        sViewsWithIds.put(R.id.select_img, 4);
    }

    public CardSelectBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[2]
            , (CustomFontTextView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            );
        // rootLayout is the parent's field holding slot 0; it is the only view whose tag is
        // cleared.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    // Invalidate all binding properties.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; hasPendingBindings stays true until the next
                // executeBindings zeroes it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing, so any variable is reported as set while
        // the views stay unchanged.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken and the flags zeroed, but no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;


}
