/*
 * Binds one customisation option of an outlet item into a row. It shows the option's name and
 * price, a check box, radio button or quantity block chosen by the option's type, and a quantity
 * badge that is dimmed at zero. The option is observed, so setItem and its property notifications
 * set bits in mDirtyFlags. executeBindings recomputes the affected values and writes them. Type
 * and price are reworked only when the option itself changes, while quantity is read on every pass
 * that has a change.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.OutletItemCustomization;

public class ItemCustomizeOptionsBinding extends OutletItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the options row and the add image are found by id, at slots 9 and 10; slots 0 to 8 are
     * not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.options_lyt, 9);
        sViewsWithIds.put(R.id.customize_item_add, 10);
    }
    private final LinearLayout optionsLayout;

    public ItemCustomizeOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the number of view slots, 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemCustomizeOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[3]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[1]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            );
        // Clears the layout tags that mapBindings used to find the bound views.
        this.itemName.setTag(null);
        this.itemPrice.setTag(null);
        this.itemBadge.setTag(null);
        this.selectCheck.setTag(null);
        this.selectRadio.setTag(null);
        this.itemLayout.setTag(null);
        this.extraPrice.setTag(null);
        this.extraName.setTag(null);
        // The options block is held here rather than in the base class; its visibility follows the
        // QTY type.
        this.optionsLayout = (android.widget.LinearLayout) bindings[4];
        this.optionsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 means the option was replaced or all its properties changed, 0x8 means property 67
     * changed, and 0x10 means a full rebind. The value is -1 only until invalidateAll sets 0x10.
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
        // Three variable ids are accepted: 31 for the option, 25 for constants and 12 for a root
        // view. Any other id returns false.
        if (31 == variableId) {
            setItem((com.norbenix.waseldelivery.models.OutletItemCustomization) variable);
        }
        else if (25 == variableId) {
            setConstants((com.norbenix.waseldelivery.constants.CheckoutConstants) variable);
        }
        else if (12 == variableId) {
            setRootView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.norbenix.waseldelivery.models.OutletItemCustomization item) {
        // Observes the option in slot 0 and stores it in the base class's outletItem field, which
        // executeBindings reads.
        updateRegistration(0, item);
        this.outletItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Only stores the value; no dirty bit is set and no rebind is requested.
     */
    public void setConstants(com.norbenix.waseldelivery.constants.CheckoutConstants constants) {
        this.constants = constants;
    }
    public void setRootView(android.view.View rootView) {
        this.rootView = rootView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.norbenix.waseldelivery.models.OutletItemCustomization) object, fieldId);
        }
        return false;
    }
    /**
     * Property 67 sets 0x8, which only the outer 0x19 mask covers. Such a change rereads the
     * quantity but skips the price, type and name work.
     */
    private boolean onChangeItem(com.norbenix.waseldelivery.models.OutletItemCustomization Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 67) {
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
        OutletItemCustomization item = this.outletItem;
        String name = null;
        String priceText = null;
        String quantityText = null;
        int nameVisibility = 0;
        int priceVisibility = 0;
        int checkVisibility = 0;
        int radioVisibility = 0;
        int optionsVisibility = 0;
        boolean checked = false;
        float quantityAlpha = 0f;

        // 0x19 covers the option, property 67 and a full rebind; the inner 0x11 mask leaves out
        // 0x8.
        if ((dirtyFlags & 0x19L) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                double price = 0.0;
                String type = null;
                if (item != null) {
                    price = item.getPrice();
                    type = item.getType();
                    name = item.getName();
                }
                // The pattern is the price_format resource; a null option formats 0.0.
                priceText = String.format(this.extraName.getResources().getString(R.string.price_format), price);
                // A price above zero shows the price view and hides the name-side view with
                // INVISIBLE, which keeps its space. For example, price 0 makes itemName VISIBLE
                // and extraName INVISIBLE.
                boolean hasPrice = price > 0.0;
                // record which conditional branches were taken
                if (hasPrice) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x8000L;
                }
                boolean typeMultiple = false;
                boolean typeAnyOne = false;
                boolean typeQty = false;
                // Type matching ignores case, so "any_one" selects the radio button. A null or
                // unknown type hides the check box, radio button and options block with GONE.
                if (type != null) {
                    typeMultiple = type.equalsIgnoreCase("MULTIPLE");
                    typeAnyOne = type.equalsIgnoreCase("ANY_ONE");
                    typeQty = type.equalsIgnoreCase("QTY");
                }
                // These bits are set only on the local copy and lie outside both masks tested
                // below.
                dirtyFlags |= typeMultiple ? 0x100L : 0x80L;
                dirtyFlags |= typeAnyOne ? 0x40000L : 0x20000L;
                dirtyFlags |= typeQty ? 0x40L : 0x20L;
                nameVisibility = hasPrice ? View.INVISIBLE : View.VISIBLE;
                priceVisibility = hasPrice ? View.VISIBLE : View.INVISIBLE;
                checkVisibility = typeMultiple ? View.VISIBLE : View.GONE;
                radioVisibility = typeAnyOne ? View.VISIBLE : View.GONE;
                optionsVisibility = typeQty ? View.VISIBLE : View.GONE;
            }
            // For example, quantity 2 gives "2", alpha 1 and both buttons checked; quantity 0
            // gives "0", alpha 0.2 and both unchecked.
            int quantity = 0;
            if (item != null) {
                quantity = item.getQuantity();
            }
            quantityText = String.valueOf(quantity);
            boolean hasQuantity = quantity > 0;
            dirtyFlags |= hasQuantity ? 0x1000L : 0x800L;
            dirtyFlags |= quantity == 0 ? 0x4000L : 0x2000L;
            quantityAlpha = hasQuantity ? 1f : 0.2f;
            checked = quantity != 0;
        }
        // Visibility and the name and price texts are written only when the option itself changed
        // or on a full rebind.
        if ((dirtyFlags & 0x11L) != 0) {
            this.itemName.setVisibility(nameVisibility);
            this.selectCheck.setVisibility(checkVisibility);
            this.selectRadio.setVisibility(radioVisibility);
            // The name goes to extraPrice and the formatted price to extraName, whose visibility
            // follows hasPrice.
            TextViewBindingAdapter.setText(this.extraPrice, name);
            this.extraName.setVisibility(priceVisibility);
            TextViewBindingAdapter.setText(this.extraName, priceText);
            this.optionsLayout.setVisibility(optionsVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.itemPrice, quantityText);
            // Both compound buttons get the same checked state; only the one that matches the type
            // is visible.
            CompoundButtonBindingAdapter.setChecked(this.selectCheck, checked);
            CompoundButtonBindingAdapter.setChecked(this.selectRadio, checked);
            // View.setAlpha needs API 11, so older builds skip the dimming.
            if (getBuildSdkInt() >= 11) {
                this.itemBadge.setAlpha(quantityAlpha);
            }
        }
    }
}
