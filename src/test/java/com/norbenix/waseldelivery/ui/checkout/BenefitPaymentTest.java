/*
 * Places a one-item BenefitPay order and plays the pay page as a browser would. load fetches the
 * URL that the activity's WebView was given from the server. navigate hands the next URL to the
 * activity's WebViewClient, after which the activity must finish. One test submits the page's card
 * form and expects the order paid, with a BT transaction id and one benefit charge. The other
 * follows the cancel link and expects a dialog, an open confirm screen and no charge. In both, the
 * result is fed back to the confirm screen with returnResult.
 */
package com.norbenix.waseldelivery.ui.checkout;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.AppTestRunner;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.norbenix.waseldelivery.AppStart.checkout;
import static com.norbenix.waseldelivery.AppStart.dialogTexts;
import static com.norbenix.waseldelivery.AppStart.openCart;
import static com.norbenix.waseldelivery.AppStart.orderId;
import static com.norbenix.waseldelivery.AppStart.orderPlaced;
import static com.norbenix.waseldelivery.AppStart.placeOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BenefitPay: the pay page in BenefitPaymentActivity, played as its browser would, then the order marked paid. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class BenefitPaymentTest {

    @Test
    public void approvedPagePaysTheOrder() throws Exception {
        Activity confirm = checkout(openCart(AppStart.openMain(Server.SEEDED_MOBILE), "1", "Mixed Grill"));
        Activity page = payByBenefit(confirm);
        String html = load(page);
        // The form's action is read from the page itself, so the post goes wherever the page would
        // send it rather than to a fixed path.
        Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(html);
        assertTrue(html, action.find());
        // submitForm posts the fields and returns the URL the page goes to next; that URL is what
        // the WebViewClient is given.
        navigate(page, Server.submitForm(action.group(1), "cc_holder_name=Card+Tester&cc_number=4111111111111111&exp_month=12&exp_year=2031&cvv=1234"));
        AppStart.returnResult(confirm, page);

        String id = orderId(orderPlaced(confirm));
        JsonObject order = Server.order(id);
        // 4.567 is the grand total of one Mixed Grill with delivery: 3.500 plus 1.067, as the
        // checkout tests show.
        assertEquals(4.567, order.get("_paid").getAsDouble(), 0.0001);
        assertTrue(order.get("transactionId").getAsString().startsWith("BT"));
        assertEquals("benefit", Server.charges(id).get(0).get("via").getAsString());
    }

    @Test
    public void cancelledPageLeavesTheOrderUnpaid() throws Exception {
        // A new user with an address, so user.orders() holds only this order.
        Server.User user = Server.User.create().withAddress();
        Activity confirm = checkout(openCart(AppStart.openMain(user.mobile), "1", "Mixed Grill"));
        Activity page = payByBenefit(confirm);
        // The cancel link is read from the page, like the form's action in the other test.
        Matcher cancel = Pattern.compile("id=\"cancel\" href=\"([^\"]+)\"").matcher(load(page));
        assertTrue(cancel.find());
        navigate(page, Server.followLink(cancel.group(1)));
        AppStart.returnResult(confirm, page);

        String shown = String.join(" ", dialogTexts());
        assertTrue(shown, shown.contains("Your payment was not completed."));
        assertTrue(shown, shown.contains("Payment cancelled"));
        // The failure is shown in a dialog and the confirm screen is left open.
        assertFalse(confirm.isFinishing());
        JsonObject order = user.orders().get(0);
        assertEquals("BENEFIT_PAY", order.get("paymentType").getAsString());
        // The order exists with its payment type, but it has no _paid field and no charge.
        assertFalse(order.has("_paid"));
        assertEquals(0, Server.charges(order.get("id").getAsString()).size());
    }

    /**
     * Places the order with the BenefitPay option and returns the screen that follows, which must
     * be BenefitPaymentActivity.
     */
    private static Activity payByBenefit(Activity confirm) throws Exception {
        placeOrder(confirm, "Debit card (BenefitPay)");
        Activity page = AppStart.follow(confirm);
        assertEquals(BenefitPaymentActivity.class, page.getClass());
        return page;
    }

    /** The page the activity's WebView was given, fetched as its browser would. */
    private static String load(Activity page) throws Exception {
        String url = shadowOf((WebView) page.findViewById(R.id.benefit_webview)).getLastLoadedUrl();
        // The URL must be the configured server's benefit page with a pid query, so the fetch
        // below reaches the same server.
        assertTrue(url, url.startsWith(System.getProperty("wasel.server") + "benefit?pid="));
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The page navigates: the activity's WebViewClient hears of the URL. */
    private static void navigate(Activity page, String url) throws Exception {
        WebView web = page.findViewById(R.id.benefit_webview);
        // Robolectric's WebView does not load pages, so the client is called directly with the
        // URL, as a real page move would.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        AppStart.settle();
        // Every navigation used in these tests must end the activity.
        assertTrue(page.isFinishing());
    }
}
