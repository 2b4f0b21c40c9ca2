/*
 * Drives the Orders tab of the main screen for a user made in each test and checks what the
 * history list shows and how it pages. Every order is set up through the user's server calls
 * before the tab is clicked. The first test reads the screen's visible texts before and after a
 * status push. The second counts the adapter's rows around raw touch drags that the private drag
 * helper builds.
 */
package com.norbenix.waseldelivery.ui.history;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Order history (tab 3) against the stub server, with orders placed for a user of the test's own. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderHistoryTest {

    @Test
    public void historyShowsOrdersAndAPushUpdatesTheRow() throws Exception {
        // Because the user is new, the RE-ORDER counts below are exact: no other test's orders
        // appear in this history.
        Server.User user = Server.User.create();
        String done = user.placeNormal();
        // Only this first order is completed and rated, so it should be the only row offering
        // RE-ORDER until the second order is completed too.
        user.advance(done, "COMPLETED");
        user.feedback(done);
        String pending = user.placeNormal();
        Activity history = AppStart.clickText(AppStart.openMain(user.mobile), "Orders");
        List<String> texts = AppStart.visibleTexts(history);
        // newest first: the pending order with its steps, then the delivered one with its total
        assertTrue(texts.toString(), texts.indexOf("Placed") < texts.indexOf("Total: BD 3.467"));
        assertEquals(1, count(texts, "RE-ORDER"));

        // The server's state is changed before the push arrives, and the already open screen is
        // read again without reopening the tab. The row must therefore update in place: both
        // orders then offer RE-ORDER, and no row still shows the "Placed" step.
        user.advance(pending, "COMPLETED");
        AppStart.pushOrderStatus(4, pending, user.id, "COMPLETED", "Your order is now COMPLETED");
        assertEquals(2, count(AppStart.visibleTexts(history), "RE-ORDER"));
        assertFalse(AppStart.visibleTexts(history).contains("Placed"));
    }

    @Test
    public void historyLoadsTenAPageAsItScrollsAndStopsAtTheEnd() throws Exception {
        Server.User user = Server.User.create();
        for (int i = 0; i < 12; i++) {
            user.placeNormal();
        }
        Activity history = AppStart.clickText(AppStart.openMain(user.mobile), "Orders");
        RecyclerView list = history.findViewById(R.id.order_history_list);
        // Twelve orders exist, but opening the tab loads only the first page of ten.
        assertEquals(10, list.getAdapter().getItemCount());

        // Index 9 is the last row of the first page. A drag released there asks for more, and the
        // second page brings the remaining two rows: 10 + 2 = 12.
        list.scrollToPosition(9);
        AppStart.settle();
        drag(list, true);
        assertEquals(12, list.getAdapter().getItemCount());

        // Index 11 is the last of the twelve rows.
        list.scrollToPosition(11);
        AppStart.settle();
        // past the last page a drag shows no loader row: nothing more is loaded
        drag(list, false);
        assertEquals(12, list.getAdapter().getItemCount());
        // Settling once more after the held drag checks that no late page arrives either.
        AppStart.settle();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /** A finger drags the list up a little; released unless asked to hold. */
    private static void drag(View view, boolean release) throws Exception {
        // All events share the down time t. The DOWN is at the view's centre, then five MOVEs come
        // 100 ms apart, each 20 px higher, ending 100 px up at t+500. Only when release is true
        // does an UP follow at that spot at t+1000.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x, y - 20 * i, 0));
        }
        if (release) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - 100, 0));
        }
        AppStart.settle();
    }

    /**
     * Only exact, case-sensitive matches are counted; a text that merely contains the searched
     * text does not count.
     */
    private static int count(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) {
            n += t.equals(text) ? 1 : 0;
        }
        return n;
    }
}
