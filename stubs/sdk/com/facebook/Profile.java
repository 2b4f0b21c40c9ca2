/*
 * Stand-in for the Facebook SDK: Profile. Its login needs Facebook's servers, which no machine here
 * has. The current profile is kept in memory for the life of the process.
 */
package com.facebook;

public final class Profile {

    private static Profile current;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static synchronized Profile getCurrentProfile() {
        return current;
    }

    public static synchronized void setCurrentProfile(Profile profile) {
        current = profile;
    }

    public String getId() {
        return id;
    }

    /**
     * The name up to its first space.
     */
    public String getFirstName() {
        return name == null ? null : name.split(" ", 2)[0];
    }

    public String getName() {
        return name;
    }
}
