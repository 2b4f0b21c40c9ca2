/*
 * Describes a menu item with its price, image, flags, category and lists of customization options
 * and custom fields. getOutletItem turns it into a fresh OutletItem for the menu, copying each
 * customization option so that choices made there leave this object unchanged. The recommend flag
 * and itemCategory are read directly from this object and are not carried into the OutletItem.
 */
package com.norbenix.waseldelivery.network_interface.wasel_api;

import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.models.OutletItemCustomField;
import com.norbenix.waseldelivery.models.OutletItemCustomization;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A menu item as the outlet details carry it. itemCategory is the item's sub category, whose
 * parent is the menu tab it is listed under.
 */
public class OutletItemDetails implements Serializable {

    private String id;
    private String name;
    private String description;
    /**
     * Stored as a float and passed unchanged to OutletItem.setPrice in getOutletItem.
     */
    private float price;
    private String imageUrl;
    private boolean recommend;
    private boolean active;
    /**
     * Holds the item's sub category; its parent link, when set, leads up to the menu tab the item
     * is listed under.
     */
    private Parent itemCategory;
    private ArrayList<OutletItemCustomization> customizationItems;
    private ArrayList<OutletItemCustomField> outletItemCustomFields;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public Parent getItemCategory() {
        return itemCategory;
    }

    public void setItemCategory(Parent itemCategory) {
        this.itemCategory = itemCategory;
    }

    public void setCustomizationItems(ArrayList<OutletItemCustomization> customizationItems) {
        this.customizationItems = customizationItems;
    }

    /**
     * A new menu entry for this item, not in the cart (quantity 0), with its own copies of the
     * customization options so that choosing them leaves this item as it was.
     */
    public OutletItem getOutletItem() {
        // Each call builds a new OutletItem, so two calls give two independent entries that share
        // none of the copied customizations.
        OutletItem item = new OutletItem();
        item.setId(id);
        item.setName(name);
        item.setItemDescription(description);
        item.setPrice(price);
        item.setImageUrl(imageUrl);
        item.setActive(active);
        // The custom-field list is handed over as it stands and not copied here, unlike the
        // customizations below.
        item.setOutletItemCustomFields(outletItemCustomFields);
        ArrayList<OutletItemCustomization> customizations = new ArrayList<>();
        // A null list of options is treated as an empty one, so the item still gets a non-null,
        // empty list.
        if (customizationItems != null) {
            for (OutletItemCustomization customization : customizationItems) {
                customizations.add(customization.getCopy());
            }
        }
        item.setCustomizedItems(customizations);
        // Sets 1 when at least one option was copied and 0 otherwise; for example, no options, or
        // a null list, gives 0.
        item.setCustomizable(customizations.isEmpty() ? 0 : 1);
        return item;
    }

    /**
     * An inner, non-static class, so each instance belongs to an OutletItemDetails; its parent
     * link lets categories nest, with a null parent ending the chain. The id has a setter but no
     * getter.
     */
    public class Parent implements Serializable {

        private int id;
        private String name;
        private Parent parent;

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Parent getParent() {
            return parent;
        }

        public void setParent(Parent parent) {
            this.parent = parent;
        }
    }
}
