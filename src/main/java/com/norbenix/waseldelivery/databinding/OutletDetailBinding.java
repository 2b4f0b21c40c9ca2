/*
 * Gives typed access to the views of an outlet detail screen: the collapsing header, the distance,
 * minimum order and handling fee rows, the toolbar buttons, the tabs and pager, and two included
 * sub-layouts. It also holds the outlet and loading view variables. The protected constructor
 * receives the located views from a subclass and stores them. It registers both included bindings
 * as children so that their updates run through this binding. Data enters through the abstract
 * setOutlet, which OutletDetailBindingImpl implements by marking the outlet dirty and scheduling a
 * rebind.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.views.CustomAppBarLayout;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontTextView;
import com.norbenix.waseldelivery.views.CustomImageView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract because executeBindings and the variable setters belong to a subclass; this class only
 * fixes the field set and the constructor contract.
 */
public abstract class OutletDetailBinding extends ViewDataBinding {
  /**
   * A nested binding object rather than a View, so the included layout's own views are reached
   * through its fields.
   */
  @NonNull
  public final AppNotAvailableBinding appNotAvailableLayout;

  @NonNull
  public final View appNotAvailableBg;

  @NonNull
  public final CustomAppBarLayout appBarLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CustomFontTextView deliveryChargeUnit;

  @NonNull
  public final CustomFontTextView distanceUnit;

  @NonNull
  public final CustomFontTextView distanceText;

  @NonNull
  public final CustomFontTextView deliveryCharge;

  /**
   * Also a nested binding, typed ComingSoonBinding, and handled the same way as
   * appNotAvailableLayout.
   */
  @NonNull
  public final ComingSoonBinding emptyDataLayout;

  @NonNull
  public final CustomImageView handlingFeeInfo;

  @NonNull
  public final LinearLayout handlingFeeLayout;

  @NonNull
  public final CustomFontTextView handlingFeeUnit;

  @NonNull
  public final CustomFontTextView handlingFeeValue;

  @NonNull
  public final ImageView outletImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RelativeLayout headerSubLayout;

  @NonNull
  public final CustomFontTextView headerTitle;

  @NonNull
  public final View headerTransitionBg;

  @NonNull
  public final RelativeLayout distanceLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout minOrderLayout;

  @NonNull
  public final CustomFontTextView minOrderUnit;

  @NonNull
  public final CustomFontTextView minOrderValue;

  @NonNull
  public final ImageView multiLocIcon;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CustomFontTextView partnerTitle;

  @NonNull
  public final CustomBudgetView budgetView;

  @NonNull
  public final CustomFontTextView ratingText;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final CustomFontTextView separator;

  @NonNull
  public final CustomFontTextView openTime;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomFontTextView handlingFeeText;

  @NonNull
  public final CustomFontTextView minOrderText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Nullable and never read in this class; a subclass decides whether and when it is bound.
   */
  @Nullable
  protected View mLoadingView;

  /**
   * Null until setOutlet runs, so bindings that read it must fall back to defaults while it is
   * null.
   */
  @Nullable
  protected Outlet mOutlet;

  /**
   * Arguments follow field declaration order. Many share the CustomFontTextView type, so a
   * position mix-up compiles silently and puts text into the wrong view.
   */
  protected OutletDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppNotAvailableBinding appNotAvailableLayout, View appNotAvailableBg,
      CustomAppBarLayout appBarLayout, ImageView backButton,
      CollapsingToolbarLayout collapsingToolbar, CustomFontTextView deliveryChargeUnit,
      CustomFontTextView distanceUnit, CustomFontTextView distanceText,
      CustomFontTextView deliveryCharge, ComingSoonBinding emptyDataLayout,
      CustomImageView handlingFeeInfo, LinearLayout handlingFeeLayout,
      CustomFontTextView handlingFeeUnit, CustomFontTextView handlingFeeValue,
      ImageView outletImage, LinearLayout headerLayout, RelativeLayout headerSubLayout,
      CustomFontTextView headerTitle, View headerTransitionBg, RelativeLayout distanceLayout,
      LinearLayout mainLayout, LinearLayout minOrderLayout, CustomFontTextView minOrderUnit,
      CustomFontTextView minOrderValue, ImageView multiLocIcon, RelativeLayout rootLayout,
      CustomFontTextView partnerTitle, CustomBudgetView budgetView,
      CustomFontTextView ratingText, CoordinatorLayout coordinatorLayout,
      ImageView searchButton, CustomFontTextView separator, CustomFontTextView openTime,
      TabLayout tabLayout, CustomFontTextView handlingFeeText, CustomFontTextView minOrderText,
      Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appNotAvailableLayout = appNotAvailableLayout;
    // setContainedBinding runs right after the assignment so the child records this binding as its
    // container. From then on, the child's rebind requests go through this binding instead of
    // scheduling on their own.
    setContainedBinding(this.appNotAvailableLayout);
    this.appNotAvailableBg = appNotAvailableBg;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.collapsingToolbar = collapsingToolbar;
    this.deliveryChargeUnit = deliveryChargeUnit;
    this.distanceUnit = distanceUnit;
    this.distanceText = distanceText;
    this.deliveryCharge = deliveryCharge;
    this.emptyDataLayout = emptyDataLayout;
    // The same registration for the second include. Without it, the empty-data layout would
    // schedule its own rebinds outside this binding's pass.
    setContainedBinding(this.emptyDataLayout);
    this.handlingFeeInfo = handlingFeeInfo;
    this.handlingFeeLayout = handlingFeeLayout;
    this.handlingFeeUnit = handlingFeeUnit;
    this.handlingFeeValue = handlingFeeValue;
    this.outletImage = outletImage;
    this.headerLayout = headerLayout;
    this.headerSubLayout = headerSubLayout;
    this.headerTitle = headerTitle;
    this.headerTransitionBg = headerTransitionBg;
    this.distanceLayout = distanceLayout;
    this.mainLayout = mainLayout;
    this.minOrderLayout = minOrderLayout;
    this.minOrderUnit = minOrderUnit;
    this.minOrderValue = minOrderValue;
    this.multiLocIcon = multiLocIcon;
    this.rootLayout = rootLayout;
    this.partnerTitle = partnerTitle;
    this.budgetView = budgetView;
    this.ratingText = ratingText;
    this.coordinatorLayout = coordinatorLayout;
    this.searchButton = searchButton;
    this.separator = separator;
    this.openTime = openTime;
    this.tabLayout = tabLayout;
    this.handlingFeeText = handlingFeeText;
    this.minOrderText = minOrderText;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * The only variable setter declared here. The subclass must both store the outlet and trigger a
   * rebind for the screen to change.
   */
  public abstract void setOutlet(@Nullable Outlet outlet);
}
