/*
 * Binds an Order and a click listener onto a cancel-order screen built from CheckoutBinding's
 * views. Each setter stores its value, ORs a bit into mDirtyFlags under the object lock and
 * requests a rebind. executeBindings later takes and clears those bits and writes only the views
 * each bit covers. Bit 0x1 means the order changed, 0x2 the click listener, and 0x10 is the
 * full-refresh bit set by invalidateAll. The order is observed as field slot 0, so its own
 * whole-object change notices come back through onFieldChange and set the same 0x1 bit.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.models.CreateDate;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.models.OrderType;
import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class CancelOrderBinding
  extends CheckoutBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps layout ids to slots in the array built by mapBindings; slots 13 to 27 are found by id,
   * while slots 0 to 12 are the tagged views the constructor untags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
   * 0x10.
   */
  private long mDirtyFlags = -1L;
  /**
   * Slot 8 of the mapped views, held here; executeBindings hides it for own-fleet orders.
   */
  private final LinearLayout mBoundView0;
  
  static
  {
    sViewsWithIds.put(R.id.header, 13);
    sViewsWithIds.put(R.id.title_text, 14);
    sViewsWithIds.put(R.id.header_separator, 15);
    sViewsWithIds.put(R.id.scroll_view_lyt, 16);
    sViewsWithIds.put(R.id.cancel_order_lyt, 17);
    sViewsWithIds.put(R.id.order_summary_lyt, 18);
    sViewsWithIds.put(R.id.order_history_total_items_lyt, 19);
    sViewsWithIds.put(R.id.order_history_total_items_title, 20);
    sViewsWithIds.put(R.id.order_history_total_cost_title, 21);
    sViewsWithIds.put(R.id.order_history_budget, 22);
    sViewsWithIds.put(R.id.order_history_delivery_title, 23);
    sViewsWithIds.put(R.id.order_history_budget1, 24);
    sViewsWithIds.put(R.id.select_reasons, 25);
    sViewsWithIds.put(R.id.reasons, 26);
    sViewsWithIds.put(R.id.other_reasons, 27);
  }
  
  public CancelOrderBinding(DataBindingComponent paramf, View paramView)
  {
    // Builds the 28-slot view array once and hands it to the private constructor; 28 must cover
    // the highest slot used, 27.
    this(paramf, paramView, mapBindings(paramf, paramView, 28, sIncludes, sViewsWithIds));
  }
  
  private CancelOrderBinding(DataBindingComponent paramf, View paramView, Object[] paramArrayOfObject)
  {
    // Passes 1 as the number of observed fields, matching the single registration slot 0 used for
    // the order, then each view cast from its slot in the order the base constructor expects.
    super(paramf, paramView, 1, (ImageView)paramArrayOfObject[1], (CustomFontTextView)paramArrayOfObject[12], (ConstraintLayout)paramArrayOfObject[17], (CustomFontTextView)paramArrayOfObject[11], (RelativeLayout)paramArrayOfObject[13], (View)paramArrayOfObject[15], (RelativeLayout)paramArrayOfObject[0], (CustomBudgetView)paramArrayOfObject[22], (CustomBudgetView)paramArrayOfObject[24], (AutofitTextView)paramArrayOfObject[9], (AutofitTextView)paramArrayOfObject[10], (RelativeLayout)paramArrayOfObject[7], (CustomFontTextView)paramArrayOfObject[23], (AutofitTextView)paramArrayOfObject[6], (RelativeLayout)paramArrayOfObject[5], (CustomFontTextView)paramArrayOfObject[21], (CustomFontTextView)paramArrayOfObject[4], (RelativeLayout)paramArrayOfObject[19], (CustomFontTextView)paramArrayOfObject[20], (CustomFontTextView)paramArrayOfObject[2], (RelativeLayout)paramArrayOfObject[18], (CustomFontTextView)paramArrayOfObject[3], (CustomFontEditText)paramArrayOfObject[27], (RecyclerView)paramArrayOfObject[26], (NestedScrollView)paramArrayOfObject[16], (CustomFontTextView)paramArrayOfObject[25], (CustomFontTextView)paramArrayOfObject[14]);
    // Clearing each tagged view's tag removes the binding marker mapBindings used to find it.
    this.backImg.setTag(null);
    this.checkoutTitle.setTag(null);
    this.outletName.setTag(null);
    this.mBoundView0 = ((LinearLayout)paramArrayOfObject[8]);
    this.mBoundView0.setTag(null);
    this.rlSubTotal.setTag(null);
    this.totalText.setTag(null);
    this.totalValue.setTag(null);
    this.layoutAddress.setTag(null);
    this.paymentModeValue.setTag(null);
    this.layoutPayment.setTag(null);
    this.notesLabel.setTag(null);
    this.textNoteHint.setTag(null);
    this.itemsText.setTag(null);
    // Tags the root with this binding, then invalidateAll marks everything dirty so the first pass
    // is a full bind.
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns rather than ORs: 0x10 alone is enough because both masks tested in
      // executeBindings, 0x11 and 0x12, contain it.
      this.mDirtyFlags = 16L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // True while any bit is set, including the full-refresh bit left by the constructor.
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    // Dispatches on the variable id: 61, 12, 22 and 82 reach their setters, and any other id
    // returns false so the caller knows the variable is not handled here.
    if (61 == paramInt)
    {
      setClickListener((View.OnClickListener)paramObject);
      return true;
    }
    if (12 == paramInt)
    {
      setView((View)paramObject);
      return true;
    }
    if (22 == paramInt)
    {
      setOrder((Order)paramObject);
      return true;
    }
    if (82 == paramInt)
    {
      setConstants((CheckoutConstants)paramObject);
      return true;
    }
    return false;
  }
  
  @Override
  public void setClickListener(View.OnClickListener paramOnClickListener)
  {
    // The listener is stored before bit 0x2 is set, so the next pass rewires the clickable views
    // without recomputing any order values.
    this.mClickListener = paramOnClickListener;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }
  
  public void setView(View paramView)
  {
    // Only stores the reference; no dirty bit is set and no rebind is requested.
    this.mRootView = paramView;
  }
  
  @Override
  public void setOrder(Order paramOrder)
  {
    // Moves the observer in slot 0 to the new order before storing it, so notices from a
    // previously bound order stop reaching this binding.
    updateRegistration(0, paramOrder);
    this.mOrder = paramOrder;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  
  public void setConstants(CheckoutConstants paramCheckoutConstants)
  {
    // Only stores the reference, like setView, without marking anything dirty.
    this.mConstants = paramCheckoutConstants;
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Only slot 0, the order, is observed; a notice for any other slot is reported as unhandled.
    if (paramInt1 != 0) {
      return false;
    }
    return onChangeOrder((Order)paramObject, paramInt2);
  }
  
  private boolean onChangeOrder(Order paramOrder, int paramInt)
  {
    // Property id 0 marks the whole order dirty; a notice for any other property id returns false
    // and triggers nothing.
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x1;
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    long l;
    synchronized (this)
    {
      // Snapshot and clear the bits under the lock, so a change arriving during this pass sets
      // fresh bits and schedules another pass instead of being lost.
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    View.OnClickListener localOnClickListener = this.mClickListener;
    Order localOrder = this.mOrder;
    // Nonzero when the order changed or a full refresh is pending; only then are the order-driven
    // values recomputed.
    long l1 = l & 0x11;
    int i = 0;
    String deliveryText;
    int ownFleetHiddenVisibility;
    String totalText;
    int normalHiddenVisibility;
    int orderVisibility;
    String orderIdText;
    int normalVisibility;
    String itemCountText;
    String dateText;
    if (l1 != 0L)
    {
      double deliveryCharge = 0.0D;
      boolean ownFleet;
      double grandTotal;
      int itemCount;
      String id;
      CreateDate localCreateDate;
      OrderType localOrderType;
      if (localOrder != null)
      {
        deliveryCharge = localOrder.getDeliveryCharge();
        localCreateDate = localOrder.getCreatedDateTime();
        ownFleet = localOrder.isOwnFleet();
        grandTotal = localOrder.getGrandTotal();
        itemCount = localOrder.getItemCount();
        id = localOrder.getId();
        localOrderType = localOrder.getOrderType();
      }
      else
      {
        // With no order every amount reads as zero and the type as null, so the screen shows
        // formatted zeros rather than stale values.
        grandTotal = 0.0D;
        localOrderType = null;
        ownFleet = false;
        itemCount = 0;
        id = null;
        localCreateDate = null;
      }
      if (l1 != 0L)
      {
        if (ownFleet) {
          l = l | 0x100 | 0x1000;
        } else {
          l = l | 0x80 | 0x800;
        }
      }
      boolean normalType = true;
      boolean noOrder = localOrder == null;
      if ((l & 0x11) != 0L)
      {
        if (noOrder) {
          l |= 16384L;
        } else {
          l |= 8192L;
        }
      }
      // The delivery charge is formatted with price_format and ends up on totalText.
      deliveryText = String.format(this.totalText.getResources().getString(R.string.price_format), new Object[] { Double.valueOf(deliveryCharge) });
      // Example: when ownFleet is true, mBoundView0 gets 8 (GONE) and totalValue gets 0
      // (VISIBLE); when it is false the two swap.
      ownFleetHiddenVisibility = ownFleet ? 8 : 0;
      int ownFleetVisibility = ownFleet ? 0 : 8;
      // The grand total is written to paymentModeValue, the item count to notesLabel and the
      // formatted order id to textNoteHint.
      totalText = String.format(this.paymentModeValue.getResources().getString(R.string.price_format), new Object[] { Double.valueOf(grandTotal) });
      itemCountText = String.format(this.notesLabel.getResources().getString(R.string.item_count_format), new Object[] { Integer.valueOf(itemCount) });
      orderIdText = String.format(this.textNoteHint.getResources().getString(R.string.order_id), new Object[] { id });
      // A null type, as with no order, also counts as not NORMAL.
      if (localOrderType != OrderType.NORMAL) {
        normalType = false;
      }
      // id and date stay invisible until an order is bound
      orderVisibility = noOrder ? 4 : 0;
      if ((l & 0x11) != 0L)
      {
        if (normalType) {
          l = l | 0x40 | 0x400;
        } else {
          l = l | 0x20 | 0x200;
        }
      }
      // A missing CreateDate gives null, which clears the date text on itemsText.
      dateText = localCreateDate != null ? localCreateDate.getFormattedDateString() : null;
      // Example: a null order gives normalType false, so layoutAddress gets 0 (VISIBLE) and
      // layoutPayment gets 8 (GONE); a NORMAL order swaps the two.
      normalHiddenVisibility = normalType ? 8 : 0;
      if (!normalType) {
        i = 8;
      }
      // i first holds the payment layout's visibility and is then reused for totalValue. On a
      // pass without the order bits it stays 0.
      normalVisibility = i;
      i = ownFleetVisibility;
    }
    else
    {
      // These defaults are never written, because the write block below tests the same bits that
      // sent control here.
      deliveryText = null;
      normalVisibility = 0;
      itemCountText = null;
      orderIdText = null;
      normalHiddenVisibility = 0;
      orderVisibility = 0;
      ownFleetHiddenVisibility = 0;
      totalText = null;
      dateText = null;
    }
    // Runs when the listener changed or on a full refresh; the same listener goes on the back
    // image, the title and outletName.
    if ((l & 0x12) != 0L)
    {
      this.backImg.setOnClickListener(localOnClickListener);
      this.checkoutTitle.setOnClickListener(localOnClickListener);
      this.outletName.setOnClickListener(localOnClickListener);
    }
    // Writes all order-driven views together; textNoteHint and itemsText share orderVisibility, so
    // the id and date appear or hide as a pair.
    if ((0x11 & l) != 0L)
    {
      this.mBoundView0.setVisibility(ownFleetHiddenVisibility);
      TextViewBindingAdapter.setText(this.totalText, deliveryText);
      this.totalValue.setVisibility(i);
      this.layoutAddress.setVisibility(normalHiddenVisibility);
      TextViewBindingAdapter.setText(this.paymentModeValue, totalText);
      this.layoutPayment.setVisibility(normalVisibility);
      TextViewBindingAdapter.setText(this.notesLabel, itemCountText);
      TextViewBindingAdapter.setText(this.textNoteHint, orderIdText);
      this.textNoteHint.setVisibility(orderVisibility);
      TextViewBindingAdapter.setText(this.itemsText, dateText);
      this.itemsText.setVisibility(orderVisibility);
    }
  }
}
