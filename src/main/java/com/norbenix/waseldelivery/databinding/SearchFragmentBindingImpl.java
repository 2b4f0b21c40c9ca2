/*
 * Builds the search screen's binding, including a nested empty-data binding placed in slot 2. It
 * tracks one bit for the fragment, one for the nested binding as observed field 0, and one for
 * invalidation. A pass reads the fragment's onClearSearchClickListener into the back button
 * whenever the fragment or invalidation bit is set. Invalidation, pending checks and execution
 * each cascade into the nested binding, so the two always rebind together.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.ui.search.SearchFragment;

public class SearchFragmentBindingImpl extends SearchFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // The include table is sized to the 15 slots. Index 0, the root, includes empty_data_layout,
    // and its binding is placed in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0, new String[]{"empty_data_layout"}, new int[]{2},
        new int[]{R.layout.empty_data_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_input, 3);
    sViewsWithIds.put(R.id.main_view, 4);
    sViewsWithIds.put(R.id.recent_search_lyt, 5);
    sViewsWithIds.put(R.id.recent_search, 6);
    sViewsWithIds.put(R.id.clear_history, 7);
    sViewsWithIds.put(R.id.searched_restaurant_list, 8);
    sViewsWithIds.put(R.id.more_img, 9);
    sViewsWithIds.put(R.id.recent_history_list, 10);
    sViewsWithIds.put(R.id.more_img_line, 11);
    sViewsWithIds.put(R.id.shop_by_category, 12);
    sViewsWithIds.put(R.id.amenities_list, 13);
    sViewsWithIds.put(R.id.restaurant_list, 14);
  }

  public SearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private SearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 gives slot 0 to the nested binding, which onFieldChange handles as
    // local field 0.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (com.norbenix.waseldelivery.databinding.ComingSoonBinding) bindings[2]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (android.widget.ImageView) bindings[9]
        , (android.view.View) bindings[11]
        , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[10]
        , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[6]
        , (android.widget.RelativeLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[12]
    );
    this.backButton.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x4 is inside the 0x6 mask, so a full invalidation reapplies the back button listener.
      mDirtyFlags = 0x4L;
    }
    // Invalidates the nested binding as well, so both layouts refresh in the next pass.
    emptyDataLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Counts as pending if either this binding or the nested one has unapplied changes.
    if (emptyDataLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 32 is accepted, and it is cast to SearchFragment. Other ids return false.
    if (32 == variableId) {
      setSearchFragment((com.norbenix.waseldelivery.ui.search.SearchFragment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSearchFragment(SearchFragment SearchFragment) {
    this.mSearchFragment = SearchFragment;
    synchronized (this) {
      // Sets bit 0x2, which lies inside the 0x6 mask used by executeBindings.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onEmptyDataChanged((ComingSoonBinding) object, fieldId);
    }
    return false;
  }

  /**
   * Field id 0 from the nested binding sets bit 0x1. That bit is outside the 0x6 mask, so it
   * schedules a pass without reapplying the back button listener.
   */
  private boolean onEmptyDataChanged(ComingSoonBinding EmptyData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener searchFragmentOnClearSearchClickListener = null;
    com.norbenix.waseldelivery.ui.search.SearchFragment searchFragment = mSearchFragment;

    // Mask 0x6 matches a new fragment (0x2) or invalidation (0x4).
    if ((dirtyFlags & 0x6L) != 0) {


      // A null fragment leaves the listener null, and setting that null removes any back button
      // handler.
      if (searchFragment != null) {
        // read searchFragment.onClearSearchClickListener
        searchFragmentOnClearSearchClickListener = searchFragment.onClearSearchClickListener;
      }


    }
    if ((dirtyFlags & 0x6L) != 0) {

      // The listener is read from the fragment only during a pass. If the fragment later replaces
      // its field, the button keeps the old listener until the next pass with bit 0x2 or 0x4 set.
      this.backButton
          .setOnClickListener(searchFragmentOnClearSearchClickListener);
    }
    // Runs the nested binding's pending work after this binding's own updates, in the same pass.
    executeBindingsOn(emptyDataLayout);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): emptyData
      flag 1 (0x2L): searchFragment
      flag 2 (0x4L): null
  flag mapping end*/
}
