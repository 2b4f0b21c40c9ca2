package com.norbenix.waseldelivery.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links that a web page cannot show itself (tel:, mailto:, market:, ...) in the app made
 * for them.
 */
public class UrlHandler {

    /**
     * Takes over any URL that is not http or https and hands it to openUri. Returns true when it
     * did, so the WebView does not load it; http and https pages are left to the WebView.
     */
    public static boolean handleUrl(Activity activity, String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            return false;
        }
        new UrlHandler().openUri(activity, url);
        return true;
    }

    /**
     * tel: opens the dialer with the number filled in; any other URI is viewed in the app that
     * handles it. Nothing happens when no app does.
     */
    public void openUri(Context context, String uri) {
        String action = uri.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_VIEW;
        Intent intent = new Intent(action, Uri.parse(uri));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
