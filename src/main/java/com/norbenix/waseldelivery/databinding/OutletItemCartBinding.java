/*
 * Binds an OutletItem to a cart row showing the item's image, name, formatted price and
 * description, plus its cart quantity as text hidden at zero. setItem stores the item in
 * mOutletItem, registers for its notifications and marks it dirty. onItemChanged splits item
 * notifications into separate bits for the quantity text and its visibility. executeBindings
 * snapshots and clears the bits under the lock and writes only views whose bits are set, with the
 * variables and most view fields coming from OutletItemBinding.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

public class OutletItemCartBinding extends OutletItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for the views at indices 6–10; indices 1–5 and the root are found through their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.details_lyt, 6);
        sViewsWithIds.put(R.id.item_lyt, 7);
        sViewsWithIds.put(R.id.food_item_header, 8);
        sViewsWithIds.put(R.id.food_item_veg_type, 9);
        sViewsWithIds.put(R.id.food_item_price_bd, 10);
    }
    /**
     * Pending-work bits: 0x1 item replaced or wholly changed, 0x8 field 26, 0x10 field 23, 0x20
     * full rebind. Every bit is set until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public OutletItemCartBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root at index 0 plus the ten views passed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OutletItemCartBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by position in the parent's parameter order, so each cast must match
        // the class of the view at that index in the layout.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (com.norbenix.waseldelivery.views.AutofitTextView) bindings[5]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.norbenix.waseldelivery.views.CustomImageView) bindings[1]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]
            , (com.norbenix.waseldelivery.views.AutofitTextView) bindings[4]
            , (com.norbenix.waseldelivery.views.CustomBudgetView) bindings[10]
            , (com.norbenix.waseldelivery.views.CircleView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            );
        // Clears the tags by which the five tagged child views were found.
        this.cartQuantityText.setTag(null);
        this.itemDescriptionText.setTag(null);
        this.itemImage.setTag(null);
        this.itemNameText.setTag(null);
        this.itemPriceText.setTag(null);
        // The root is kept in this class rather than in the parent.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside all four masks 0x39, 0x21, 0x29 and 0x31, so the first pass
                // writes every bound view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (24 == variableId) {
                setItem((com.norbenix.waseldelivery.models.OutletItem) variable);
        }
        else if (12 == variableId) {
                setView((View) variable);
        }
        else if (80 == variableId) {
                setSettings((com.norbenix.waseldelivery.models.AppSettingsResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.norbenix.waseldelivery.models.OutletItem Item) {
        // Moves the listener in slot 0 to the new item so its notifications reach onFieldChange.
        updateRegistration(0, Item);
        this.mOutletItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners variable 24 changed and schedules a pass that picks up 0x1.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setView(View View) {
        // setView and setSettings only store the value, with no dirty bit and no pass.
        this.mRootView = View;
    }
    public void setSettings(com.norbenix.waseldelivery.models.AppSettingsResponse Settings) {
        this.mAppSettings = Settings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0, the item, is the only observed object.
                return onItemChanged((com.norbenix.waseldelivery.models.OutletItem) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(com.norbenix.waseldelivery.models.OutletItem Item, int fieldId) {
        // Field 0 stands for a change to the whole object, so every item-derived view is
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that changes arriving mid-pass schedule another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemCartQuantity = false;
        // Local copy so a concurrent setItem cannot swap the item midway; a null item leaves every
        // default below.
        com.norbenix.waseldelivery.models.OutletItem item = mOutletItem;
        double itemPrice = 0.0;
        java.lang.String itemImageUrl = null;
        java.lang.String itemDescriptionString = null;
        boolean itemDescriptionNotEmpty = false;
        int itemDescriptionJavaLangStringCountDerivedViewDescriptionVISIBLEViewDescriptionGONE = 0;
        java.lang.String stringFormatTextViewGetResourcesGetStringRIdPriceFormatItemPrice = null;
        java.lang.String itemName = null;
        java.lang.String itemCartQuantityInString = null;
        int itemCartQuantityCountDerivedViewCartVISIBLEViewCartGONE = 0;

        // 0x39 covers every bit set by setItem, onItemChanged and invalidateAll.
        if ((dirtyFlags & 0x39L) != 0) {
            // Image, description, name and price are re-read only for a new item or a full rebind.
            if ((dirtyFlags & 0x21L) != 0) {
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.itemDescription
                    itemDescriptionString = item.getItemDescription();
                    // read item.name
                    itemName = item.getName();
                    // read item.price
                    itemPrice = item.getPrice();
                }

                // read String.format(itemPriceText.getResources().getString(R.string.price_format), item.price)
                stringFormatTextViewGetResourcesGetStringRIdPriceFormatItemPrice = String.format(this.itemPriceText.getResources().getString(R.string.price_format), (itemPrice));

                // read (item.itemDescription.length()) > 0
                itemDescriptionNotEmpty = (itemDescriptionString != null ? itemDescriptionString.length() : 0) > 0;
                if ((dirtyFlags & 0x21L) != 0) {
                    if (itemDescriptionNotEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                itemDescriptionJavaLangStringCountDerivedViewDescriptionVISIBLEViewDescriptionGONE = (itemDescriptionNotEmpty) ? (0) : (8);
            }

            // The quantity text uses the item's own string form, read for a new item, field 26 or
            // a full rebind.
            if ((dirtyFlags & 0x29L) != 0) {
                if (item != null) {
                    // read item.cartQuantityInString
                    itemCartQuantityInString = item.getCartQuantityInString();
                }
            }

            if ((dirtyFlags & 0x31L) != 0) {
                // read item.cartQuantity > 0
                itemCartQuantity = (item != null ? item.getCartQuantity() : 0) > 0;
                if ((dirtyFlags & 0x31L) != 0) {
                    if (itemCartQuantity) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read item.cartQuantity > 0 ? View.VISIBLE : View.GONE
                itemCartQuantityCountDerivedViewCartVISIBLEViewCartGONE = ((itemCartQuantity) ? (0) : (8));
            }
        }
        // Text and visibility are written under separate masks, so a field-26 change leaves
        // visibility alone and a field-23 change leaves the text alone.
        if ((0x29L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartQuantityText, itemCartQuantityInString);
        }
        if ((0x31L & dirtyFlags) != 0) {
            this.cartQuantityText.setVisibility(itemCartQuantityCountDerivedViewCartVISIBLEViewCartGONE);
        }
        if ((0x21L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDescriptionText, itemDescriptionString);
            this.itemDescriptionText.setVisibility(itemDescriptionJavaLangStringCountDerivedViewDescriptionVISIBLEViewDescriptionGONE);
            // Passes the image URL, default_outlet_item as the fallback drawable, and
            // restaurant_icon for both width and height.
            com.norbenix.waseldelivery.databinding_eventhandler.ImageLoader.setImageResized(this.itemImage, itemImageUrl, getDrawableFromResource(this.itemImage, R.drawable.default_outlet_item), this.itemImage.getResources().getDimension(R.dimen.restaurant_icon), this.itemImage.getResources().getDimension(R.dimen.restaurant_icon));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemNameText, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemPriceText, stringFormatTextViewGetResourcesGetStringRIdPriceFormatItemPrice);
        }
    }
}
