/*
 * Holds public references to the views of a delivery address item, along with the outlet item,
 * order and root view variables. A subclass resolves the views and passes them to the constructor.
 * No abstract setters are declared, so callers set the variables through the subclass or
 * setVariable.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class ItemDeliveryAddressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addressImage;

  @NonNull
  public final CustomFontTextView addressTypeText;

  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final CustomFontTextView completeAddressText;

  @NonNull
  public final CustomFontTextView deliveryToText;

  /**
   * These hold the last values given to the subclass setters; of the three, only mOrder is read
   * when the subclass binds.
   */
  protected OutletItem mOutletItem;

  protected Order mOrder;

  protected View mRootView;

  protected ItemDeliveryAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addressImage, CustomFontTextView addressTypeText, RelativeLayout addressLayout,
      CustomFontTextView completeAddressText, CustomFontTextView deliveryToText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressImage = addressImage;
    this.addressTypeText = addressTypeText;
    this.addressLayout = addressLayout;
    this.completeAddressText = completeAddressText;
    this.deliveryToText = deliveryToText;
  }
}
