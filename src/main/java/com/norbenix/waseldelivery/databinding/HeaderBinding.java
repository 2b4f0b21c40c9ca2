/*
 * Concrete binding for the header layout. It maps the inflated tree into a nine-slot array, hands
 * the slots to ClickableHeaderBinding, and attaches the one click listener to the icon, the left
 * text and the title text. A long of dirty bits records what must be rebound: setClickListener
 * sets 0x1 and invalidateAll sets 0x2. Setters only mark bits and request a rebind;
 * executeBindings later takes and clears the bits under the object's lock and then updates the
 * views.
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

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class HeaderBinding extends ClickableHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 8 are found by id. mapBindings puts each view at its index, and the private
        // constructor casts those indexes to the base-class fields.
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.seperator1, 7);
        sViewsWithIds.put(R.id.seperator2, 8);
    }

    /**
     * -1L marks every bit dirty until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public HeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order decides which view lands in which field: 1 icon, 4 leftContainer, 3
        // leftText, 0 rightContainer, 2 titleText, 5 subtitleText. A wrong index binds the wrong
        // view or fails the cast. localFieldCount is 0 because nothing is observed.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[4]
                , (CustomFontTextView) bindings[3]
                , (RelativeLayout) bindings[0]
                , (View) bindings[7]
                , (View) bindings[8]
                , (CustomFontTextView) bindings[2]
                , (CustomFontTextView) bindings[5]
                , (View) bindings[6]
        );
        // Clears the tags of the four mapped views, then ties root to this binding with
        // setRootTag.
        this.icon.setTag(null);
        this.leftText.setTag(null);
        this.rightContainer.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty so the first pass runs and sets the listener, which is still
        // null at that point.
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
            // Any set bit counts as pending, whether it came from a variable change or from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // 49 is the clickListener variable id. Any other id returns false, telling the caller
            // the variable was not taken.
            case 49 :
                setClickListener((View.OnClickListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // The field is written before the bit is set. executeBindings reads the field after
        // clearing the bits, so it always sees the new listener.
        this.clickListener = clickListener;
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
        // Copying and clearing under the lock means a change made while the views are being
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // clickListener
        View.OnClickListener clickListener = this.clickListener;
        // The 0x3 mask covers both the listener bit and the invalidateAll bit, so either one
        // reattaches the listener. A null listener removes the click handlers from all three
        // views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.icon.setOnClickListener(clickListener);
            this.leftText.setOnClickListener(clickListener);
            this.titleText.setOnClickListener(clickListener);
        }
    }
}
