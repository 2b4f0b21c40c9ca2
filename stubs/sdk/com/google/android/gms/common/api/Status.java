/*
 * Stand-in for Google Play services: Status (0 is success). The served build needs the Google Play
 * services app, which no machine here has.
 */
package com.google.android.gms.common.api;

public final class Status implements Result {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
