/*
 * Holds label strings for the vegetarian and spicy item fields.
 */
package com.norbenix.waseldelivery.constants;

public class OutletItemCustomFieldConstants {

    public static final String FIELD_VEG = "Veg";
    public static final String FIELD_SPICY = "Spicy";
}
