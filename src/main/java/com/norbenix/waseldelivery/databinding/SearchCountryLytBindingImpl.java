/*
 * Supplies the country search sheet's binding. It resolves seven views by id plus the tagged root
 * and stores them in the parent's fields. With no variables or observed fields, its dirty flag
 * only marks a pending pass, and executeBindings clears it without touching any view.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

public class SearchCountryLytBindingImpl extends SearchCountryLytBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 hold views found by id. Slot 0 is the tagged root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.header_separator, 2);
        sViewsWithIds.put(R.id.search_input, 3);
        sViewsWithIds.put(R.id.close_img, 4);
        sViewsWithIds.put(R.id.search_ip_separator, 5);
        sViewsWithIds.put(R.id.done_txt, 6);
        sViewsWithIds.put(R.id.countries_view, 7);
    }

    public SearchCountryLytBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots match the indices 0 to 7 cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchCountryLytBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[3]
            , (android.view.View) bindings[5]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[1]
            );
        // Only the root is tagged, so only its tag needs clearing.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only flags that a pass is pending. It drives no view updates.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id and stores nothing, so the result always reads as success.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags here is the only effect of a pass, and it makes hasPendingBindings
        // return false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
