/*
 * Stand-in for Google Maps (Play services): CameraUpdate, a camera move made by CameraUpdateFactory.
 * The served build needs the Google Play services app, which no machine here has.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
