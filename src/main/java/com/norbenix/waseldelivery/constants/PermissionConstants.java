/*
 * Holds request codes 101 and 102 for location permission and Play Services.
 */
package com.norbenix.waseldelivery.constants;

public class PermissionConstants {

    public static final int REQUEST_LOCATION_PERMISSION = 101,
            PLAY_SERVICES_RESOLUTION_REQUEST = 102;

}
