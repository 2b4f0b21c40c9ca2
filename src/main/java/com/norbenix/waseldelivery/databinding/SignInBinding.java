/*
 * Abstract binding for the sign-in screen. It exposes the close, submit and register controls, the
 * mobile and password inputs with their containers, and the title as final fields. It keeps three
 * pieces of bound state for a subclass. The SignInActivity supplies the button listeners. The
 * UserReqBody's mobile and password mirror the inputs. A WaselPlaceholder state is also held.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.WaselPlaceholder;

public abstract class SignInBinding extends ViewDataBinding {
    /**
     * Source of the button click listeners; may be null, in which case the buttons get null
     * listeners.
     */
    protected com.norbenix.waseldelivery.ui.login.SignInActivity mActivity;
    /**
     * Read to fill the inputs and written back as the user types; may be null.
     */
    protected com.norbenix.waseldelivery.network_interface.wasel_api.UserReqBody mUserRequest;

    /**
     * Set through variable id 18 in the implementation.
     */
    protected WaselPlaceholder state;
    public final ImageView closeButton;
    public final com.norbenix.waseldelivery.views.CustomFontTextView submitButton;
    public final RelativeLayout mobileContainer;
    public final com.norbenix.waseldelivery.views.CustomFontEditText mobileInput;
    public final com.norbenix.waseldelivery.views.CustomFontEditText passwordInput;
    public final RelativeLayout passwordContainer;
    public final com.norbenix.waseldelivery.views.CustomFontTextView registerButton;
    public final com.norbenix.waseldelivery.views.CustomFontTextView titleText;

    protected SignInBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeButton
        , com.norbenix.waseldelivery.views.CustomFontTextView submitButton
        , RelativeLayout mobileContainer
        , com.norbenix.waseldelivery.views.CustomFontEditText mobileInput
        , com.norbenix.waseldelivery.views.CustomFontEditText passwordInput
        , RelativeLayout passwordContainer
        , com.norbenix.waseldelivery.views.CustomFontTextView registerButton
        , com.norbenix.waseldelivery.views.CustomFontTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        this.mobileContainer = mobileContainer;
        this.mobileInput = mobileInput;
        this.passwordInput = passwordInput;
        this.passwordContainer = passwordContainer;
        this.registerButton = registerButton;
        this.titleText = titleText;
    }
    /**
     * Implementations mark the listener bindings dirty and request a rebind.
     */
    public abstract void setActivity(@Nullable com.norbenix.waseldelivery.ui.login.SignInActivity Activity);
    /**
     * Implementations also observe the request so that its change events trigger a rebind.
     */
    public abstract void setUserRequest(@Nullable com.norbenix.waseldelivery.network_interface.wasel_api.UserReqBody UserRequest);
}
