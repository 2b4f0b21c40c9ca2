/*
 * Binds an order's schedule and payment details into a LinearLayout: the formatted scheduled date
 * and the payment type name go into text views, and the schedule layout is hidden when the
 * scheduled date is 0. setOrder registers the order for change callbacks and raises a dirty bit.
 * executeBindings later takes and clears the bits under the lock and refreshes views only when the
 * order bit or the invalidate-all bit is set. The outlet item and item view are stored but not
 * read during binding.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbenix.waseldelivery.R;

public class OrderScheduleBinding extends com.norbenix.waseldelivery.databinding.OrderScheduleBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts include = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // The ids listed here fill slots 4 to 6 of the 7-slot bindings array; mapBindings finds
        // slots 0 to 3 by tag.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.order_schedule_title, 4);
        viewsWithIds.put(R.id.item_payment_lyt, 5);
        viewsWithIds.put(R.id.order_payment_title, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OrderScheduleBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, include, viewsWithIds));
    }
    private OrderScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields: slot 0 for the outlet item and slot 1 for the
        // order. The casts follow the base constructor's parameter order, so bindings[5] becomes
        // paymentLayout and bindings[1] becomes scheduleLayout.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[6]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[3]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[4]
            );
        // initialize fields
        this.scheduleLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paymentTypeText.setTag(null);
        this.scheduleDateText.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting flags with the invalidate-all bit 0x8, so the first
        // pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes the 0xa mask in executeBindings, which forces the schedule and
                // payment views to refresh.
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
        // Here id 24 maps to the outlet item. Unknown ids return false, and a value of the wrong
        // type throws ClassCastException.
        boolean variableSet = true;
        if (24 == variableId) {
            setOutletItem((com.norbenix.waseldelivery.models.OutletItem) variable);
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

    public void setOutletItem(@Nullable com.norbenix.waseldelivery.models.OutletItem OutletItem) {
        // Stores the outlet item without registering it or raising a dirty bit.
        this.mOutletItem = OutletItem;
    }
    public void setItemView(@Nullable android.view.View ItemView) {
        this.mItemView = ItemView;
    }
    public void setOrder(@Nullable com.norbenix.waseldelivery.models.Order Order) {
        // Registers order under slot 1 and sets bit 0x2, then notifies id 22 and schedules a
        // rebind.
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
        // Slot 0 changes raise bit 0x1 and slot 1 changes raise 0x2; only 0x2 is part of the 0xa
        // mask used when binding.
        switch (localFieldId) {
            case 0 :
                return onChangeOutletItem((com.norbenix.waseldelivery.models.OutletItem) object, fieldId);
            case 1 :
                return onChangeOrder((com.norbenix.waseldelivery.models.Order) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOutletItem(com.norbenix.waseldelivery.models.OutletItem OutletItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrder(com.norbenix.waseldelivery.models.Order Order, int fieldId) {
        // Only notices with field id 0 mark the order dirty; other field ids return false.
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
        // Taking a snapshot and then clearing means that bits raised during this pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderPaymentTypeName = null;
        long orderItemScheduledDate = 0;
        boolean orderItemScheduledDateLong0 = false;
        // The local is named orderItem but holds mOrder.
        com.norbenix.waseldelivery.models.Order orderItem = mOrder;
        java.lang.String orderFormattedScheduledDate = null;

        // 0xa is the order bit 0x2 plus invalidate-all 0x8. For example, flags of 0x1 from an
        // outlet item change give 0x1 & 0xa = 0, so nothing is rebound.
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null order, the date stays 0 and both texts stay null, so the schedule
                // layout is hidden.
                if (orderItem != null) {
                    // read order.formattedScheduledDate()
                    orderFormattedScheduledDate = orderItem.formattedScheduledDate();
                    // read order.scheduledDate
                    orderItemScheduledDate = orderItem.getScheduledDate();
                    // read order.paymentTypeName
                    orderPaymentTypeName = orderItem.getPaymentTypeName();
                }
                    // read order.scheduledDate == 0L
                    orderItemScheduledDateLong0 = (orderItemScheduledDate) == (0L);
            if((dirtyFlags & 0xaL) != 0) {
                if(orderItemScheduledDateLong0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // A scheduled date of exactly 0 hides the schedule layout with GONE; any other value,
            // including a negative one, shows it.
            this.scheduleLayout.setVisibility((orderItemScheduledDateLong0) ? View.GONE : View.VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentTypeText, orderPaymentTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scheduleDateText, orderFormattedScheduledDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): outletItem
        flag 1 (0x2L): order
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): order.scheduledDate != 0L
        flag 5 (0x20L): order.scheduledDate == 0L
    flag mapping end*/
}
