/*
 * Stand-in for Google Maps (Play services): CameraUpdate, a camera move made by CameraUpdateFactory.
 * The served build needs the Google Play services app, which no machine here has.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    private final CameraPosition position;
    private final boolean keepTilt;

    CameraUpdate(CameraPosition position, boolean keepTilt) {
        this.position = position;
        this.keepTilt = keepTilt;
    }

    CameraPosition applyTo(CameraPosition current) {
        return keepTilt ? new CameraPosition(position.target, position.zoom, current.tilt) : position;
    }
}
