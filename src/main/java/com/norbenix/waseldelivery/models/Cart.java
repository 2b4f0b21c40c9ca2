package com.norbenix.waseldelivery.models;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The order being put together: the items of one outlet (or the items of a special order), and
 * the delivery, payment, tip and coupon chosen for it. One cart lives in WaselApplication.
 *
 * An entry of a plain item is the menu item itself: callers raise its quantity and add it, and
 * adding it again only refreshes the totals. Each customised add is a copy of the menu item
 * (getCopy) and stays its own entry, with a positive temp id; its menu item shows the units of
 * all its copies. Removing takes one unit off an entry, and the entry goes at 0. Items of
 * another outlet empty the cart.
 */
public class Cart extends BaseObservable implements Serializable {

    private final ArrayList<OutletItem> items = new ArrayList<>();
    private int lastTmpId;
    private Outlet outlet;
    private int amenityId;
    private OrderType orderType = OrderType.NORMAL;
    private boolean repeat;
    private String paymentType;
    private double tipAmt;
    private Coupons coupon;
    /**
     * -1 while the charge for the chosen address is not known.
     */
    private double deliveryCharge;
    private VehicleType vehicleType;
    private long deliveryDate;
    private Address shippingAddress;
    private String pickUpLocation;
    private double latitude;
    private double longitude;
    private String orderInstruction;

    public List<OutletItem> getItems() {
        return items;
    }

