/*
 * Stand-in for Google Play services: ConnectionResult. The served build needs the Google Play
 * services app, which no machine here has. Connections here never fail, so only SUCCESS is given.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;
}
