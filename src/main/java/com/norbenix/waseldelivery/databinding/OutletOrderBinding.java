/*
 * Gives typed access to the views of an outlet order screen, including an included sub-layout that
 * has its own binding, and declares the variables bound to them. The constructor takes each
 * resolved view, stores it in a final public field, and registers the included
 * AppNotAvailableBinding as contained in this one. Outlet, the two click listeners and app
 * settings are set through abstract setters; OutletOrderBindingImpl records them in the protected
 * fields below and applies them in its binding pass. The add-item and root-view fields have no
 * abstract setter here, so they are only filled through the subclass.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.models.AddItem;
import com.norbenix.waseldelivery.models.AppSettingsResponse;
import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontRadioButton;
import com.norbenix.waseldelivery.views.CustomFontTextView;
import com.norbenix.waseldelivery.views.CustomImageView;

/**
 * Abstract so OutletOrderBindingImpl can supply the setters and the binding pass; all view fields
 * are final and fixed at construction.
 */
public abstract class OutletOrderBinding extends ViewDataBinding {
  public final CustomFontTextView actionText;

  /**
   * A nested binding rather than a plain view: it keeps its own variables and pending state, and
   * OutletOrderBindingImpl invalidates, queries and executes it alongside its own bindings.
   */
  public final AppNotAvailableBinding appNotAvailableLayout;

  public final ImageView actionImage;

  public final Button button;

  public final Button button2;

  public final Button button3;

  public final CustomFontTextView backText;

  public final CustomFontTextView submitText;

  public final CustomFontTextView bdUnitText;

  public final CustomFontTextView distanceUnit;

  public final CustomFontTextView distanceValue;

  public final CustomFontTextView deliveryChargeText;

  public final CustomImageView customImage;

  public final LinearLayout handlingFeeLyt;

  public final CustomFontTextView handlingFeeUnit;

  public final CustomFontTextView handlingFeeValue;

  public final RelativeLayout headerLayout;

  public final CustomFontTextView headerTitle;

  public final RelativeLayout imgLyt;

  public final RecyclerView itemsList;

  public final CustomFontTextView itemsTv;

  public final LinearLayout minOrderLyt;

  public final CustomFontTextView minOrderUnit;

  public final CustomFontTextView minOrderValue;

  public final ImageView outletImage;

  public final RelativeLayout outletLayout;

  public final RelativeLayout outletLayoutContent;

  public final CustomFontTextView orderAnythingStaticText;

  public final View outletAvailableBg;

  public final View outletNotAvailableBg;

  public final CustomFontTextView outletName;

  public final View pickupLocSeparator;

  public final CustomFontTextView pickupLocTv;

  public final CustomFontTextView separator2;

  public final CustomFontTextView shiftTiming;

  public final View specialOrderInstSeparator;

  public final CustomFontTextView specialOrderInstTitle;

  /**
   * The only editable view here; OutletOrderBindingImpl binds it both ways to the add-item's item
   * name, writing the name into it and copying user edits back.
   */
  public final CustomFontEditText splOrderItemName;

  public final ImageView splOrderImg;

  /**
   * Filled from the view whose resource id is text_handling_fee; the field name and layout id
   * differ, so search by the id when tracing it in the layout.
   */
  public final CustomFontTextView dummyHandlingFeeText;

  public final CustomFontTextView dummyMinOrderText;

  public final CustomFontTextView titleText;

  public final View topView;

  /**
   * The three vehicle options and vehicleTypeRadio are only stored; executeBindings in
   * OutletOrderBindingImpl writes nothing to them, so their checked state changes only through the
   * user or code holding these fields.
   */
  public final CustomFontRadioButton vehicleOptionCar;

  public final CustomFontRadioButton vehicleOptionMotor;

  public final CustomFontRadioButton vehicleOptionTruck;

  public final RadioGroup vehicleTypeRadio;

  public final ConstraintLayout vehicleTypesContainer;

  public final CustomFontTextView vehicleTypesTitle;

  /**
   * Observed as local field 0 in OutletOrderBindingImpl, so property changes on the outlet mark
   * the delivery-charge and unit views for rebinding.
   */
  protected Outlet mOutlet;

  /**
   * Attached to the action, back and submit texts, the custom image, the outlet image and the
   * outlet name, whereas mButtonClickListener goes only to actionImage.
   */
  protected View.OnClickListener mClickListener;

  /**
   * No abstract setter here; OutletOrderBindingImpl sets it through setAddItem or setVariable and
   * observes it as local field 1.
   */
  protected AddItem mAddItem;

  /**
   * Stored only; the binding pass in OutletOrderBindingImpl does not read it.
   */
  protected View mRootView;

  protected View.OnClickListener mButtonClickListener;

  /**
   * Its open flag decides the alpha of actionText and outletLayoutContent; a null value is treated
   * as closed.
   */
  protected AppSettingsResponse mAppSettings;

