/*
 * Runs a card payment inside a WebView and turns the gateway's final page into an activity result.
 * onCreate loads the payment page for the "extra_payment_id" extra and installs a client. That
 * client checks every navigation, and on a recognised result page it sets the result Intent and
 * finishes. Approved, error and declined outcomes all return RESULT_OK, and the "success" boolean
 * tells them apart. Failures also carry "error_text". The cancel button finishes without setting a
 * result.
 */
package com.norbenix.waseldelivery.ui.checkout;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.constants.ServerConstants;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class BenefitPaymentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefit);

        final WebView webView = (WebView) findViewById(R.id.benefit_webview);
        CustomFontTextView cancel = (CustomFontTextView) findViewById(R.id.cancel);

        // JavaScript is switched on before the load so the gateway page can run its scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        String paymentId = getIntent().getStringExtra("extra_payment_id");
        webView.loadUrl(ServerConstants.url("https://api.delivery.example/benefit?pid=" + paymentId));
        // The alert hook only delegates to the default behaviour, so alerts act as they would
        // without this override.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            // This string overload is the one WebView calls on platforms older than Lollipop.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload only exists from Lollipop on. The check keeps the
                // call to WebResourceRequest.getUrl on supported versions, and otherwise returns
                // false so the page loads normally.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    return handleUrl(request.getUrl().toString());
                }
                return false;
            }

            // Finishes with the payment result once the gateway reaches a result page
            private boolean handleUrl(String url) {
                // Matching is a substring test on the whole URL and is tried in the order
                // approved, error, declined. For a URL ending in "/approved.html?x=1" the first
                // branch finishes with success true.
                if (url.contains("approved.html")) {
                    Intent data = new Intent();
                    data.putExtra("success", true);
                    // RESULT_OK is used for every gateway outcome, so the caller must read the
                    // "success" extra rather than the result code.
                    setResult(RESULT_OK, data);
                    finish();
                    return true;
                } else if (url.contains("error.jsp")) {
                    Uri uri = Uri.parse(url);
                    // For a URL like "/error.jsp?ErrorText=Card%20expired", getQueryParameter
                    // returns the decoded "Card expired". When the parameter is missing or empty,
                    // the fixed text "Error" is used instead.
                    String errorText = uri.getQueryParameter("ErrorText");
                    if (errorText == null || errorText.isEmpty()) {
                        errorText = "Error";
                    }
                    Intent data = new Intent();
                    data.putExtra("success", false);
                    data.putExtra("error_text", errorText);
                    setResult(RESULT_OK, data);
                    finish();
                    return true;
                } else if (url.contains("declined.html")) {
                    String errorText = "Declined !";
                    Intent data = new Intent();
                    data.putExtra("success", false);
                    data.putExtra("error_text", errorText);
                    setResult(RESULT_OK, data);
                    finish();
                    return true;
                }
                // Returning false lets the WebView carry on loading any page that is not a result
                // page.
                return false;
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPayment(v);

            }
        });

    }

    /**
     * No setResult call is made here, so the caller receives the Activity default of
     * RESULT_CANCELED with no data.
     */
    private void cancelPayment(View v) {

        finish();

    }


}
