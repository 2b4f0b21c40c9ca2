/*
 * Binds the coupon list screen to its fragment. setFragment, called directly or through
 * setVariable with id 46, stores the fragment, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then reads the fragment's backClickListener and installs it on the header icon.
 * Bit 0x2 is the full rebind set by invalidateAll, so the listener is also applied on the first
 * pass.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.ui.profile.CouponsListFragment;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class CouponsListBinding extends CouponsListBaseBinding {
    // values
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.header, 2);
        viewIds.put(R.id.title_text, 3);
        viewIds.put(R.id.view, 4);
        viewIds.put(R.id.profile_coupons_list, 5);
        viewIds.put(R.id.empty_offers_str, 6);
    }

    private long dirtyFlags = -1L;

    public CouponsListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private CouponsListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 and 1 are not in viewIds. They are the container root and the icon, found by
        // their binding tags, which the next lines clear.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (CustomFontTextView) bindings[6]
                , (RelativeLayout) bindings[2]
                , (RecyclerView) bindings[5]
                , (CustomFontTextView) bindings[3]
                , (View) bindings[4]
        );
        this.icon.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit; mask 0x3 in executeBindings covers it together with the fragment
            // bit 0x1.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (46 == variableId) {
            setFragment((CouponsListFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(CouponsListFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies this binding's listeners that variable 46 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener fragmentBackClickListener = null;
        // The fragment is read once into a local, so the whole pass uses the same fragment even if
        // setFragment is called meanwhile.
        com.norbenix.waseldelivery.ui.profile.CouponsListFragment fragment = this.fragment;

        if ((dirtyFlags & 0x3L) != 0) {


                if (fragment != null) {
                    // read fragment.backClickListener
                    fragmentBackClickListener = fragment.backClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null fragment the listener stays null, which removes any earlier click
            // handler from the icon.
            this.icon.setOnClickListener(fragmentBackClickListener);
        }
    }
}
