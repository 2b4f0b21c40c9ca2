/*
 * Holder of a place description and its place_id, both plain strings whose getters and setters
 * follow the field names as they stand.
 */
package com.norbenix.waseldelivery.models;

public class LocationSearchResult {

    private String description;
    private String place_id;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPlace_id() {
        return place_id;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }
}
