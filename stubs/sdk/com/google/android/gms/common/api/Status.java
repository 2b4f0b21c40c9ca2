/*
 * Stand-in for Google Play services: Status (0 is success). The served build needs the Google Play
 * services app, which no machine here has.
 */
package com.google.android.gms.common.api;

public final class Status implements Result {

    /** The code is not kept: nothing reads it. */
    public Status(int statusCode) {
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
