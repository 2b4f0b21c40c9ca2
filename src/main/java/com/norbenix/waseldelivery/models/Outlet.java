/*
 * Holds one outlet (store) record for list screens: its fees, payment options, opening timings,
 * menu items and a closing countdown. It also turns raw values into display text. The constructor
 * tags each instance as an OUTLET row through ViewType, and compareTo orders outlets by rounded
 * rating, highest first. The formatting methods read strings from the WaselApplication instance's
 * resources, so they need the application to be running. The countdown is derived: updateCloseVal
 * subtracts the minutes elapsed since closeInMinUpdatedOn from closeInMin and stores the clamped
 * result in closeInMinVal, which notifies bound views.
 */
package com.norbenix.waseldelivery.models;

import android.text.TextUtils;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.network_interface.wasel_api.OutletItemDetails;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Outlet extends ViewType implements Serializable, Comparable<Outlet> {

  String benfitPayDescription;
  private int closeInMin;
  String creditCardPaymentDescription;
  int preBooking;
  String cashOrCardDescription;
  private String id;
  private String name;
  private String budget;
  private String imageUrl;
  private float distance;
  private String description;
  /**
   * Defaults to 0, which getFormattedDeliveryCharge shows as free delivery until a real charge is
   * set.
   */
  private float deliveryCharge = 0;
  private String displayName;
  private String doorNumber;
  private String landmark;
  private String location;
  private Address address;
  private boolean canAcessImages;
  private String opentime;
  private boolean partner;
  private boolean isSelected;
  private int status;
  private float rating;
  private boolean ownFleet;
  private String ownFleetDescription;
  private double handleFee;
  private String handleFeeType;
  private double minimumOrderValue;
  VehicleType vehicleType;

  /**
   * Raises a binding change notification so views bound to the countdown re-read it;
   * updateCloseVal routes every value it computes through here.
   */
  public void setCloseInMinVal(int closeInMinVal) {
    this.closeInMinVal = closeInMinVal;
    notifyPropertyChanged(54);
  }

  /**
   * Starts at -1, meaning no countdown has been computed yet; updateCloseVal replaces it with a
   * value from 0 to 60.
   */
  private int closeInMinVal = -1;

  public int getCloseInMinVal() {
    return closeInMinVal;
  }

  /**
   * Reference instant for the elapsed-minute count in updateCloseVal, captured when the field
   * initializers run.
   */
  private Date closeInMinUpdatedOn = Calendar.getInstance().getTime();
  private boolean enabledCashOrCard;
  private boolean enabledCreditCardPayment;
  private boolean enabledBenfitPay;
  private boolean showVendorMenu;
  @SerializedName("timings")
  private List<Timings> timings;

  /**
   * Marks the row kind so an adapter mixing outlets with LOAD_MORE rows can pick the right layout.
   */
  public Outlet() {
    setViewType(ViewType.OUTLET);
  }

  /**
   * Builds the BigDecimal from the float's decimal string, so 4.3f stays 4.3 rather than its
   * binary expansion, then floors to one decimal: 4.37 gives 4.3 and 4.99 gives 4.9.
   */
  public float getRating() {
    BigDecimal decimal = new BigDecimal(String.valueOf(rating));
    decimal = decimal.setScale(1, BigDecimal.ROUND_FLOOR);
    return decimal.floatValue();
  }

  public List<Timings> getTimings() {
    return timings;
  }

  public void setTimings(List<Timings> timings) {
    this.timings = timings;
  }

  public String getHandleFeeType() {
    return handleFeeType;
  }

  public void setHandleFeeType(String handleFeeType) {
    this.handleFeeType = handleFeeType;
  }

  public double getHandleFee() {
    return handleFee;
  }

  public void setHandleFee(double handleFee) {
    this.handleFee = handleFee;
  }

  public double getMinimumOrderValue() {
    return minimumOrderValue;
  }

  public void setMinimumOrderValue(double minimumOrderValue) {
    this.minimumOrderValue = minimumOrderValue;
  }

  public void setRating(float rating) {
    this.rating = rating;
  }

  private List<OutletItemDetails> outletItems;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Keeps only the text before the first "--" and trims it, so "Cafe One -- Downtown" gives "Cafe
   * One". Empty or null names give "".
   */
  public String getFormatedName() {
    if(TextUtils.isEmpty(getName()))
      return "";

    String name = getName().contains("--") ? getName().split("--")[0] : getName();
    return name.trim();
  }

  public String getBudget() {
    return budget;
  }

  public void setBudget(String budget) {
    this.budget = budget;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  /**
   * Rounds half-up to one decimal place, so 2.46 becomes 2.5.
   */
  public double getDistance() {
    BigDecimal decimal = new BigDecimal(distance);
    decimal = decimal.setScale(1, BigDecimal.ROUND_HALF_UP);
    return decimal.doubleValue();
  }

  /**
   * Own-fleet outlets show their own description whatever the charge. Otherwise 0 means free
   * delivery and -1 is a sentinel for service not available. Any other value is formatted with the
   * price_format resource, so 1.5 goes through that pattern as a float.
   */
  public String getFormattedDeliveryCharge(){
    if (isOwnFleet())
      return getOwnFleetDescription();

    if (getDeliveryCharge() == 0)
      return WaselApplication.getInstance().getString(R.string.free_delivery);
    else if (getDeliveryCharge() == -1)
      return WaselApplication.getInstance().getString(R.string.service_not_available);
    else
      return String.format(WaselApplication.getInstance().getString(R.string.price_format), getDeliveryCharge());
  }

  /**
   * Appends the raw double to the label, so 2.5 gives the label followed by "2.5" and 3 gives
   * "3.0".
   */
  public String formattedMinOrderValue(){
    return  WaselApplication.getInstance().getString(R.string.text_min_order)+String.valueOf(getMinimumOrderValue());
  }
  /**
   * Returns null when no fee type is set. The type "PERCENTAGE" (case-sensitive) adds a percent
   * sign, so a fee of 5 gives "5.0%"; any other type shows the bare number.
   */
  public String formattedHandlingFee(){
    if(getHandleFeeType()!=null) {
      if(getHandleFeeType().equals("PERCENTAGE")){
        return  WaselApplication.getInstance().getString(R.string.text_handling_fee)+String.valueOf(getHandleFee())+"%";
      }else {
        return  WaselApplication.getInstance().getString(R.string.text_handling_fee)+String.valueOf(getHandleFee());
      }
    }else {
      return null;
    }

  }
  /**
   * Matches the text cases above: the currency unit shows only when a numeric price is displayed,
   * not for own fleet, free (0) or unavailable (-1).
   */
  public boolean showBDUnit(){
    if (isOwnFleet() || getDeliveryCharge() <= 0)
      return false;
    return true;
  }

  public void setDistance(float distance) {
    this.distance = distance;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public float getDeliveryCharge() {
    return deliveryCharge;
  }

  public void setDeliveryCharge(float deliveryCharge) {

    this.deliveryCharge = deliveryCharge;
  }

  /**
   * Creates and keeps an empty list on first access, so callers can add items without a null check
   * and the additions persist.
   */
  public List<OutletItemDetails> getOutletItems() {
    if (outletItems == null)
      outletItems = new ArrayList<>();
    return outletItems;
  }

  public void setOutletItems(List<OutletItemDetails> outletItems) {
    this.outletItems = outletItems;
  }

  public Address getAddress() {
    return address;
  }

  public void setAddress(Address address) {
    this.address = address;
  }

  public boolean isCanAcessImages() {
    return canAcessImages;
  }

  public void setCanAcessImages(boolean canAcessImages) {
    this.canAcessImages = canAcessImages;
  }

  public String getOpentime() {
    return opentime;
  }

  public void setOpentime(String opentime) {
    this.opentime = opentime;
  }

  /**
   * Reverses the natural order, so sorting puts higher ratings first: 4.5 against 3.9 returns -1.
   * Ratings equal after flooring to one decimal, such as 4.31 and 4.38, compare as 0.
   */
  @Override public int compareTo(Outlet outlet) {
    if (getRating() < outlet.getRating()) {
      return 1;
    } else if (getRating() > outlet.getRating()) {
      return -1;
    }
    return 0;
  }

  public boolean isPartner() {
    return partner;
  }

  public void setPartner(boolean partner) {
    this.partner = partner;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getCloseInMin() {
    return closeInMin;
  }

  public void setCloseInMin(int closeInMin) {
    this.closeInMin = closeInMin;
  }

  public String getDoorNumber() {
    return doorNumber;
  }

  public void setDoorNumber(String doorNumber) {
    this.doorNumber = doorNumber;
  }

  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public String getLandmark() {
    return landmark;
  }

  public void setLandmark(String landmark) {
    this.landmark = landmark;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  public boolean isOwnFleet() {
    return ownFleet;
  }

  public void setOwnFleet(boolean ownFleet) {
    this.ownFleet = ownFleet;
  }

  public String getOwnFleetDescription() {
    return ownFleetDescription;
  }

  /**
   * The elapsed time is truncated to whole minutes. Example: closeInMin 45 and 10 minutes elapsed
   * give 35, stored and returned. Results of 0 or less, or above 60, are stored as 0, but the
   * unclamped value is still returned. For instance, closeInMin 90 with nothing elapsed stores 0
   * and returns 90.
   */
  public int updateCloseVal(){
    Date currentDateTime = Calendar.getInstance().getTime();
    long diff = (currentDateTime.getTime() - closeInMinUpdatedOn.getTime())/(60*1000);
    long newVal = closeInMin - diff;
    if (newVal > 0 && newVal <= 60){
      setCloseInMinVal((int) newVal);
    } else {
      setCloseInMinVal(0);
    }
    return (int)newVal;

  }

  public boolean isEnabledCashOrCard() {
    return enabledCashOrCard;
  }

  public boolean isEnabledCreditCardPayment() {
    return enabledCreditCardPayment;
  }

  public boolean isEnabledBenfitPay() {
    return enabledBenfitPay;
  }

  public String getCashOrCardDescription() {
    return cashOrCardDescription;
  }

  public String getCreditCardPaymentDescription() {
    return creditCardPaymentDescription;
  }

  public String getBenfitPayDescription() {
    return benfitPayDescription;
  }

  public boolean isShowVendorMenu() {
    return showVendorMenu;
  }

  public int getPreBooking() {
    return preBooking;
  }

  public void setPreBooking(int preBooking) {
    this.preBooking = preBooking;
  }

  public VehicleType getVehicleType() {
    return vehicleType;
  }

  public void setVehicleType(VehicleType vehicleType) {
    this.vehicleType = vehicleType;
  }

  /**
   * Only id, name and location are included, to keep log output short.
   */
  @Override public String toString() {
    return "Outlet{" +
        "id='" + id + '\'' +
        ", name='" + name + '\'' +
        ", location='" + location + '\'' +
        '}';
  }
}
