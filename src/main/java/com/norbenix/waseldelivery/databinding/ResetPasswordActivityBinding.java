/*
 * Declares the binding type for the reset-password screen. It exposes the back button, two
 * password inputs, the header, the submit container, the submit text, the title and a divider as
 * final fields, plus one activity variable. ResetPasswordActivityBindingImpl maps the layout's
 * views into these fields and binds only click listeners; the password inputs carry no binding
 * expression.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.ui.login.ResetPasswordActivity;
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class ResetPasswordActivityBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final CustomFontEditText newPasswordEdit;

  public final RelativeLayout headerLayout;

  public final CustomFontEditText confirmPasswordEdit;

  public final RelativeLayout submitLayout;

  public final CustomFontTextView submitText;

  public final CustomFontTextView titleText;

  public final View dividerView;

  /**
   * Read by ResetPasswordActivityBindingImpl for the back and submit click listeners; assigned
   * through setActivity.
   */
  protected ResetPasswordActivity mActivity;

  /**
   * Stores the views a concrete subclass passes in, after ViewDataBinding records the root.
   */
  protected ResetPasswordActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, CustomFontEditText newPasswordEdit,
      RelativeLayout headerLayout, CustomFontEditText confirmPasswordEdit,
      RelativeLayout submitLayout, CustomFontTextView submitText, CustomFontTextView titleText,
      View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.newPasswordEdit = newPasswordEdit;
    this.headerLayout = headerLayout;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.submitLayout = submitLayout;
    this.submitText = submitText;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  public abstract void setActivity(ResetPasswordActivity activity);
}
