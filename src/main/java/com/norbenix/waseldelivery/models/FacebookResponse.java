/*
 * Holder of an id, a name and an email, each with a plain getter and setter and no other logic.
 * Each value stays null until set.
 */
package com.norbenix.waseldelivery.models;

public class FacebookResponse {

    private String id;
    private String name;
    private String email;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
