/*
 * Tests the profile tab and the screens it opens: the profile itself with pull-to-refresh and
 * sign-out, edit profile with a picture upload, offers, help, about, legal and become a vendor.
 * profileTab clicks the tab inside MainActivity and returns that same activity. editProfile opens
 * the edit screen by view id. assertPage checks a WebViewActivity's title and its WebView's last
 * loaded URL. Saved data is checked both in SessionPreferences and in the stub server's user
 * record.
 */
package com.norbenix.waseldelivery.ui.profile;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.ui.LoadFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


import static com.norbenix.waseldelivery.AppStart.clickInDialog;
import static com.norbenix.waseldelivery.AppStart.dialogTexts;
import static com.norbenix.waseldelivery.AppStart.toast;
import static com.norbenix.waseldelivery.Server.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab, edit profile, and offers, help, about, legal and become a vendor. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @Before
    public void setUp() {
        AppStart.saveLocation(AppStart.SEEF);
    }

    @Test
    public void profileShowsTheUserReloadsOnPullAndSignsOut() throws Exception {
        Activity main = profileTab(AppStart.signIn(Server.SEEDED_MOBILE, Server.PASSWORD));
        assertTrue(AppStart.visibleTexts(main).containsAll(java.util.Arrays.asList("Test User",
                "test.user@courier-app.example", "33334444", main.getString(R.string.sign_out))));

        // The local profile is overwritten with other values, so only a fetch from the server on
        // pull can bring back the seeded name.
        SessionPreferences.getInstance().saveProfile("Someone Else", "old@mail.example", "");
        SwipeRefreshLayout swipe = AppStart.views(main.getWindow().getDecorView(), SwipeRefreshLayout.class).get(0);
        AppStart.pull(swipe);
        assertTrue(AppStart.visibleTexts(main).contains("Test User"));
        assertEquals("Test User", SessionPreferences.getInstance().getName());
        // The pull must end with the refresh indicator off.
        assertFalse(swipe.isRefreshing());

        // The push id is read before sign-out, because sign-out must remove exactly this device's
        // token from the server's list.
        String device = SessionPreferences.getInstance().getPushNotificationId();
        AppStart.clickText(main, main.getString(R.string.sign_out));
        assertFalse(SessionPreferences.getInstance().isLoggedIn());
        assertTrue(AppStart.visibleTexts(main).contains(main.getString(R.string.sign_in)));
        assertFalse(AppStart.visibleTexts(main).contains("Test User"));
        for (JsonElement d : user(Server.SEEDED_MOBILE).getAsJsonArray("device")) {
            assertFalse(device.equals(d.getAsJsonObject().get("deviceToken").getAsString()));
        }
    }

    @Test
    public void editProfileUploadsNameEmailAndAGalleryPicture() throws Exception {
        String mobile = Server.randomMobile();
        // A fresh account is registered, so edits never change the seeded user other tests rely
        // on.
        Activity main = profileTab(AppStart.registerThroughScreens("Huda Salem", mobile));
        Activity edit = editProfile(main);
        ((EditText) edit.findViewById(R.id.name_et)).setText("Huda Al Salem");
        ((EditText) edit.findViewById(R.id.email_id)).setText("huda" + mobile + "@mail.example");

        AppStart.clickText(edit, "Change photo");
        clickInDialog("Choose from gallery");
        // The gallery pick is answered by pickFromGallery, and Save then uploads the image with
        // the name and email.
        AppStart.pickFromGallery(edit);

        AppStart.clickText(edit, "Save");
        assertTrue(edit.isFinishing());
        JsonObject saved = user(mobile);
        assertEquals("Huda Al Salem", saved.get("name").getAsString());
        assertEquals("huda" + mobile + "@mail.example", saved.get("email").getAsString());
        // The server stores the upload under an "uploads/profile-" path, and the session keeps the
        // same URL.
        assertTrue(saved.get("imageUrl").getAsString().startsWith("uploads/profile-"));
        assertEquals(saved.get("imageUrl").getAsString(), SessionPreferences.getInstance().getImageUrl());

        // Back on the profile tab the new name shows without a manual refresh.
        AppStart.returnTo(main);
        assertTrue(AppStart.visibleTexts(main).contains("Huda Al Salem"));
    }

    @Test
    public void editProfileRefusesABadEmailAndAsksBeforeDroppingEdits() throws Exception {
        String mobile = Server.randomMobile();
        Activity edit = editProfile(profileTab(AppStart.registerThroughScreens("Yara Nasser", mobile)));
        ((EditText) edit.findViewById(R.id.email_id)).setText("yara@");
        AppStart.clickText(edit, "Save");
        // The email is checked first. After that the empty name gets its own toast, and the screen
        // stays open after both refusals.
        assertEquals(edit.getString(R.string.invalid_email), toast());
        ((EditText) edit.findViewById(R.id.name_et)).setText("");
        AppStart.clickText(edit, "Save");
        assertEquals(edit.getString(R.string.empty_name), toast());
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.name_et)).setText("Yara N");
        // Back with an unsaved edit asks before discarding. Discard closes the screen and the
        // server keeps the name given at registration.
        edit.onBackPressed();
        assertTrue(dialogTexts().contains(edit.getString(R.string.clear_profile_edit_msg)));
        clickInDialog(edit.getString(R.string.discard));
        assertTrue(edit.isFinishing());
        assertEquals("Yara Nasser", user(mobile).get("name").getAsString());
    }

    @Test
    public void offersCopyTheirCodeAndHelpOpensPhoneAndMail() throws Exception {
        Activity main = profileTab(AppStart.signIn(Server.SEEDED_MOBILE, Server.PASSWORD));
        Activity offers = AppStart.clickText(main, "Offers");
        assertEquals(LoadFragmentActivity.class, offers.getClass());
        assertTrue(AppStart.visibleTexts(offers).containsAll(java.util.Arrays.asList("WELCOME10", "SAVE1")));
        // Use code copies the first offer's code to the system clipboard and shows the copied
        // message.
        AppStart.clickText(offers, offers.getString(R.string.use_code));
        ClipboardManager clipboard = (ClipboardManager) offers.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("WELCOME10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(AppStart.visibleTexts(offers).contains(offers.getString(R.string.code_copied)));

        Activity help = AppStart.clickText(main, "Help and support");
        AppStart.click(help, "+973 1700 0100");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial data is URI-encoded, spaces included, so it is decoded before comparing.
        assertEquals("tel:+973 1700 0100", Uri.decode(dial.getDataString()));
        AppStart.click(help, "support@courier-app.example");
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The mail address opens a mailto: intent.
        assertEquals("mailto:support@courier-app.example", mail.getDataString());
    }

    @Test
    public void aboutLegalAndBecomeAVendorOpenTheirPages() throws Exception {
        Activity main = profileTab(AppStart.clickText(AppStart.launch(), "Skip and explore"));
        Activity about = AppStart.clickText(main, "About Wasel");
        // Page URLs are built from the "wasel.server" system property, so they follow whichever
        // stub server the run uses.
        assertEquals(System.getProperty("wasel.server") + "public/about",
                shadowOf(AppStart.views(about.getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl());
        assertPage(AppStart.clickText(about, "Instagram"), "Instagram", "https://instagram.example/shop-page/?hl=en");

        Activity legal = AppStart.clickText(main, "Legal");
        assertPage(AppStart.clickText(legal, "Terms of service"), main.getString(R.string.terms_of_service),
                System.getProperty("wasel.server") + "public/terms");
        assertPage(AppStart.clickText(legal, "Privacy policy"), main.getString(R.string.privacy_policy),
                System.getProperty("wasel.server") + "public/privacy");
        assertPage(AppStart.clickText(main, "Become a vendor"), main.getString(R.string.get_in_touch),
                "http://www.shop.example/beavendor.html");
    }

    // ---- the steps ----

    private static Activity profileTab(Activity main) throws Exception {
        // The tabs live inside MainActivity, so the same activity is returned after switching.
        AppStart.clickText(main, "Profile");
        return main;
    }

    private static Activity editProfile(Activity main) throws Exception {
        // Edit profile is clicked by view id. settle lets the start happen before follow reads it.
        main.findViewById(R.id.edit_profile).performClick();
        AppStart.settle();
        Activity edit = AppStart.follow(main);
        assertEquals(LoadFragmentActivity.class, edit.getClass());
        return edit;
    }

    private static void assertPage(Activity page, String title, String url) {
        assertEquals(WebViewActivity.class, page.getClass());
        assertTrue(AppStart.visibleTexts(page).contains(title));
        // The last URL loaded into the page's first WebView must match the expected address.
        assertEquals(url, shadowOf(AppStart.views(page.getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl());
    }
}
