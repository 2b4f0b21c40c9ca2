/*
 * Stand-in for the Fabric SDK: Kit, the base of a Fabric component. Fabric's builds need the
 * vendor's servers, which no machine here has.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
