/*
 * Holds integer outlet states and string tags for the outlet, search and details fragments.
 */
package com.norbenix.waseldelivery.constants;

public class OutletConstants {

    /**
     * The states run from 1 for closed to 3 for open.
     */
    public static final int OUTLET_CLOSED = 1;
    public static final int OUTLET_BUSY = 2;
    public static final int OUTLET_OPEN = 3;

    public static final String OUTLETS_FRAGMENT = "outletsFragment";
    public static final String SEARCH_FRAGMENT = "searchFragment";
    public static final String DETAILS_FRAGMENT = "detailsFragment";
}
