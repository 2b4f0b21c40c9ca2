/*
 * Renders one order as a summary row showing its name, sub name, formatted id, creation date,
 * reason, status text and colour, and an action label, with visibility tied to the order's state.
 * setOrder and observable notifications from the order set bits in mDirtyFlags. executeBindings
 * copies and clears the mask, reads only the order properties whose bits are set and then writes
 * only the affected views. Bit 0x1 (new order) and bit 0x40 (invalidate all) refresh every view,
 * while each of the four property bits refreshes only the views that depend on that property.
 */
package com.norbenix.waseldelivery.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.CreateDate;
import com.norbenix.waseldelivery.models.Order;

public class ItemOrderSummaryBindingImpl extends ItemOrderSummaryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes; only the divider is found by id, into slot 8, and the other eight
        // slots are filled by tag.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemOrderSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemOrderSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which holds the order.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[8]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[7]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[4]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[5]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]
            , (com.norbenix.waseldelivery.views.AutofitTextView) bindings[1]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[3]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[6]
            );
        // The root RelativeLayout has no public field and is kept so that its tag can be cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionText.setTag(null);
        this.reasonText.setTag(null);
        this.orderIdText.setTag(null);
        this.subNameText.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 is part of every mask tested in
                // executeBindings, so it alone refreshes all views.
                mDirtyFlags = 0x40L;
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
        // Ids 12 and 22 map to the two setters; any other id returns false.
        if (12 == variableId) {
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

    public void setRootView(@Nullable View RootView) {
        this.mRootView = RootView;
    }

    @Override
    public void setOrder(@Nullable Order Order) {
        // Slot 0 ties the order's property notifications to onOrderChanged. Replacing the order
        // removes the listener from the old one, and passing null only unregisters.
        updateRegistration(0, Order);
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onOrderChanged((Order) object, fieldId);
        }
        return false;
    }
    private boolean onOrderChanged(Order Order, int fieldId) {
        // Field id 0 sets the same bit as setOrder, so every view refreshes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
        // The locals start at null, 0 or false. They stay that way for a null order, and a view is
        // written only when its own mask matched, so a skipped block never writes these defaults.
        java.lang.String orderCancelledStatusText = null;
        java.lang.String orderReason = null;
        int orderFormattedSubNameViewGONEViewVISIBLE = 0;
        java.lang.String formattedOrderId = null;
        java.lang.String orderFormattedSubName = null;
        int orderTerminatedViewVISIBLEViewGONE = 0;
        java.lang.String orderFormattedName = null;
        java.lang.String orderCreatedDateTimeFormattedDateString = null;
        int orderCancelledColor = 0;
        int orderHideButtonViewStatusViewGONEViewVISIBLE = 0;
        java.lang.String orderActionText = null;
        int orderCancelledViewVISIBLEViewGONE = 0;
        Order order = mOrder;

        // 0x7d is the union of every bit tested below (0x1, 0x4, 0x8, 0x10, 0x20 and 0x40).
        if ((dirtyFlags & 0x7dL) != 0) {
            // Example: a notification that only sets 0x8 (orderTerminated) gives 0x8 & 0x41 == 0,
            // so the name, id, date, reason and sub name are not read again.
            if ((dirtyFlags & 0x41L) != 0) {
                java.lang.String orderId = null;
                CreateDate orderCreatedDateTime = null;
                // A null order leaves all these values null. The texts are then cleared, the id
                // format string is still filled with a null id, and the sub name is hidden because
                // TextUtils.isEmpty treats null as empty.
                if (order != null) {
                    // read com.norbenix.waseldelivery.models.Order.reason
                    orderReason = order.getReason();
                    // read com.norbenix.waseldelivery.models.Order.id
                    orderId = order.getId();
                    // read com.norbenix.waseldelivery.models.Order.createdDateTime
                    orderCreatedDateTime = order.getCreatedDateTime();
                    // read com.norbenix.waseldelivery.models.Order.formattedSubName
                    orderFormattedSubName = order.getFormattedSubName();
                    // read com.norbenix.waseldelivery.models.Order.formattedName
                    orderFormattedName = order.getFormattedName();
                }
                // read String.format(R.string.order_id, order.id)
                formattedOrderId = String.format(this.orderIdText.getResources().getString(R.string.order_id), orderId);
                // read android.text.TextUtils.isEmpty(order.formattedSubName)
                boolean orderFormattedSubNameEmpty = TextUtils.isEmpty(orderFormattedSubName);
                if((dirtyFlags & 0x41L) != 0) {
                    if(orderFormattedSubNameEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // The date text stays null when the order has no creation date.
                if (orderCreatedDateTime != null) {
                    // read com.norbenix.waseldelivery.models.CreateDate.formattedDateString
                    orderCreatedDateTimeFormattedDateString = orderCreatedDateTime.getFormattedDateString();
                }
                // read android.text.TextUtils.isEmpty(order.formattedSubName) ? View.GONE : View.VISIBLE
                orderFormattedSubNameViewGONEViewVISIBLE = (orderFormattedSubNameEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // Runs for 0x8 as well as for 0x1 and 0x40. A terminated order makes the status text
            // VISIBLE; otherwise the status text is GONE.
            if ((dirtyFlags & 0x49L) != 0) {
                boolean orderTerminated = false;
                if (order != null) {
                    // read com.norbenix.waseldelivery.models.Order.orderTerminated
                    orderTerminated = order.isOrderTerminated();
                }
                if((dirtyFlags & 0x49L) != 0) {
                    if(orderTerminated) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read order.orderTerminated ? View.VISIBLE : View.GONE
                orderTerminatedViewVISIBLEViewGONE = (orderTerminated) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // Runs for 0x20 (orderActionText), 0x1 or 0x40, and leaves the text null for a null
            // order.
            if ((dirtyFlags & 0x61L) != 0) {
                if (order != null) {
                    // read com.norbenix.waseldelivery.models.Order.orderActionText
                    orderActionText = order.getOrderActionText();
                }
            }
            // Runs for 0x10, 0x1 or 0x40. A true hideButtonViewStatus makes the action text GONE,
            // and a null order counts as false, so the action text stays VISIBLE.
            if ((dirtyFlags & 0x51L) != 0) {
                boolean orderHideButtonViewStatus = false;
                if (order != null) {
                    // read com.norbenix.waseldelivery.models.Order.hideButtonViewStatus
                    orderHideButtonViewStatus = order.getHideButtonViewStatus();
                }
                if((dirtyFlags & 0x51L) != 0) {
                    if(orderHideButtonViewStatus) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // read order.hideButtonViewStatus ? View.GONE : View.VISIBLE
                orderHideButtonViewStatusViewGONEViewVISIBLE = (orderHideButtonViewStatus) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // Example: fieldId 14 sets only 0x4, so just this block runs. For a cancelled order
            // the reason becomes VISIBLE, the colour is R.color.cancel_order and the text is
            // "Order Cancelled". Otherwise the reason is GONE, the colour is R.color.bg and the
            // text is "Order Delivered". getColorFromResource resolves the resource through the
            // status view, so the stored int is a colour value rather than a resource id.
            if ((dirtyFlags & 0x45L) != 0) {
                boolean orderCancelled = false;
                if (order != null) {
                    // read com.norbenix.waseldelivery.models.Order.orderCancelled
                    orderCancelled = order.isOrderCancelled();
                }
                if((dirtyFlags & 0x45L) != 0) {
                    if(orderCancelled) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                // read order.orderCancelled ? View.VISIBLE : View.GONE
                orderCancelledViewVISIBLEViewGONE = (orderCancelled) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read order.orderCancelled ? R.color.cancel_order : R.color.bg
                orderCancelledColor = getColorFromResource(this.statusText, (orderCancelled) ? (R.color.cancel_order) : (R.color.bg));
                orderCancelledStatusText = (orderCancelled) ? "Order Cancelled" : "Order Delivered";
            }
        }
        // Each write block repeats the mask of the read block that produced its value, so a view
        // is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x51L) != 0) {
            this.actionText.setVisibility(orderHideButtonViewStatusViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, orderActionText);
        }
        // The status text's wording and colour follow orderCancelled, but its visibility follows
        // orderTerminated (mask 0x49 below). For example, a cancelled order that is not terminated
        // gets the cancelled text and colour but stays GONE.
        if ((dirtyFlags & 0x45L) != 0) {
            this.reasonText.setVisibility(orderCancelledViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, orderCancelledStatusText);
            this.statusText.setTextColor(orderCancelledColor);
        }
        // The reason's visibility follows orderCancelled, but its text changes only on bit 0x1 or
        // 0x40.
        if ((dirtyFlags & 0x41L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonText, orderReason);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderIdText, formattedOrderId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subNameText, orderFormattedSubName);
            this.subNameText.setVisibility(orderFormattedSubNameViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, orderFormattedName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, orderCreatedDateTimeFormattedDateString);
        }
        // Applied last, so the status text's visibility always reflects orderTerminated regardless
        // of the cancelled branch above.
        if ((dirtyFlags & 0x49L) != 0) {
            this.statusText.setVisibility(orderTerminatedViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): order
        flag 2 (0x4L): order.orderCancelled
        flag 3 (0x8L): order.orderTerminated
        flag 4 (0x10L): order.hideButtonViewStatus
        flag 5 (0x20L): order.orderActionText
        flag 6 (0x40L): all (invalidateAll)
        higher flags record the branch taken for each conditional value
    flag mapping end*/
}
