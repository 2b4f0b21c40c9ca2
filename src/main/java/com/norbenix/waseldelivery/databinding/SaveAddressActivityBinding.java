/*
 * Declares the binding type for the save-address screen. It gives final access to the category
 * radio group and its three buttons, the three text inputs, the titles, the header, the save and
 * sub containers, and a divider, plus two bound variables. SaveAddressActivityBindingImpl fills
 * these fields from the inflated layout, writes Address values into the inputs and copies typed
 * text back into mAddress.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.models.Address;
import com.norbenix.waseldelivery.ui.address.SaveAddressActivity;
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontRadioButton;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class SaveAddressActivityBinding extends ViewDataBinding {
  /**
   * Like the three radio buttons, this group is only mapped; SaveAddressActivityBindingImpl
   * attaches no binding expression to it.
   */
  public final RadioGroup categoryGroup;

  /**
   * SaveAddressActivityBindingImpl shows the address location here and makes it clickable with the
   * activity's edit listener.
   */
  public final CustomFontTextView detailsTitleText;

  public final CustomFontTextView addressTitleText;

  public final CustomFontEditText doorNumberEdit;

  public final CustomFontEditText landmarkEdit;

  public final CustomFontEditText addressTypeEdit;

  public final ImageView backButton;

  public final CustomFontRadioButton homeRadio;

  public final CustomFontRadioButton officeRadio;

  public final CustomFontRadioButton otherRadio;

  public final RelativeLayout headerLayout;

  public final LinearLayout categoryLayout;

  /**
   * Root of the layout, binding slot 0.
   */
  public final RelativeLayout saveLayout;

  public final RelativeLayout subLayout;

  public final CustomFontTextView titleText;

  public final CustomFontTextView categoryText;

  public final View dividerView;

  /**
   * Not observed for field changes. Edits made to the Address elsewhere reach the views only after
   * setAddress is called again.
   */
  protected Address mAddress;

  /**
   * Supplies the edit and save click listeners.
   */
  protected SaveAddressActivity mActivity;

  protected SaveAddressActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup categoryGroup, CustomFontTextView detailsTitleText,
      CustomFontTextView addressTitleText, CustomFontEditText doorNumberEdit,
      CustomFontEditText landmarkEdit, CustomFontEditText addressTypeEdit, ImageView backButton,
      CustomFontRadioButton homeRadio, CustomFontRadioButton officeRadio,
      CustomFontRadioButton otherRadio, RelativeLayout headerLayout, LinearLayout categoryLayout,
      RelativeLayout saveLayout, RelativeLayout subLayout, CustomFontTextView titleText,
      CustomFontTextView categoryText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryGroup = categoryGroup;
    this.detailsTitleText = detailsTitleText;
    this.addressTitleText = addressTitleText;
    this.doorNumberEdit = doorNumberEdit;
    this.landmarkEdit = landmarkEdit;
    this.addressTypeEdit = addressTypeEdit;
    this.backButton = backButton;
    this.homeRadio = homeRadio;
    this.officeRadio = officeRadio;
    this.otherRadio = otherRadio;
    this.headerLayout = headerLayout;
    this.categoryLayout = categoryLayout;
    this.saveLayout = saveLayout;
    this.subLayout = subLayout;
    this.titleText = titleText;
    this.categoryText = categoryText;
    this.dividerView = dividerView;
  }

  public abstract void setAddress(Address address);

  public abstract void setActivity(SaveAddressActivity activity);
}
