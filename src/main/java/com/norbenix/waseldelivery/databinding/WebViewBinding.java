/*
 * Abstract binding for a web-view screen. It holds final references to the back button, header,
 * separator, title text, WebView and root layout, plus a click listener that an implementation
 * applies to views during binding.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
    protected android.view.View.OnClickListener mClickListener;
    public final ImageView backButton;
    public final RelativeLayout header;
    public final View separator;
    public final com.norbenix.waseldelivery.views.CustomFontTextView titleText;
    public final WebView webView;
    public final RelativeLayout rootLayout;

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , RelativeLayout header
        , View separator
        , com.norbenix.waseldelivery.views.CustomFontTextView titleText
        , WebView webView
        , RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.header = header;
        this.separator = separator;
        this.titleText = titleText;
        this.webView = webView;
        this.rootLayout = rootLayout;
    }
    /**
     * Implementations store the listener, mark it dirty and request a rebind.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
}
