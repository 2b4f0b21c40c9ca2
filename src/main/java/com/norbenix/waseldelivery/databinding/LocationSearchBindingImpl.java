/*
 * Concrete location search binding that resolves six views by id, wraps the history ViewStub in a
 * proxy and links that proxy back to this binding. It binds no variables, so invalidateAll sets a
 * single dirty bit. executeBindings clears the flags. Once the history stub has inflated with a
 * binding of its own, it also runs that child's bindings.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class LocationSearchBindingImpl extends LocationSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;


    static {
        sIncludes = null; //null if not using <include>
        sViewsWithIds = new SparseIntArray();
        // Every view this class keeps is listed by id, so all seven slots are filled from this map
        // plus the root at slot 0.
        sViewsWithIds.put(R.id.search_lyt, 1);
        sViewsWithIds.put(R.id.close_btn, 2);
        sViewsWithIds.put(R.id.manual_loc_entry, 3);
        sViewsWithIds.put(R.id.places_listview, 4);
        sViewsWithIds.put(R.id.find_gps_loc_button1, 5);
        sViewsWithIds.put(R.id.location_history_frame, 6);

    }


    public LocationSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root at 0 and the six mapped ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LocationSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        //Object[] bindings consists of view/component with id as in the layout
        super(bindingComponent, root, 0, (ImageView) bindings[2],
                (CustomFontTextView) bindings[5], new ViewStubProxy((ViewStub) bindings[6]), (RelativeLayout) bindings[0],
                (CustomFontEditText) bindings[3], (RecyclerView) bindings[4], (LinearLayout) bindings[1]);

        // Linking the proxy to this binding lets a binding later inflated from the stub be
        // attached to this one.
        this.locationHistoryFrame.setContainingBinding(this);

        this.root.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // the location history stub may hold an inflated binding of its own
        if (this.locationHistoryFrame.getBinding() != null) {
            // executeBindingsOn rebinds the child at once, in the same pass as this binding.
            executeBindingsOn(locationHistoryFrame.getBinding());
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports success for any id.
        boolean variableSet = true;

        return variableSet;
    }
}
