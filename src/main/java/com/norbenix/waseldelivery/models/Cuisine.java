package com.norbenix.waseldelivery.models;

/**
 * A cuisine of the outlet filter; isCheckBoxEnabled holds whether it is ticked there.
 */
public class Cuisine {

    private String id;
    private String name;
    public boolean isCheckBoxEnabled;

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

    public boolean isCheckBoxEnabled() {
        return isCheckBoxEnabled;
    }

    public void setCheckBoxEnabled(boolean checkBoxEnabled) {
        isCheckBoxEnabled = checkBoxEnabled;
    }
}
