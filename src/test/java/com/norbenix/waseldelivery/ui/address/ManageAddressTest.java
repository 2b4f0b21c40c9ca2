/*
 * Exercises the saved-address list for a new user. An address is stored through WaselApi, listed,
 * deleted through its confirm dialog, and then a new one is added via the map and details screens.
 * Each step is checked on screen and in Server.addresses, so the list and the backend must agree.
 */
package com.norbenix.waseldelivery.ui.address;

import android.app.Activity;

import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.models.Address;
import com.norbenix.waseldelivery.models.UserLoginDetails;
import com.norbenix.waseldelivery.network_interface.WaselApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;

import static com.norbenix.waseldelivery.AppStart.awaitText;
import static com.norbenix.waseldelivery.AppStart.clickInDialog;
import static com.norbenix.waseldelivery.AppStart.openMainByGps;
import static com.norbenix.waseldelivery.AppStart.openSavedAddresses;
import static com.norbenix.waseldelivery.AppStart.saveAddressDetails;
import static com.norbenix.waseldelivery.Server.addresses;
import static org.junit.Assert.assertEquals;

/**
 * The profile's saved addresses: listed, deleted, and added through the map and the details screen.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManageAddressTest {

    @Test
    public void savedAddressesListOneIsDeletedAndANewOneListsOnReturn() throws Exception {
        // A new user, so the counts checked below are exact.
        String mobile = Server.User.create().mobile;
        Activity main = openMainByGps(mobile);
        Address saved = new Address();
        saved.setAddressType("OFFICE");
        saved.setDoorNumber("Office 41");
        saved.setLandmark("Tower B");
        saved.setLocation("City Centre Bahrain, Seef, Manama, Bahrain");
        saved.setLatitude(26.2331);
        saved.setLongitude(50.552);
        // The record goes in through updateUserDetails under the session's user id, read after
        // openMainByGps, so it belongs to this mobile.
        UserLoginDetails details = new UserLoginDetails();
        details.setId(SessionPreferences.getInstance().getUserId());
        details.setAddress(new ArrayList<>(Collections.singletonList(saved)));
        // Awaited so the record is stored before the list screen loads it.
        AppStart.await(WaselApi.getInstance().updateUserDetails(details));

        Activity manage = openSavedAddresses(main);
        // One row's text joins door number, landmark and location with line breaks.
        awaitText(manage, "Office 41\nTower B\nCity Centre Bahrain, Seef, Manama, Bahrain");
        // Delete, then the row's del_icon, opens a dialog. Only after Yes is the list empty and
        // the server count zero.
        AppStart.clickText(manage, "Delete");
        manage.findViewById(R.id.del_icon).performClick();
        clickInDialog("Yes");
        awaitText(manage, "No saved addresses");
        assertEquals(0, addresses(mobile).size());

        Activity map = AppStart.clickText(manage, "+ Add new address");
        awaitText(map, "Seef Mall, Seef, Manama, Bahrain");
        // saveAddressDetails returns the screen the save lands on, which is the list again, now
        // with the map's first place saved under HOME.
        Activity list = saveAddressDetails(AppStart.clickText(map, "Confirm location"), R.id.btnHome, "Flat 3", "Blue gate");

        awaitText(list, "HOME");
        awaitText(list, "Flat 3\nBlue gate\nSeef Mall, Seef, Manama, Bahrain");
        assertEquals(1, addresses(mobile).size());
    }
}
