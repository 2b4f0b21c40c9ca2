/*
 * Carries a version string and a forceUpdate flag; the flag has no setter, so it stays false
 * unless filled in from outside this class.
 */
package com.norbenix.waseldelivery.models;

public class VersionResponse {

    private String version;
    private boolean forceUpdate;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
