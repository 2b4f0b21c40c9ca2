/*
 * Abstract binding for the splash screen. It holds final references to a background image, two
 * splash images, the root layout and a ViewStubProxy for a stub that may be inflated later. It
 * also keeps a SplashScreenActivity reference that a subclass can set.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SplashScreenBinding extends ViewDataBinding {
    protected com.norbenix.waseldelivery.ui.SplashScreenActivity mActivity;
    public final ImageView splashBackground;
    public final ImageView splashImage;
    public final ImageView splashImageLogin;
    public final RelativeLayout rootLayout;
    /**
     * Wraps a ViewStub; after inflation, getBinding returns the inflated layout's binding if that
     * layout has one.
     */
    public final androidx.databinding.ViewStubProxy splashStub;

    protected SplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView splashBackground
        , ImageView splashImage
        , ImageView splashImageLogin
        , RelativeLayout rootLayout
        , androidx.databinding.ViewStubProxy splashStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashBackground = splashBackground;
        this.splashImage = splashImage;
        this.splashImageLogin = splashImageLogin;
        this.rootLayout = rootLayout;
        this.splashStub = splashStub;
    }
    public abstract void setActivity(@Nullable com.norbenix.waseldelivery.ui.SplashScreenActivity Activity);
}
