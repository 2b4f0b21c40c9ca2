/*
 * Exercises an outlet's menu for the seeded user at Adliya. After each action, the test reads the
 * app-wide cart from WaselApplication.getCart() and compares what the screen shows with what the
 * cart holds. Rows are found with row(), which climbs from a text to the child of its
 * RecyclerView, so clicks and reads stay within one row. Customisation, photo, note and branch
 * choices happen in dialogs fetched with ShadowDialog.getLatestDialog(), so each dialog step must
 * come after the click that opened it.
 */
package com.norbenix.waseldelivery.ui.home.OutletDetails;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.Server;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.ui.LoadFragmentActivity;
import com.norbenix.waseldelivery.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.norbenix.waseldelivery.AppStart.ADLIYA;
import static com.norbenix.waseldelivery.AppStart.click;
import static com.norbenix.waseldelivery.AppStart.clickInDialog;
import static com.norbenix.waseldelivery.AppStart.dialogTexts;
import static com.norbenix.waseldelivery.AppStart.openMenu;
import static com.norbenix.waseldelivery.AppStart.titles;
import static com.norbenix.waseldelivery.AppStart.toast;
import static com.norbenix.waseldelivery.AppStart.visibleTexts;
import static com.norbenix.waseldelivery.AppStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * An outlet's menu: its tabs and sections, adding, removing and customising items, the notes, the 99 cap, and
 * leaving, reopening or switching the outlet with a cart.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class MenuTest {

    @Test
    public void theMenuShowsCategoryTabsRecommendedFirstWithSectionsAndMarks() throws Exception {
        Activity menu = openMenu(AppStart.openMain(Server.SEEDED_MOBILE, ADLIYA), "Manama Grill House", "Adliya");
        TabLayout tabs = menu.findViewById(R.id.tabs);
        assertEquals(Arrays.asList("Recommended", "Mains", "Starters", "Drinks"), titles(tabs));
        View shawarma = row(menu, "Chicken Shawarma");
        // Index 2 of getCompoundDrawables is the right-hand drawable. Chicken Shawarma has a mark
        // there and Hummus has none.
        assertNotNull(((TextView) shawarma.findViewById(R.id.food_item_name)).getCompoundDrawables()[2]);
        assertEquals(View.VISIBLE, shawarma.findViewById(R.id.food_item_veg_type).getVisibility());
        assertNull(((TextView) row(menu, "Hummus").findViewById(R.id.food_item_name)).getCompoundDrawables()[2]);
        // On the Mains tab, tapping the "Grills" header once hides Mixed Grill, and tapping it
        // again shows it.
        tabs.getTabAt(1).select();
        AppStart.settle();
        click(menu.getWindow().getDecorView(), "Grills");
        assertNull(withText(menu.getWindow().getDecorView(), "Mixed Grill"));
        click(menu.getWindow().getDecorView(), "Grills");
        assertNotNull(withText(menu.getWindow().getDecorView(), "Mixed Grill"));
    }

    @Test
    public void addingAndRemovingItemsUpdatesTheCartButton() throws Exception {
        Activity menu = openMenu(AppStart.openMain(Server.SEEDED_MOBILE, ADLIYA), "Manama Grill House", "Adliya");
        // Hummus opens no options, so each tap adds one unit. Two taps give 2 items and 1.600,
        // which is 0.800 each.
        AppStart.clickText(menu, "Hummus");
        AppStart.clickText(menu, "Hummus");
        List<String> shown = visibleTexts(menu);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("2", "items", "View cart", "1.600")));
        // Tapping the row's quantity text takes one unit off: 2 becomes 1 (0.800), then 1 empties
        // the cart, and the View cart bar goes away.
        click(row(menu, "Hummus"), "2");
        assertEquals(1, WaselApplication.getCart().getItemCount());
        assertTrue(visibleTexts(menu).contains("0.800"));
        click(row(menu, "Hummus"), "1");
        assertTrue(WaselApplication.getCart().isEmpty());
        assertFalse(visibleTexts(menu).contains("View cart"));
    }

    @Test
    public void customisingAnItemAddsItsOwnCartEntryEachTime() throws Exception {
        Activity menu = openMenu(AppStart.openMain(Server.SEEDED_MOBILE, ADLIYA), "Manama Grill House", "Adliya");
        AppStart.clickText(menu, "Chicken Shawarma");
        assertEquals(android.R.color.transparent, windowBackground(ShadowDialog.getLatestDialog()));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("Size", "Extras"), titles(dialog.findViewById(R.id.customize_tabs)));
        // First pass: Large, then Extra cheese on the Extras tab, and item_add raises this entry
        // to 2 before Done. Second pass: Done with the defaults. The two choices make two entries,
        // 3 units in all.
        click(dialog, "Large");
        ((TabLayout) dialog.findViewById(R.id.customize_tabs)).getTabAt(1).select();
        AppStart.settle();
        click(dialog, "Extra cheese");
        dialog.findViewById(R.id.item_add).performClick();
        click(dialog, "Done");
        AppStart.clickText(menu, "Chicken Shawarma");
        clickInDialog("Done");

        Cart cart = WaselApplication.getCart();
        assertEquals(2, cart.getItems().size());
        assertEquals(3, cart.getItemCount());
        OutletItem large = cart.getItems().get(0);
        assertEquals(2, large.getCartQuantity());
        // The total covers the entry's whole quantity: 4.0 for 2 units is 2.0 each, and 4.0 + 1.2
        // gives the 5.200 shown.
        assertEquals(4.0, large.getTotalPrice(), 0.001);
        assertEquals(1.2, cart.getItems().get(1).getTotalPrice(), 0.001);
        assertTrue(visibleTexts(menu).containsAll(Arrays.asList("3", "5.200")));
    }

    @Test
    public void aQuantityOptionIsCountedInTheItemsPrice() throws Exception {
        Activity menu = AppStart.clickText(AppStart.openMain(Server.SEEDED_MOBILE, ADLIYA), "Seef Sushi Bar");
        AppStart.clickText(menu, "California Roll");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View wasabi = row(dialog, "Extra wasabi");
        // Add, add, remove, add leaves 2 extra wasabi, and the roll's 2.6 includes both.
        wasabi.findViewById(R.id.customize_item_add).performClick();
        wasabi.findViewById(R.id.customize_item_add).performClick();
        wasabi.findViewById(R.id.customize_item_remove).performClick();
        wasabi.findViewById(R.id.customize_item_add).performClick();
        AppStart.settle();
        click(dialog, "Done");
        OutletItem roll = WaselApplication.getCart().getItems().get(0);
        assertEquals(2.6, roll.getTotalPrice(), 0.001);
    }

    @Test
    public void aPhotoEnlargesAndThePartnerAndHandlingFeeNotesExplain() throws Exception {
        Activity menu = AppStart.clickText(AppStart.openMain(Server.SEEDED_MOBILE, ADLIYA), "Seef Sushi Bar");
        // The trailing space is part of the shown text, so it must match exactly.
        assertTrue(visibleTexts(menu).toString(), visibleTexts(menu).contains("4.2 "));
        row(menu, "Salmon Nigiri").findViewById(R.id.food_item_image).performClick();
        AppStart.settle();
        Dialog photo = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(photo.getWindow().getDecorView()).contains("Salmon Nigiri"));
        photo.dismiss();
        AppStart.clickText(menu, "Partner");
        assertTrue(dialogTexts()
                .contains("Seef Sushi Bar--Seef is a Wasel partner: it prepares and delivers your order itself."));
        ShadowDialog.getLatestDialog().dismiss();
        menu.findViewById(R.id.handling_fee_info).performClick();
        assertTrue(dialogTexts()
                .contains("A handling fee is added to orders from this outlet to cover packing and handling."));
    }

    @Test
    public void theCartHoldsAtMost99Units() throws Exception {
        Activity menu = openMenu(AppStart.openMain(Server.SEEDED_MOBILE, ADLIYA), "Manama Grill House", "Adliya");
        View hummus = row(menu, "Hummus");
        // Each click on the row adds one Hummus, so 99 clicks reach the cap. The 100th tap is
        // refused with a toast.
        for (int i = 0; i < 99; i++) {
            hummus.performClick();
        }
        AppStart.settle();
        assertEquals(99, WaselApplication.getCart().getItemCount());
        AppStart.clickText(menu, "Hummus");
        assertEquals(99, WaselApplication.getCart().getItemCount());
        assertEquals("You have reached the maximum quantity for this item.", toast());
        // The dialogs are compared by identity: opening another item at the cap must show no new
        // customisation dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        AppStart.clickText(menu, "Chicken Shawarma");
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void leavingAMenuWithItemsAsksFirstAndClearsTheCart() throws Exception {
        Activity menu = openMenu(AppStart.openMain(Server.SEEDED_MOBILE, ADLIYA), "Manama Grill House", "Adliya");
        AppStart.clickText(menu, "Hummus");
        // The first back press asks before leaving; Cancel keeps both the screen and the cart. The
        // second back press is confirmed with Clear, which finishes the screen and empties the
        // cart.
        menu.onBackPressed();
        AppStart.settle();
        clickInDialog("Cancel");
        assertFalse(menu.isFinishing());
        assertEquals(1, WaselApplication.getCart().getItemCount());
        menu.onBackPressed();
        AppStart.settle();
        clickInDialog("Clear");
        assertTrue(menu.isFinishing());
        assertTrue(WaselApplication.getCart().isEmpty());
    }

    @Test
    public void reopeningTheSameOutletKeepsTheCartAndAnotherOutletClearsIt() throws Exception {
        MainActivity main = AppStart.openMain(Server.SEEDED_MOBILE, ADLIYA);
        Activity menu = openMenu(main, "Manama Grill House", "Adliya");
        AppStart.clickText(menu, "Hummus");
        AppStart.clickText(menu, "Hummus");
        AppStart.clickText(menu, "Chicken Shawarma");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Large");
        clickInDialog("Done");
        // Reopening the same branch gives a new activity over the same cart: 2 Hummus plus 1 large
        // shawarma, 3 units.
        Activity again = openMenu(main, "Manama Grill House", "Adliya");
        assertTrue(again != menu);
        assertEquals(3, WaselApplication.getCart().getItemCount());
        // the large shawarma stays large
        assertEquals(1.6 + 1.7, WaselApplication.getCart().getOrderCharge(), 0.001);
        assertTrue(visibleTexts(row(again, "Hummus")).contains("2"));
        assertTrue(visibleTexts(again).contains("View cart"));
        // Opening a different outlet from the main screen empties the cart and moves it to that
        // outlet, id "3".
        AppStart.clickText(main, "Seef Sushi Bar");
        assertTrue(WaselApplication.getCart().isEmpty());
        assertEquals("3", WaselApplication.getCart().getOutlet().getId());
    }

    @Test
    public void switchingTheBranchFromTheHeaderOpensTheOtherBranchesMenu() throws Exception {
        MainActivity main = AppStart.openMain(Server.SEEDED_MOBILE, ADLIYA);
        Activity menu = openMenu(main, "Manama Grill House", "Adliya");
        // The header icon opens the branch picker. Choosing Juffair starts a new menu activity,
        // finishes this one, and moves the cart to id "2".
        menu.findViewById(R.id.multi_loc_icon).performClick();
        AppStart.settle();
        assertEquals(android.R.color.transparent, windowBackground(ShadowDialog.getLatestDialog()));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(picker, "Juffair");
        click(picker, "Confirm");
        Activity juffair = AppStart.follow(menu);
        assertTrue(juffair instanceof LoadFragmentActivity && juffair != menu);
        assertTrue(menu.isFinishing());
        assertEquals("2", WaselApplication.getCart().getOutlet().getId());
    }

    @Test
    public void theBranchPickerIsClosedWhenItsScreenIsRestored() throws Exception {
        MainActivity main = AppStart.openMain(Server.SEEDED_MOBILE, ADLIYA);
        AppStart.click(main, "Manama Grill House");
        AppStart.settle();
        // The main screen's state is saved while the branch picker is open. A new MainActivity is
        // then built from that bundle, and the fragment tagged "locationDialog" must not come
        // back.
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);
        MainActivity restored = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        AppStart.settle();
        assertNull(restored.getSupportFragmentManager().findFragmentByTag("locationDialog"));
    }

    /** The resource the dialog's theme gives its window as background. */
    private static int windowBackground(Dialog dialog) {
        // resolveAttribute with resolveRefs true follows theme references, so resourceId is the
        // final resource. It stays 0 if the attribute does not resolve.
        TypedValue value = new TypedValue();
        dialog.getContext().getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
        return value.resourceId;
    }

    /** The list row (of a menu or an options list) showing this text. */
    static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    /**
     * The text must lie inside a RecyclerView. withText yields null for a missing text, so the
     * loop cannot start without a match. The view returned is the RecyclerView's direct child: the
     * whole row.
     */
    static View row(View root, String text) {
        View view = withText(root, text);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
