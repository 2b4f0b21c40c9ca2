/*
 * Fills a delivery address item from an order by reading the order's shipping address and writing
 * its address type and complete address into two text views. setOrder registers the order for
 * change notifications, sets dirty bit 0x2 and requests a rebind. executeBindings later takes and
 * clears the mask, then updates the text only when bit 0x2 or the invalidate-all bit 0x8 is set.
 * The outlet item and root view are stored when set, but no view reads them.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.models.OutletItem;

public class ItemDeliveryAddressBindingImpl extends ItemDeliveryAddressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; three views are found by id into slots 3 to 5, and the
        // remaining slots are filled by tag.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_delivery_to_text, 3);
        sViewsWithIds.put(R.id.item_delivery_address_lyt, 4);
        sViewsWithIds.put(R.id.address_img, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemDeliveryAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots cover indexes 0 to 5 used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemDeliveryAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for the outlet item and slot 1 for the order, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[3]
            );
        this.addressTypeText.setTag(null);
        this.completeAddressText.setTag(null);
        // The root RelativeLayout has no public field and is kept so that its tag can be cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies the 0xa mask in executeBindings, so both texts are
                // rewritten.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 24, 12 and 22 map to the three setters; any other id returns false.
        if (24 == variableId) {
            setOutletItem((OutletItem) variable);
        }
        else if (12 == variableId) {
            setRootView((View) variable);
        }
        else if (22 == variableId) {
            setOrder((Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOutletItem(@Nullable OutletItem OutletItem) {
        this.mOutletItem = OutletItem;
    }

    public void setRootView(@Nullable View RootView) {
        this.mRootView = RootView;
    }

    public void setOrder(@Nullable Order Order) {
        // Moves the change listener from the previous order to this one in slot 1, so that later
        // notifications from this order arrive at onFieldChange. Passing null only unregisters.
        updateRegistration(1, Order);
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onOutletItemChanged((OutletItem) object, fieldId);
            case 1 :
                return onOrderChanged((Order) object, fieldId);
        }
        return false;
    }
    private boolean onOutletItemChanged(OutletItem OutletItem, int fieldId) {
        // Only field id 0 sets a bit; other ids return false and request nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onOrderChanged(Order Order, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // field com.norbenix.waseldelivery.models.Order.shippingAddress
        com.norbenix.waseldelivery.models.Address orderAddress = null;
        // field com.norbenix.waseldelivery.models.Address.addressType
        java.lang.String orderAddressAddressType = null;
        // field com.norbenix.waseldelivery.models.Address.completeAddress
        java.lang.String orderAddressCompleteAddress = null;
        Order order = mOrder;

        // 0xa is 0x8 | 0x2. Example: setOrder with an order whose shipping address is null leaves
        // both strings null, so both text views are set to null and any text from an earlier order
        // is cleared.
        if ((dirtyFlags & 0xaL) != 0) {
            if (order != null) {
                // read com.norbenix.waseldelivery.models.Order.shippingAddress
                orderAddress = order.getShippingAddress();
            }


            // When the order or its address is null, both strings stay null.
            if (orderAddress != null) {
                // read com.norbenix.waseldelivery.models.Address.addressType
                orderAddressAddressType = orderAddress.getAddressType();
                // read com.norbenix.waseldelivery.models.Address.completeAddress
                orderAddressCompleteAddress = orderAddress.getCompleteAddress();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressTypeText, orderAddressAddressType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.completeAddressText, orderAddressCompleteAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): outletItem
        flag 1 (0x2L): order
        flag 3 (0x8L): all (invalidateAll)
    flag mapping end*/
}
