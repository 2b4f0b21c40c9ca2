package com.norbenix.waseldelivery.constants;

public class ServerConstants {

    public static final String ENDPOINT = "https://api.delivery-service.example/";
    /**
     * Success is the text WD200, not a numeric HTTP status.
     */
    public static final String RESPONSE_STATUS_CODE_SUCCESS = "WD200";
    public static final boolean workingOffline = true;
}
