/*
 * Stand-in for Google Play services: Result. The served build needs the Google Play services app,
 * which no machine here has.
 */
package com.google.android.gms.common.api;

public interface Result {

    Status getStatus();
}
