/*
 * Holds the signed-in user's profile, tokens and saved addresses. Values arrive through the
 * setters or from deserialization, and getAddress guarantees callers a non-null list. The active
 * flag and the device list have setters but no getters, so they are only written, never read back
 * through this class.
 */
package com.norbenix.waseldelivery.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user as the server returns it, with the tokens of a login and the saved
 * addresses. accountType: 1 mobile, 2 Facebook, 3 Google.
 */
public class UserLoginDetails implements Serializable {

    private String id;
    private String name;
    private String email;
    private String mobile;
    private String imageUrl;
    private int accountType;
    private boolean active;
    /**
     * Starts as an empty list, but setAddress(null), or a null value read in, can replace it,
     * which is why the getter checks again.
     */
    private List<Address> address = new ArrayList<>();
    private ArrayList<DeviceIds> device;
    private String accessToken;
    private String refreshToken;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * Write-only: there is no getter, so this class never reads the flag after it is set.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Never null: a user read without addresses has an empty list.
     */
    public List<Address> getAddress() {
        // Replaces a null list with a new empty list that is then kept, so later calls return that
        // same list. The returned list is the live field, so adding an address to it changes this
        // user directly.
        if (address == null) {
            address = new ArrayList<>();
        }
        return address;
    }

    public void setAddress(List<Address> address) {
        this.address = address;
    }

    public void setDevice(ArrayList<DeviceIds> device) {
        this.device = device;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