  /**
   * Parameters are passed positionally by OutletOrderBindingImpl from its bindings array, so
   * reordering or adding one here must be matched there or views will be cast into the wrong
   * fields.
   */
  protected OutletOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontTextView actionText, AppNotAvailableBinding appNotAvailableLayout,
      ImageView actionImage, Button button, Button button2, Button button3,
      CustomFontTextView backText, CustomFontTextView submitText, CustomFontTextView bdUnitText,
      CustomFontTextView distanceUnit, CustomFontTextView distanceValue,
      CustomFontTextView deliveryChargeText, CustomImageView customImage,
      LinearLayout handlingFeeLyt, CustomFontTextView handlingFeeUnit,
      CustomFontTextView handlingFeeValue, RelativeLayout headerLayout,
      CustomFontTextView headerTitle, RelativeLayout imgLyt, RecyclerView itemsList,
      CustomFontTextView itemsTv, LinearLayout minOrderLyt, CustomFontTextView minOrderUnit,
      CustomFontTextView minOrderValue, ImageView outletImage, RelativeLayout outletLayout,
      RelativeLayout outletLayoutContent, CustomFontTextView orderAnythingStaticText,
      View outletAvailableBg, View outletNotAvailableBg, CustomFontTextView outletName,
      View pickupLocSeparator, CustomFontTextView pickupLocTv, CustomFontTextView separator2,
      CustomFontTextView shiftTiming, View specialOrderInstSeparator,
      CustomFontTextView specialOrderInstTitle, CustomFontEditText splOrderItemName,
      ImageView splOrderImg, CustomFontTextView dummyHandlingFeeText,
      CustomFontTextView dummyMinOrderText, CustomFontTextView titleText, View topView,
      CustomFontRadioButton vehicleOptionCar, CustomFontRadioButton vehicleOptionMotor,
      CustomFontRadioButton vehicleOptionTruck, RadioGroup vehicleTypeRadio,
      ConstraintLayout vehicleTypesContainer, CustomFontTextView vehicleTypesTitle) {
    // Java requires the super call first; the subclass passes 3 as the local field count, one each
    // for outlet, add item and the included layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.appNotAvailableLayout = appNotAvailableLayout;
    // Must follow the assignment because it is given the field; it links the included binding to
    // this one as its container.
    setContainedBinding(this.appNotAvailableLayout);
    this.actionImage = actionImage;
    this.button = button;
    this.button2 = button2;
    this.button3 = button3;
    this.backText = backText;
    this.submitText = submitText;
    this.bdUnitText = bdUnitText;
    this.distanceUnit = distanceUnit;
    this.distanceValue = distanceValue;
    this.deliveryChargeText = deliveryChargeText;
    this.customImage = customImage;
    this.handlingFeeLyt = handlingFeeLyt;
    this.handlingFeeUnit = handlingFeeUnit;
    this.handlingFeeValue = handlingFeeValue;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.imgLyt = imgLyt;
    this.itemsList = itemsList;
    this.itemsTv = itemsTv;
    this.minOrderLyt = minOrderLyt;
    this.minOrderUnit = minOrderUnit;
    this.minOrderValue = minOrderValue;
    this.outletImage = outletImage;
    this.outletLayout = outletLayout;
    this.outletLayoutContent = outletLayoutContent;
    this.orderAnythingStaticText = orderAnythingStaticText;
    this.outletAvailableBg = outletAvailableBg;
    this.outletNotAvailableBg = outletNotAvailableBg;
    this.outletName = outletName;
    this.pickupLocSeparator = pickupLocSeparator;
    this.pickupLocTv = pickupLocTv;
    this.separator2 = separator2;
    this.shiftTiming = shiftTiming;
    this.specialOrderInstSeparator = specialOrderInstSeparator;
    this.specialOrderInstTitle = specialOrderInstTitle;
    this.splOrderItemName = splOrderItemName;
    this.splOrderImg = splOrderImg;
    this.dummyHandlingFeeText = dummyHandlingFeeText;
    this.dummyMinOrderText = dummyMinOrderText;
    this.titleText = titleText;
    this.topView = topView;
    this.vehicleOptionCar = vehicleOptionCar;
    this.vehicleOptionMotor = vehicleOptionMotor;
    this.vehicleOptionTruck = vehicleOptionTruck;
    this.vehicleTypeRadio = vehicleTypeRadio;
    this.vehicleTypesContainer = vehicleTypesContainer;
    this.vehicleTypesTitle = vehicleTypesTitle;
  }

  /**
   * Implemented in OutletOrderBindingImpl, where it stores the listener, sets dirty bit 0x8 and
   * requests a rebind.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  /**
   * Implemented in OutletOrderBindingImpl, where it also re-registers observation of the outlet
   * before marking bit 0x1.
   */
  public abstract void setOutlet(Outlet outlet);

  /**
   * Implemented in OutletOrderBindingImpl; the listener reaches only actionImage.
   */
  public abstract void setButtonClickListener(View.OnClickListener buttonClickListener);

  /**
   * Implemented in OutletOrderBindingImpl; the settings are not observed, so a later change inside
   * the same object is shown only after another set or rebind.
   */
  public abstract void setAppSettings(AppSettingsResponse appSettings);
}
