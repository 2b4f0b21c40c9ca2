/*
 * Gives typed references to the views of one outlet item row, such as the image, name,
 * description, price, cart quantity and rating parts, along with three nullable variables. A
 * subclass passes the located views to the protected constructor, which forwards the binding
 * component, root and local field count to ViewDataBinding and stores each view. The app settings,
 * item and root view variables start out null; no setters are declared here.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.models.AppSettingsResponse;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CircleView;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontTextView;
import com.norbenix.waseldelivery.views.CustomImageView;

/**
 * Abstract; a concrete subclass supplies the actual binding logic.
 */
public abstract class OutletItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final AutofitTextView cartQuantityText;

  @NonNull
  public final CustomFontTextView itemDescriptionText;

  @NonNull
  public final RelativeLayout ratingLayout;

  @NonNull
  public final CustomImageView itemImage;

  @NonNull
  public final CustomFontTextView itemNameText;

  @NonNull
  public final AutofitTextView itemPriceText;

  @NonNull
  public final CustomBudgetView priceView;

  @NonNull
  public final CircleView circleView;

  @NonNull
  public final RelativeLayout footerLayout;

  /**
   * Nullable and null until bound, so values derived from the settings need a fallback.
   */
  @Nullable
  protected AppSettingsResponse mAppSettings;

  /**
   * The item shown in the row; it is null until assigned.
   */
  @Nullable
  protected OutletItem mOutletItem;

  @Nullable
  protected View mRootView;

  /**
   * Several parameters share a type, such as the two AutofitTextViews and the two
   * CustomFontTextViews, so the argument order must match the field order exactly or text lands in
   * the wrong view.
   */
  protected OutletItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemLayout, AutofitTextView cartQuantityText, CustomFontTextView itemDescriptionText,
      RelativeLayout ratingLayout, CustomImageView itemImage, CustomFontTextView itemNameText,
      AutofitTextView itemPriceText, CustomBudgetView priceView, CircleView circleView,
      RelativeLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.cartQuantityText = cartQuantityText;
    this.itemDescriptionText = itemDescriptionText;
    this.ratingLayout = ratingLayout;
    this.itemImage = itemImage;
    this.itemNameText = itemNameText;
    this.itemPriceText = itemPriceText;
    this.priceView = priceView;
    this.circleView = circleView;
    this.footerLayout = footerLayout;
  }
}
