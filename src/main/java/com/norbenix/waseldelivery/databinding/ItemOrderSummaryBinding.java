/*
 * Holds typed references to the views of an order summary row and declares the order variable that
 * subclasses bind into them. The constructor stores each view it receives in a public final field;
 * the divider is a plain View, while the name uses an auto-fitting text view. Only the order has
 * an abstract setter; mRootView does not.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class ItemOrderSummaryBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final CustomFontTextView actionText;

  @NonNull
  public final CustomFontTextView reasonText;

  @NonNull
  public final CustomFontTextView orderIdText;

  @NonNull
  public final CustomFontTextView subNameText;

  @NonNull
  public final AutofitTextView nameText;

  @NonNull
  public final CustomFontTextView statusText;

  @NonNull
  public final CustomFontTextView dateText;

  /**
   * This is the last order passed to setOrder. The subclass in this package registers it for
   * change notifications and reads it in executeBindings.
   */
  protected Order mOrder;

  protected View mRootView;

  protected ItemOrderSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, CustomFontTextView actionText, CustomFontTextView reasonText,
      CustomFontTextView orderIdText, CustomFontTextView subNameText, AutofitTextView nameText,
      CustomFontTextView statusText, CustomFontTextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.actionText = actionText;
    this.reasonText = reasonText;
    this.orderIdText = orderIdText;
    this.subNameText = subNameText;
    this.nameText = nameText;
    this.statusText = statusText;
    this.dateText = dateText;
  }

  public abstract void setOrder(@Nullable Order order);
}
