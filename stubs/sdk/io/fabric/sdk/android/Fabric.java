/*
 * Stand-in for the Fabric SDK: Fabric. Its builds need the vendor's servers, which no machine here
 * has. Starting kits does nothing: nothing is reported.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static final Fabric instance = new Fabric();

    public static Fabric with(Context context, Kit... kits) {
        return instance;
    }
}
