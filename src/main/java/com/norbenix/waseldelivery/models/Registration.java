/*
 * Collects the sign-up details across several screens, from name, email and passwords to mobile
 * number, country code, social ids and device ids. Instances are handed from step to step, and the
 * copy constructor lets a step work on its own object. Only the email and mobile setters notify
 * data-binding observers, so only changes to those two fields, made in code, reach views bound to
 * them. The two flags start as false until they are set.
 */
package com.norbenix.waseldelivery.models;

import androidx.databinding.BaseObservable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Sign-up data carried from the registration or social sign-in screens to the phone and OTP
 * steps, and sent to create/new/user. accountType: 1 mobile, 2 Facebook, 3 Google, 4 forgotten
 * password.
 */
public class Registration extends BaseObservable implements Serializable {

    private int accountType;
    private String name;
    private String emailId;
    private String password;
    private String confirmPassword;
    private String mobile;
    private String countryCode;
    private String facebookUID;
    private String googleUID;
    /**
     * Has a setter but no getter, so nothing in this class reads it; it starts as null until
     * setDevice is called.
     */
    private ArrayList<DeviceIds> device;
    private boolean shouldReadEmailId;
    private boolean syncWithExistingAcc;

    public Registration() {
    }

    /**
     * Copies every field of the source, but not its data-binding observers, because the new object
     * starts with none; views bound to the source do not follow changes made to the copy.
     */
    public Registration(Registration registration) {
        this.accountType = registration.accountType;
        this.name = registration.name;
        this.emailId = registration.emailId;
        this.password = registration.password;
        this.confirmPassword = registration.confirmPassword;
        this.mobile = registration.mobile;
        this.countryCode = registration.countryCode;
        this.facebookUID = registration.facebookUID;
        this.googleUID = registration.googleUID;
        // The device list is shared rather than duplicated, so adding to or removing from it in
        // one object also changes the other.
        this.device = registration.device;
        this.shouldReadEmailId = registration.shouldReadEmailId;
        this.syncWithExistingAcc = registration.syncWithExistingAcc;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
        // Tells bound views that the email changed, so a field bound two-way shows a value set in
        // code, for example one filled in from a social sign-in.
        notifyPropertyChanged(5);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        // Notifies observers in the same way as setEmailId; setters without this call, such as
        // setCountryCode, change the value without refreshing the views bound to it.
        notifyPropertyChanged(70);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getFacebookUID() {
        return facebookUID;
    }

    public void setFacebookUID(String facebookUID) {
        this.facebookUID = facebookUID;
    }

    public String getGoogleUID() {
        return googleUID;
    }

    public void setGoogleUID(String googleUID) {
        this.googleUID = googleUID;
    }

    public void setDevice(ArrayList<DeviceIds> device) {
        this.device = device;
    }

    public boolean isShouldReadEmailId() {
        return shouldReadEmailId;
    }

    public void setShouldReadEmailId(boolean shouldReadEmailId) {
        this.shouldReadEmailId = shouldReadEmailId;
    }

    public boolean isSyncWithExistingAcc() {
        return syncWithExistingAcc;
    }

    public void setSyncWithExistingAcc(boolean syncWithExistingAcc) {
        this.syncWithExistingAcc = syncWithExistingAcc;
    }
}
