/*
 * Feeds an upShot campaign message to the app's messaging service as FCM would, takes the
 * notification it posts and fires its content intent as a tap. When signed in, the deep link in
 * the message's appData leads from the main screen to the linked store, with the linked product in
 * the cart. When signed out, the tap starts the splash screen and nothing else.
 */
package com.norbenix.waseldelivery.upShot;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.ui.LoadFragmentActivity;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.norbenix.waseldelivery.ui.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An upShot push tapped opens the app and follows its link. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BKPushActionTest {

    @Test
    public void aTappedPushOpensTheMainScreenAndFollowsItsStoreAndProductLink() throws Exception {
        Activity main = AppStart.openMain(Server.SEEDED_MOBILE);
        // The link names a category, a store and a product; the assertions below show the store is
        // Seef Sushi Bar and the product its Salmon Nigiri.
        tap(push("wasel://open?CategoryId=1&StoreId=3&ProductId=201"));
        Activity shown = AppStart.follow(main);
        assertEquals(LoadFragmentActivity.class, shown.getClass());
        assertTrue(AppStart.visibleTexts(shown).containsAll(Arrays.asList("Seef Sushi Bar", "Salmon Nigiri", "View cart")));
        // Following the link put product 201 into the cart as its first item.
        assertEquals("201", WaselApplication.getCart().getItems().get(0).getId());
        // The main screen stays on its first tab while the store opens over it.
        assertEquals(0, ((MainActivity) main).getCurrentTab());
    }

    @Test
    public void signedOutATappedPushOpensTheSplash() throws Exception {
        // Only a location is saved before launch, with no sign-in.
        AppStart.saveLocation(AppStart.SEEF);
        AppStart.launch();
        // An empty link still yields a notification to tap.
        tap(push(""));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(AppStart.visibleTexts(AppStart.start(opened)).contains("Sign in"));
        // The tap started exactly one activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** An upShot campaign push as FCM hands it to the app; the notification it posts. */
    private static Notification push(String deepLink) throws Exception {
        Bundle data = new Bundle();
        data.putString("bk", "1");
        data.putString("title", "Sushi night");
        data.putString("message", "Salmon nigiri at Seef Sushi Bar");
        // The link goes into the JSON text unescaped, so it must contain no quote or backslash.
        data.putString("appData", "{\"deepLink\": \"" + deepLink + "\"}");
        AppStart.messagingService().onMessageReceived(new RemoteMessage(data));
        return AppStart.lastNotification();
    }

    /** The user taps the notification. */
    private static void tap(Notification notification) throws Exception {
        // Sending the content intent is what a tap on the notification does; settle lets the
        // started activity run.
        notification.contentIntent.send();
        AppStart.settle();
    }
}
