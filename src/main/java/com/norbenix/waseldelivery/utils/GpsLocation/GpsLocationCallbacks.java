package com.norbenix.waseldelivery.utils.GpsLocation;

/**
 * The callbacks of GpsLocationListener under the name screens implement; a screen implementing
 * it is passed to GpsLocationManager as its listener.
 */
public interface GpsLocationCallbacks extends GpsLocationListener {
}
