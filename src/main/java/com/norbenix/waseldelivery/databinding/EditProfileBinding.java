/*
 * Wires three click listeners from an EditProfileFragment onto the edit-profile views: the back
 * image, the save text and one layout row. The fragment is not observed: setFragment marks a dirty
 * bit and requests a rebind. executeBindings then reads the three listener fields and sets them on
 * the views. Every other view on the screen is only located and exposed through the base class.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

public class EditProfileBinding extends EditProfileBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id take slots 4 to 14. Slots 0 to 3 (root, back image, save text and phone
     * row) are not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.profile_picture1, 7);
        sViewsWithIds.put(R.id.change_pic, 8);
        sViewsWithIds.put(R.id.name, 9);
        sViewsWithIds.put(R.id.name_et, 10);
        sViewsWithIds.put(R.id.ph_num_text, 11);
        sViewsWithIds.put(R.id.ph_num, 12);
        sViewsWithIds.put(R.id.email_id_txt, 13);
        sViewsWithIds.put(R.id.email_id, 14);
    }

    public EditProfileBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the number of view slots, 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[8]
            , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[14]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[9]
            , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[10]
            , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[12]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.norbenix.waseldelivery.views.RoundedImageView) bindings[7]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Clears the layout tags that mapBindings used to find the four views set up here;
        // emailLayout is the root, slot 0.
        this.backImage.setTag(null);
        this.emailLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.saveText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 means the fragment was replaced and 0x2 means a full rebind. The value is -1 only
     * until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 50 is accepted; other ids return false.
        if (50 == variableId) {
            setFragment((com.norbenix.waseldelivery.ui.profile.EditProfileFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(com.norbenix.waseldelivery.ui.profile.EditProfileFragment fragment) {
        // The fragment is not registered as an observable, so only setFragment or invalidateAll
        // makes the listeners be read again.
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots, no field change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norbenix.waseldelivery.ui.profile.EditProfileFragment fragment = this.fragment;
        android.view.View.OnClickListener saveClickListenerFragmentSaveClickListener = null;
        android.view.View.OnClickListener backClickListenerFragmentBackClickListener = null;
        android.view.View.OnClickListener changePicClickListenerFragmentChangePicClickListener = null;

        // Either bit rereads all three listeners. A null fragment leaves them null, which removes
        // any listeners set by an earlier pass.
        if ((dirtyFlags & 0x3L) != 0) {



                if (fragment != null) {
                    // read fragment.saveClickListener
                    saveClickListenerFragmentSaveClickListener = fragment.saveClickListener;
                    // read fragment.changePicClickListener
                    changePicClickListenerFragmentChangePicClickListener = fragment.changePicClickListener;
                    // read fragment.backClickListener
                    backClickListenerFragmentBackClickListener = fragment.backClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.backImage.setOnClickListener(backClickListenerFragmentBackClickListener);
            // The phone row gets the fragment's changePicClickListener, so a tap on that row runs
            // that handler.
            this.phoneLayout.setOnClickListener(changePicClickListenerFragmentChangePicClickListener);
            this.saveText.setOnClickListener(saveClickListenerFragmentSaveClickListener);
        }
    }
}
