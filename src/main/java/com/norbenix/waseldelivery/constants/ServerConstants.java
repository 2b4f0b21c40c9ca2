package com.norbenix.waseldelivery.constants;

public class ServerConstants {

    public static final String ENDPOINT = "https://api.delivery-service.example/";
    /**
     * Success is the text WD200, not a numeric HTTP status.
     */
    public static final String RESPONSE_STATUS_CODE_SUCCESS = "WD200";
    public static final boolean workingOffline = true;

    /**
     * The setting "wasel.server" (a Java system property, e.g. http://127.0.0.1:8089/) points each outside URL at
     * that server: its scheme, host and port are replaced and the path stays. Unset, the URL stands as given.
     */
    public static String url(String url) {
        String server = System.getProperty("wasel.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }
}
