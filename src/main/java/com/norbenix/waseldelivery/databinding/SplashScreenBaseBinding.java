/*
 * Holds typed references to the splash screen's login, register, forgot-password, terms and help
 * views and their container. It also holds the activity variable whose listeners a subclass wires
 * to those views.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.ui.SplashScreenActivity;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class SplashScreenBaseBinding extends ViewDataBinding {
    /**
     * Set by a subclass; its listener fields are read at rebind time.
     */
    protected SplashScreenActivity activity;
    public final CustomFontTextView loginButton;
    public final CustomFontTextView registerButton;
    public final CustomFontTextView forgotPasswordText;
    public final LinearLayout loginRegLayout;
    public final CustomFontTextView termsText;
    public final CustomFontTextView helpText;

    /**
     * Views are assigned once, in parameter order; five share one type, so argument order alone
     * decides which field gets which view.
     */
    protected SplashScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomFontTextView loginButton
        , CustomFontTextView registerButton
        , CustomFontTextView forgotPasswordText
        , LinearLayout loginRegLayout
        , CustomFontTextView termsText
        , CustomFontTextView helpText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.forgotPasswordText = forgotPasswordText;
        this.loginRegLayout = loginRegLayout;
        this.termsText = termsText;
        this.helpText = helpText;
    }
}
