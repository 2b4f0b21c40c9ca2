/*
 * Declares the binding type for the registration screen. It holds the back button, four text
 * inputs, the login text and the terms text as final view fields, plus two bound variables.
 * RegisterActivityBindingImpl fills the fields from the inflated layout and keeps mRegistration in
 * step with the inputs in both directions.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.models.Registration;
import com.norbenix.waseldelivery.ui.login.RegisterActivity;
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class RegisterActivityBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final CustomFontEditText confirmPasswordEdit;

  public final CustomFontEditText emailEdit;

  public final RelativeLayout registerLayout;

  public final CustomFontEditText nameEdit;

  public final CustomFontEditText passwordEdit;

  public final CustomFontTextView loginText;

  public final CustomFontTextView termsText;

  /**
   * The four inputs read from and write into this model. RegisterActivityBindingImpl observes it
   * as local field 0, and its listeners skip writes while it is null.
   */
  protected Registration mRegistration;

  /**
   * Source of the click listeners that RegisterActivityBindingImpl binds to the back button and
   * the login text.
   */
  protected RegisterActivity mActivity;

  protected RegisterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, CustomFontEditText confirmPasswordEdit, CustomFontEditText emailEdit,
      RelativeLayout registerLayout, CustomFontEditText nameEdit, CustomFontEditText passwordEdit,
      CustomFontTextView loginText, CustomFontTextView termsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.emailEdit = emailEdit;
    this.registerLayout = registerLayout;
    this.nameEdit = nameEdit;
    this.passwordEdit = passwordEdit;
    this.loginText = loginText;
    this.termsText = termsText;
  }

  public abstract void setRegistration(Registration registration);

  public abstract void setActivity(RegisterActivity activity);
}
