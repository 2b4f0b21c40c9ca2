/*
 * Gson-mapped data holder for an outlet's details response, with plain getters and setters over
 * its fields. Some fields are public and also have accessors, so callers can use either. Others
 * (outletItems, address, preBooking) are package-private, and preBooking can only be read.
 */
package com.norbenix.waseldelivery.network_interface.wasel_api;

import com.norbenix.waseldelivery.models.Address;
import com.norbenix.waseldelivery.models.Timings;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutletDetailsResponse {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("isActive")
    public boolean isActive;
    @SerializedName("partner")
    public boolean partner;
    @SerializedName("showVendorMenu")
    public boolean showVendorMenu;
    @SerializedName("delete")
    public boolean delete;
    /**
     * Package-private with public accessors; Gson fills it from the "outletItems" array, and it
     * stays null when the key is absent.
     */
    @SerializedName("outletItems")
    List<OutletItemDetails> outletItems;

    public double getMinimumOrderValue() {
        return minimumOrderValue;
    }

    public void setMinimumOrderValue(double minimumOrderValue) {
        this.minimumOrderValue = minimumOrderValue;
    }

    private double minimumOrderValue;

    public List<Timings> getTimings() {
        return timings;
    }

    public void setTimings(List<Timings> timings) {
        this.timings = timings;
    }

    @SerializedName("timings")
    private List<Timings> timings;
    /**
     * The JSON key is spelled "canAcessImages", unlike the field name; a response must use that
     * exact spelling for Gson to set the flag.
     */
    @SerializedName("canAcessImages")
    public boolean canAccessImages;
    /**
     * Like handleFee below, it has no annotation, so Gson matches it by field name through its
     * naming policy.
     */
    private String handleFeeType;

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

    private double handleFee;

    public boolean isCanAccessImages() {
        return canAccessImages;
    }

    public void setCanAccessImages(boolean canAccessImages) {
        this.canAccessImages = canAccessImages;
    }

    Address address;

    public int getPreBooking() {
        return preBooking;
    }

    /**
     * Read-only from outside: it has a getter but no setter, so only Gson or code in this package
     * can assign it.
     */
    int preBooking;
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowVendorMenu(boolean showVendorMenu){
        this.showVendorMenu=showVendorMenu;
    }

    public boolean getShowVendorMenu(){
        return this.showVendorMenu;
    }

    public boolean isPartner() {
        return partner;
    }

    public boolean getIsActive(){
        return isActive;
    };
    public void setIsActive(boolean isActive){
        this.isActive=isActive;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setPartner(boolean partner) {
        this.partner = partner;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<OutletItemDetails> getOutletItems() {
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
}
