/*
 * Fills the customisation dialog from an OutletItem: its name, total price, customisation price
 * and cart quantity, plus a quantity icon that is dimmed when the cart holds none. setItem and the
 * item's property notifications set bits in mDirtyFlags. executeBindings takes those bits,
 * recomputes only the strings they affect and writes them to the views. Views with no bound value
 * are only located and handed to the base class, and the done, cancel and add views get no
 * listeners here.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.OutletItem;

public class CustomizeDialogBinding extends CustomizeDialogBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 18 hold views found by id. Slots 0 to 5 (root, name, custom price, total price,
     * quantity icon and quantity text) are not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.customize_header, 6);
        sViewsWithIds.put(R.id.customize_text, 7);
        sViewsWithIds.put(R.id.custom_price_cnt, 8);
        sViewsWithIds.put(R.id.customize_dolor, 9);
        sViewsWithIds.put(R.id.customize_tabs, 10);
        sViewsWithIds.put(R.id.customize_bottom_lyt, 11);
        sViewsWithIds.put(R.id.customize_done, 12);
        sViewsWithIds.put(R.id.customize_cancel, 13);
        sViewsWithIds.put(R.id.total_lyt, 14);
        sViewsWithIds.put(R.id.total_title, 15);
        sViewsWithIds.put(R.id.total_quantity_lyt, 16);
        sViewsWithIds.put(R.id.item_add, 17);
        sViewsWithIds.put(R.id.customize_viewpager, 18);
    }
    private final RelativeLayout rootLayout;

    public CustomizeDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is the number of view slots, 0 through 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CustomizeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[13]
            , (com.norbenix.waseldelivery.views.AutofitTextView) bindings[2]
            , (com.norbenix.waseldelivery.views.CustomBudgetView) bindings[9]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[7]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.norbenix.waseldelivery.views.AutofitTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[15]
            );
        // Clears the layout tags by which mapBindings found the six bound views, including the
        // root.
        this.customPriceText.setTag(null);
        this.nameText.setTag(null);
        this.quantityText.setTag(null);
        this.quantityIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.totalPriceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 means the item was replaced or all its properties changed; 0x2, 0x4 and 0x8 mean
     * properties 85, 51 and 23 changed; 0x10 means a full rebind. The value is -1 only until the
     * constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
        // Only variable id 69 is accepted; any other id returns false without changing anything.
        if (69 == variableId) {
            setItem((com.norbenix.waseldelivery.models.OutletItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.norbenix.waseldelivery.models.OutletItem item) {
        // Observes the item in slot 0. A null item is allowed and shows zero prices, quantity "0"
        // and an empty name.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.norbenix.waseldelivery.models.OutletItem) object, fieldId);
        }
        return false;
    }
    /**
     * Each property id maps to one bit, so a later pass can refresh only the views that depend on
     * it. Unknown ids return false, and returning false causes no rebind.
     */
    private boolean onChangeItem(com.norbenix.waseldelivery.models.OutletItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OutletItem item = this.item;
        String totalPriceString = null;
        String customizationPriceString = null;
        String name = null;
        String quantityString = null;
        float quantityAlpha = 0f;

        // 0x1f covers every input bit; if none is set, nothing is computed or written.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Total price depends on the item, property 51 and a full rebind (0x1|0x4|0x10). For
            // example, a change of property 85 alone sets 0x2, which this mask skips, so only the
            // customisation price is reformatted.
            if ((dirtyFlags & 0x15L) != 0) {
                double totalPrice = item != null ? item.getTotalPrice() : 0.0;
                // The pattern comes from the price_format resource; a null item formats 0.0.
                totalPriceString = String.format(this.totalPriceText.getResources().getString(R.string.price_format), totalPrice);
            }
            if ((dirtyFlags & 0x13L) != 0) {
                float customizationPrice = item != null ? item.getTotalCustomizationPrice() : 0f;
                customizationPriceString = String.format(this.customPriceText.getResources().getString(R.string.price_format), customizationPrice);
            }
            // The name depends only on the item bit or a full rebind; a null item leaves it null,
            // which clears the text.
            if ((dirtyFlags & 0x11L) != 0 && item != null) {
                name = item.getName();
            }
            // Quantity depends on the item, property 23 and a full rebind. For example, quantity 3
            // gives "3" and alpha 1, while quantity 0 gives "0" and alpha 0.2, so the icon is
            // dimmed.
            if ((dirtyFlags & 0x19L) != 0) {
                int cartQuantity = item != null ? item.getCartQuantity() : 0;
                quantityString = String.valueOf(cartQuantity);
                boolean hasQuantity = cartQuantity > 0;
                // record which conditional branch was taken
                dirtyFlags |= hasQuantity ? 0x40L : 0x20L;
                quantityAlpha = hasQuantity ? 1f : 0.2f;
            }
        }
        // Each write below repeats the mask used to compute its value, so a view is touched only
        // when its string was recomputed above.
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.customPriceText, customizationPriceString);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.quantityText, quantityString);
            // View.setAlpha exists from API 11, so the alpha is applied only on builds at or above
            // it.
            if (getBuildSdkInt() >= 11) {
                this.quantityIcon.setAlpha(quantityAlpha);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.totalPriceText, totalPriceString);
        }
    }
}
