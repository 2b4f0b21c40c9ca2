package com.norbenix.waseldelivery.models;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * One option of a menu item's customization, such as an extra topping, with its unit price and
 * the quantity chosen. type is "QTY", "MULTIPLE" or "ANY_ONE" (CheckoutConstants); category is the
 * group the option is shown under.
 */
public class OutletItemCustomization extends BaseObservable implements Serializable {

    private String id;
    private String name;
    private double price;
    private String type;
    private int quantity;
    private Parent category;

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
        notifyPropertyChanged(67);
    }

    public void incQuantity() {
        setQuantity(quantity + 1);
    }

    public void decQuantity() {
        setQuantity(quantity - 1);
    }

    public Parent getCategory() {
        return category;
    }

    public void setCategory(Parent category) {
        this.category = category;
    }

    /**
     * A separate option with the same values, its category copied too, so renaming or choosing
     * on one leaves the other as it was.
     */
    public OutletItemCustomization getCopy() {
        OutletItemCustomization copy = new OutletItemCustomization();
        copy.setId(id);
        copy.setName(name);
        copy.setPrice(price);
        copy.setType(type);
        copy.setQuantity(quantity);
        if (category != null) {
            Parent categoryCopy = copy.new Parent();
            categoryCopy.setId(category.getId());
            categoryCopy.setName(category.getName());
            copy.setCategory(categoryCopy);
        }
        return copy;
    }

    public class Parent implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
