package com.norbenix.waseldelivery.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the outlet lists: a brand with its branches (named "Brand--Branch"), nearest first.
 * The LOAD_MORE view type marks the loading row instead.
 */
public class OutletList extends ViewType implements Serializable {

    private ArrayList<Outlet> outlets = new ArrayList<>();

    public ArrayList<Outlet> getOutlets() {
        return outlets;
    }
}
