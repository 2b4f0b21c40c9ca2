/*
 * Declares the binding type for the about screen. Each laid-out view is a public final field,
 * fixed once by the constructor. A concrete subclass supplies the one fragment variable through
 * setFragment. Callers reach views through these fields instead of looking them up by id.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.ui.profile.AboutWaselFragment;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class AboutWaselFragmentBinding extends ViewDataBinding {
  public final CustomFontTextView titleText;

  public final WebView webView;

  public final ImageView logoImage;

  public final CustomFontTextView versionText;

  public final RelativeLayout headerLayout;

  public final CustomFontTextView copyrightText;

  public final RelativeLayout contentLayout;

  public final View topDivider;

  public final View middleDivider;

  public final View bottomDivider;

  public final CustomFontTextView companyText;

  public final CustomFontTextView addressText;

  public final View separatorView;

  /**
   * Protected so a concrete subclass can assign it in setFragment and read it while binding.
   */
  protected AboutWaselFragment mFragment;

  /**
   * Passes the binding component, the root view and the count of observed local fields to
   * ViewDataBinding, then stores each view reference. The fields are final, so a view swapped into
   * the layout later is not reflected here.
   */
  protected AboutWaselFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView titleText, WebView webView, ImageView logoImage,
      CustomFontTextView versionText, RelativeLayout headerLayout, CustomFontTextView copyrightText,
      RelativeLayout contentLayout, View topDivider, View middleDivider, View bottomDivider,
      CustomFontTextView companyText, CustomFontTextView addressText, View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.webView = webView;
    this.logoImage = logoImage;
    this.versionText = versionText;
    this.headerLayout = headerLayout;
    this.copyrightText = copyrightText;
    this.contentLayout = contentLayout;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
    this.companyText = companyText;
    this.addressText = addressText;
    this.separatorView = separatorView;
  }

  public abstract void setFragment(AboutWaselFragment fragment);
}
