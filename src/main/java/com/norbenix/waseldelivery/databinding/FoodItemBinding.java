/*
 * Binds one OutletItem to a food-item row, and writes text typed into instructionEdit back into
 * the item. The row shows the item's image, name, formatted cost, custom description and cart
 * quantity. setItem registers the item for change callbacks and raises a dirty bit, and
 * onItemChanged turns the item's own notifications into more bits. executeBindings snapshots and
 * clears those bits under the object lock, then touches only the views whose inputs changed. The
 * text watcher behind the inverse binding is attached on the pass after invalidateAll, and
 * mDirtyFlags is the state every setter, callback and pass shares.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

public class FoodItemBinding extends FoodItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views found by id to their slots in the 13-entry array from
     * mapBindings. Slots 1–7 are not listed, so they are found through their tags, and slot 0 is
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_des_lyt, 8);
        sViewsWithIds.put(R.id.item_lyt, 9);
        sViewsWithIds.put(R.id.food_item_header, 10);
        sViewsWithIds.put(R.id.food_item_veg_type, 11);
        sViewsWithIds.put(R.id.food_item_add, 12);
    }

    // Writes the edited instruction text back into the item
    private androidx.databinding.InverseBindingListener instructionWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.instruction is item.setInstruction(text)
            java.lang.String IteminstructionInstructionEditEditableJavaLangObjectNull1 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(instructionEdit);
            // Reads the field when the text changes, so whichever item setItem bound last receives
            // the text.
            com.norbenix.waseldelivery.models.OutletItem item = FoodItemBinding.this.item;
            // item != null
            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setInstruction(((java.lang.String) (IteminstructionInstructionEditEditableJavaLangObjectNull1)));
            }
        }
    };
    /**
     * Pending-work bits: 0x1 means the item was replaced or wholly changed, 0x8 means item field
     * 23 changed, and 0x10 means a full rebind. Every bit is set until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public FoodItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The mapped array has 13 entries: the root at index 0 plus the 12 child views handed to
        // the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FoodItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by position, so each bindings index must line up with the matching
        // base-constructor parameter. For example, index 12 (food_item_add) becomes addButton and
        // index 7 becomes instructionEdit.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[12]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[4]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.norbenix.waseldelivery.views.CustomImageView) bindings[1]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]
            , (com.norbenix.waseldelivery.views.AutofitTextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.norbenix.waseldelivery.views.CircleView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[7]
            );
        // These seven views were located through their tags, which are cleared once mapped.
        this.priceText.setTag(null);
        this.nameText.setTag(null);
        this.itemImage.setTag(null);
        this.itemNameText.setTag(null);
        this.itemTitleText.setTag(null);
        this.vegTypeIcon.setTag(null);
        this.instructionEdit.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x10 so the first pass fills every view and attaches the instruction watcher.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone already falls inside both the 0x19
                // and 0x11 masks, so every branch of executeBindings runs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit means a pass is still owed. executeBindings zeroes the field before
            // reading the item, so bits set during a pass survive for the next one.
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
        // Moves the change listener in local slot 0 to the new item, or removes it for null, so
        // later notifications from this item reach onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that variable 24 changed, then schedules a pass that
        // will pick up bit 0x1.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setView(View View) {
        // Only stores the reference: unlike setItem, it sets no dirty bit and schedules no pass.
        this.itemView = View;
    }
    public void setSettings(com.norbenix.waseldelivery.models.AppSettingsResponse Settings) {
        // Same as setView: the value is stored with no dirty bit and no pass.
        this.settings = Settings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was built with one local field, so only slot 0 (the item) is observed and any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((com.norbenix.waseldelivery.models.OutletItem) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(com.norbenix.waseldelivery.models.OutletItem Item, int fieldId) {
        // Field id 0 stands for a change to the whole object, so it raises the same bit as setItem
        // and every item-derived view is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            // Field 23 raises 0x8, which re-runs only the cart-quantity part (mask 0x19) and
            // leaves name, cost, image and instruction untouched.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change arriving from another thread during this
        // pass is kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImageUrl = null;
        double itemItemCost = 0;
        // Read once into a local so a concurrent setItem cannot swap the item midway. With a null
        // item, every value below keeps its default.
        com.norbenix.waseldelivery.models.OutletItem item = this.item;
        int itemCartQuantity = 0;
        java.lang.String itemInstruction = null;
        java.lang.String itemItemCustomDescription = null;
        float vegTypeIconJavaLangStringCountDerivedAlphaCartVISIBLEAlphaCartGONE3f20f = 0f;
        java.lang.String itemName = null;
        boolean itemCustomDescriptionNotEmpty = false;
        int itemJavaLangStringCountDerivedViewDescriptionVISIBLEViewDescriptionGONE = 0;
        java.lang.String stringFormatItemTitleTextGetResourcesGetStringRIdPriceFormatItemItemCost = null;
        java.lang.String itemCartQuantityString1 = null;
        boolean itemItem1 = false;

        // Mask 0x19 = 0x1 | 0x8 | 0x10: a new item, field 23 or a full rebind.
        if ((dirtyFlags & 0x19L) != 0) {
            // Text, image and cost are re-read only for a new item or a full rebind, never for a
            // field-23 change alone.
            if ((dirtyFlags & 0x11L) != 0) {
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.itemCost
                    itemItemCost = item.getItemCost();
                    // read item.name
                    itemName = item.getName();
                    // read item.instruction
                    itemInstruction = item.getInstruction();
                    // read item.itemCustomDescription
                    itemItemCustomDescription = item.getItemCustomDescription();
                }

                // read String.format(itemTitleText.getResources().getString(R.string.price_format), item.itemCost)
                stringFormatItemTitleTextGetResourcesGetStringRIdPriceFormatItemItemCost = String.format(itemTitleText.getResources().getString(R.string.price_format), (itemItemCost));

                // read (item.itemCustomDescription.length()) > 0
                itemCustomDescriptionNotEmpty = (itemItemCustomDescription != null ? itemItemCustomDescription.length() : 0) > 0;
                if ((dirtyFlags & 0x11L) != 0) {
                    if (itemCustomDescriptionNotEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so nameText disappears when there is no
                // custom description.
                itemJavaLangStringCountDerivedViewDescriptionVISIBLEViewDescriptionGONE = (itemCustomDescriptionNotEmpty) ? (0) : (8);
            }

                // Runs for any of the three bits, so the quantity is refreshed even when only the
                // item was replaced. A null item leaves it at 0.
                if (item != null) {
                    // read item.cartQuantity
                    itemCartQuantity = item.getCartQuantity();
                }

                // read item.cartQuantity > 0
                itemItem1 = (itemCartQuantity > 0);
                // read String.valueOf(item.cartQuantity)
                itemCartQuantityString1 = java.lang.String.valueOf(itemCartQuantity);
            if((dirtyFlags & 0x19L) != 0) {
                if(itemItem1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read item.cartQuantity > 0 ? 1f : 0.2f
                vegTypeIconJavaLangStringCountDerivedAlphaCartVISIBLEAlphaCartGONE3f20f = ((itemItem1) ? (1f) : (0.2f));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, itemCartQuantityString1);
            // View.setAlpha exists only from API 11, so older builds skip the dimming.
            if(getBuildSdkInt() >= 11) {
                this.vegTypeIcon.setAlpha(vegTypeIconJavaLangStringCountDerivedAlphaCartVISIBLEAlphaCartGONE3f20f);
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // nameText carries the custom description, and its visibility follows the emptiness
            // test above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemItemCustomDescription);
            this.nameText.setVisibility(itemJavaLangStringCountDerivedViewDescriptionVISIBLEViewDescriptionGONE);
            // Passes the image URL, default_outlet_item as the fallback drawable, and the
            // restaurant_icon dimension for both width and height.
            com.norbenix.waseldelivery.databinding_eventhandler.ImageLoader.setImageResized(this.itemImage, itemImageUrl, getDrawableFromResource(this.itemImage, R.drawable.default_outlet_item), this.itemImage.getResources().getDimension(R.dimen.restaurant_icon), this.itemImage.getResources().getDimension(R.dimen.restaurant_icon));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemNameText, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitleText, stringFormatItemTitleTextGetResourcesGetStringRIdPriceFormatItemItemCost);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.instructionEdit, itemInstruction);
        }
        // Only a full rebind attaches the watcher, so it is set once per invalidateAll rather than
        // on each item update. Only the after-change slot gets a listener.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.instructionEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, instructionWatcher);
        }
    }
}
