/*
 * Fills an outlet item detail layout from an OutletItem: the name and description text, the
 * description visibility, and the item image with a default drawable. setOutletItem registers the
 * item for change notifications, marks it dirty and requests a rebind, and onFieldChange marks it
 * dirty again when the item reports a change. executeBindings later copies the item's values to
 * the views. Dirty bits in mDirtyFlags link these steps: 0x1 means the item changed and 0x4 means
 * everything must be rebound, and views are written only when either is set.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.views.CustomFontTextView;
import com.norbenix.waseldelivery.views.TouchImageView;

public class OutletItemBinding2 extends AbstractOutletItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 and 6 are found by view id, and slots 0 to 4 are the other mapped views; each
        // number must match a cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 5);
        sViewsWithIds.put(R.id.image_shadow, 6);
    }
    @NonNull
    private final ScrollView scrollView;

    public OutletItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 7 views into an array whose index is the slot number the private constructor
        // casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OutletItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (CustomFontTextView) bindings[4]
            , (CustomFontTextView) bindings[3]
            , (View) bindings[6]
            , (CustomFontTextView) bindings[1]
            , (TouchImageView) bindings[2]
            );
        // Tags are cleared on the views that are not located through sViewsWithIds (slots 0 to 4);
        // the id-mapped close button and shadow keep their tags.
        this.descriptionText.setTag(null);
        this.descriptionContainer.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.nameText.setTag(null);
        this.itemImage.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views show the current item, which starts as null:
        // cleared texts and an INVISIBLE description.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; 0x4 alone satisfies executeBindings' mask of 0x5.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // 24 and 12 are the variable ids this layout accepts; any other id returns false, so the
        // caller knows nothing was stored.
        if (24 == variableId) {
            setOutletItem((OutletItem) variable);
        }
        else if (12 == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOutletItem(@Nullable OutletItem outletItem) {
        // Registration comes first, so later change notifications from the new item reach
        // onFieldChange under local slot 0; the new item takes over that slot from any previous
        // one.
        updateRegistration(0, outletItem);
        this.outletItem = outletItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setView(@Nullable View view) {
        // Stores the view only; it sets no dirty bit and triggers no rebind.
        this.view = view;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOutletItem((OutletItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOutletItem(OutletItem OutletItem, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the item marks it dirty; other field ids return false and
            // request no rebind through this path.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock the setters use, so a change arriving
        // during this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String outletItemItemDescription = null;
        String outletItemImageUrl = null;
        com.norbenix.waseldelivery.models.OutletItem outletItem = this.outletItem;
        int descriptionVisibility = 0;
        String outletItemName = null;
        boolean outletItemShowItemDescription = false;

        // 0x5 combines the item bit and the full-rebind bit. For example, after setOutletItem the
        // flags are 0x1, and 0x1 & 0x5 = 1, so the item is read.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the strings stay null and the flag stays false, so the texts
                // are cleared and the description container becomes INVISIBLE.
                if (outletItem != null) {
                    // read outletItem.getImageUrl()
                    outletItemImageUrl = outletItem.getImageUrl();
                    // read outletItem.getItemDescription()
                    outletItemItemDescription = outletItem.getItemDescription();
                    // read outletItem.showItemDescription()
                    outletItemShowItemDescription = outletItem.showItemDescription();
                    // read outletItem.getName()
                    outletItemName = outletItem.getName();
                }

                if((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= outletItemShowItemDescription
                        ? 0x10L
                        : 0x8L;
                }
                // read outletItem.showItemDescription() ? View.VISIBLE : View.INVISIBLE
                descriptionVisibility = outletItemShowItemDescription
                    ? View.VISIBLE
                    : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, outletItemItemDescription);
            this.descriptionContainer.setVisibility(descriptionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, outletItemName);
            // The URL is null when there is no item; the default_outlet_item drawable is passed
            // alongside it on each pass.
            com.norbenix.waseldelivery.databinding_eventhandler.ImageLoader.setImageWithFallback(this.itemImage, outletItemImageUrl, getDrawableFromResource(this.itemImage, R.drawable.default_outlet_item));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): outletItem
        flag 2 (0x4L): null
        flag 3 (0x8L): outletItem.showItemDescription() ? View.VISIBLE : View.INVISIBLE
        flag 4 (0x10L): outletItem.showItemDescription() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
