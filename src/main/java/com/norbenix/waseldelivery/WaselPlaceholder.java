package com.norbenix.waseldelivery;

/**
 * Final and empty: it cannot be subclassed and holds no state.
 */
public final class WaselPlaceholder {
}
