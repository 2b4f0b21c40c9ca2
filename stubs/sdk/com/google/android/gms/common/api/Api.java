/*
 * Stand-in for Google Play services: Api, an API a GoogleApiClient is built with. The served build
 * needs the Google Play services app, which no machine here has. Every API is there at once, so an
 * Api carries nothing.
 */
package com.google.android.gms.common.api;

public final class Api {
}
