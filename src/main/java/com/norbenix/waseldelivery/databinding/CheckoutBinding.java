/*
 * Holds typed references to the views of a checkout layout and the variables that layout binds,
 * leaving a concrete subclass to push those variables into the views. The constructor receives
 * every view already resolved, hands the root and observed-field count to ViewDataBinding, and
 * stores each view in a final public field so screen code can reach it directly. Callers supply an
 * Order and a click listener through the two abstract setters, and the subclass decides which
 * views read them.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;

/**
 * Abstract so that a subclass supplies the variable setters and the binding pass; because every
 * view field is final, the set of views is fixed once the binding is built.
 */
public abstract class CheckoutBinding extends ViewDataBinding {
  public final ImageView backImg;

  public final CustomFontTextView checkoutTitle;

  public final ConstraintLayout clRoot;

  public final CustomFontTextView outletName;

  public final RelativeLayout rlHeader;

  public final View titleSeparator;

  public final RelativeLayout rlSubTotal;

  public final CustomBudgetView subTotalValue;

  public final CustomBudgetView deliveryChargeValue;

  public final AutofitTextView totalText;

  public final AutofitTextView totalValue;

  public final RelativeLayout layoutAddress;

  public final CustomFontTextView paymentModeText;

  public final AutofitTextView paymentModeValue;

  public final RelativeLayout layoutPayment;

  public final CustomFontTextView delUnit;

  public final CustomFontTextView notesLabel;

  public final RelativeLayout layoutNotes;

  public final CustomFontTextView textNoteText;

  public final CustomFontTextView textNoteHint;

  public final RelativeLayout layoutItems;

  public final CustomFontTextView itemsText;

  /**
   * The only editable view among these fields, so any note the user types is read from here rather
   * than from a bound variable.
   */
  public final CustomFontEditText noteEditText;

  public final RecyclerView rvCart;

  public final NestedScrollView svLayout;

  public final CustomFontTextView texVatDel;

  public final CustomFontTextView textVat;

  /**
   * The protected slots below hold the values last given to the binding; only mClickListener and
   * mOrder have setters declared in this class, so mRootView and mConstants can only be filled by
   * a subclass.
   */
  protected View mRootView;

  protected View.OnClickListener mClickListener;

  protected CheckoutConstants mConstants;

  protected Order mOrder;

  /**
   * Each view argument must already be located in the inflated layout; the constructor does no
   * lookup and no null check, it only copies the references.
   */
  protected CheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, CustomFontTextView checkoutTitle, ConstraintLayout clRoot,
      CustomFontTextView outletName, RelativeLayout rlHeader, View titleSeparator,
      RelativeLayout rlSubTotal, CustomBudgetView subTotalValue,
      CustomBudgetView deliveryChargeValue, AutofitTextView totalText, AutofitTextView totalValue,
      RelativeLayout layoutAddress, CustomFontTextView paymentModeText,
      AutofitTextView paymentModeValue, RelativeLayout layoutPayment, CustomFontTextView delUnit,
      CustomFontTextView notesLabel, RelativeLayout layoutNotes, CustomFontTextView textNoteText,
      CustomFontTextView textNoteHint, RelativeLayout layoutItems, CustomFontTextView itemsText,
      CustomFontEditText noteEditText, RecyclerView rvCart, NestedScrollView svLayout,
      CustomFontTextView texVatDel, CustomFontTextView textVat) {
    // Java requires the super call first; ViewDataBinding keeps the binding component, the root
    // view and the count of observable local fields it will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.checkoutTitle = checkoutTitle;
    this.clRoot = clRoot;
    this.outletName = outletName;
    this.rlHeader = rlHeader;
    this.titleSeparator = titleSeparator;
    this.rlSubTotal = rlSubTotal;
    this.subTotalValue = subTotalValue;
    this.deliveryChargeValue = deliveryChargeValue;
    this.totalText = totalText;
    this.totalValue = totalValue;
    this.layoutAddress = layoutAddress;
    this.paymentModeText = paymentModeText;
    this.paymentModeValue = paymentModeValue;
    this.layoutPayment = layoutPayment;
    this.delUnit = delUnit;
    this.notesLabel = notesLabel;
    this.layoutNotes = layoutNotes;
    this.textNoteText = textNoteText;
    this.textNoteHint = textNoteHint;
    this.layoutItems = layoutItems;
    this.itemsText = itemsText;
    this.noteEditText = noteEditText;
    this.rvCart = rvCart;
    this.svLayout = svLayout;
    this.texVatDel = texVatDel;
    this.textVat = textVat;
  }

  /**
   * Abstract; a subclass decides which of the views above receive this listener and when it is
   * attached.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  /**
   * Abstract setter for mOrder; the subclass decides which views read the order and how they are
   * refreshed.
   */
  public abstract void setOrder(Order order);
}
