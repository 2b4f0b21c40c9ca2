/*
 * Binds the order items summary to a Cart: the item count goes into orderTotalTitle and the
 * formatted delivery charge into deliveryChargeValue. setCart registers the cart as observable
 * slot 0 and sets bit 0x1. When the cart notifies, onChangeCart turns field 0 into bit 0x1 and
 * field 76 into bit 0x2. executeBindings clears the bits and recomputes only the texts whose masks
 * match; 0x4 is the full rebind from invalidateAll.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class OrderItemsSummaryBinding extends CartBaseBinding {
    // views
    private final LinearLayout rootLayout;

    // values
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.order_summary_lyt, 3);
        viewIds.put(R.id.order_total_items_lyt, 4);
        viewIds.put(R.id.item_count, 5);
        viewIds.put(R.id.delivery_charge_lyt, 6);
        viewIds.put(R.id.delivery_charge, 7);
        viewIds.put(R.id.delivery_charge_budget, 8);
        viewIds.put(R.id.order_any_thing_text,9);
    }

    private long dirtyFlags = -1L;

    public OrderItemsSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0, two tagged text views at 1 and 2, and the seven viewIds
        // entries at 3 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));
    }

    private OrderItemsSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observable slot 0 for the cart. The casts follow
        // CartBaseBinding's parameter order, so slot 2 becomes deliveryChargeValue and slot 1
        // becomes orderTotalTitle.
        super(bindingComponent, root, 1
                , (CustomFontTextView) bindings[7]
                , (CustomBudgetView) bindings[8]
                , (RelativeLayout) bindings[6]
                , (CustomFontTextView) bindings[2]
                , (CustomFontTextView) bindings[5]
                , (CustomFontTextView) bindings[9]
                , (CustomFontTextView) bindings[1]
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[4]
        );
        this.deliveryChargeValue.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderTotalTitle.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setCart((Cart) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCart(Cart Cart) {
        // Registering before storing routes changes on the new cart to onFieldChange with
        // localFieldId 0, and a cart set earlier is no longer watched.
        updateRegistration(0, Cart);
        this.cart = Cart;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCart((Cart) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCart(Cart Cart, int fieldId) {
        // Field 0 means the whole cart changed, so it maps to the same bit as setCart. Field 76
        // maps to 0x2, which only the item-count mask 0x7 includes.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 76) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Resetting under the lock lets notifications that arrive during this pass set bits
            // for the next one.
            this.dirtyFlags = 0;
        }
        java.lang.String cartdeliveryChargeJavaLangObjectNullCartdeliveryChargeDoubleFormatAndroidResourcesGetStringRdeliveryChargeformatStringvalueOfCartdeliveryCharge = null;
        java.lang.String cartItemCountValueOf = null;
        int cartitemCount = 0;
        double cartdeliveryCharge = 0.0;
        com.norbenix.waseldelivery.models.Cart cart = this.cart;

        // 0x7 matches any of the three bits, so every pass recomputes the item count. A null cart
        // leaves the count at 0, and the title shows "0".
        if ((dirtyFlags & 0x7L) != 0) {

                if (cart != null) {
                    // read cart.getItemCount()
                    cartitemCount = cart.getItemCount();
                }
                // read String.valueOf(cart.getItemCount())
                cartItemCountValueOf = java.lang.String.valueOf(cartitemCount);

            // 0x5 leaves out bit 0x2, so a field 76 notification alone does not reformat the
            // delivery charge. Example: dirtyFlags 0x2 passes 0x7 but not 0x5, so only
            // orderTotalTitle is written.
            if ((dirtyFlags & 0x5L) != 0) {


                    // With a null cart the charge stays 0.0 and is still formatted with
                    // price_format.
                    if (cart != null) {
                        // read cart.getDeliveryCharge()
                        cartdeliveryCharge = cart.getDeliveryCharge();
                    }


                    // read String.format(deliveryChargeValue.getResources().getString(R.string.price_format), java.lang.Double.valueOf(cart.getDeliveryCharge()))
                    cartdeliveryChargeJavaLangObjectNullCartdeliveryChargeDoubleFormatAndroidResourcesGetStringRdeliveryChargeformatStringvalueOfCartdeliveryCharge = java.lang.String.format(deliveryChargeValue.getResources().getString(R.string.price_format), java.lang.Double.valueOf(cartdeliveryCharge));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryChargeValue, cartdeliveryChargeJavaLangObjectNullCartdeliveryChargeDoubleFormatAndroidResourcesGetStringRdeliveryChargeformatStringvalueOfCartdeliveryCharge);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTotalTitle, cartItemCountValueOf);
        }
    }
}
