/*
 * Binds a Cart and the Outlet it holds onto a cart summary: outlet image, name, location, minimum
 * order, order charge and item count. The cart is observed in slot 0 and its outlet in slot 1, and
 * each kind of change sets its own bit in mDirtyFlags so executeBindings rewrites only the
 * affected views. The bits are 0x1 for a replaced or wholly changed cart, 0x2 for a wholly changed
 * outlet, 0x8 and 0x10 for cart properties 76 and 11, and 0x20 for a full refresh. The outlet
 * registration is renewed inside executeBindings, so swapping the cart's outlet moves the observer
 * on the next pass.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding_eventhandler.ImageLoader;
import com.norbenix.waseldelivery.models.Address;
import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class CartSummaryBinding2
  extends BaseCartSummaryBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 7 to 23 are found by these ids; slots 0 to 6 are the tagged views untagged in the
   * constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts at -1 so every bit reads dirty until invalidateAll narrows it to 0x20.
   */
  private long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(R.id.checkout_details_lyt, 7);
    sViewsWithIds.put(R.id.loc_lyt, 8);
    sViewsWithIds.put(R.id.order_summary_lyt, 9);
    sViewsWithIds.put(R.id.order_total_items_lyt, 10);
    sViewsWithIds.put(R.id.order_total_items_title, 11);
    sViewsWithIds.put(R.id.checkout_separator, 12);
    sViewsWithIds.put(R.id.order_total_cost_lyt, 13);
    sViewsWithIds.put(R.id.order_total_cost_title, 14);
    sViewsWithIds.put(R.id.order_budget, 15);
    sViewsWithIds.put(R.id.min_order_lyt, 16);
    sViewsWithIds.put(R.id.text_min_order, 17);
    sViewsWithIds.put(R.id.min_order_unit, 18);
    sViewsWithIds.put(R.id.handling_fee_lyt, 19);
    sViewsWithIds.put(R.id.separator2, 20);
    sViewsWithIds.put(R.id.text_handling_fee, 21);
    sViewsWithIds.put(R.id.handling_fee_unit, 22);
    sViewsWithIds.put(R.id.handling_fee_value, 23);
  }
  
  public CartSummaryBinding2(DataBindingComponent paramf, View paramView)
  {
    // 24 slots cover the highest index used, 23.
    this(paramf, paramView, mapBindings(paramf, paramView, 24, sIncludes, sViewsWithIds));
  }
  
  private CartSummaryBinding2(DataBindingComponent paramf, View paramView, Object[] paramArrayOfObject)
  {
    // Passes 2 as the number of observed fields: slot 0 for the cart and slot 1 for its outlet.
    super(paramf, paramView, 2, (LinearLayout)paramArrayOfObject[7], (View)paramArrayOfObject[12], (LinearLayout)paramArrayOfObject[19], (CustomFontTextView)paramArrayOfObject[22], (CustomFontTextView)paramArrayOfObject[23], (ImageView)paramArrayOfObject[1], (RelativeLayout)paramArrayOfObject[0], (LinearLayout)paramArrayOfObject[8], (AutofitTextView)paramArrayOfObject[3], (LinearLayout)paramArrayOfObject[16], (CustomFontTextView)paramArrayOfObject[18], (CustomFontTextView)paramArrayOfObject[6], (CustomBudgetView)paramArrayOfObject[15], (RelativeLayout)paramArrayOfObject[9], (AutofitTextView)paramArrayOfObject[5], (RelativeLayout)paramArrayOfObject[13], (CustomFontTextView)paramArrayOfObject[14], (CustomFontTextView)paramArrayOfObject[4], (RelativeLayout)paramArrayOfObject[10], (CustomFontTextView)paramArrayOfObject[11], (AutofitTextView)paramArrayOfObject[2], (CustomFontTextView)paramArrayOfObject[20], (CustomFontTextView)paramArrayOfObject[21], (CustomFontTextView)paramArrayOfObject[17]);
    this.outletImage.setTag(null);
    this.rootLayout.setTag(null);
    this.locationText.setTag(null);
    this.minOrderText.setTag(null);
    this.orderChargeText.setTag(null);
    this.itemCountText.setTag(null);
    this.outletNameText.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 0x20 is contained in every mask executeBindings tests (0x3B, 0x31, 0x23 and 0x29), so it
      // alone refreshes every view.
      this.mDirtyFlags = 32L;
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
    // Ids 9 and 12 reach their setters; any other id returns false as not handled.
    if (9 == paramInt)
    {
      setCart((Cart)paramObject);
      return true;
    }
    if (12 == paramInt)
    {
      setView((View)paramObject);
      return true;
    }
    return false;
  }
  
  public void setCart(Cart paramCart)
  {
    // Moves the slot 0 observer to the new cart; bit 0x1 is in all three write masks, so every
    // cart-derived view refreshes on the next pass.
    updateRegistration(0, paramCart);
    this.cart = paramCart;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  
  public void setView(View paramView)
  {
    // Only stores the reference; no dirty bit is set and no rebind is requested.
    this.boundView = paramView;
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Slot 0 carries cart notices and slot 1 outlet notices; any other slot is unhandled.
    switch (paramInt1)
    {
    default: 
      return false;
    case 0: 
      return onChangeCart((Cart)paramObject, paramInt2);
    case 1: 
      return onChangeOutlet((Outlet)paramObject, paramInt2);
    }
  }
  
  private boolean onChangeCart(Cart paramCart, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x1;
        return true;
      }
    }
    // Property 76 flags only the item count (0x8) and property 11 only the order charge (0x10), so
    // those notices skip rebuilding the outlet views.
    if (paramInt == 76)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x8;
        return true;
      }
    }
    if (paramInt == 11)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x10;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeOutlet(Outlet paramOutlet, int paramInt)
  {
    // A whole-outlet notice sets 0x2, which falls in mask 0x23 and reruns only the outlet section.
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x2;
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
      // Snapshot and clear under the lock so changes arriving mid-pass schedule another pass.
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    Cart localCart = this.cart;
    String orderChargeString;
    String name;
    String imageUrl;
    int locationVisibility;
    String minOrderString;
    String itemCountString;
    String location;
    // 0x3B is the union of all five bits; with none set every value stays null or 0 and no view is
    // written.
    if ((0x3B & l) != 0L)
    {
      // Cart replaced, property 11 or full refresh.
      if ((l & 0x31) != 0L)
      {
        // A null cart formats as a zero charge.
        double orderCharge = localCart != null ? localCart.getOrderCharge() : 0.0D;
        orderChargeString = String.format(this.orderChargeText.getResources().getString(R.string.price_format), new Object[] { Double.valueOf(orderCharge) });
      }
      else
      {
        orderChargeString = null;
      }
      // Cart replaced, outlet changed or full refresh.
      long l1 = l & 0x23;
      if (l1 != 0L)
      {
        Outlet localOutlet;
        if (localCart != null) {
          localOutlet = localCart.getOutlet();
        } else {
          localOutlet = null;
        }
        // Renews slot 1 on each such pass: a null outlet drops the observer and a different outlet
        // object replaces the old one.
        updateRegistration(1, localOutlet);
        Address localAddress;
        double minimumOrderValue;
        if (localOutlet != null)
        {
          name = localOutlet.getName();
          localAddress = localOutlet.getAddress();
          minimumOrderValue = localOutlet.getMinimumOrderValue();
          imageUrl = localOutlet.getImageUrl();
        }
        else
        {
          minimumOrderValue = 0.0D;
          imageUrl = null;
          name = null;
          localAddress = null;
        }
        if (localAddress != null) {
          location = localAddress.getLocation();
        } else {
          location = null;
        }
        // Example: a null or empty location gives length 0, so hasLocation is false and
        // locationText gets 8 (GONE); "abc" gives 3 and 0 (VISIBLE).
        int locationLength = location != null ? location.length() : 0;
        minOrderString = String.format(this.minOrderText.getResources().getString(R.string.price_format), new Object[] { Double.valueOf(minimumOrderValue) });
        boolean hasLocation = locationLength > 0;
        if (l1 != 0L)
        {
          if (hasLocation) {
            l |= 128L;
          } else {
            l |= 64L;
          }
        }
        locationVisibility = hasLocation ? 0 : 8;
      }
      else
      {
        locationVisibility = 0;
        imageUrl = null;
        name = null;
        minOrderString = null;
        location = null;
      }
      // Cart replaced, property 76 or full refresh.
      if ((l & 0x29) != 0L)
      {
        int itemCount = localCart != null ? localCart.getItemCount() : 0;
        itemCountString = String.format(this.itemCountText.getResources().getString(R.string.item_count_format), new Object[] { Integer.valueOf(itemCount) });
      }
      else
      {
        itemCountString = null;
      }
    }
    else
    {
      location = null;
      orderChargeString = null;
      locationVisibility = 0;
      itemCountString = null;
      imageUrl = null;
      name = null;
      minOrderString = null;
    }
    if ((0x23 & l) != 0L)
    {
      // Passes the URL, null when there is no outlet, together with the default_outlet drawable as
      // the fallback image.
      ImageLoader.setImageWithFallback(this.outletImage, imageUrl, getDrawableFromResource(this.outletImage, R.drawable.default_outlet));
      TextViewBindingAdapter.setText(this.locationText, location);
      this.locationText.setVisibility(locationVisibility);
      TextViewBindingAdapter.setText(this.minOrderText, minOrderString);
      TextViewBindingAdapter.setText(this.outletNameText, name);
    }
    // The order charge alone is rewritten for property 11 notices.
    if ((0x31 & l) != 0L) {
      TextViewBindingAdapter.setText(this.orderChargeText, orderChargeString);
    }
    // The item count alone is rewritten for property 76 notices.
    if ((l & 0x29) != 0L) {
      TextViewBindingAdapter.setText(this.itemCountText, itemCountString);
    }
  }
}
