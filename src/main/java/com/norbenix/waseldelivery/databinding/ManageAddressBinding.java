/*
 * Concrete binding for the manage-address layout. It maps eleven slots into
 * ManageAddressBaseBinding and, from the fragment variable, attaches addListener to the add text,
 * backListener to the back icon and editListener to the save text. Bit 0x1 marks a new fragment
 * and 0x2 marks invalidateAll; either one makes executeBindings reread all three listeners. The
 * fragment is not observed, so changing its listener fields takes effect only after setFragment or
 * invalidateAll.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.ui.profile.ManageAddressFragment;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class ManageAddressBinding extends ManageAddressBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 10 are found by id. mapBindings fills an eleven-slot array.
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 7);
        sViewsWithIds.put(R.id.manage_addr_list, 8);
        sViewsWithIds.put(R.id.no_addr_title, 9);
        sViewsWithIds.put(R.id.no_addr_desc, 10);
    }

    /**
     * -1L marks every bit dirty until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ManageAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ManageAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 3 add text, 1 back icon, 2 save text, 4 bottomBar, 8 list, 0 header, 9 and
        // 10 the no-address texts, 7 refresh layout, 5 title, 6 view.
        super(bindingComponent, root, 0
                , (CustomFontTextView) bindings[3]
                , (ImageView) bindings[1]
                , (CustomFontTextView) bindings[2]
                , (RelativeLayout) bindings[4]
                , (RecyclerView) bindings[8]
                , (RelativeLayout) bindings[0]
                , (CustomFontTextView) bindings[9]
                , (CustomFontTextView) bindings[10]
                , (SwipeRefreshLayout) bindings[7]
                , (CustomFontTextView) bindings[5]
                , (View) bindings[6]
        );
        // Clears the tags of the three clickable views and slot 0, then ties root to this binding.
        this.addAddressText.setTag(null);
        this.backIcon.setTag(null);
        this.saveText.setTag(null);
        this.header.setTag(null);
        setRootTag(root);
        // The first pass runs with a null fragment, so all three listeners start out null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // 6 is the fragment variable id. Any other id returns false.
            case 6 :
                setFragment((ManageAddressFragment) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable ManageAddressFragment fragment) {
        // The field is written before the bit is set, so the next pass reads the new fragment.
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragment
        ManageAddressFragment fragment = this.fragment;
        // fragment != null ? fragment.editListener : null
        android.view.View.OnClickListener fragmentEditListener = null;
        // fragment != null ? fragment.addListener : null
        android.view.View.OnClickListener fragmentAddListener = null;
        // fragment != null ? fragment.backListener : null
        android.view.View.OnClickListener fragmentBackListener = null;

        // Example: setFragment(null) sets 0x1, and 0x1 & 0x3 is nonzero, so all three listeners
        // become null and the three views lose their click handlers.
        if ((dirtyFlags & 0x3L) != 0) {

                    // The fragment's listener fields are read only at bind time, not when they
                    // change.
                    fragmentEditListener = fragment != null ? fragment.editListener : null;
                    fragmentAddListener = fragment != null ? fragment.addListener : null;
                    fragmentBackListener = fragment != null ? fragment.backListener : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.addAddressText.setOnClickListener(fragmentAddListener);
            this.backIcon.setOnClickListener(fragmentBackListener);
            this.saveText.setOnClickListener(fragmentEditListener);
        }
    }
}
