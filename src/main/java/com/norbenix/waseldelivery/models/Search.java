/*
 * Pairs the id and the name of a searched entry; both start as null and change only through their
 * setters.
 */
package com.norbenix.waseldelivery.models;

public class Search {

    private String searchedId;
    private String searchedName;

    public String getSearchedId() {
        return searchedId;
    }

    public void setSearchedId(String searchedId) {
        this.searchedId = searchedId;
    }

    public String getSearchedName() {
        return searchedName;
    }

    public void setSearchedName(String searchedName) {
        this.searchedName = searchedName;
    }
}
