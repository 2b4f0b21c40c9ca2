/*
 * Declares the binding type for the search-history screen. The back button, the title, the header
 * and search containers, the history RecyclerView, the clear text and a divider are final fields
 * set once by the constructor. One activity variable is supplied through setActivity.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.ui.search.SearchHistoryActivity;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class SearchHistoryActivityBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final CustomFontTextView titleText;

  public final RelativeLayout headerLayout;

  public final RelativeLayout searchLayout;

  public final RecyclerView historyList;

  public final CustomFontTextView clearText;

  public final View dividerView;

  /**
   * Protected so a concrete subclass can store what setActivity receives and read it while
   * binding.
   */
  protected SearchHistoryActivity mActivity;

  /**
   * Stores the views a concrete subclass passes in, after ViewDataBinding records the root and the
   * observed-field count.
   */
  protected SearchHistoryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, CustomFontTextView titleText, RelativeLayout headerLayout,
      RelativeLayout searchLayout, RecyclerView historyList, CustomFontTextView clearText,
      View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.searchLayout = searchLayout;
    this.historyList = historyList;
    this.clearText = clearText;
    this.dividerView = dividerView;
  }

  public abstract void setActivity(SearchHistoryActivity activity);
}
