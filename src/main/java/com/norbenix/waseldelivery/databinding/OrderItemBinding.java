/*
 * Binds one order line into a LinearLayout row: the item's name, quantity and formatted price go
 * into three text views, and the order's type decides whether the budget layout is shown. Setters
 * store the model, register it for change callbacks and raise a dirty bit, and onFieldChange
 * raises the same bits when a registered model reports a change. executeBindings later takes and
 * clears the bits under the object lock and rewrites only the views whose inputs are dirty; the
 * invalidate-all bit forces both groups. The view fields and the orderItem, order,
 * checkoutConstants and rootView fields are inherited from ItemOrderStatusBinding.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbenix.waseldelivery.R;

public class OrderItemBinding extends com.norbenix.waseldelivery.databinding.ItemOrderStatusBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts include = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Maps layout ids to slots 5 to 11 of the 12-slot bindings array; slots 0 to 4 are not
        // listed here, and mapBindings fills them by tag.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.order_title, 5);
        viewsWithIds.put(R.id.food_item_image, 6);
        viewsWithIds.put(R.id.food_item_header, 7);
        viewsWithIds.put(R.id.food_item_veg_type, 8);
        viewsWithIds.put(R.id.item_desc, 9);
        viewsWithIds.put(R.id.item_quantity_text, 10);
        viewsWithIds.put(R.id.item_dolor_symbol, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the root view and fills a 12-slot array, which the private constructor
     * then casts into the typed view fields.
     */
    public OrderItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, include, viewsWithIds));
    }
    private OrderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for orderItem and slot 1 for order,
        // matching updateRegistration and onFieldChange below. The casts must follow the base
        // constructor's parameter order.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[7]
            , (com.norbenix.waseldelivery.views.CustomImageView) bindings[6]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[1]
            , (com.norbenix.waseldelivery.views.CircleView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[9]
            , (com.norbenix.waseldelivery.views.CustomBudgetView) bindings[11]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[4]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[3]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[10]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[5]
            );
        // initialize fields
        this.budgetLayout.setTag(null);
        // The views that mapBindings found by tag have that tag cleared once they are captured.
        this.amountText.setTag(null);
        this.currencyText.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root view back to this binding.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with only the invalidate-all bit, so
        // the first pass refreshes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 passes both masks in executeBindings, since 0x10 & 0x11 and 0x10 & 0x12 are
                // both nonzero. Assigning instead of OR-ing drops other pending bits, which this
                // bit already covers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, means a binding pass is
            // still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each known id hands off to its typed setter, and a value of the wrong type throws
        // ClassCastException. Unknown ids return false, so the caller can tell that the variable
        // is not part of this layout.
        boolean variableSet = true;
        if (24 == variableId) {
            setOrderItem((com.norbenix.waseldelivery.models.OrderItem) variable);
        }
        else if (82 == variableId) {
            setCheckoutConstants((com.norbenix.waseldelivery.constants.CheckoutConstants) variable);
        }
        else if (12 == variableId) {
            setItemView((android.view.View) variable);
        }
        else if (22 == variableId) {
            setOrder((com.norbenix.waseldelivery.models.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderItem(@Nullable com.norbenix.waseldelivery.models.OrderItem OrderItem) {
        // Registers orderItem under local field 0, so its change notices reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, OrderItem);
        this.orderItem = OrderItem;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings refresh the name, quantity and price texts.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable id 24 changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setCheckoutConstants(@Nullable com.norbenix.waseldelivery.constants.CheckoutConstants CheckoutConstants) {
        // Only stores the value: no bit is raised and executeBindings does not read it, so setting
        // it causes no rebind.
        this.checkoutConstants = CheckoutConstants;
    }
    public void setItemView(@Nullable android.view.View ItemView) {
        this.rootView = ItemView;
    }
    public void setOrder(@Nullable com.norbenix.waseldelivery.models.Order Order) {
        // Registers order under local field 1; its bit 0x2 later updates only the budget layout's
        // visibility.
        updateRegistration(1, Order);
        this.order = Order;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is orderItem and 1 is order.
        // Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeOrderItem((com.norbenix.waseldelivery.models.OrderItem) object, fieldId);
            case 1 :
                return onChangeOrder((com.norbenix.waseldelivery.models.Order) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrderItem(com.norbenix.waseldelivery.models.OrderItem OrderItem, int fieldId) {
        // Only a change reported with field id 0 marks the row dirty; notices for other field ids
        // return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrder(com.norbenix.waseldelivery.models.Order Order, int fieldId) {
        // Follows the same rule as onChangeOrderItem but raises the order bit 0x2.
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
        // Copying and zeroing the flags under the lock means that changes arriving during this
        // pass set new bits and lead to a further pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norbenix.waseldelivery.models.OrderItem orderItem = this.orderItem;
        com.norbenix.waseldelivery.models.Order order = this.order;
        boolean orderTypeNORMAL = false;
        int quantity;
        java.lang.String stringValueOfOrderItemQuantity = null;
        com.norbenix.waseldelivery.models.OrderType orderType;
        double price;
        java.lang.String orderItemName = null;
        java.lang.String stringFormatAmountTextResourcesGetStringPrice_formatOrderItemPrice = null;

        // 0x11 is the orderItem bit plus invalidate-all. For example, after setOrder alone the
        // flags are 0x2, and 0x2 & 0x11 = 0, so the three texts are left untouched.
        if ((dirtyFlags & 0x11L) != 0) {



                // The price text comes from String.format with the price_format resource and the
                // default locale, so decimal separators follow the device locale.
                if (orderItem != null) {
                    // read orderItem.quantity
                    quantity = orderItem.getQuantity();
                    // read orderItem.name
                    orderItemName = orderItem.getName();
                    // read orderItem.price
                    price = orderItem.getPrice();
                }
                else {
                    // With a null orderItem, the quantity text becomes "0", the price is formatted
                    // from 0 and the name stays null.
                    quantity = 0;
                    price = 0;
                }
                    // read String.valueOf(orderItem.quantity)
                    stringValueOfOrderItemQuantity = java.lang.String.valueOf(quantity);
                        // read String.format(@string/price_format, orderItem.price)
                        stringFormatAmountTextResourcesGetStringPrice_formatOrderItemPrice = java.lang.String.format(amountText.getResources().getString(R.string.price_format), price);
        }
        // 0x12 is the order bit plus invalidate-all. A null order gives a null orderType, which is
        // not NORMAL, so the budget layout is hidden.
        if ((dirtyFlags & 0x12L) != 0) {



                if (order != null) {
                    // read order.orderType
                    orderType = order.getOrderType();
                }
                else {
                    orderType = null;
                }
                    // read order.orderType == OrderType.NORMAL
                    orderTypeNORMAL = orderType == com.norbenix.waseldelivery.models.OrderType.NORMAL;
            if((dirtyFlags & 0x12L) != 0) {
                if(orderTypeNORMAL) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // budgetLayout is VISIBLE only for NORMAL orders; otherwise it is GONE and takes no
            // space.
            this.budgetLayout.setVisibility((orderTypeNORMAL) ? View.VISIBLE : View.GONE);
        }
        // Writes the three texts together: amountText gets the formatted price, currencyText gets
        // the quantity string and titleText gets the name.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, stringFormatAmountTextResourcesGetStringPrice_formatOrderItemPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currencyText, stringValueOfOrderItemQuantity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, orderItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderItem
        flag 1 (0x2L): order
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): order.orderType != OrderType.NORMAL
        flag 6 (0x40L): order.orderType == OrderType.NORMAL
    flag mapping end*/
}
