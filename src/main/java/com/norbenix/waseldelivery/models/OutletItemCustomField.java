package com.norbenix.waseldelivery.models;

import java.io.Serializable;

/**
 * A flag of a menu item, such as "Veg" or "Spicy", and its value.
 */
public class OutletItemCustomField implements Serializable {

    private Field field;
    public boolean value;

    public Field getField() {
        return field;
    }

    public static class Field implements Serializable {
        public String field;
    }
}
