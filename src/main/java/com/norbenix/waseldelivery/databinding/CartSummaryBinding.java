/*
 * Shows a cart's item count and formatted order charge and makes the whole bar clickable. The cart
 * is observed as local field 0, and its callbacks set bit 0x1 for a whole-object change, 0x4 for
 * property 11 and 0x8 for property 76. setCart sets 0x1, setClickHandler sets 0x2 and
 * invalidateAll sets 0x10. executeBindings refreshes the count for mask 0x19, the price for 0x15
 * and the click listener for 0x12.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class CartSummaryBinding extends CartSummaryBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These four views are found by id in slots 3 to 6; slots 0 to 2 hold the container, price
        // and count views whose tags are cleared.
        sViewsWithIds.put(R.id.cart_text, 3);
        sViewsWithIds.put(R.id.cart_dolor_unit, 4);
        sViewsWithIds.put(R.id.itemsCntLyt, 5);
        sViewsWithIds.put(R.id.cart_total_count_text, 6);
    }

    public CartSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CartSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // budgetView receives the view with id cart_dolor_unit (slot 4), and cartUnitText receives
        // the one with id cart_total_count_text (slot 6).
        super(bindingComponent, root, 1
            , (CustomFontTextView) bindings[2]
            , (CustomBudgetView) bindings[4]
            , (RelativeLayout) bindings[0]
            , (CustomFontTextView) bindings[3]
            , (AutofitTextView) bindings[1]
            , (CustomFontTextView) bindings[6]
            , (LinearLayout) bindings[5]
            );
        this.itemCountText.setTag(null);
        this.cartContainer.setTag(null);
        this.totalPriceText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    // Invalidate all binding properties.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all three view masks, so a full invalidate refreshes the count, the
                // price and the listener.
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
    public boolean setVariable(int variableId, Object variable) {
            // 86 is the click handler and 9 the cart; any other id returns false.
            switch(variableId)
        {
            case 86 :
                setClickHandler((android.view.View.OnClickListener) variable);
                return true;
            case 9 :
                setCart((com.norbenix.waseldelivery.models.Cart) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener clickHandler) {
        // Not observed, so the listener changes only when this setter runs again.
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setCart(com.norbenix.waseldelivery.models.Cart cart) {
        // Registering makes cart callbacks reach onChangeCart; a null cart unregisters slot 0.
        updateRegistration(0, cart);
        this.cart = cart;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCart((com.norbenix.waseldelivery.models.Cart) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCart(com.norbenix.waseldelivery.models.Cart Cart, int fieldId) {
        // Property 11 sets 0x4, which only the price mask 0x15 includes; property 76 sets 0x8,
        // which only the count mask 0x19 includes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 76) {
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
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        String totalPriceTextcartOrderChargeCharSeqDouble = null;
        com.norbenix.waseldelivery.models.Cart cart = this.cart;
        int cartItemCount = 0;
        String cartItemCountString = null;
        double cartOrderChargeDouble = 0.0;

        // 0x1d is the union of the count and price masks, so a change of click handler alone (0x2)
        // skips reading the cart.
        if ((dirtyFlags & 0x1dL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {

                        // A null cart leaves the count at 0, shown as "0"; a count of 3 becomes
                        // the text "3".
                        if (cart != null) {
                            // read cart.itemCount
                            cartItemCount = cart.getItemCount();
                        }


                        // read String.valueOf(cart.itemCount)
                        cartItemCountString = String.valueOf(cartItemCount);
                }
                // A null cart formats 0.0; the pattern is the price_format resource read from
                // totalPriceText's resources on each pass, filled with the double through
                // String.format.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (cart != null) {
                            // read cart.orderCharge
                            cartOrderChargeDouble = cart.getOrderCharge();
                        }


                        // read String.format(totalPriceText.getResources().getString(R.string.price_format), cart.orderCharge)
                        totalPriceTextcartOrderChargeCharSeqDouble = String.format(totalPriceText.getResources().getString(R.string.price_format), cartOrderChargeDouble);
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.itemCountText, cartItemCountString);
        }
        // A null handler removes the container's listener.
        if ((dirtyFlags & 0x12L) != 0) {

            this.cartContainer.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.totalPriceText, totalPriceTextcartOrderChargeCharSeqDouble);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;


}
