/*
 * Declares a single callback that asks the implementer to check the app version.
 */
package com.norbenix.waseldelivery.ui.history;

public interface HistoryCallback {
    void checkAppVersion();
}
