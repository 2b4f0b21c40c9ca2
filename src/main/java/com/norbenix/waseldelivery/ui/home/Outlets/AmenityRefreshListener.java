/*
 * Callback a parent fragment implements so a child outlet page can ask it to refresh one amenity
 * by id.
 */
package com.norbenix.waseldelivery.ui.home.Outlets;

public interface AmenityRefreshListener {
    void refreshAmenity(int amenityId);
}
