/*
 * Shows a web page in an embedded WebView with a back button and a title, taking the page address
 * from the "social_url" extra and the title from "name". Each navigation is first offered to
 * UrlHandler, and links it handles do not load in the view. Every page start shows the progress
 * overlay and every finished page hides it. A page whose address has a true "is_sucess" query
 * parameter closes the screen.
 */
package com.norbenix.waseldelivery.ui.profile;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.WebViewBinding;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.utils.NetworkUtils;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.utils.UrlHandler;
import com.norbenix.waseldelivery.views.ToastUtils;

/**
 * Activity used for web view
 *
 */

public class WebViewActivity  extends BaseActivity
{

    /**
     * View Variables
     */
    private WebViewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_webview);

        // The "name" extra is read from the same extras later and set as the title once loading
        // has been started.
        String urlToLoad = getIntent().getExtras().getString("social_url");
        loader = new ProgressOverlay(this,binding.rootLayout);
        binding.backButton.getDrawable().setAutoMirrored(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url)
            {

                // Older callback for string URLs: when UrlHandler handles the URL it returns true,
                // so the WebView does not load it; other URLs fall back to the default.
                if(!UrlHandler.handleUrl(WebViewActivity.this,url)) {
                    return super.shouldOverrideUrlLoading(webView, url);
                } else {
                    return true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // On API 21 and up, UrlHandler's answer is returned as is: true keeps the WebView
                // from loading the page, false lets it load.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    return UrlHandler.handleUrl(WebViewActivity.this, url);
                }

                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                // Only the error description is shown, as a toast.
                ToastUtils.showShortToast(description);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                Uri uri = Uri.parse(url);
                uri.getScheme();
                uri.getAuthority();
                uri.getPath();
                uri.getQueryParameterNames();
                // A missing parameter counts as false; the check runs when each page starts
                // loading, before its content arrives.
                Boolean isSuccess = uri.getBooleanQueryParameter("is_sucess",false);

                // close the screen once the loaded url reports success
                if(isSuccess){
                    finish();
                }
                // Shown on every page start and hidden again in onPageFinished.
                loader.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                loader.hide();
            }
        });

        // Without a network nothing loads and only a toast appears; the title and the close
        // listener are still set.
        if (NetworkUtils.isNetworkAvailable()) {
            binding.webView.loadUrl(urlToLoad);

        } else {
            ToastUtils.showShortToast(getString(R.string.check_internet));
        }

        binding.titleText.setText(getIntent().getExtras().getString("name"));
        binding.setClickListener(closeListener);

    }

    /**
     * Closes the screen; the layout receives it through setClickListener.
     */
    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
}
