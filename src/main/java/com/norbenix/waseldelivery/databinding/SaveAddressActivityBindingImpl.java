/*
 * Binds the save-address layout to an Address and a SaveAddressActivity. Address fields fill the
 * title text and three inputs, typed text flows back into the Address through inverse listeners,
 * and the activity provides click handlers. Setters OR bits into mDirtyFlags and request a rebind;
 * executeBindings snapshots the bits and updates only the matching views. The Address is never
 * registered as an observable, so only setAddress or invalidateAll refresh its values.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.Address;
import com.norbenix.waseldelivery.ui.address.SaveAddressActivity;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class SaveAddressActivityBindingImpl extends SaveAddressActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Eleven views with ids but no bound expression go into slots 7 to 17. Slots 0 to 6 hold the
   * bound views, so mapBindings needs 18 entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.header, 7);
    sViewsWithIds.put(R.id.title_text, 8);
    sViewsWithIds.put(R.id.view, 9);
    sViewsWithIds.put(R.id.save_address_sub_lyt, 10);
    sViewsWithIds.put(R.id.address_details_title, 11);
    sViewsWithIds.put(R.id.lyt_address_category, 12);
    sViewsWithIds.put(R.id.tv_address_category, 13);
    sViewsWithIds.put(R.id.address_category, 14);
    sViewsWithIds.put(R.id.btnHome, 15);
    sViewsWithIds.put(R.id.btnOffice, 16);
    sViewsWithIds.put(R.id.btnOther, 17);
  }

  /**
   * Slot 6, kept private because the base type has no field for it; it receives the save click
   * listener.
   */
  private final CustomFontTextView saveButton;

  /**
   * Copies the door-number input into the Address on every text change, and skips the write while
   * no Address is set. The landmark and address-type listeners below follow the same pattern.
   */
  private InverseBindingListener doorNumberListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String doorNumberEditandroidTextAttrChanged = TextViewBindingAdapter.getTextString(doorNumberEdit);
      Address address = mAddress;
      boolean addressJavaLangObjectNull = (address) != (null);
      if (addressJavaLangObjectNull) {
        address.setDoorNumber(doorNumberEditandroidTextAttrChanged);
      }
    }
  };
  private InverseBindingListener landmarkListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String landmarkEditandroidTextAttrChanged = TextViewBindingAdapter.getTextString(landmarkEdit);
      Address address = mAddress;
      boolean addressJavaLangObjectNull = (address) != (null);
      if (addressJavaLangObjectNull) {
        address.setLandmark(landmarkEditandroidTextAttrChanged);
      }
    }
  };
  private InverseBindingListener addressTypeListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String addressTypeEditandroidTextAttrChanged = TextViewBindingAdapter.getTextString(addressTypeEdit);
      Address address = mAddress;
      boolean addressJavaLangObjectNull = (address) != (null);
      if (addressJavaLangObjectNull) {
        address.setAddressType(addressTypeEditandroidTextAttrChanged);
      }
    }
  };
  /**
   * Bit 0x1 is a new activity, 0x2 a new Address and 0x4 a full rebind. -1L keeps everything dirty
   * until invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public SaveAddressActivityBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private SaveAddressActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable local fields: setAddress only stores the object and never calls
    // updateRegistration, so onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.RadioGroup) bindings[14]
        , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]
        , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[11]
        , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[3]
        , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[4]
        , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (com.norbenix.waseldelivery.views.CustomFontRadioButton) bindings[15]
        , (com.norbenix.waseldelivery.views.CustomFontRadioButton) bindings[16]
        , (com.norbenix.waseldelivery.views.CustomFontRadioButton) bindings[17]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[10]
        , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[8]
        , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[13]
        , (android.view.View) bindings[9]
        );
    // Clears the binding tags on the bound views and links the root view to this binding before
    // the first full pass.
    this.detailsTitleText.setTag(null);
    this.doorNumberEdit.setTag(null);
    this.landmarkEdit.setTag(null);
    this.addressTypeEdit.setTag(null);
    this.backButton.setTag(null);
    this.saveButton = (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[6];
    this.saveButton.setTag(null);
    this.saveLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is part of both the 0x5 and 0x6 masks. A full pass therefore reads and applies
        // everything, and it also attaches the text watchers.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // These ids match the notifyPropertyChanged calls in the setters; unknown ids return false.
    if (32 == variableId) {
      setActivity((SaveAddressActivity) variable);
    } else if (66 == variableId) {
      setAddress((Address) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(SaveAddressActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  public void setAddress(Address Address) {
    this.mAddress = Address;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(66);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a setter called mid-pass lands in the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String addressLocation = null;
    com.norbenix.waseldelivery.ui.address.SaveAddressActivity activity = mActivity;
    java.lang.String addressDoorNumber = null;
    android.view.View.OnClickListener activityEditClickListener = null;
    android.view.View.OnClickListener activitySaveClickListener = null;
    com.norbenix.waseldelivery.models.Address address = mAddress;
    java.lang.String addressLandmark = null;
    java.lang.String addressAddressType = null;

    // Mask 0x5 is a new activity or a full rebind. A null activity leaves both listeners null and
    // clears all three click handlers.
    if ((dirtyFlags & 0x5L) != 0) {
          if (activity != null) {
              // read activity.editClickListener
              activityEditClickListener = activity.editClickListener;
              // read activity.saveClickListener
              activitySaveClickListener = activity.saveClickListener;
          }
    }
    // Worked example: setAddress alone gives 0x2, which passes 0x6 but not 0x5. The four texts
    // refresh while the click handlers keep their previous values. A null Address writes null into
    // all four views.
    if ((dirtyFlags & 0x6L) != 0) {
          if (address != null) {
              // read address.addressType
              addressAddressType = address.getAddressType();
              // read address.doorNumber
              addressDoorNumber = address.getDoorNumber();
              // read address.location
              addressLocation = address.getLocation();
              // read address.landmark
              addressLandmark = address.getLandmark();
          }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // The location goes only into the title text. That view has no inverse listener, so the
        // location is never written back to the Address.
        TextViewBindingAdapter.setText(this.detailsTitleText, addressLocation);
        TextViewBindingAdapter.setText(this.doorNumberEdit, addressDoorNumber);
        TextViewBindingAdapter.setText(this.landmarkEdit, addressLandmark);
        TextViewBindingAdapter.setText(this.addressTypeEdit, addressAddressType);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        this.detailsTitleText.setOnClickListener(activityEditClickListener);
        // The back button is given the same edit listener as the title text.
        this.backButton.setOnClickListener(activityEditClickListener);
        this.saveButton.setOnClickListener(activitySaveClickListener);
    }
    // Watchers are attached only on the full pass because the listener objects never change.
    // Without this step the three inputs would not write back to the Address.
    if ((dirtyFlags & 0x4L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.doorNumberEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, doorNumberListener);
        TextViewBindingAdapter.setTextWatcher(this.landmarkEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, landmarkListener);
        TextViewBindingAdapter.setTextWatcher(this.addressTypeEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, addressTypeListener);
    }
  }
}
