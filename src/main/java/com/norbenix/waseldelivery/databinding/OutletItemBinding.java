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
 * Abstract holder for one outlet row. All views are final and non-null, while the three variables
 * stay null until something sets them.
 */
public abstract class OutletItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final AutofitTextView nameText;

  @NonNull
  public final CustomFontTextView distanceText;

  @NonNull
  public final RelativeLayout ratingLayout;

  @NonNull
  public final CustomImageView imageView;

  @NonNull
  public final CustomFontTextView statusText;

  @NonNull
  public final AutofitTextView addressText;

  @NonNull
  public final CustomBudgetView priceView;

  @NonNull
  public final CircleView circleView;

  @NonNull
  public final RelativeLayout footerLayout;

  @Nullable
  protected AppSettingsResponse mAppSettings;

  @Nullable
  protected OutletItem mOutletItem;

  @Nullable
  protected View mRootView;

  /**
   * A subclass must pass the views in this parameter order. Each one is assigned once and never
   * reassigned.
   */
  protected OutletItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemLayout, AutofitTextView nameText, CustomFontTextView distanceText,
      RelativeLayout ratingLayout, CustomImageView imageView, CustomFontTextView statusText,
      AutofitTextView addressText, CustomBudgetView priceView, CircleView circleView,
      RelativeLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.nameText = nameText;
    this.distanceText = distanceText;
    this.ratingLayout = ratingLayout;
    this.imageView = imageView;
    this.statusText = statusText;
    this.addressText = addressText;
    this.priceView = priceView;
    this.circleView = circleView;
    this.footerLayout = footerLayout;
  }
}
