/*
 * Abstract binding for a layout holding a toolbar and a web view. It binds no variables and only
 * keeps the two views, which a subclass resolves and passes to the constructor.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;

    protected WebViewToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, WebView webView){
            super(_bindingComponent, _root, _localFieldCount);

            this.toolbar = toolbar;
            this.webView = webView;
    }

}
