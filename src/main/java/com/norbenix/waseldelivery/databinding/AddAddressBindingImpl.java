/*
 * Connects the views of an address-entry layout to fields declared in ProfileBinding. It applies a
 * shared click listener to five of those views, and it picks the footer text from an order-type
 * string. Setters only record dirty bits and request a rebind. executeBindings later takes a
 * snapshot of those bits, clears them under the lock, and updates only the views whose bits are
 * set. The constructor ends with invalidateAll, which sets bit 0x8. Every mask in executeBindings
 * includes 0x8, so the first pass fills both the listeners and the footer.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbenix.waseldelivery.R;

public class AddAddressBindingImpl extends ProfileBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the ids of views without a binding tag to slots 7 to 13 of the array built by
   * mapBindings. Slots 0 to 6 are filled from tagged views, and the constructor clears those tags
   * afterwards.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.add_address_header_lyt, 7);
    sViewsWithIds.put(R.id.confirm_loc_lyt, 8);
    sViewsWithIds.put(R.id.loc_service_text, 9);
    sViewsWithIds.put(R.id.map_lyt, 10);
    sViewsWithIds.put(R.id.imageMarker, 11);
    sViewsWithIds.put(R.id.places_listview, 12);
    sViewsWithIds.put(R.id.find_manual_loc_entry, 13);
  }

  public AddAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // The slot count of 14 is one more than the highest slot index, 13, so every index cast in the
    // private constructor exists.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private AddAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable object is registered, which is why
    // onFieldChange always reports false.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.ImageView) bindings[5]
        , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[13]
        , (android.widget.ImageView) bindings[11]
        , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[9]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.ImageView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]
    );
    this.headerLayout.setTag(null);
    this.backButton.setTag(null);
    this.searchIcon.setTag(null);
    this.titleText.setTag(null);
    this.clearIcon.setTag(null);
    this.moreIcon.setTag(null);
    this.footerText.setTag(null);
    // Tags the root view with this binding, so the binding can later be looked up from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the flags rather than OR-ing into them. Bit 0x8 falls inside both masks used
      // later (0x9 and 0xc), so a full invalidation reapplies every binding.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reads the flags under the same lock the setters use, so it sees any bit a setter has
      // already committed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Unknown ids return false, which tells the caller that this layout has no such variable.
    if (32 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    } else if (3 == variableId) {
      setProfile((com.norbenix.waseldelivery.constants.ProfileConstants) variable);
    } else if (89 == variableId) {
      setOrderType((java.lang.String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  /**
   * Only stores the value. It sets no dirty bit and requests no rebind, and executeBindings never
   * reads mProfileConstants.
   */
  public void setProfile(com.norbenix.waseldelivery.constants.ProfileConstants Profile) {
    this.mProfileConstants = Profile;
  }

  public void setOrderType(java.lang.String OrderType) {
    // The order type is kept in mQuery. Its bit, 0x4, is part of the 0xc mask that recomputes the
    // footer text.
    this.mQuery = OrderType;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(89);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step. A setter running during this pass then sets
    // fresh bits for the next pass instead of having them wiped.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    java.lang.String orderType = mQuery;
    java.lang.String mboundView5AndroidStringRemoveAddressOrderTypeSpecialOrderMboundView5AndroidStringRemoveAddressAndroidStringAddAddressMboundView5AndroidStringPickpAddressAndroidStringAddAddress = null;
    boolean orderTypeSpecialOrder = false;

    if ((dirtyFlags & 0xcL) != 0) {

      // The comparison ignores case, and a null argument returns false. For example,
      // "SPECIALORDER" selects pickup_address, while null or "delivery" selects add_address.
      orderTypeSpecialOrder = "specialOrder".equalsIgnoreCase(orderType);
      if ((dirtyFlags & 0xcL) != 0) {
        if (orderTypeSpecialOrder) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }

      if (orderTypeSpecialOrder) {
        // The string is read through footerText's own resources, so it follows that view's context
        // and locale.
        mboundView5AndroidStringRemoveAddressOrderTypeSpecialOrderMboundView5AndroidStringRemoveAddressAndroidStringAddAddressMboundView5AndroidStringPickpAddressAndroidStringAddAddress = this.footerText
            .getResources()
            .getString(R.string.pickup_address);
      } else {
        mboundView5AndroidStringRemoveAddressOrderTypeSpecialOrderMboundView5AndroidStringRemoveAddressAndroidStringAddAddressMboundView5AndroidStringPickpAddressAndroidStringAddAddress = this.footerText
            .getResources()
            .getString(R.string.add_address);
      }
    }

    // Mask 0x9 matches either a new click listener (0x1) or a full invalidation (0x8).
    if ((dirtyFlags & 0x9L) != 0) {

      // The same listener serves all five views, so its handler has to tell them apart by the view
      // passed in. A null listener removes the handlers from all five.
      this.backButton.setOnClickListener(clickListener);
      this.searchIcon.setOnClickListener(clickListener);
      this.titleText.setOnClickListener(clickListener);
      this.clearIcon.setOnClickListener(clickListener);
      this.moreIcon.setOnClickListener(clickListener);
    }
    // Uses the same 0xc mask as the computation above, so whenever the text is applied it holds
    // one of the two resource strings.
    if ((dirtyFlags & 0xcL) != 0) {

      TextViewBindingAdapter.setText(this.footerText,
          mboundView5AndroidStringRemoveAddressOrderTypeSpecialOrderMboundView5AndroidStringRemoveAddressAndroidStringAddAddressMboundView5AndroidStringPickpAddressAndroidStringAddAddress);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): profile
      flag 2 (0x4L): query
      flag 3 (0x8L): null
      flag 4 (0x10L): query.equalsIgnoreCase("specialOrder") ? @string/pickup_address : @string/add_address
      flag 5 (0x20L): query.equalsIgnoreCase("specialOrder") ? @string/pickup_address : @string/add_address
  flag mapping end*/
}
