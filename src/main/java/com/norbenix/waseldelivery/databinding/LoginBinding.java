/*
 * Gives the login layout a base binding. The constructor takes each view reference once and stores
 * it in a public final field. Three protected fields hold the login activity, the user request
 * body and the placeholder for use by subclass bindings. A subclass receives the activity and
 * request body through the two abstract setters, and until it assigns them those fields stay null,
 * as Java leaves unset object fields.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.WaselPlaceholder;
import com.norbenix.waseldelivery.network_interface.wasel_api.UserReqBody;
import com.norbenix.waseldelivery.ui.login.LoginActivity;
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class LoginBinding extends ViewDataBinding {

    // views
    public final ImageView backButton;
    /**
     * The two dividers are typed as plain View, so only generic View methods are available on them
     * without a cast.
     */
    public final View passwordDivider;
    public final View phoneDivider;
    public final RelativeLayout passwordLayout;
    public final CustomFontTextView messageText;
    public final RelativeLayout phoneLayout;
    public final RelativeLayout loginLayout;
    public final CustomFontEditText passwordEdit;
    public final CustomFontTextView passwordError;
    public final CustomFontEditText phoneEdit;
    public final CustomFontTextView phoneError;
    public final CustomFontTextView phoneLabel;
    public final CustomFontTextView tvConfirmPass;
    public final CustomFontTextView tvPassword;
    public final CustomFontTextView submitText;
    // variables
    protected LoginActivity loginActivity;

    /**
     * Assigned by the subclass's setUserReqBody(). It is null until then.
     */
    protected UserReqBody userReqBody;

    /**
     * Starts as null like the other variable fields. No abstract setter for it is declared in this
     * class.
     */
    protected WaselPlaceholder placeholder;

    /**
     * Receives the fifteen views in a fixed parameter order, which the subclass must match when it
     * passes them. Each is assigned after the ViewDataBinding constructor runs, and
     * localFieldCount goes straight to that constructor.
     */
    protected LoginBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView backButton
            , View passwordDivider
            , View phoneDivider
            , RelativeLayout passwordLayout
            , CustomFontTextView messageText
            , RelativeLayout phoneLayout
            , RelativeLayout loginLayout
            , CustomFontEditText passwordEdit
            , CustomFontTextView passwordError
            , CustomFontEditText phoneEdit
            , CustomFontTextView phoneError
            , CustomFontTextView phoneLabel
            , CustomFontTextView tvConfirmPass
            , CustomFontTextView tvPassword
            , CustomFontTextView submitText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.passwordDivider = passwordDivider;
        this.phoneDivider = phoneDivider;
        this.passwordLayout = passwordLayout;
        this.messageText = messageText;
        this.phoneLayout = phoneLayout;
        this.loginLayout = loginLayout;
        this.passwordEdit = passwordEdit;
        this.passwordError = passwordError;
        this.phoneEdit = phoneEdit;
        this.phoneError = phoneError;
        this.phoneLabel = phoneLabel;
        this.tvConfirmPass = tvConfirmPass;
        this.tvPassword = tvPassword;
        this.submitText = submitText;
    }

    /**
     * The subclass stores the activity and decides whether setting it marks any binding as dirty.
     */
    public abstract void setLoginActivity(LoginActivity loginActivity);

    /**
     * The subclass stores the request body and decides what, if anything, to rebind.
     */
    public abstract void setUserReqBody(UserReqBody userReqBody);

}
