package com.norbenix.waseldelivery.network_interface.wasel_api;

public class OutletsReqBody {

    private double latitude;
    private double longitude;
    private int amenityId;
    private int start;
    private int maxResult;
    private int timeZone;
    private String search;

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
}
