package com.norbenix.waseldelivery.ui.address;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.StubServerProcess;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.models.Address;
import com.norbenix.waseldelivery.models.Registration;
import com.norbenix.waseldelivery.models.UserLoginDetails;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.network_interface.wasel_api.GenerateOtpReqBody;
import com.norbenix.waseldelivery.network_interface.wasel_api.VerifyOtpReqBody;
import com.norbenix.waseldelivery.ui.LoadFragmentActivity;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.norbenix.waseldelivery.ui.location.LocationActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import rx.Observable;

import static com.norbenix.waseldelivery.ui.location.LocationActivityTest.await;
import static com.norbenix.waseldelivery.ui.location.LocationActivityTest.awaitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The profile's saved addresses: listed, deleted, and added through the map and the details screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManageAddressTest {

    @Before
    @After
    public void freshInstall() throws Exception {
        new LocationActivityTest().freshInstall();
    }

    /** Runs one of the app's own server calls to its end. */
    static Object call(Observable<?> call) throws Exception {
        final Object[] out = new Object[1];
        call.subscribe(value -> out[0] = value, error -> out[0] = error);
        for (int i = 0; i < 500 && out[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        if (out[0] instanceof Throwable) {
            throw new AssertionError((Throwable) out[0]);
        }
        return out[0];
    }

    /** A new account (mobile number, password Secret123), registered with the app's own calls and OTP. */
    static String newUser() throws Exception {
        AppStart.prepareHost();
        String mobile = String.valueOf(30000000 + new Random().nextInt(9999999));
        GenerateOtpReqBody otp = new GenerateOtpReqBody();
        otp.setCountryCode("+973");
        otp.setMobile(mobile);
        otp.setNewUser(true);
        call(WaselApi.getInstance().generateOtp(otp));
        VerifyOtpReqBody verify = new VerifyOtpReqBody();
        verify.setCountryCode("+973");
        verify.setMobile(mobile);
        verify.setOtp(StubServerProcess.otp(mobile));
        call(WaselApi.getInstance().verifyOtp(verify));
        Registration registration = new Registration();
        registration.setAccountType(1);
        registration.setName("Address Tester");
        registration.setMobile(mobile);
        registration.setCountryCode("+973");
        registration.setPassword("Secret123");
        registration.setConfirmPassword("Secret123");
        call(WaselApi.getInstance().register(registration));
        return mobile;
    }

    /** Signs in and chooses the GPS location (at Seef Mall) on the first run; returns the main screen. */
    static Activity home(String mobile) throws Exception {
        LocationActivityTest.grantLocation();
        LocationActivityTest.fix(26.2334, 50.5396);
        Activity chooser = AppStart.signIn(mobile, "Secret123");
        Activity main = await(AppStart.clickText(chooser, "Use my current location"), MainActivity.class);
        awaitText(main, "Seef Mall \u25BC");
        return main;
    }

    static Activity manageAddresses(Activity main) throws Exception {
        return await(AppStart.clickText(AppStart.clickText(main, "Profile"), "Manage addresses"), LoadFragmentActivity.class);
    }

    /** The addresses the server holds for this mobile number (its GET /admin/state). */
    static List<JsonObject> serverAddresses(String mobile) throws Exception {
        URL state = new URL(System.getProperty("wasel.server") + "admin/state");
        JsonObject all;
        try (InputStreamReader in = new InputStreamReader(state.openStream(), StandardCharsets.UTF_8)) {
            all = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement user : all.getAsJsonArray("users")) {
            if (mobile.equals(user.getAsJsonObject().get("mobile").getAsString())) {
                List<JsonObject> addresses = new ArrayList<>();
                for (JsonElement address : user.getAsJsonObject().getAsJsonArray("address")) {
                    addresses.add(address.getAsJsonObject());
                }
                return addresses;
            }
        }
        throw new AssertionError("no user " + mobile + " on the server");
    }

    static String text(JsonObject o, String key) {
        return o.get(key) == null || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    /** The map of the map screen, as its fragment hands it over. */
    static GoogleMap map(Activity activity) {
        final GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        ShadowLooper.idleMainLooper();
        return map[0];
    }

    static void fill(Activity activity, String... texts) {
        List<EditText> fields = AppStart.editTexts(activity.getWindow().getDecorView(), new ArrayList<>());
        for (int i = 0; i < texts.length; i++) {
            fields.get(i).setText(texts[i]);
        }
    }

    /** Fills the details screen, picks the type and saves; returns the saved addresses shown after. */
    static Activity saveDetails(Activity details, int type, String door, String landmark) throws Exception {
        fill(details, door, landmark);
        details.findViewById(type).performClick();
        return await(AppStart.clickText(details, "Save address"), LoadFragmentActivity.class);
    }

    /** Clicks a button of the dialog shown last. */
    static void clickInDialog(String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = find(dialog.getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" in the dialog", button != null);
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        button.performClick();
        AppStart.settle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void savedAddressesListOneIsDeletedAndANewOneListsOnReturn() throws Exception {
        String mobile = newUser();
        Activity main = home(mobile);
        Address saved = new Address();
        saved.setAddressType("OFFICE");
        saved.setDoorNumber("Office 41");
        saved.setLandmark("Tower B");
        saved.setLocation("City Centre Bahrain, Seef, Manama, Bahrain");
        saved.setLatitude(26.2331);
        saved.setLongitude(50.552);
        UserLoginDetails details = new UserLoginDetails();
        details.setId(SessionPreferences.getInstance().getUserId());
        details.setAddress(new ArrayList<>(Collections.singletonList(saved)));
        call(WaselApi.getInstance().updateUserDetails(details));

        Activity manage = manageAddresses(main);
        awaitText(manage, "Office 41\nTower B\nCity Centre Bahrain, Seef, Manama, Bahrain");
        AppStart.clickText(manage, "Delete");
        manage.findViewById(R.id.del_icon).performClick();
        clickInDialog("Yes");
        awaitText(manage, "No saved addresses");
        assertEquals(0, serverAddresses(mobile).size());

        Activity map = AppStart.clickText(manage, "+ Add new address");
        awaitText(map, "Seef Mall, Seef, Manama, Bahrain");
        Activity list = saveDetails(AppStart.clickText(map, "Confirm location"), R.id.btnHome, "Flat 3", "Blue gate");

        awaitText(list, "HOME");
        awaitText(list, "Flat 3\nBlue gate\nSeef Mall, Seef, Manama, Bahrain");
        assertEquals(1, serverAddresses(mobile).size());
    }
}
