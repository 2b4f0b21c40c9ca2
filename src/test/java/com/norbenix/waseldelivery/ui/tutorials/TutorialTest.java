/*
 * Checks the tutorial that the first tap on the Order tab opens. It has three pager pages, and
 * back on the first page keeps it open. "Got it" appears only on the last page and finishes it.
 * The preference it sets makes a later tap on Order skip the tutorial.
 */
package com.norbenix.waseldelivery.ui.tutorials;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order-anything tutorial. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialTest {

    @Test
    public void threePagesAndGotItIsRemembered() throws Exception {
        Activity main = AppStart.openMain(Server.SEEDED_MOBILE);
        // The seeded user starts with the tutorial unseen.
        assertFalse(AppSettingsPreferences.isTutorialViewed());

        Activity tutorial = AppStart.clickText(main, "Order");
        assertEquals(TutorialActivity.class, tutorial.getClass());
        ViewPager pager = AppStart.views(tutorial.getWindow().getDecorView(), ViewPager.class).get(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(AppStart.visibleTexts(tutorial).contains(tutorial.getString(com.norbenix.waseldelivery.R.string.tutorial1_title)));
        // Back on the first page does not close the tutorial.
        tutorial.onBackPressed();
        assertFalse(tutorial.isFinishing());
        assertFalse(AppStart.visibleTexts(tutorial).contains("Got it"));
        // Jumps straight to the last page, index 2, without the scroll animation.
        pager.setCurrentItem(2, false);
        AppStart.settle();
        AppStart.clickText(tutorial, "Got it");
        assertTrue(tutorial.isFinishing());
        assertTrue(AppSettingsPreferences.isTutorialViewed());

        // Going Home and back to Order now stays in MainActivity, since the tutorial is marked
        // seen.
        Activity again = AppStart.clickText(AppStart.clickText(main, "Home"), "Order");
        assertEquals(MainActivity.class, again.getClass());
    }
}
