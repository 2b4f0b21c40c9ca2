/*
 * Binds the about-screen layout to an AboutWaselFragment by copying the fragment's four click
 * listeners onto four views. The static id table and mapBindings fill a 13-slot view array, and
 * the private constructor casts those slots into the parent's view fields. setFragment and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the same lock, and touches views only when bit 0x1 (fragment set) or 0x2
 * (full invalidate) is present.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class AboutWaselBinding extends AboutWaselFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids listed here fill slots 5 to 12 of the view array; slots 0 to 4 hold the views whose tags
     * the constructor resets.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.seperator1, 8);
        sViewsWithIds.put(R.id.seperator2, 9);
        sViewsWithIds.put(R.id.seperator3, 10);
        sViewsWithIds.put(R.id.about, 11);
        sViewsWithIds.put(R.id.abt_us_webview, 12);
    }

    public AboutWaselBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the array size, one more than the highest slot 12 used below; a null sIncludes
        // maps no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AboutWaselBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, so onFieldChange has nothing to report;
        // the argument order decides which slot lands in which parent field, and reordering it
        // would cast the wrong view.
        super(bindingComponent, root, 0
            , (CustomFontTextView) bindings[11]
            , (WebView) bindings[12]
            , (ImageView) bindings[1]
            , (CustomFontTextView) bindings[2]
            , (RelativeLayout) bindings[5]
            , (CustomFontTextView) bindings[4]
            , (RelativeLayout) bindings[0]
            , (View) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (CustomFontTextView) bindings[6]
            , (CustomFontTextView) bindings[3]
            , (View) bindings[7]
            );
        // Tags of the five views in slots 0 to 4 are cleared once they have been located.
        this.logoImage.setTag(null);
        this.versionText.setTag(null);
        this.copyrightText.setTag(null);
        this.contentLayout.setTag(null);
        this.addressText.setTag(null);

        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes the listeners even if
        // setFragment is never called.
        invalidateAll();
    }
    // Invalidate all binding properties.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; the mask 0x3 in executeBindings covers it
                // together with the fragment bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones starting value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
            switch(variableId)
        {
            // 27 is the same id setFragment passes to notifyPropertyChanged; the cast is
            // unchecked, so an object of another type throws ClassCastException here.
            case 27 :
                setFragment((com.norbenix.waseldelivery.ui.profile.AboutWaselFragment) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(com.norbenix.waseldelivery.ui.profile.AboutWaselFragment fragment) {
        // The fragment is not registered as an observable, so only a new call to setFragment
        // refreshes the listeners.
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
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
            // Taking and zeroing the flags under the lock means a setter running during binding
            // sets fresh bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.norbenix.waseldelivery.ui.profile.AboutWaselFragment fragment = this.mFragment;
        android.view.View.OnClickListener fragmenttwitterClickListener = null;
        android.view.View.OnClickListener fragmentfacebookClickListener = null;
        android.view.View.OnClickListener fragmentinstagramClickListener = null;
        android.view.View.OnClickListener fragmentbackClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null fragment all four listeners stay null, which clears any listener set
                // on those views by an earlier pass.
                if (fragment != null) {
                    // read fragment.twitterClickListener
                    fragmenttwitterClickListener = fragment.twitterClickListener;
                    // read fragment.facebookClickListener
                    fragmentfacebookClickListener = fragment.facebookClickListener;
                    // read fragment.instagramClickListener
                    fragmentinstagramClickListener = fragment.instagramClickListener;
                    // read fragment.backClickListener
                    fragmentbackClickListener = fragment.backClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.logoImage.setOnClickListener(fragmentbackClickListener);
            this.versionText.setOnClickListener(fragmentfacebookClickListener);
            this.copyrightText.setOnClickListener(fragmentinstagramClickListener);
            this.addressText.setOnClickListener(fragmenttwitterClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;


}
