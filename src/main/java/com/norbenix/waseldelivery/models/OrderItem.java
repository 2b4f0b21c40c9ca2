/*
 * Models one ordered item with its quantity, base price and chosen custom items; it is observable
 * for data binding and serializable. The price methods add the summed custom items to the base
 * price. isOutletItemCustomFieldExist and getOutletItemCustomFieldValue look up named custom
 * fields case-insensitively. convertToOutletItem copies the item into a new OutletItem and turns
 * each custom item into an OutletItemCustomization.
 */
package com.norbenix.waseldelivery.models;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderItem extends BaseObservable implements Serializable {
    /**
     * These are boxed Booleans, so they can be null, and the getters then return null.
     */
    private Boolean isSpicy;
    private Boolean isVeg;
    private String itemId;
    private int quantity;
    /**
     * Starts as an empty list, but setCustomItems accepts any list, including null.
     */
    private List<OrderCustomItem> customItems = new ArrayList<OrderCustomItem>();

    private String name;
    private double price;
    private String description;
    String instruction;

    ArrayList<OutletItemCustomField> outletItemCustomFields;

    private ArrayList<String> imageUrls = new ArrayList<>();

    public Boolean getSpicy() {
        return isSpicy;
    }

    public void setSpicy(Boolean isSpicy) {
        this.isSpicy = isSpicy;
    }

    public Boolean getVeg() {
        return isVeg;
    }

    public void setVeg(Boolean isVeg) {
        this.isVeg = isVeg;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public List<OrderCustomItem> getCustomItems() {
        return customItems;
    }

    public void setCustomItems(List<OrderCustomItem> customItems) {
        this.customItems = customItems;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Return price of single item with customizations
     */
    public double getUnitPrice() {
        return price + getCustomizationPrice();
    }

    /**
     * Example: a price of 2.5 with one custom item of price 0.5 and quantity 2 gives 2.5 + 1.0 =
     * 3.5 per unit. A quantity of 3 makes 10.5, subject to double rounding.
     */
    public double getTotalPrice() {
        return (price + getCustomizationPrice()) * quantity;
    }

    /**
     * Summed in double, as getUnitPrice and getTotalPrice use it. Every call raises change notice
     * 51, including calls from getUnitPrice and getTotalPrice; a null customItems list makes it
     * throw.
     */
    public double getCustomizationPrice() {
        double customizationTotal = 0;
        for (OrderCustomItem customItem : customItems) {
            customizationTotal += customItem.getPrice() * customItem.getQuantity();
        }

        notifyPropertyChanged(51);

        return customizationTotal;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<OutletItemCustomField> getOutletItemCustomFields() {
        return outletItemCustomFields;
    }

    public void setOutletItemCustomFields(ArrayList<OutletItemCustomField> outletItemCustomFields) {
        this.outletItemCustomFields = outletItemCustomFields;
    }

    public boolean isOutletItemCustomFieldExist(String field) {
        // A null list or no match yields false. A null field argument throws NullPointerException
        // once the list has entries.
        if (outletItemCustomFields == null) return false;

        for (OutletItemCustomField customField : outletItemCustomFields) {
            if (field.equalsIgnoreCase(customField.getField().field)) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * Appends rather than replaces, and duplicates are kept. Null, empty and whitespace-only
     * strings are skipped; TextUtils.isEmpty handles null before trim runs.
     */
    public void setImageUrl(String imageUrl) {
        if (!(TextUtils.isEmpty(imageUrl)||TextUtils.isEmpty(imageUrl.trim())))
        imageUrls.add(imageUrl);
    }

    /**
     * Returns the value of the first entry whose field name matches case-insensitively. It also
     * returns false when no entry matches, so use isOutletItemCustomFieldExist to tell the two
     * cases apart.
     */
    public boolean getOutletItemCustomFieldValue(String field) {
        if (outletItemCustomFields == null) return false;

        for (OutletItemCustomField customField : outletItemCustomFields) {
            if (field.equalsIgnoreCase(customField.getField().field)) {
                return customField.value;
            }
        }
        return false;
    }

    public OutletItem convertToOutletItem() {
        OutletItem outletItem = new OutletItem();
        outletItem.setId(itemId);
        outletItem.setCartQuantity(quantity);
        outletItem.setName(name);
        outletItem.setPrice(price);
        // Only the first image url carries over, or an empty string when the list is empty.
        outletItem.setImageUrl(imageUrls != null && imageUrls.size() > 0 ? imageUrls.get(0) : "");
        outletItem.setItemDescription(description);

        ArrayList<OutletItemCustomization> customization = new ArrayList<>();
        // Each custom item maps field by field to a new OutletItemCustomization. A null
        // customItems list throws here.
        for (OrderCustomItem customItem : customItems) {
            OutletItemCustomization item = new OutletItemCustomization();
            item.setId(customItem.getCustomItemId());
            item.setQuantity(customItem.getQuantity());
            item.setName(customItem.getName());
            item.setPrice(customItem.getPrice());

            customization.add(item);
        }

        outletItem.setCustomizedItems(customization);

        return outletItem;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }
}
