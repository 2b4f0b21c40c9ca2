/*
 * Shows an Order's charge breakdown: delivery charge, subtotal, tip, discount and grand total,
 * each formatted with price_format. The order is observed in slot 0; setOrder and whole-order
 * change notices set bit 0x1, invalidateAll sets 0x4, and executeBindings recomputes and writes
 * every charge view whenever either bit is present. The tip and discount rows are hidden unless
 * their amounts are above zero.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class OrderChargesBinding
  extends BaseOrderChargesBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 8 to 23 are found by id; slots 0 to 7 are the tagged views cleared in the constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts at -1 so everything reads dirty until invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;
  /**
   * The root layout in slot 0; only its tag is cleared and no value is bound to it.
   */
  private final LinearLayout mBoundView0;
  
  static
  {
    sViewsWithIds.put(R.id.item_sub_charge_lyt, 8);
    sViewsWithIds.put(R.id.item_sub_charge_text, 9);
    sViewsWithIds.put(R.id.item_delivery_charge_lyt, 10);
    sViewsWithIds.put(R.id.item_delivery_charge_text, 11);
    sViewsWithIds.put(R.id.item_dolor_symbol, 12);
    sViewsWithIds.put(R.id.item_handling_fee_lyt, 13);
    sViewsWithIds.put(R.id.item_handling_fee_text, 14);
    sViewsWithIds.put(R.id.item_handling_price, 15);
    sViewsWithIds.put(R.id.item_handling_dolor_symbol, 16);
    sViewsWithIds.put(R.id.item_tip_charge_text, 17);
    sViewsWithIds.put(R.id.item_tip_dolor_symbol, 18);
    sViewsWithIds.put(R.id.item_discount_charge_text, 19);
    sViewsWithIds.put(R.id.item_discount_dolor_symbol, 20);
    sViewsWithIds.put(R.id.item_total_charge_lyt, 21);
    sViewsWithIds.put(R.id.item_total_text, 22);
    sViewsWithIds.put(R.id.item_total_dolor_symbol, 23);
  }
  
  public OrderChargesBinding(DataBindingComponent paramf, View paramView)
  {
    // 24 slots cover the highest index used, 23.
    this(paramf, paramView, mapBindings(paramf, paramView, 24, sIncludes, sViewsWithIds));
  }
  
  private OrderChargesBinding(DataBindingComponent paramf, View paramView, Object[] paramArrayOfObject)
  {
    // Passes 1 as the number of observed fields, the order in slot 0.
    super(paramf, paramView, 1, (RelativeLayout)paramArrayOfObject[10], (CustomFontTextView)paramArrayOfObject[11], (CustomFontTextView)paramArrayOfObject[2], (CustomFontTextView)paramArrayOfObject[19], (CustomBudgetView)paramArrayOfObject[20], (RelativeLayout)paramArrayOfObject[5], (CustomFontTextView)paramArrayOfObject[6], (CustomBudgetView)paramArrayOfObject[12], (CustomBudgetView)paramArrayOfObject[16], (RelativeLayout)paramArrayOfObject[13], (CustomFontTextView)paramArrayOfObject[14], (CustomFontTextView)paramArrayOfObject[15], (RelativeLayout)paramArrayOfObject[8], (CustomFontTextView)paramArrayOfObject[9], (CustomFontTextView)paramArrayOfObject[1], (RelativeLayout)paramArrayOfObject[3], (CustomFontTextView)paramArrayOfObject[17], (CustomBudgetView)paramArrayOfObject[18], (CustomFontTextView)paramArrayOfObject[4], (RelativeLayout)paramArrayOfObject[21], (CustomBudgetView)paramArrayOfObject[23], (CustomFontTextView)paramArrayOfObject[7], (CustomFontTextView)paramArrayOfObject[22]);
    this.deliveryChargeText.setTag(null);
    this.discountLayout.setTag(null);
    this.discountText.setTag(null);
    this.subChargeText.setTag(null);
    this.tipLayout.setTag(null);
    this.tipText.setTag(null);
    this.totalText.setTag(null);
    this.mBoundView0 = ((LinearLayout)paramArrayOfObject[0]);
    this.mBoundView0.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 0x4 is inside the single write mask 0x5, so it forces a full rewrite.
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    // Ids 12 and 22 reach their setters; any other id returns false.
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
    return false;
  }
  
  public void setView(View paramView)
  {
    // Only stores the reference without marking anything dirty.
    this.boundView = paramView;
  }
  
  public void setOrder(Order paramOrder)
  {
    // Moves the slot 0 observer to the new order so an old order's notices stop arriving.
    updateRegistration(0, paramOrder);
    this.order = paramOrder;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Only slot 0 is observed; other slots are unhandled.
    if (paramInt1 != 0) {
      return false;
    }
    return onChangeOrder((Order)paramObject, paramInt2);
  }
  
  private boolean onChangeOrder(Order paramOrder, int paramInt)
  {
    // Only a whole-object notice, property id 0, marks the order dirty.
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
      // Snapshot and clear under the lock so a change during the pass schedules another one.
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    Order localOrder = this.order;
    // Nonzero when the order changed or a full refresh is pending.
    long l1 = l & 0x5;
    // Declared with defaults up front; when the bits are clear they stay null and 0 but the write
    // block is skipped, so nothing is shown from them.
    String discountString = null;
    int discountVisibility = 0;
    String deliveryString;
    String subChargeString;
    String tipString;
    String totalString;
    int tipVisibility;
    if (l1 != 0L)
    {
      double deliveryCharge;
      double orderCharge;
      double tipAmount;
      double grandTotal;
      double discountAmount;
      if (localOrder != null)
      {
        deliveryCharge = localOrder.getDeliveryCharge();
        orderCharge = localOrder.getOrderCharge();
        tipAmount = localOrder.getTipAmount();
        grandTotal = localOrder.getGrandTotal();
        discountAmount = localOrder.getDiscountAmount();
      }
      else
      {
        // A null order shows every charge as a formatted zero.
        deliveryCharge = 0.0D;
        orderCharge = 0.0D;
        tipAmount = 0.0D;
        grandTotal = 0.0D;
        discountAmount = 0.0D;
      }
      deliveryString = String.format(this.deliveryChargeText.getResources().getString(R.string.price_format), new Object[] { Double.valueOf(deliveryCharge) });
      subChargeString = String.format(this.subChargeText.getResources().getString(R.string.price_format), new Object[] { Double.valueOf(orderCharge) });
      // Strictly above zero, so a zero or negative tip hides the row.
      boolean hasTip = tipAmount > 0.0D;
      tipString = String.format(this.tipText.getResources().getString(R.string.price_format), new Object[] { Double.valueOf(tipAmount) });
      totalString = String.format(this.totalText.getResources().getString(R.string.price_format), new Object[] { Double.valueOf(grandTotal) });
      // Same rule for the discount: only an amount above zero shows its row.
      boolean hasDiscount = discountAmount > 0.0D;
      discountString = String.format(this.discountText.getResources().getString(R.string.price_format), new Object[] { Double.valueOf(discountAmount) });
      if (l1 != 0L)
      {
        if (hasTip) {
          l |= 64L;
        } else {
          l |= 32L;
        }
      }
      if ((l & 0x5) != 0L)
      {
        if (hasDiscount) {
          l |= 16L;
        } else {
          l |= 8L;
        }
      }
      // Example: a tip of 0.0 gives 8 (GONE) for tipLayout, while 1.5 gives 0 (VISIBLE).
      tipVisibility = hasTip ? 0 : 8;
      if (!hasDiscount) {
        discountVisibility = 8;
      }
    }
    else
    {
      deliveryString = null;
      tipString = null;
      totalString = null;
      subChargeString = null;
      tipVisibility = 0;
    }
    // All charge views are written together, whether the order changed or a full refresh was
    // requested.
    if ((l & 0x5) != 0L)
    {
      TextViewBindingAdapter.setText(this.deliveryChargeText, deliveryString);
      this.discountLayout.setVisibility(discountVisibility);
      TextViewBindingAdapter.setText(this.discountText, discountString);
      TextViewBindingAdapter.setText(this.subChargeText, subChargeString);
      this.tipLayout.setVisibility(tipVisibility);
      TextViewBindingAdapter.setText(this.tipText, tipString);
      TextViewBindingAdapter.setText(this.totalText, totalString);
    }
  }
}
