/*
 * Holds typed, final references to every view of an order details layout, plus the variables that
 * layout binds, so callers reach views through fields instead of looking them up by id. A concrete
 * subclass finds the views and passes them to the protected constructor. The constructor hands the
 * binding component, root and local field count to ViewDataBinding and then stores each view. The
 * order, checkout constants, position, show flags and details view variables start out null and
 * are kept for the subclass to bind. No setters are declared here.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomCircleView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

/**
 * Abstract, so instances come only from a subclass that locates the views; ViewDataBinding
 * supplies the rebind scheduling that such a subclass plugs into through executeBindings.
 */
public abstract class OrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final View actionDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View dateDivider;

  @NonNull
  public final View dateContainer;

  @NonNull
  public final CustomFontTextView actionLabel;

  @NonNull
  public final CustomFontTextView actionText;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final ImageView deliveryIcon;

  /**
   * The four row dividers share the View type with several other fields, so only their position in
   * the constructor's argument list decides which divider lands in which field.
   */
  @NonNull
  public final View rowDividerOne;

  @NonNull
  public final View rowDividerTwo;

  @NonNull
  public final ImageView reorderIcon;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final View rowDividerThree;

  @NonNull
  public final View rowDividerFour;

  @NonNull
  public final View paymentDivider;

  @NonNull
  public final View paymentContainer;

  @NonNull
  public final CustomFontTextView commentText;

  @NonNull
  public final RelativeLayout commentContainer;

  @NonNull
  public final CustomFontTextView commentValue;

  @NonNull
  public final RelativeLayout commentLayout;

  /**
   * Subtotal and total each get their own CustomBudgetView; anything written to one does not reach
   * the other.
   */
  @NonNull
  public final CustomBudgetView subtotalBudget;

  @NonNull
  public final CustomBudgetView totalBudget;

  @NonNull
  public final AutofitTextView itemsTitle;

  @NonNull
  public final AutofitTextView itemsSubtitle;

  @NonNull
  public final RelativeLayout discountContainer;

  @NonNull
  public final CustomFontTextView discountText;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final RelativeLayout footerContainer;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final AutofitTextView ratingTitle;

  @NonNull
  public final AutofitTextView ratingSubtitle;

  @NonNull
  public final LinearLayout feeLayout;

  @NonNull
  public final RelativeLayout itemsContainer;

  @NonNull
  public final RelativeLayout ratingContainer;

  @NonNull
  public final RelativeLayout summaryContainer;

  @NonNull
  public final CustomCircleView ratingCircle;

  @NonNull
  public final RelativeLayout serviceContainer;

  @NonNull
  public final AutofitTextView serviceTitle;

  @NonNull
  public final AutofitTextView serviceSubtitle;

  @NonNull
  public final AutofitTextView serviceDetail;

  @NonNull
  public final RelativeLayout taxContainer;

  @NonNull
  public final CustomFontTextView deliveryBudget;

  @NonNull
  public final CustomFontTextView feeText;

  @NonNull
  public final RelativeLayout totalContainer;

  @NonNull
  public final CustomFontTextView ratingValue;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final View priceContainer;

  @NonNull
  public final CustomFontTextView paymentMethod;

  @NonNull
  public final View priceDivider;

  /**
   * A boxed Boolean rather than boolean, so it stays null, not false, until a value is set; code
   * that unboxes it before a value arrives throws a NullPointerException.
   */
  protected Boolean mIsCancellable;

  protected CheckoutConstants mCheckoutConstants;

  /**
   * A boxed Integer, so it is null rather than 0 until set, and the same unboxing caution applies.
   */
  protected Integer mPosition;

  /**
   * Null until set, like the other boxed flags, so a reader must treat null separately from false.
   */
  protected Boolean mShowDelivery;

  protected Boolean mShowPayment;

  /**
   * The order model the layout displays; it stays null until a subclass or setter assigns it, so
   * any read of it must allow for null.
   */
  protected Order mOrder;

  protected View mDetailsView;

  /**
   * Parameters arrive in the same order as the fields are declared. Passing two arguments of the
   * same type in swapped positions, such as two divider Views, still compiles but wires the wrong
   * view into each field, so a caller must match positions exactly.
   */
  protected OrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View actionDivider, View bottomDivider, View dateDivider, View dateContainer,
      CustomFontTextView actionLabel, CustomFontTextView actionText, View footerDivider,
      View headerDivider, ImageView cancelIcon, ImageView deliveryIcon, View rowDividerOne,
      View rowDividerTwo, ImageView reorderIcon, ImageView paymentIcon, ImageView statusIcon,
      View rowDividerThree, View rowDividerFour, View paymentDivider, View paymentContainer,
      CustomFontTextView commentText, RelativeLayout commentContainer,
      CustomFontTextView commentValue, RelativeLayout commentLayout,
      CustomBudgetView subtotalBudget, CustomBudgetView totalBudget, AutofitTextView itemsTitle,
      AutofitTextView itemsSubtitle, RelativeLayout discountContainer,
      CustomFontTextView discountText, LinearLayout actionLayout, RelativeLayout footerContainer,
      RelativeLayout footerLayout, AutofitTextView ratingTitle, AutofitTextView ratingSubtitle,
      LinearLayout feeLayout, RelativeLayout itemsContainer, RelativeLayout ratingContainer,
      RelativeLayout summaryContainer, CustomCircleView ratingCircle,
      RelativeLayout serviceContainer, AutofitTextView serviceTitle,
      AutofitTextView serviceSubtitle, AutofitTextView serviceDetail, RelativeLayout taxContainer,
      CustomFontTextView deliveryBudget, CustomFontTextView feeText,
      RelativeLayout totalContainer, CustomFontTextView ratingValue, LinearLayout summaryLayout,
      View priceContainer, CustomFontTextView paymentMethod, View priceDivider) {
    // super must run before any field is set. It receives _localFieldCount, the number of
    // observable slots the subclass will track. None of the arguments here is a nested binding, so
    // no setContainedBinding calls follow.
    super(_bindingComponent, _root, _localFieldCount);
    // Each line copies only the reference. Because the fields are final, every one is set exactly
    // once here and never replaced for the life of the binding.
    this.actionDivider = actionDivider;
    this.bottomDivider = bottomDivider;
    this.dateDivider = dateDivider;
    this.dateContainer = dateContainer;
    this.actionLabel = actionLabel;
    this.actionText = actionText;
    this.footerDivider = footerDivider;
    this.headerDivider = headerDivider;
    this.cancelIcon = cancelIcon;
    this.deliveryIcon = deliveryIcon;
    this.rowDividerOne = rowDividerOne;
    this.rowDividerTwo = rowDividerTwo;
    this.reorderIcon = reorderIcon;
    this.paymentIcon = paymentIcon;
    this.statusIcon = statusIcon;
    this.rowDividerThree = rowDividerThree;
    this.rowDividerFour = rowDividerFour;
    this.paymentDivider = paymentDivider;
    this.paymentContainer = paymentContainer;
    this.commentText = commentText;
    this.commentContainer = commentContainer;
    this.commentValue = commentValue;
    this.commentLayout = commentLayout;
    this.subtotalBudget = subtotalBudget;
    this.totalBudget = totalBudget;
    this.itemsTitle = itemsTitle;
    this.itemsSubtitle = itemsSubtitle;
    this.discountContainer = discountContainer;
    this.discountText = discountText;
    this.actionLayout = actionLayout;
    this.footerContainer = footerContainer;
    this.footerLayout = footerLayout;
    this.ratingTitle = ratingTitle;
    this.ratingSubtitle = ratingSubtitle;
    this.feeLayout = feeLayout;
    this.itemsContainer = itemsContainer;
    this.ratingContainer = ratingContainer;
    this.summaryContainer = summaryContainer;
    this.ratingCircle = ratingCircle;
    this.serviceContainer = serviceContainer;
    this.serviceTitle = serviceTitle;
    this.serviceSubtitle = serviceSubtitle;
    this.serviceDetail = serviceDetail;
    this.taxContainer = taxContainer;
    this.deliveryBudget = deliveryBudget;
    this.feeText = feeText;
    this.totalContainer = totalContainer;
    this.ratingValue = ratingValue;
    this.summaryLayout = summaryLayout;
    this.priceContainer = priceContainer;
    this.paymentMethod = paymentMethod;
    this.priceDivider = priceDivider;
  }
}