    public OutletItem getOutletItemAtPos(int position) {
        return items.get(position);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Units in the cart, all entries together; 99 at most (AppLimitations.MAX_CART_ITEMS).
     */
    public int getItemCount() {
        int count = 0;
        for (OutletItem item : items) {
            count += item.getCartQuantity();
        }
        return count;
    }

    /**
     * Units of one menu item, its customised copies included.
     */
    public int getItemCount(int itemId) {
        int count = 0;
        for (OutletItem item : items) {
            if (item.getId() != null && Integer.parseInt(item.getId()) == itemId) {
                count += item.getCartQuantity();
            }
        }
        return count;
    }

    public void addItem(OutletItem item) {
        if (!items.contains(item)) {
            // A customised copy gets a temp id of its own, which tells it apart from other
            // copies of the same item.
            if (item.getTmpId() == OutletItem.ITEM_CUSTOMIZED) {
                item.setTmpId(++lastTmpId);
            } else if (item.getTmpId() > lastTmpId) {
                lastTmpId = item.getTmpId();
            }
            items.add(item);
        }
        item.updateParentQuantity();
        notifyTotalPriceChanged();
    }

    public void addItem(List<OutletItem> newItems) {
        for (OutletItem item : newItems) {
            addItem(item);
        }
    }

    /**
     * Takes one unit off the entry at the position; the entry goes when none is left.
     */
    public void removeItem(int position) {
        OutletItem item = items.get(position);
        item.decCartQuantity(true);
        if (item.getCartQuantity() <= 0) {
            items.remove(position);
        }
        notifyTotalPriceChanged();
    }

    /**
     * Takes one unit off the item's entry; for a menu item with customised copies, off its
     * latest copy. An item that only describes a cart item (as the server's removed items do)
     * takes every entry of that item out.
     */
    public void removeItem(OutletItem item) {
        int position = items.indexOf(item);
        for (int i = items.size() - 1; i >= 0 && position < 0; i--) {
            if (items.get(i).getParent() == item) {
                position = i;
            }
        }
        if (position >= 0) {
            removeItem(position);
            return;
        }
        Iterator<OutletItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getId(), item.getId())) {
                iterator.remove();
            }
        }
        notifyTotalPriceChanged();
    }

    /**
     * Empties the cart for a new order. The pick-up place of a special order stays.
     */
    public void clear() {
        items.clear();
        outlet = null;
        amenityId = 0;
        orderType = OrderType.NORMAL;
        repeat = false;
        paymentType = null;
        tipAmt = 0;
        coupon = null;
        deliveryCharge = 0;
        vehicleType = null;
        deliveryDate = 0;
        shippingAddress = null;
        orderInstruction = null;
        notifyChange();
    }

    public void notifyTotalPriceChanged() {
        notifyPropertyChanged(11);
        notifyPropertyChanged(76);
        notifyPropertyChanged(28);
    }

    public Outlet getOutlet() {
        return outlet;
    }

    /**
     * An outlet other than the cart's (ids compared ignoring case) takes the items and the coupon
     * out first.
     */
    public void setOutlet(Outlet outlet) {
        if (this.outlet != null && outlet != null && this.outlet.getId() != null
                && !this.outlet.getId().equalsIgnoreCase(outlet.getId())) {
            items.clear();
            coupon = null;
            notifyChange();
        }
        this.outlet = outlet;
    }

    public int getAmenityId() {
        return amenityId;
    }

    public void setAmenityId(int amenityId) {
        this.amenityId = amenityId;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public double getTipAmt() {
        return tipAmt;
    }

    public void setTipAmt(double tipAmt) {
        this.tipAmt = tipAmt;
        notifyPropertyChanged(45);
        notifyPropertyChanged(28);
    }

    public Coupons getCoupon() {
        return coupon;
    }

    /**
     * Applies the coupon when the order charge reaches its minimum order value; returns whether
     * it was applied.
     */
    public boolean setCoupon(Coupons coupon) {
        if (coupon == null || getOrderCharge() < coupon.getMinOrderValue()) {
            return false;
        }
        this.coupon = coupon;
        notifyCouponChanged();
        return true;
    }

    public void clearCoupon() {
        coupon = null;
        notifyCouponChanged();
    }

    private void notifyCouponChanged() {
        notifyPropertyChanged(68);
        notifyPropertyChanged(53);
        notifyPropertyChanged(17);
        notifyPropertyChanged(28);
    }

    public boolean isCouponAvailable() {
        return coupon != null;
    }

    public boolean isCouponNotAvailableForNormalOrder() {
        return coupon == null;
    }

    /**
     * The coupon's discount: an amount, or a percentage of the order charge; never more than the
     * order charge.
     */
    public double getDiscountAmount() {
        if (coupon == null) {
            return 0;
        }
        double orderCharge = getOrderCharge();
        double discount = coupon.getDiscount();
        if ("PERCENTAGE".equalsIgnoreCase(coupon.getDiscountType())) {
            discount = orderCharge * coupon.getDiscount() / 100;
        }
        return Math.min(discount, orderCharge);
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
        notifyPropertyChanged(28);
    }

    public VehicleType getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(VehicleType vehicleType) {
        this.vehicleType = vehicleType;
    }

    public long getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(long deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    /**
     * How many days ahead a delivery may be booked: the outlet's, or the app's for a special
     * order without one.
     */
    public int getPreBookingDays() {
        if (outlet != null) {
            return outlet.getPreBooking();
        }
        return AppSettingsPreferences.getPreBookingDays();
    }

    public void setShippingAddress(Address shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public String getPickUpLocation() {
        return pickUpLocation;
    }

    public void setPickUpLocation(String pickUpLocation) {
        this.pickUpLocation = pickUpLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getOrderInstruction() {
        return orderInstruction;
    }

    public void setOrderInstruction(String orderInstruction) {
        this.orderInstruction = orderInstruction;
    }

    /**
     * Price of the items: (price + customizations) × quantity of every entry.
     */
    public double getOrderCharge() {
        double charge = 0;
        for (OutletItem item : items) {
            charge += item.getTotalPrice();
        }
        return charge;
    }

    /**
     * The outlet's handling fee, or the app's when the outlet has none (partners without one pay
     * none): a fixed amount, or a percentage of the order charge less the discount.
     */
    private double getHandlingFee() {
        double fee;
        String feeType;
        if (outlet != null && outlet.getHandleFee() > 0) {
            fee = outlet.getHandleFee();
            feeType = outlet.getHandleFeeType();
        } else if (outlet != null && outlet.isPartner()) {
            return 0;
        } else {
            AppSettingsResponse settings = WaselApplication.getAppSettings();
            fee = settings.getHandleFee();
            feeType = settings.getHandleFeeType();
        }
        if (fee <= 0) {
            return 0;
        }
        if (WaselApplication.getInstance().getString(R.string.amount).equalsIgnoreCase(feeType)) {
            return fee;
        }
        return fee * (getOrderCharge() - getDiscountAmount()) / 100;
    }

    /**
     * Order charge + delivery (when known and not the outlet's own fleet) + handling fee + tip -
     * discount.
     */
    public double getGrandTotal() {
        double total = getOrderCharge() + getHandlingFee() + tipAmt - getDiscountAmount();
        if (deliveryCharge >= 0 && !(outlet != null && outlet.isOwnFleet())) {
            total += deliveryCharge;
        }
        return total;
    }

    /**
     * The order to place: the entries as order items, with the charges as the cart computes them
     * (the server prices the order again).
     */
    public Order convertToOrder() {
        Order order = new Order();
        order.orderType = orderType;
        order.paymentType = paymentType;
        order.outlet = outlet;
        for (OutletItem item : items) {
            order.items.add(item.convertToOrderItem());
        }
        order.shippingAddress = shippingAddress;
        order.pickUpLocation = pickUpLocation;
        order.latitude = latitude;
        order.longitude = longitude;
        order.orderInstruction = orderInstruction;
        order.vehicleType = vehicleType;
        order.coupon = coupon;
        order.repeat = repeat;
        order.scheduledDate = deliveryDate;
        order.tipAmount = tipAmt;
        order.orderCharge = getOrderCharge();
        order.deliveryCharge = deliveryCharge;
        order.discountAmount = getDiscountAmount();
        order.handlingFee = getHandlingFee();
        if (outlet != null && outlet.getHandleFee() > 0) {
            order.handlingFeePercent = outlet.getHandleFee();
            order.handlingFeeType = outlet.getHandleFeeType();
        } else {
            AppSettingsResponse settings = WaselApplication.getAppSettings();
            order.handlingFeePercent = settings.getHandleFee();
            order.handlingFeeType = settings.getHandleFeeType();
        }
        order.grandTotal = getGrandTotal();
        return order;
    }
}
