/*
 * Declares the abstract binding for a search screen. It exposes the search input, recent-history
 * and result lists, category views and an included empty-data binding as public final fields. It
 * also holds the SearchFragment that supplies the back button's click handling. The constructor
 * registers the included binding as contained, so it is bound together with this one.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.ui.search.SearchFragment;
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class SearchFragmentBinding extends ViewDataBinding {

  /**
   * Holds the binding of the included empty-data layout rather than a plain view. The subclass
   * forwards invalidation, pending checks and execution to it.
   */
  public final ComingSoonBinding emptyDataLayout;
  public final RecyclerView amenitiesList;
  public final CustomFontTextView clearHistoryButton;
  public final ImageView backButton;
  public final NestedScrollView mainView;
  public final ImageView moreImage;
  public final View moreImageLine;
  public final CustomFontTextView recentHistoryText;
  public final CustomFontTextView recentSearchText;
  public final RelativeLayout recentSearchLayout;
  public final RecyclerView restaurantList;
  public final CustomFontEditText searchInput;
  public final RelativeLayout rootLayout;
  public final RecyclerView searchedRestaurantList;
  public final CustomFontTextView shopByCategory;
  /**
   * Holds the SearchFragment set by setSearchFragment. The subclass reads its
   * onClearSearchClickListener field during a pass.
   */
  protected SearchFragment mSearchFragment;

  protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView amenitiesList, CustomFontTextView clearHistoryButton,
      ImageView backButton, ComingSoonBinding emptyDataLayout,
      NestedScrollView mainView, ImageView moreImage, View moreImageLine,
      CustomFontTextView recentHistoryText, CustomFontTextView recentSearchText,
      RelativeLayout recentSearchLayout, RecyclerView restaurantList, CustomFontEditText searchInput,
      RelativeLayout rootLayout, RecyclerView searchedRestaurantList,
      CustomFontTextView shopByCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amenitiesList = amenitiesList;
    this.clearHistoryButton = clearHistoryButton;
    this.backButton = backButton;
    this.emptyDataLayout = emptyDataLayout;
    // Registers the included binding as contained in this one, which makes this binding its
    // container for binding and updates.
    setContainedBinding(emptyDataLayout);
    this.mainView = mainView;
    this.moreImage = moreImage;
    this.moreImageLine = moreImageLine;
    this.recentHistoryText = recentHistoryText;
    this.recentSearchText = recentSearchText;
    this.recentSearchLayout = recentSearchLayout;
    this.restaurantList = restaurantList;
    this.searchInput = searchInput;
    this.rootLayout = rootLayout;
    this.searchedRestaurantList = searchedRestaurantList;
    this.shopByCategory = shopByCategory;
  }

  /**
   * Implementations store the fragment and schedule a rebind so the back button picks up the
   * fragment's listener.
   */
  public abstract void setSearchFragment(SearchFragment searchFragment);
}
