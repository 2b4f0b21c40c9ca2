/*
 * Starts SaveAddressActivity directly with a hand-built UserLocation and the profile origin,
 * bypassing the map screen, to test its checks. Two saves are refused with a toast each and
 * nothing sent to Server: one with no type chosen, and one with Other chosen but no name. An Other
 * save with a name is then stored with that name as its type and an empty door number, and the
 * list screen shows it.
 */
package com.norbenix.waseldelivery.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.ui.LoadFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.norbenix.waseldelivery.AppStart.awaitScreen;
import static com.norbenix.waseldelivery.AppStart.awaitText;
import static com.norbenix.waseldelivery.AppStart.fill;
import static com.norbenix.waseldelivery.AppStart.toast;
import static com.norbenix.waseldelivery.Server.addresses;
import static com.norbenix.waseldelivery.Server.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The address details screen's rules: a type is needed (and a name for "Other"), a door number is not.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveAddressTest {

    @Test
    public void emptyDoorNumberIsSavedWithoutItButAnUnnamedTypeIsRefused() throws Exception {
        String mobile = Server.User.create().mobile;
        // Signed in directly, since the screen is started on its own below rather than through the
        // main flow.
        AppStart.signIn(mobile, Server.PASSWORD);
        // the place the map screen confirms, as it passes it on
        UserLocation place = new UserLocation();
        place.setSubLocality1("Juffair");
        place.setCity("Manama");
        place.setCountry("Bahrain");
        place.setLocDescription("Juffair, Manama, Bahrain");
        place.setLatitude(26.21);
        place.setLongitude(50.603);
        // The extras mirror the map screen's handoff: the place under "address" and "profile"
        // under "from". With these extras the save lands on the address list.
        Activity details = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), SaveAddressActivity.class)
                .putExtra("address", place).putExtra("from", "profile"));
        fill(details, "", "Gate 3");
        // Toasts are counted from here, so the two refusals below can be checked as exactly two
        // new ones, whatever came before.
        int toasts = ShadowToast.shownToastCount();

        AppStart.clickText(details, "Save address");
        assertEquals("Please enter a name for this address.", toast());
        details.findViewById(R.id.btnOther).performClick();
        AppStart.clickText(details, "Save address");
        // Other with its name still empty is refused too, and the server holds no address yet.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals(0, addresses(mobile).size());

        // The third field is the name that Other needs; it becomes the saved addressType.
        fill(details, "", "Gate 3", "Parents");
        Activity list = awaitScreen(AppStart.clickText(details, "Save address"), LoadFragmentActivity.class);

        awaitText(list, "Gate 3\nJuffair, Manama, Bahrain");
        assertTrue(AppStart.visibleTexts(list).contains("Parents"));
        List<JsonObject> addresses = addresses(mobile);
        assertEquals(1, addresses.size());
        assertEquals("Parents", string(addresses.get(0), "addressType"));
        // TextUtils.isEmpty passes whether the door number is stored empty or left out, and the
        // row text above has no door line.
        assertTrue(TextUtils.isEmpty(string(addresses.get(0), "doorNumber")));
    }
}
