/*
 * Builds the bindings array for the choose-option layout and casts each slot into the parent's
 * view fields. It keeps one dirty bit for the click listener and one for full invalidation. When
 * either bit is set, executeBindings attaches the stored listener to the camera, gallery and
 * cancel texts. The constructor's final invalidateAll call makes sure the listener is applied on
 * the first pass, even if it is still null.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

public class ChooseOptionBindingImpl extends ChooseOptionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Untagged views are reached by id in slots 4 to 8. Slots 0 to 3 come from tags, and the
        // constructor clears those tags.
        sViewsWithIds.put(R.id.choose_option, 4);
        sViewsWithIds.put(R.id.seperator2, 5);
        sViewsWithIds.put(R.id.camera_icon, 6);
        sViewsWithIds.put(R.id.seperator3, 7);
        sViewsWithIds.put(R.id.gallery_icon, 8);
    }

    public ChooseOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots cover indices 0 through 8, which is the highest index cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChooseOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[3]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[1]
            );
        this.cameraText.setTag(null);
        this.galleryText.setTag(null);
        this.rootLayout.setTag(null);
        this.cancelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidation bit. It lies inside the 0x3 mask, so a full rebind
                // always reattaches the listener.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 49 is accepted. Every other id returns false and leaves this binding
        // unchanged.
        if (49 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // The field is assigned before the bit is set under the lock. The next executeBindings
        // pass therefore reads the new listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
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
        android.view.View.OnClickListener clickListener = mClickListener;

        // Mask 0x3 matches a listener change (0x1) or invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

            // One listener handles all three texts, so it has to branch on the clicked view.
            // Passing null removes the handlers.
            this.cameraText.setOnClickListener(clickListener);
            this.galleryText.setOnClickListener(clickListener);
            this.cancelText.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
