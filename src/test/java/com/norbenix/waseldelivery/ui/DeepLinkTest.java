package com.norbenix.waseldelivery.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.upShot.BKPushAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static com.norbenix.waseldelivery.AppStart.ADLIYA;
import static com.norbenix.waseldelivery.AppStart.outletRows;
import static com.norbenix.waseldelivery.AppStart.outletsPage;
import static com.norbenix.waseldelivery.AppStart.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Deep links of a push or a campaign (CategoryId, StoreId, ProductId), followed while the app is open.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class DeepLinkTest {

    @Test
    public void aLinkToAStoreAndProductOpensItsMenuWithTheProductAddedOnce() throws Exception {
        MainActivity main = AppStart.openMain(Server.SEEDED_MOBILE, ADLIYA);
        Activity menu = push(main, "CategoryId=1&StoreId=3&ProductId=203");
        assertTrue(menu instanceof LoadFragmentActivity);
        TabLayout tabs = menu.findViewById(R.id.tabs);
        assertEquals("Sides", titles(tabs).get(tabs.getSelectedTabPosition()));
        List<OutletItem> cart = WaselApplication.getCart().getItems();
        assertEquals(1, cart.size());
        assertEquals("Miso Soup", cart.get(0).getName());
        assertEquals(1, cart.get(0).getCartQuantity());
        AppStart.clickText(menu, "Miso Soup");
        // Away to the first tab, so the pager lets go of the product's page, then back to it.
        ViewPager pages = menu.findViewById(R.id.viewpager);
        for (int tab : new int[]{0, 2}) {
            pages.setCurrentItem(tab, false);
            AppStart.settle();
        }
        assertEquals(1, cart.size());
        assertEquals(2, WaselApplication.getCart().getItemCount());
    }

    @Test
    public void aLinkToACategoryOpensItsTab() throws Exception {
        MainActivity main = AppStart.openMain(Server.SEEDED_MOBILE, ADLIYA);
        assertTrue(push(main, "CategoryId=3") == main);
        assertEquals(2, ((TabLayout) main.findViewById(R.id.category_tabs)).getSelectedTabPosition());
        assertTrue(outletRows(outletsPage(main, 3)).containsKey("Al Dawa Pharmacy"));
    }

    /**
     * A push whose app data holds the deep link is tapped while the main screen shows: the main screen it asks for,
     * twice (the app, then the link), comes forward with each intent (onNewIntent), as the system brings an open
     * activity to the front. Returns the screen shown after.
     */
    private static Activity push(MainActivity main, String query) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent tap = new Intent(app, BKPushAction.class);
        tap.putExtra("appData", "{\"deepLink\": \"wasel://open?" + query + "\"}");
        new BKPushAction().onReceive(app, tap);
        List<Intent> started = AppStart.startedIntents();
        for (Intent intent : started) {
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        }
        return AppStart.follow(main, started);
    }
}
