/*
 * Part of the Mastercard Gateway Android SDK stand-in (the SDK is not served here): the 3-D Secure
 * screen. It shows the issuer's HTML in a WebView; when the page navigates to
 * gatewaysdk://3dsecure?acsResult=<JSON>, it finishes with RESULT_OK and that JSON. Leaving it
 * otherwise (back) gives RESULT_CANCELED.
 */
package com.mastercard.gateway.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Gateway3DSecureActivity extends Activity {

    static final String EXTRA_HTML = "gateway.3dsecure.html";
    static final String EXTRA_ACS_RESULT = "gateway.3dsecure.acsResult";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (!"gatewaysdk".equals(uri.getScheme()) || !"3dsecure".equals(uri.getHost())) {
                    return false;
                }
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACS_RESULT, uri.getQueryParameter("acsResult")));
                finish();
                return true;
            }
        });
        setContentView(webView);
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra(EXTRA_HTML), "text/html", "UTF-8", null);
    }
}
