/*
 * Carries one order in two directions. Cart.convertToOrder writes the package-private fields
 * directly with the cart's own figures, and views read them back through getters and derived
 * checks. The status checks and getOrderActionText all compare status ignoring case, and setStatus
 * notifies every binding at once. convertToCart runs the other way: it clears the given cart and
 * refills it with this order's place, options and still-offered items. The stored charges are only
 * kept here and are never recomputed.
 */
package com.norbenix.waseldelivery.models;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.constants.OrderConstants;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An order as placed from the cart (convertToOrder) and as the server returns it in history and
 * details. status is one of the OrderConstants statuses; paymentType "CASH", "CREDIT_CARD" or
 * "BENEFIT_PAY". removedItems lists the items the outlet no longer offers. handlingFee is the fee
 * charged, handlingFeePercent the outlet's rate, an amount or a percentage by handlingFeeType.
 */
public class Order extends BaseObservable implements Serializable {

    String id;
    String status;
    OrderType orderType;
    String paymentType;
    Outlet outlet;
    List<OrderItem> items = new ArrayList<>();
    /**
     * isRemoved checks this list for null, so a null list means no item counts as removed.
     */
    List<OrderItem> removedItems = new ArrayList<>();
    Address shippingAddress;
    String pickUpLocation;
    double latitude;
    double longitude;
    String orderInstruction;
    VehicleType vehicleType;
    Coupons coupon;
    double orderCharge;
    double deliveryCharge;
    double handlingFee;
    double handlingFeePercent;
    String handlingFeeType;
    double tipAmount;
    double discountAmount;
    double grandTotal;
    /**
     * Copied from Cart's deliveryDate. formattedScheduledDate reads it as milliseconds since the
     * epoch.
     */
    long scheduledDate;
    CreateDate createdDateTime;
    boolean repeat;
    String reason;
    String transactionId;
    String token;
    String pickupTrackingLink;
    String deliveryTracingLink;
    /**
     * Marked transient, so Java serialization leaves it out and a deserialised order starts with
     * false.
     */
    private transient boolean uiStatusUpdated;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        // Calls notifyChange instead of notifying one property, so every bound value that derives
        // from status refreshes together, including getOrderActionText.
        notifyChange();
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public boolean isSpecialOrder() {
        return orderType == OrderType.SPECIAL;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPaymentTypeName() {
        // Any other payment type, null included, falls through to the cash-or-card label.
        // BENEFIT_PAY is shown with the R.string.debit_card text.
        if ("CREDIT_CARD".equalsIgnoreCase(paymentType)) {
            return WaselApplication.getInstance().getString(R.string.credit_card);
        } else if ("BENEFIT_PAY".equalsIgnoreCase(paymentType)) {
            return WaselApplication.getInstance().getString(R.string.debit_card);
        }
        return WaselApplication.getInstance().getString(R.string.cash_or_card);
    }

    public Outlet getOutlet() {
        return outlet;
    }

    public List<OrderItem> getItems() {
        return items;
    }

    public List<OrderItem> getRemovedItems() {
        return removedItems;
    }

    /**
     * Units ordered, all items together.
     */
    public int getItemCount() {
        int count = 0;
        // Sums the OrderItem quantities; an order with no items gives 0.
        for (OrderItem item : items) {
            count += item.getQuantity();
        }
        return count;
    }

    public Address getShippingAddress() {
        return shippingAddress;
    }

    public String getPickUpLocation() {
        return pickUpLocation;
    }

    public Coupons getCoupon() {
        return coupon;
    }

    public double getOrderCharge() {
        return orderCharge;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public double getHandlingFee() {
        return handlingFee;
    }

    public double getHandlingFeePercent() {
        return handlingFeePercent;
    }

    public String getHandlingFeeType() {
        return handlingFeeType;
    }

    public double getTipAmount() {
        return tipAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    public long getScheduledDate() {
        return scheduledDate;
    }

    public String formattedScheduledDate() {
        // SimpleDateFormat.format receives the long boxed as a Long and treats it as milliseconds
        // since the epoch. It formats in the device's time zone, with US day and month names and a
        // 12-hour clock with AM/PM.
        return new SimpleDateFormat("EEE, dd MMM yyyy, hh:mm a", Locale.US).format(scheduledDate);
    }

    public CreateDate getCreatedDateTime() {
        return createdDateTime;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public boolean isOwnFleet() {
        // False when there is no outlet, as for a special order without one. showDelveryCost
        // relies on this, just as Cart.getGrandTotal leaves out delivery for an own fleet.
        return outlet != null && outlet.isOwnFleet();
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPickupTrackingLink() {
        return pickupTrackingLink;
    }

    public void setPickupTrackingLink(String pickupTrackingLink) {
        this.pickupTrackingLink = pickupTrackingLink;
    }

    public String getDeliveryTracingLink() {
        return deliveryTracingLink;
    }

    public void setDeliveryTracingLink(String deliveryTracingLink) {
        this.deliveryTracingLink = deliveryTracingLink;
    }

    public void setUiStatusUpdated(boolean uiStatusUpdated) {
        this.uiStatusUpdated = uiStatusUpdated;
    }

    /**
     * The outlet name without its branch ("Cafe" of "Cafe--Seef"); a special order without an
     * outlet is named by its pick-up place.
     */
    public String getFormattedName() {
        if (outlet != null && !TextUtils.isEmpty(outlet.getName())) {
            // An outlet whose name is null or empty falls back to the pick-up place, which stays
            // null if none was set.
            return outlet.getFormatedName();
        }
        return pickUpLocation;
    }

    /**
     * The branch part of the outlet name ("Seef" of "Cafe--Seef"), or "" when there is none.
     */
    public String getFormattedSubName() {
        if (outlet != null && outlet.getName() != null && outlet.getName().contains("--")) {
            // indexOf finds the first "--", so "A--B--C" gives "B--C". The +2 skips both dashes,
            // and trim drops the spaces around the branch.
            return outlet.getName().substring(outlet.getName().indexOf("--") + 2).trim();
        }
        return "";
    }

    public boolean isOrderTerminated() {
        // equalsIgnoreCase on a null status matches none of these, so an order without a status
        // counts as still running.
        return OrderConstants.ORDER_STATUS_COMPLETED.equalsIgnoreCase(status)
                || OrderConstants.ORDER_STATUS_CANCELLED.equalsIgnoreCase(status)
                || OrderConstants.ORDER_STATUS_FAILED.equalsIgnoreCase(status);
    }

    public boolean isOrderCancelled() {
        return OrderConstants.ORDER_STATUS_CANCELLED.equalsIgnoreCase(status);
    }

    /**
     * Accepted by the outlet and not yet on the way.
     */
    public boolean isOrderConfirmed() {
        // DRIVER_ACCEPT counts here as well as in isDriverAccepted, so both return true for that
        // status.
        return OrderConstants.ORDER_STATUS_CONFIRM.equalsIgnoreCase(status)
                || OrderConstants.ORDER_STATUS_DRIVER_ACCEPT.equalsIgnoreCase(status)
                || OrderConstants.ORDER_STATUS_PREPARING.equalsIgnoreCase(status);
    }

    public boolean isOrderOnTheWay() {
        return OrderConstants.ORDER_STATUS_ON_THE_WAY.equalsIgnoreCase(status);
    }

    public boolean isDriverAccepted() {
        return OrderConstants.ORDER_STATUS_DRIVER_ACCEPT.equalsIgnoreCase(status);
    }

    /**
     * "Cancel Order" while the order is still pending, "RE-ORDER" once it has ended, "Support" in
     * between.
     */
    public String getOrderActionText() {
        // PENDING is tested before isOrderTerminated. A null or unknown status falls through to
        // SUPPORT_FOR_ORDER.
        if (OrderConstants.ORDER_STATUS_PENDING.equalsIgnoreCase(status)) {
            return OrderConstants.CANCEL_ORDER;
        } else if (isOrderTerminated()) {
            return OrderConstants.RE_ORDER;
        }
        return OrderConstants.SUPPORT_FOR_ORDER;
    }

    public boolean getHideButtonViewStatus() {
        // True exactly when the order is neither pending nor ended, since only then is the action
        // SUPPORT_FOR_ORDER.
        return OrderConstants.SUPPORT_FOR_ORDER.equals(getOrderActionText());
    }

    /**
     * The total is known once the items are priced; a special order's items are priced only when
     * bought.
     */
    public boolean showTotalCost() {
        // An order charge of 0 or less hides the total, whatever the order type.
        return orderCharge > 0;
    }

    public boolean showDelveryCost() {
        // Hidden for own-fleet delivery and also for a negative charge such as the -1 that Cart
        // keeps while the charge is unknown.
        return !isOwnFleet() && deliveryCharge >= 0;
    }

    /**
     * Gives each item without a description one made of its customizations, as the cart shows
     * it: "Cheese + Sauce * 2".
     */
    public void updateOrderItemDetails() {
        for (OrderItem item : items) {
            // Items that already have a description, or whose custom-item list is null, are left
            // as they are.
            if (TextUtils.isEmpty(item.getDescription()) && item.getCustomItems() != null) {
                StringBuilder desc = new StringBuilder();
                for (OrderCustomItem customItem : item.getCustomItems()) {
                    // Each name gets a leading " + " so that substring(3) can cut off the first
                    // one. For example, Cheese ×1 and Sauce ×2 build " + Cheese + Sauce * 2",
                    // which becomes "Cheese + Sauce * 2".
                    desc.append(" + ").append(customItem.getName());
                    // A quantity of 1 or less shows the name alone.
                    if (customItem.getQuantity() > 1) {
                        desc.append(" * ").append(customItem.getQuantity());
                    }
                }
                // An empty custom-item list leaves the description empty instead of cutting a
                // too-short string.
                if (desc.length() > 0) {
                    item.setDescription(desc.substring(3));
                }
            }
        }
    }

    /**
     * Fills the cart again with this order, to order it once more: the same outlet or pick-up
     * place and the items the outlet still offers (those not in removedItems), customizations
     * included.
     */
    public void convertToCart(Cart cart) {
        // Clearing first leaves the cart's outlet null, so the setOutlet call that follows never
        // empties the items or the coupon here; it only stores this order's outlet.
        cart.clear();
        cart.setOutlet(outlet);
        cart.setOrderType(orderType);
        // Cart.convertToOrder copies this into the next order's repeat flag.
        cart.setRepeat(true);
        // Set explicitly because Cart.clear keeps the previous pick-up place.
        cart.setPickUpLocation(pickUpLocation);
        cart.setLatitude(latitude);
        cart.setLongitude(longitude);
        cart.setOrderInstruction(orderInstruction);
        // Payment type, tip, coupon, delivery charge, delivery date and shipping address stay as
        // clear left them, so the user has to choose them again.
        cart.setVehicleType(vehicleType);

        ArrayList<OutletItem> cartItems = new ArrayList<>();
        for (OrderItem orderItem : items) {
            if (isRemoved(orderItem)) {
                continue;
            }
            OutletItem item = orderItem.convertToOutletItem();
            item.setOutletItemCustomFields(orderItem.getOutletItemCustomFields());
            item.setInstruction(orderItem.getInstruction());
            // A special order's items get ITEM_SPECIAL whatever their customizations. Only a
            // normal order's items that have custom items become customised copies.
            if (orderType == OrderType.SPECIAL) {
                item.setTmpId(OutletItem.ITEM_SPECIAL);
            } else if (!orderItem.getCustomItems().isEmpty()) {
                // Cart.addItem replaces ITEM_CUSTOMIZED with ++lastTmpId, so each such item
                // becomes an entry of its own. Two customised lines get the next two numbers after
                // the cart's last temp id, which clear does not reset.
                item.setTmpId(OutletItem.ITEM_CUSTOMIZED);
                item.setCustomized(true);
            }
            // Set to 1 when the order item had custom items and 0 otherwise, for special orders
            // too.
            item.setCustomizable(orderItem.getCustomItems().isEmpty() ? 0 : 1);
            cartItems.add(item);
        }
        // Each add updates the item's parent quantity and notifies the cart's total properties.
        cart.addItem(cartItems);
    }

    /**
     * Matches by item id using TextUtils.equals, so two null ids also count as a match and that
     * item is skipped.
     */
    private boolean isRemoved(OrderItem orderItem) {
        if (removedItems != null) {
            for (OrderItem removed : removedItems) {
                if (TextUtils.equals(removed.getItemId(), orderItem.getItemId())) {
                    return true;
                }
            }
        }
        return false;
    }
}
