/*
 * Binds a checkout summary to a Cart and to the cart's Outlet. Order charge, delivery charge and
 * grand total are formatted with price_format, and the outlet's name and complete address are
 * shown. The cart is observed at slot 0 and the outlet at slot 1. Notifications become dirty bits
 * 0x1 (whole cart), 0x4 (cart field 11), 0x8 (cart field 28) and 0x2 (whole outlet), and 0x10 is
 * the full rebind. executeBindings tests one mask per output, so each change rewrites only the
 * texts that depend on it.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class OrderSummaryBinding extends CheckoutSummaryBaseBinding {
    // views
    private final LinearLayout rootLayout;

    // values
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.order_summary_lyt1, 6);
        viewIds.put(R.id.order_charge, 7);
        viewIds.put(R.id.delivery_charge, 8);
        viewIds.put(R.id.order_total_cost_title, 9);
        viewIds.put(R.id.order_summary_lyt2, 10);
        viewIds.put(R.id.order_charge_budget, 11);
        viewIds.put(R.id.delivery_charge_budget, 12);
        viewIds.put(R.id.order_budget, 13);
    }

    private long dirtyFlags = -1L;

    public OrderSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the root at 0, five tagged text views at 1 to 5, and the eight viewIds
        // entries at 6 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIds));
    }

    private OrderSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves slot 0 for the cart and slot 1 for the outlet. The casts must
        // follow the base constructor's parameter order; the tagged slots 1 to 5 are the text
        // views whose tags are cleared below.
        super(bindingComponent, root, 2
                , (CustomFontTextView) bindings[8]
                , (CustomBudgetView) bindings[12]
                , (CustomFontTextView) bindings[4]
                , (CustomFontTextView) bindings[2]
                , (CustomBudgetView) bindings[13]
                , (CustomFontTextView) bindings[7]
                , (CustomBudgetView) bindings[11]
                , (CustomFontTextView) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[10]
                , (CustomFontTextView) bindings[5]
                , (CustomFontTextView) bindings[9]
                , (CustomFontTextView) bindings[1]
        );
        this.discountLabel.setTag(null);
        this.discountValue.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vatLabel.setTag(null);
        this.footerLabel.setTag(null);
        this.footerNote.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so a full rebind recomputes all five
            // texts.
            dirtyFlags = 0x10L;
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
        // Registers the new cart at slot 0 and replaces any earlier one; its outlet is registered
        // later, during executeBindings.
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
            case 1:
                return onChangeOutlet((Outlet) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCart(Cart Cart, int fieldId) {
        // Field 0 is the whole-cart bit shared with setCart. Fields 11 and 28 get their own bits,
        // so only the order charge or only the grand total is redone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOutlet(Outlet Outlet, int fieldId) {
        // Only a whole-outlet notification is handled; other outlet fields return false and cause
        // no rebind.
        if (fieldId == 0) {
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
            // Taken and cleared under the lock; bits set by notifications during this pass survive
            // for the next one.
            this.dirtyFlags = 0;
        }
        java.lang.String cartdeliveryChargeJavaLangObjectNullCartdeliveryChargeDoubleFormatAndroidResourcesGetStringRdeliveryChargeformatStringvalueOfCartdeliveryCharge = null;
        double cartorderCharge = 0.0;
        java.lang.String cartvalueOfCartOrderChargePriceFormatDiscountLabelGetResourcesGetStringPriceFormatformatStringvalueOfCartOrderCharge = null;
        double cartgrandTotal = 0.0;
        java.lang.String cartvalueOfCartGrandTotalPriceFormatFooterLabelGetResourcesGetStringPriceFormatformatStringvalueOfCartGrandTotal = null;
        java.lang.String outletaddressJavaLangObjectNullOutletaddressCompleteAddress = null;
        com.norbenix.waseldelivery.models.Address outletaddress = null;
        double cartdeliveryCharge = 0.0;
        java.lang.String outletname = null;
        com.norbenix.waseldelivery.models.Outlet outlet = null;
        // The cart is read once, so every mask below works on the same cart; the outlet is derived
        // from it, not kept in a field.
        com.norbenix.waseldelivery.models.Cart cart = this.cart;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x15 = 0x10 | 0x4 | 0x1: a full rebind, cart field 11 or a new cart re-reads the
            // order charge, which ends up in vatLabel.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (cart != null) {
                        // read cart.getOrderCharge()
                        cartorderCharge = cart.getOrderCharge();
                    }

                    // read String.format(vatLabel.getResources().getString(R.string.price_format), java.lang.Double.valueOf(cart.getOrderCharge()))
                    cartvalueOfCartOrderChargePriceFormatDiscountLabelGetResourcesGetStringPriceFormatformatStringvalueOfCartOrderCharge = java.lang.String.format(vatLabel.getResources().getString(R.string.price_format), java.lang.Double.valueOf(cartorderCharge));
            }
            // 0x13 = 0x10 | 0x2 | 0x1: the outlet is fetched again from the cart whenever the cart
            // or the outlet itself changes.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (cart != null) {
                        // read cart.getOutlet()
                        outlet = cart.getOutlet();
                    }
                // Registering again here follows the cart to its current outlet. With a null cart
                // or outlet the slot is cleared, so an old outlet stops sending notifications.
                updateRegistration(1, outlet);


                    // A null outlet leaves name and address null, so footerNote and discountValue
                    // are set to null text.
                    if (outlet != null) {
                        // read outlet.getName()
                        outletname = outlet.getName();
                        // read outlet.getAddress()
                        outletaddress = outlet.getAddress();
                    }


                    // read outlet.getAddress().getCompleteAddress()
                    outletaddressJavaLangObjectNullOutletaddressCompleteAddress = ((outletaddress) != (null)) ? (outletaddress.getCompleteAddress()) : (null);
            }
            // 0x19 = 0x10 | 0x8 | 0x1. Example: cart field 28 fires alone, dirtyFlags becomes 0x8,
            // only this mask matches, and only footerLabel is rewritten with the new grand total.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (cart != null) {
                        // read cart.getGrandTotal()
                        cartgrandTotal = cart.getGrandTotal();
                    }

                // read String.format(footerLabel.getResources().getString(R.string.price_format), java.lang.Double.valueOf(cart.getGrandTotal()))
                cartvalueOfCartGrandTotalPriceFormatFooterLabelGetResourcesGetStringPriceFormatformatStringvalueOfCartGrandTotal = java.lang.String.format(footerLabel.getResources().getString(R.string.price_format), java.lang.Double.valueOf(cartgrandTotal));
            }
            // 0x11 has no field-specific bit, so the delivery charge is reformatted only for a new
            // or wholly changed cart or a full rebind; a null cart formats 0.0.
            if ((dirtyFlags & 0x11L) != 0) {


                    if (cart != null) {
                        // read cart.getDeliveryCharge()
                        cartdeliveryCharge = cart.getDeliveryCharge();
                    }


                    // read String.format(discountLabel.getResources().getString(R.string.price_format), java.lang.Double.valueOf(cart.getDeliveryCharge()))
                    cartdeliveryChargeJavaLangObjectNullCartdeliveryChargeDoubleFormatAndroidResourcesGetStringRdeliveryChargeformatStringvalueOfCartdeliveryCharge = java.lang.String.format(discountLabel.getResources().getString(R.string.price_format), java.lang.Double.valueOf(cartdeliveryCharge));
            }
        }
        // Each write repeats the mask of its computation, so a view is touched only when its value
        // was recomputed in this pass.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountLabel, cartdeliveryChargeJavaLangObjectNullCartdeliveryChargeDoubleFormatAndroidResourcesGetStringRdeliveryChargeformatStringvalueOfCartdeliveryCharge);
        }
        // The address goes to discountValue and the outlet name to footerNote in the same step,
        // because both come from the same outlet read.
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountValue, outletaddressJavaLangObjectNullOutletaddressCompleteAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerNote, outletname);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vatLabel, cartvalueOfCartOrderChargePriceFormatDiscountLabelGetResourcesGetStringPriceFormatformatStringvalueOfCartOrderCharge);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerLabel, cartvalueOfCartGrandTotalPriceFormatFooterLabelGetResourcesGetStringPriceFormatformatStringvalueOfCartGrandTotal);
        }
    }
}
