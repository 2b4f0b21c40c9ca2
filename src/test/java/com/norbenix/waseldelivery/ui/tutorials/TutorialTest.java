package com.norbenix.waseldelivery.ui.tutorials;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.norbenix.waseldelivery.ui.MainShellTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 10: the order-anything tutorial. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialTest {

    @Test
    public void threePagesAndGotItIsRemembered() throws Exception {
        MainShellTest.freshInstall();
        MainShellTest.saveLocation();
        Activity main = MainShellTest.signedIn();
        assertFalse(AppSettingsPreferences.isTutorialViewed());

        Activity tutorial = AppStart.clickText(main, "Order");
        assertEquals(TutorialActivity.class, tutorial.getClass());
        ViewPager pager = pager(tutorial.getWindow().getDecorView());
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(AppStart.visibleTexts(tutorial).contains(tutorial.getString(com.norbenix.waseldelivery.R.string.tutorial1_title)));
        tutorial.onBackPressed();
        assertFalse(tutorial.isFinishing());
        assertFalse(AppStart.visibleTexts(tutorial).contains("Got it"));
        pager.setCurrentItem(2, false);
        AppStart.settle();
        AppStart.clickText(tutorial, "Got it");
        assertTrue(tutorial.isFinishing());
        assertTrue(AppSettingsPreferences.isTutorialViewed());

        Activity again = AppStart.clickText(AppStart.clickText(main, "Home"), "Order");
        assertEquals(MainActivity.class, again.getClass());
    }

    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
