/*
 * Launches the app on a fresh install and checks that it lands on the splash screen, where each of
 * five signed-out choices is shown, has a click listener and has its label among the screen's
 * visible texts.
 */
package com.norbenix.waseldelivery;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.norbenix.waseldelivery.ui.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** On a new install the app's start shows the splash with sign in, register, Facebook, Google and guest. */
    @Test
    public void newInstallShowsSplashWithSignedOutChoices() throws Exception {
        Activity shown = AppStart.launch();
        assertEquals(SplashScreenActivity.class, shown.getClass());
        List<String> texts = AppStart.visibleTexts(shown);
        // Each id is looked up on the splash activity itself, so a choice placed outside its view
        // tree would fail here.
        for (int id : new int[]{R.id.sign_in_btn, R.id.register_btn, R.id.facebook_login_btn, R.id.google_login_btn,
                R.id.skip_login_btn}) {
            View choice = shown.findViewById(id);
            // The resource entry name is the failure message, so a failing choice is named rather
            // than shown as a number.
            assertTrue(shown.getResources().getResourceEntryName(id), choice.isShown() && choice.hasOnClickListeners());
            // The cast needs each choice to be a TextView or a subclass such as a button.
            assertTrue(texts.toString(), texts.contains(((TextView) choice).getText().toString()));
        }
    }
}
