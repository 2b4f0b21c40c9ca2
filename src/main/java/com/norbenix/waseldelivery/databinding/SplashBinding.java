/*
 * Gives the splash layout a base binding, with its background image, foreground image and root
 * RelativeLayout as public final fields.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SplashBinding extends ViewDataBinding {

    // views
    public final ImageView splashBackground;
    public final ImageView splashImage;
    public final RelativeLayout splashLayout;

    protected SplashBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView splashBackground
            , ImageView splashImage
            , RelativeLayout splashLayout
    ) {
        // The three views are assigned once, after the base constructor has run. localFieldCount
        // is passed through unchanged.
        super(bindingComponent, root, localFieldCount);
        this.splashBackground = splashBackground;
        this.splashImage = splashImage;
        this.splashLayout = splashLayout;
    }

}
