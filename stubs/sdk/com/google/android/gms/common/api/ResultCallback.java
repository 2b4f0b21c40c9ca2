/*
 * Stand-in for Google Play services: ResultCallback. The served build needs the Google Play
 * services app, which no machine here has.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {

    void onResult(R result);
}
