/*
 * Holds typed references to the views of the order details screen and declares the variables that
 * a subclass binds into them. The constructor receives each view already resolved by the subclass
 * and stores it in a public final field, so callers reach views directly instead of searching the
 * hierarchy. The included layout's binding is linked to this one, so its pending updates can be
 * driven together with this binding's. The three abstract setters are the typed entry points for
 * the variables, and the subclass decides which of them lead to a rebind.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.ui.history.OrderDetailsAdapter;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class ActivityOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppNotAvailableBinding appNotAvailableBinding;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout detailsBottomSheet;

  @NonNull
  public final CoordinatorLayout detailsCoordinateLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView trackingIcon;

  @NonNull
  public final RelativeLayout trackingLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView orderDetailsList;

  @NonNull
  public final CustomFontTextView orderTackStatusText;

  @NonNull
  public final WebView orderTrackingWebView;

  @NonNull
  public final View orderTrackingBackground;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final CustomFontTextView titleText;

  @NonNull
  public final View divider;

  /**
   * These hold the last values passed to the setters and start out null. mRootView has no abstract
   * setter here, so only subclass code can assign it.
   */
  protected OrderDetailsAdapter mHistoryHandler;

  protected View mRootView;

  protected View.OnClickListener mClickListener;

  protected Order mOrder;

  protected ActivityOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppNotAvailableBinding appNotAvailableBinding, ImageView backButton,
      LinearLayout detailsBottomSheet, CoordinatorLayout detailsCoordinateLayout,
      RelativeLayout rootLayout, ImageView trackingIcon, RelativeLayout trackingLayout,
      RelativeLayout headerLayout, RecyclerView orderDetailsList,
      CustomFontTextView orderTackStatusText, WebView orderTrackingWebView,
      View orderTrackingBackground, RelativeLayout titleLayout, CustomFontTextView titleText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appNotAvailableBinding = appNotAvailableBinding;
    // Must come after the assignment above, because it passes the field itself. Linking the
    // included binding to this one routes its rebind requests through this binding.
    setContainedBinding(this.appNotAvailableBinding);
    this.backButton = backButton;
    this.detailsBottomSheet = detailsBottomSheet;
    this.detailsCoordinateLayout = detailsCoordinateLayout;
    this.rootLayout = rootLayout;
    this.trackingIcon = trackingIcon;
    this.trackingLayout = trackingLayout;
    this.headerLayout = headerLayout;
    this.orderDetailsList = orderDetailsList;
    this.orderTackStatusText = orderTackStatusText;
    this.orderTrackingWebView = orderTrackingWebView;
    this.orderTrackingBackground = orderTrackingBackground;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.divider = divider;
  }

  public abstract void setHistoryHandler(@Nullable OrderDetailsAdapter historyHandler);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setOrder(@Nullable Order order);
}
