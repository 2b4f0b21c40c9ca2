/*
 * Concrete help and support binding with three dirty bits: 1 for the contact data, 2 for the click
 * listener and 4 for a full invalidation. Each setter stores its value, sets its bit, announces
 * the property id and requests a rebind. executeBindings copies and clears the flags, then
 * reapplies only the parts whose bits are set. Contact data feeds the phone and email texts, while
 * the listener goes to the back button and both texts.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.HelpAndSupport;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class HelpAndSupportBindingImpl extends HelpAndSupportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;


    static {
        sIncludes = null; //null if not using <include>
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 (back button, phone text, email text) are not listed. They are bound views
        // that mapBindings finds by their layout tags.
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.phone, 7);
        sViewsWithIds.put(R.id.support_contact_number_txt, 8);
        sViewsWithIds.put(R.id.seperator2, 9);
        sViewsWithIds.put(R.id.email, 10);
        sViewsWithIds.put(R.id.support_email_txt, 11);
        sViewsWithIds.put(R.id.seperator3, 12);
    }


    public HelpAndSupportBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots: the root at 0, the tagged views at 1 to 3, and the mapped ids at 4 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private HelpAndSupportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        //Object[] bindings consists of view/component with id as in the layout
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[10],
                (RelativeLayout) bindings[4], (ImageView) bindings[7], (RelativeLayout) bindings[0], (View) bindings[9],
                (View) bindings[12], (CustomFontTextView) bindings[2], (CustomFontTextView) bindings[8], (CustomFontTextView) bindings[3],
                (CustomFontTextView) bindings[11], (CustomFontTextView) bindings[5], (View) bindings[6]);

        // Clears the tags on the root and the three views that were found by tag rather than by
        // id.
        this.backButton.setTag((Object)null);
        this.root.setTag((Object)null);
        this.phoneText.setTag((Object)null);
        this.emailText.setTag((Object)null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation uses bit 4 alone. Masks 5 and 6 in executeBindings both include
            // it, so every part rebinds.
            mDirtyFlags = 0x000004L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 37 and 49 match the ids each setter passes to notifyPropertyChanged. Unknown ids
        // return false, and a value of the wrong type fails at the cast.
        if (37 == variableId) {
            setHelpAndSupport((HelpAndSupport) variable);
        }
        else if (49 == variableId) {
            setClickListener((OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHelpAndSupport(@Nullable HelpAndSupport helpAndSupport) {

        this.mHelpAndSupport = helpAndSupport;
        synchronized (this) {
            // Or-ing preserves other pending bits; for example, a pending listener bit 2 becomes
            // 3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        long flags;


        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        // Fields are read after the lock is released. A newer value set meanwhile is applied now,
        // and its bit forces one more rebind.
        HelpAndSupport helpAndSupport = this.mHelpAndSupport;
        OnClickListener clickListener = this.mClickListener;

        String email = null;
        String mobile = null;

        // Bit 1 or bit 4 selects the data. With a null object, email and mobile stay null.
        if ((flags & 0x05L) != 0) {
            if (helpAndSupport != null) {
                email = helpAndSupport.getEmail();
                mobile = helpAndSupport.getMobile();
            }
        }

        // Example: calling only setClickListener gives flags 2, so 2 & 6 is nonzero while 2 & 5 is
        // zero. The listeners are reattached and the texts are left untouched.
        if ((flags & 0x06L) != 0) {
            this.backButton.setOnClickListener(clickListener);
            this.phoneText.setOnClickListener(clickListener);
            this.emailText.setOnClickListener(clickListener);
        }
        // Texts are set after the listeners, with null values when no contact data is bound.
        if ((flags & 0x05L) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, mobile);
            TextViewBindingAdapter.setText(this.emailText, email);
        }
    }

}
