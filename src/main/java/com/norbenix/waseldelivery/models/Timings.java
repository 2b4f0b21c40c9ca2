/*
 * Describes one opening-hours rule of an outlet: the days it covers, up to two shifts given as
 * start and end strings, and flags for availability and round-the-clock opening. Values are held
 * exactly as received, with no parsing or validation.
 */
package com.norbenix.waseldelivery.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Timings implements Serializable{
    private String daysOfWeek;
    private String firstShiftStartTime;
    private String firstShiftEndTime;
    private String secondShiftStartTime;
    private String secondShiftEndTime;
    /**
     * When false, the second shift's times are not meant to apply.
     */
    private boolean enableSecondShift;
    private boolean available;
    @SerializedName(value = "is24hrs")
    @Expose
    private boolean isTwentyFourHours;

    public boolean isTwentyFourHours() {
        return isTwentyFourHours;
    }

    public void setTwentyFourHours(boolean twentyFourHours) {
        isTwentyFourHours = twentyFourHours;
    }

    public String getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setDaysOfWeek(String daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public String getFirstShiftStartTime() {
        return firstShiftStartTime;
    }

    public void setFirstShiftStartTime(String firstShiftStartTime) {
        this.firstShiftStartTime = firstShiftStartTime;
    }

    public String getFirstShiftEndTime() {
        return firstShiftEndTime;
    }

    public void setFirstShiftEndTime(String firstShiftEndTime) {
        this.firstShiftEndTime = firstShiftEndTime;
    }

    public String getSecondShiftStartTime() {
        return secondShiftStartTime;
    }

    public void setSecondShiftStartTime(String secondShiftStartTime) {
        this.secondShiftStartTime = secondShiftStartTime;
    }

    public String getSecondShiftEndTime() {
        return secondShiftEndTime;
    }

    public void setSecondShiftEndTime(String secondShiftEndTime) {
        this.secondShiftEndTime = secondShiftEndTime;
    }

    public boolean isEnableSecondShift() {
        return enableSecondShift;
    }

    public void setEnableSecondShift(boolean enableSecondShift) {
        this.enableSecondShift = enableSecondShift;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
