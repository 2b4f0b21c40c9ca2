/*
 * Stand-in for Google Play services location: LocationListener. The served build needs the Google
 * Play services app, which no machine here has.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
