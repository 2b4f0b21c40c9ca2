/*
 * Gives typed references to the views of a list screen with a header, a search box with clear and
 * filter icons, a recycler list, a progress container and an empty-state text. It also holds the
 * constants, query and click listener variables. A subclass passes the located views to the
 * protected constructor, which stores them after the ViewDataBinding setup. The abstract
 * setClickListener is the one variable setter a subclass must implement.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.constants.ProfileConstants;
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;

/**
 * Abstract; the subclass decides how the query and listener reach the views.
 */
public abstract class ProfileBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final CustomFontTextView footerText;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final CustomFontEditText searchInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final CustomFontTextView titleText;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final CustomFontTextView emptyText;

  @Nullable
  protected ProfileConstants mProfileConstants;

  /**
   * The search query; it is null until set, which is distinct from an empty string.
   */
  @Nullable
  protected String mQuery;

  /**
   * One listener shared through a single field; setting a new one replaces the previous listener
   * rather than adding to it.
   */
  @Nullable
  protected View.OnClickListener mClickListener;

  /**
   * Argument order must follow field order, because several ImageView and RelativeLayout
   * parameters would otherwise swap silently.
   */
  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentLayout, RelativeLayout headerLayout, AppCompatImageView backButton,
      ImageView searchIcon, CustomFontTextView footerText, RelativeLayout searchLayout,
      ImageView moreIcon, CustomFontEditText searchInput, ImageView clearIcon,
      CustomFontTextView titleText, FrameLayout progressContainer, ImageView filterIcon,
      RecyclerView listView, CustomFontTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.backButton = backButton;
    this.searchIcon = searchIcon;
    this.footerText = footerText;
    this.searchLayout = searchLayout;
    this.moreIcon = moreIcon;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.titleText = titleText;
    this.progressContainer = progressContainer;
    this.filterIcon = filterIcon;
    this.listView = listView;
    this.emptyText = emptyText;
  }

  /**
   * Declared abstract so every concrete binding must accept a listener, or null, through this
   * call.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
