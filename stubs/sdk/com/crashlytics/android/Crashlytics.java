/*
 * Stand-in for the Crashlytics SDK: Crashlytics. Its builds need the vendor's servers, which no
 * machine here has. It reports nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
