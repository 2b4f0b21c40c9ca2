package com.norbenix.waseldelivery.models;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * A country of the picker: its name and dialling code ("+973"), and whether it is the one ticked
 * in the list.
 */
public class Country extends BaseObservable implements Serializable {

    private String name;
    private String code;
    private boolean countryChecked;

    public Country() {
    }

    public Country(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isCountryChecked() {
        return countryChecked;
    }

    public void setCountryChecked(boolean countryChecked) {
        this.countryChecked = countryChecked;
        notifyPropertyChanged(2);
    }
}
