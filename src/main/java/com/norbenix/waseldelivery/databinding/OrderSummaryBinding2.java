/*
 * Binds one Order to an order summary row. It shows the formatted delivery charge, grand total,
 * item count, id and creation date, and toggles two layouts by order type. It also shows a name
 * and a pick-up location taken from the order's Outlet, falling back to the order itself. Two
 * observables are tracked: the order at slot 1, registered by setOrder, and its outlet at slot 0,
 * registered inside executeBindings on each pass that handles the order or outlet. Bit 0x2 marks
 * the order, 0x1 the outlet and 0x20 a full invalidate; an outlet-only change refreshes just the
 * two outlet-derived texts.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.models.Address;
import com.norbenix.waseldelivery.models.AppSettingsResponse;
import com.norbenix.waseldelivery.models.CreateDate;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.models.OrderType;
import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class OrderSummaryBinding2 extends OrderSummaryBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final RelativeLayout rootLayout;
    // dirty flag
    private  long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 10 to 19 are views found by id that this binding never updates; slots 0 to 9 are
        // the root and the views executeBindings writes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_history_summary_lyt, 10);
        sViewsWithIds.put(R.id.order_history_delivery_status, 11);
        sViewsWithIds.put(R.id.order_history_total_items_lyt, 12);
        sViewsWithIds.put(R.id.order_history_total_items_title, 13);
        sViewsWithIds.put(R.id.order_history_total_cost_title, 14);
        sViewsWithIds.put(R.id.order_history_budget, 15);
        sViewsWithIds.put(R.id.order_history_delivery_title, 16);
        sViewsWithIds.put(R.id.order_history_budget1, 17);
        sViewsWithIds.put(R.id.order_history_repeat, 18);
        sViewsWithIds.put(R.id.order_history_info_separator, 19);
    }

    /**
     * mapBindings fills a 20-slot array from root, which the private constructor unpacks in the
     * base constructor's parameter order.
     */
    public OrderSummaryBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private OrderSummaryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 for the outlet, slot 1 for the order.
        super(bindingComponent, root, 2, (CustomBudgetView) bindings[15],
                (CustomBudgetView) bindings[17], (AutofitTextView) bindings[7], (RelativeLayout) bindings[6],
                (ImageView) bindings[11], (CustomFontTextView) bindings[16], (AutofitTextView) bindings[8],
                (View) bindings[19], (CustomFontTextView) bindings[2], (CustomFontTextView) bindings[18],
                (RelativeLayout) bindings[10], (AutofitTextView) bindings[9], (AutofitTextView) bindings[1],
                (AutofitTextView) bindings[5], (RelativeLayout) bindings[4], (CustomFontTextView) bindings[14],
                (CustomFontTextView) bindings[3], (RelativeLayout) bindings[12], (CustomFontTextView) bindings[13]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Views that executeBindings writes have their tags reset to null; the id-mapped views
        // keep theirs.
        this.deliveryChargeText.setTag(null);
        this.deliveryStatusLayout.setTag(null);
        this.orderIdText.setTag(null);
        this.pickUpLocationText.setTag(null);
        this.createdDateText.setTag(null);
        this.pickUpAddressText.setTag(null);
        this.grandTotalText.setTag(null);
        this.totalItemsLayout.setTag(null);
        this.itemCountText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind and replaces the initial -1 with 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending order or outlet bits fold into 0x20, which
            // executeBindings treats as both.
            dirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object value) {
        boolean _done;
        // Unknown ids return false, and a value of the wrong type fails its cast with
        // ClassCastException. Only the order id leads to a rebind.
        if (12 == variableId) {
            setAnchorView((View) value);
            _done = true;
        } else if (22 == variableId) {
            setOrder((Order) value);
            _done = true;
        } else if (82 == variableId) {
            setCheckoutConstants((CheckoutConstants) value);
            _done = true;
        } else if (80 == variableId) {
            setAppSettings((AppSettingsResponse) value);
            _done = true;
        } else {
            _done = false;
        }
        return _done;
    }

    /**
     * Only stored: no dirty bit is set, and executeBindings reads none of anchorView,
     * checkoutConstants or appSettings.
     */
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setOrder(Order order) {
        // Moves the slot-1 listener to the new order, dropping the one on any previous order; a
        // null order leaves slot 1 unregistered.
        updateRegistration(1, order);
        this.order = order;
        synchronized (this) {
            // Bit 0x2 reruns both the order block and the outlet block, since the outlet is looked
            // up from the order.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setCheckoutConstants(CheckoutConstants checkoutConstants) {
        this.checkoutConstants = checkoutConstants;
    }

    public void setAppSettings(AppSettingsResponse appSettings) {
        this.appSettings = appSettings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onOutletChanged((Outlet) object, fieldId);
            case 1:
                return onOrderChanged((Order) object, fieldId);
        }
        return false;
    }

    private boolean onOutletChanged(Outlet outlet, int fieldId) {
        // Only field id 0 marks the outlet dirty; other property ids return false and trigger
        // nothing. onOrderChanged applies the same rule to bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onOrderChanged(Order order, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set by a concurrent setter or observer land
        // in the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Order order = this.order;
        Outlet orderOutlet = null;
        String outletFormatedNameValue = null;
        boolean outletNotNull = false;
        boolean outletFormatedNameNotNull = false;
        String orderDeliveryChargeString = null;
        String orderGrandTotalString = null;
        String orderItemCountString = null;
        String orderIdString = null;
        String orderCreatedDateTimeFormattedDateString = null;
        int deliveryStatusLayoutVisibility = 0;
        int totalItemsLayoutVisibility = 0;
        // 0x23 means outlet, order or full invalidate; the outlet is fetched fresh from the order
        // each time.
        if ((dirtyFlags & 0x23L) != 0) {
            if (order != null) {
                orderOutlet = order.getOutlet();
            }
            // Registering on every pass moves the slot-0 listener to the order's current outlet.
            // With no order or no outlet, null drops it, so an outlet no longer attached stops
            // triggering rebinds.
            updateRegistration(0, orderOutlet);

            if (orderOutlet != null) {
                outletFormatedNameValue = orderOutlet.getFormatedName();
            }
            outletNotNull = orderOutlet != null;
            // The 0x2000 or 0x1000 bit set here on the local snapshot decides, further down,
            // whether the pick-up location comes from the outlet's address or from the order.
            if ((dirtyFlags & 0x23L) != 0) {
                if (outletNotNull) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            outletFormatedNameNotNull = outletFormatedNameValue != null;
            if ((dirtyFlags & 0x23L) != 0) {
                if (outletFormatedNameNotNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // 0x22 skips this block on an outlet-only change, leaving the amounts, id, date and
            // layouts as they were.
            if ((dirtyFlags & 0x22L) != 0) {
                double orderDeliveryCharge = 0.0;
                double orderGrandTotal = 0.0;
                int orderItemCount = 0;
                String orderId = null;
                CreateDate orderCreatedDateTime = null;
                OrderType orderOrderType = null;
                if (order != null) {
                    orderDeliveryCharge = order.getDeliveryCharge();
                    orderCreatedDateTime = order.getCreatedDateTime();
                    orderGrandTotal = order.getGrandTotal();
                    orderItemCount = order.getItemCount();
                    orderId = order.getId();
                    orderOrderType = order.getOrderType();
                }

                // With a null order the formats receive 0.0, 0.0, 0 and a null id; String.format
                // uses the default locale.
                orderDeliveryChargeString = String.format(deliveryChargeText.getResources().getString(R.string.price_format), orderDeliveryCharge);
                orderGrandTotalString = String.format(grandTotalText.getResources().getString(R.string.price_format), orderGrandTotal);
                orderItemCountString = String.format(itemCountText.getResources().getString(R.string.item_count_format), orderItemCount);
                orderIdString = String.format(orderIdText.getResources().getString(R.string.order_id_format), orderId);

                // A null order or null type counts as not NORMAL; for example, with no order,
                // deliveryStatusLayout is VISIBLE and totalItemsLayout GONE.
                boolean orderOrderTypeNormal = orderOrderType == OrderType.NORMAL;
                if ((dirtyFlags & 0x22L) != 0) {
                    if (orderOrderTypeNormal) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }
                if (orderCreatedDateTime != null) {
                    orderCreatedDateTimeFormattedDateString = orderCreatedDateTime.getFormattedDateString();
                }
                // The two layouts are always opposite: NORMAL shows the item totals and hides the
                // delivery status, and every other type does the reverse.
                deliveryStatusLayoutVisibility = orderOrderTypeNormal ? View.GONE : View.VISIBLE;
                totalItemsLayoutVisibility = orderOrderTypeNormal ? View.VISIBLE : View.GONE;
            }
        }

        String orderPickUpLocation = null;
        // Bit 0x1000 is set only when this pass found no outlet, so the order's pick-up location
        // is fetched only for that case.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (order != null) {
                orderPickUpLocation = order.getPickUpLocation();
            }
        }

        String outletFormatedNameText = null;
        // The fallback to the order's name is taken whenever the outlet's formatted name is null,
        // so an outlet without a name also falls back; with neither, the text is null.
        if ((dirtyFlags & 0x23L) != 0) {
            if (outletFormatedNameNotNull) {
                outletFormatedNameText = outletFormatedNameValue;
            } else if (order != null) {
                outletFormatedNameText = order.getFormattedName();
            }
        }

        String pickUpLocationValue = null;
        // Bit 0x2000 means an outlet was found; a missing address leaves the value null.
        if ((dirtyFlags & 0x2000L) != 0) {
            Address outletAddress = null;
            if (orderOutlet != null) {
                outletAddress = orderOutlet.getAddress();
            }
            if (outletAddress != null) {
                pickUpLocationValue = outletAddress.getLocation();
            }
        }
        // When an outlet exists but has no address, the value stays null and the text is cleared
        // rather than falling back to the order's location.
        if ((dirtyFlags & 0x23L) != 0) {
            // without an outlet the order's own pick-up location is shown
            if (!outletNotNull) {
                pickUpLocationValue = orderPickUpLocation;
            }
        } else {
            pickUpLocationValue = null;
        }

        // Order-derived values are applied only under the same bits that computed them; on an
        // outlet-only pass they are still null and 0 and would blank the row.
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(deliveryChargeText, orderDeliveryChargeString);
            deliveryStatusLayout.setVisibility(deliveryStatusLayoutVisibility);
            TextViewBindingAdapter.setText(orderIdText, orderIdString);
            TextViewBindingAdapter.setText(createdDateText, orderCreatedDateTimeFormattedDateString);
            TextViewBindingAdapter.setText(grandTotalText, orderGrandTotalString);
            totalItemsLayout.setVisibility(totalItemsLayoutVisibility);
            TextViewBindingAdapter.setText(itemCountText, orderItemCountString);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(pickUpLocationText, pickUpLocationValue);
            // pickUpAddressText receives the outlet's formatted name; without an outlet, the
            // order's own name.
            TextViewBindingAdapter.setText(pickUpAddressText, outletFormatedNameText);
        }
    }
}
