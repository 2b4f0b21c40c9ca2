/*
 * Stand-in for Google Maps (Play services): UiSettings. The served build needs the Google Play
 * services app, which no machine here has. The stand-in map draws no controls, so the settings
 * change nothing.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
