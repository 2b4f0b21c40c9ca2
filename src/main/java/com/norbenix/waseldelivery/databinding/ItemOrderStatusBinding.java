/*
 * Holds public references to the eleven views of an order status item, received already resolved
 * through the constructor, plus four protected variable fields: the order item, the root view, the
 * checkout constants and the order. No setters or binding logic appear in this class, so filling
 * the variables and applying them to the views is left to subclasses.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.models.OrderItem;
import com.norbenix.waseldelivery.views.CircleView;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontTextView;
import com.norbenix.waseldelivery.views.CustomImageView;

public abstract class ItemOrderStatusBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final CustomImageView statusIcon;

  @NonNull
  public final CustomFontTextView titleText;

  @NonNull
  public final CircleView statusCircle;

  @NonNull
  public final RelativeLayout budgetLayout;

  @NonNull
  public final CustomFontTextView budgetLabelText;

  @NonNull
  public final CustomBudgetView budgetView;

  @NonNull
  public final CustomFontTextView amountText;

  @NonNull
  public final CustomFontTextView currencyText;

  @NonNull
  public final CustomFontTextView descriptionText;

  @NonNull
  public final CustomFontTextView dateText;

  /**
   * These are protected so that a subclass can assign and read them directly. Nothing in this
   * class writes them, so they start null.
   */
  protected OrderItem orderItem;

  protected View rootView;

  protected CheckoutConstants checkoutConstants;

  protected Order order;

  protected ItemOrderStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout statusLayout, CustomImageView statusIcon, CustomFontTextView titleText,
      CircleView statusCircle, RelativeLayout budgetLayout, CustomFontTextView budgetLabelText,
      CustomBudgetView budgetView, CustomFontTextView amountText, CustomFontTextView currencyText,
      CustomFontTextView descriptionText, CustomFontTextView dateText) {
    // _localFieldCount is passed to the base class, which uses it to size its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.statusLayout = statusLayout;
    this.statusIcon = statusIcon;
    this.titleText = titleText;
    this.statusCircle = statusCircle;
    this.budgetLayout = budgetLayout;
    this.budgetLabelText = budgetLabelText;
    this.budgetView = budgetView;
    this.amountText = amountText;
    this.currencyText = currencyText;
    this.descriptionText = descriptionText;
    this.dateText = dateText;
  }
}
