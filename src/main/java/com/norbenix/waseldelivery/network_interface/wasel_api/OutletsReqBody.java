/*
 * Request body for the outlet list, holding the search position, amenity, paging, time zone,
 * search text and filter. All fields are write-only through setters, and numeric fields left unset
 * stay at 0.
 */
package com.norbenix.waseldelivery.network_interface.wasel_api;

import java.util.Map;

public class OutletsReqBody {

    private double latitude;
    private double longitude;
    private int amenityId;
    /**
     * Pairs with maxResult to page the results: start is the position the page begins at, and
     * maxResult is how many results the page holds.
     */
    private int start;
    private int maxResult;
    private int timeZone;
    private String search;
    /**
     * The outlet filter of the home screen: "rating" (highest first), "budgets" (0 = low to 2 = high)
     * and "cuisines" (ids), as OutletFilterActivity returns it.
     */
    private Map<String, Object> filter;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAmenityId(int amenityId) {
        this.amenityId = amenityId;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setMaxResult(int maxResult) {
        this.maxResult = maxResult;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setFilter(Map<String, Object> filter) {
        this.filter = filter;
    }
}
