/*
 * Fills the checkout summary views from a Cart and a click listener, and keeps track of which
 * values are stale. Setters and cart property callbacks OR bits into mDirtyFlags under a lock and
 * ask for a rebind. executeBindings() then takes and clears the bits, computes only the values
 * whose masks match, and writes them to views. Bit 0x1 stands for the cart as a whole, 0x8 for the
 * listener, 0x20 through 0x200 for single cart properties, and 0x400 for a full pass. The payment
 * section comes from a view stub, and once that stub has a binding, it is run at the end of every
 * pass.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.models.Coupons;

/**
 * Binding for the checkout summary layout. It fills views from a Cart and a click listener, and
 * records pending work as bits in mDirtyFlags that executeBindings() reads and clears.
 */
public class ConfirmOrderBindingImpl extends CheckoutSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by these ids get slots 16 to 34 of the array that mapBindings builds. Slot
        // 34 is the highest, so the array needs the 35 entries that the public constructor asks
        // for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirm_order_header, 16);
        sViewsWithIds.put(R.id.title_text, 17);
        sViewsWithIds.put(R.id.tip_txt, 18);
        sViewsWithIds.put(R.id.tip_amt_lyt, 19);
        sViewsWithIds.put(R.id.tip_amt1, 20);
        sViewsWithIds.put(R.id.tip_amt2, 21);
        sViewsWithIds.put(R.id.tip_amt3, 22);
        sViewsWithIds.put(R.id.tip_amt_other, 23);
        sViewsWithIds.put(R.id.tip_msg, 24);
        sViewsWithIds.put(R.id.scroll, 25);
        sViewsWithIds.put(R.id.save_address_sub_lyt, 26);
        sViewsWithIds.put(R.id.sel_delivery_address, 27);
        sViewsWithIds.put(R.id.viewpager, 28);
        sViewsWithIds.put(R.id.delivery_time_txt, 29);
        sViewsWithIds.put(R.id.payment_details_layout, 30);
        sViewsWithIds.put(R.id.bill_details, 31);
        sViewsWithIds.put(R.id.grand_total_txt, 32);
        sViewsWithIds.put(R.id.expand, 33);
        sViewsWithIds.put(R.id.dolor, 34);
    }

    // views
    private final LinearLayout tipAmtLayout;

    /**
     * invalidateAll() replaces this with 0x400 in the constructor. Bit 0x400 appears in every mask
     * executeBindings() tests, so the first pass refreshes every view.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated tree under root into a 35-slot array and passes it to the private
     * constructor.
     */
    public ConfirmOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35,
                sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the view type the base constructor expects and wraps slot 31's ViewStub
     * in a ViewStubProxy. It passes 1 as the local field count because the cart is the only
     * observed object. invalidateAll() comes last, so the first pass is scheduled only after every
     * view reference is set.
     */
    private ConfirmOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[8]
                , (android.widget.ImageView) bindings[1]
                , new androidx.databinding.ViewStubProxy((ViewStub) bindings[31])
                , (android.widget.ImageView) bindings[13]
                , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[9]
                , (android.widget.RelativeLayout) bindings[10]
                , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[12]
                , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[11]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.RelativeLayout) bindings[6]
                , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[29]
                , (com.norbenix.waseldelivery.views.CustomBudgetView) bindings[34]
                , (android.widget.ImageView) bindings[33]
                , (com.norbenix.waseldelivery.views.AutofitTextView) bindings[15]
                , (android.widget.RelativeLayout) bindings[14]
                , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[32]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[26]
                , (androidx.core.widget.NestedScrollView) bindings[25]
                , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[27]
                , (com.norbenix.waseldelivery.views.AutofitTextView) bindings[5]
                , (com.norbenix.waseldelivery.views.CustomFontRadioButton) bindings[20]
                , (com.norbenix.waseldelivery.views.CustomFontRadioButton) bindings[21]
                , (com.norbenix.waseldelivery.views.CustomFontRadioButton) bindings[22]
                , (android.widget.RadioGroup) bindings[19]
                , (com.norbenix.waseldelivery.views.CustomFontRadioButton) bindings[23]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[24]
                , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[18]
                , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[17]
                , (com.norbenix.waseldelivery.views.AutoFitViewPager) bindings[28]
        );
        this.deliveryFeeText.setTag(null);
        this.couponIcon.setTag(null);
        // Gives the payment stub proxy this binding as its container before the stub is inflated.
        this.paymentMethodView.setContainingBinding(this);
        this.editIcon.setTag(null);
        this.couponText.setTag(null);
        this.deliveryLayout.setTag(null);
        this.deliveryText.setTag(null);
        this.summaryLayout.setTag(null);
        this.totalText.setTag(null);
        this.totalValueText.setTag(null);
        this.infoIcon.setTag(null);
        this.infoLayout.setTag(null);
        this.budgetText.setTag(null);
        this.budgetLayout.setTag(null);
        // tipAmtLayout is the one bound view kept in this class rather than the base class, so it
        // is cast from slot 4 here.
        this.tipAmtLayout = (LinearLayout) bindings[4];
        this.tipAmtLayout.setTag(null);
        this.scrollValueText.setTag(null);
        this.optionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Requests a full rebind. 0x400 is in every mask executeBindings() tests, so the next pass
     * recomputes all values and reapplies the listeners.
     */
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any narrower bits already set are dropped. That loses
        // nothing, because 0x400 covers every mask.
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reads under the same lock the setters use, so a bit set from another thread counts as a
     * pending pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Routes a variable id to its typed setter and returns false for any id not listed. The cast
     * throws ClassCastException when the value has the wrong type, for example an Integer passed
     * with id 9.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setItemCount((Integer) variable);
        } else if (79 == variableId) {
            setConstants((com.norbenix.waseldelivery.constants.CheckoutConstants) variable);
        } else if (9 == variableId) {
            setCart((Cart) variable);
        } else if (8 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (12 == variableId) {
            setSelectedView((android.view.View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value in the base-class field. No dirty bit is set and no rebind is
     * requested.
     */
    @Override
    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }
    /**
     * Stores the constants object only, with no dirty bit and no rebind.
     */
    public void setConstants(CheckoutConstants constants) {
        this.checkoutConstants = constants;
    }
    /**
     * Replaces the observed cart and sets bit 0x1, which every cart mask contains, so every
     * cart-derived view is recomputed on the next pass. notifyPropertyChanged(9) uses the same id
     * that setVariable maps to the cart.
     */
    @Override
    public void setCart(Cart cart) {
        // Local field 0 is the slot that onFieldChange routes to onChangeCart.
        updateRegistration(0, cart);
        this.cart = cart;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is tested only by the 0x408 mask. A new listener therefore reattaches itself to the
     * clickable views without any cart value being recomputed.
     */
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickHandler = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Stores the view only, with no dirty bit and no rebind.
     */
    public void setSelectedView(View selectedView) {
        this.contentView = selectedView;
    }

    /**
     * Called when a registered observable changes. Slot 0, the cart, is the only slot, so any
     * other slot returns false and nothing is marked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCart(((Cart) object), fieldId);
        }
        return false;
    }
    // marks the bindings that depend on the changed cart property as dirty
    private boolean onChangeCart(Cart cart, int fieldId) {
        // fieldId 0 means the whole cart changed, so it sets 0x1 just as setCart does. Every other
        // listed id sets one bit that one view mask tests: 45 sets 0x20 (mask 0x421, tip text and
        // tip layout), 17 sets 0x40 (0x441, deliveryText visibility), 53 sets 0x80 (0x481,
        // summaryLayout visibility), 68 sets 0x100 (0x501, totalText), and 28 sets 0x200 (0x601,
        // budgetText). For example, a change to property 45 updates only the tip views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // An unlisted property id returns false, which tells the base class the change does not
        // matter here, so no bit is set.
        return false;
    }

    /**
     * Takes a snapshot of the flags and clears them under the lock, then works only on that
     * snapshot. A setter that runs during the pass therefore sets bits for the next pass instead
     * of being lost. All values are computed first and written to views afterwards, and each write
     * is guarded by the same mask as its computation.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both fields once, so the whole pass uses one cart and one listener even if a
        // setter replaces them while it runs.
        Cart cart = this.cart;
        android.view.View.OnClickListener clickListener = this.clickHandler;
        String couponCode = null;
        int visible = 0;
        int deliveryTextVisibility;
        int tipAmtLayoutVisibility;
        String grandTotalText;
        String tipAmtText;
        int couponVisibility;
        int preBookingDatesVisibility;

        // 0x7e1 is the union of every cart mask (0x1, 0x20 through 0x200, and 0x400). A pass
        // started only by a new listener (0x8) therefore skips every cart read.
        if ((dirtyFlags & 0x7e1L) != 0) {
                long preBookingFlags = dirtyFlags & 0x401L;
                if (preBookingFlags != 0) {
                        // A null cart counts as zero days, so infoLayout is hidden. For example, 3
                        // days gives visibility 0 (VISIBLE), while 0 days or a negative count
                        // gives GONE.
                        boolean hasPreBookingDays = (cart != null ? cart.getPreBookingDays() : 0) > 0;
                        if (preBookingFlags != 0) {
                                dirtyFlags |= hasPreBookingDays ? 0x4000L : 0x2000L;
                        }
                        preBookingDatesVisibility = hasPreBookingDays ? 0 : View.GONE;
                } else {
                        preBookingDatesVisibility = 0;
                }

                // deliveryText is shown only when the cart reports the coupon as not available for
                // a normal order. A null cart counts as false and hides it.
                long couponNotAvailableFlags = dirtyFlags & 0x441L;
                if (couponNotAvailableFlags != 0) {
                        boolean couponNotAvailableForNormalOrder;
                        if (cart != null) {
                                couponNotAvailableForNormalOrder = cart.isCouponNotAvailableForNormalOrder();
                        } else {
                                couponNotAvailableForNormalOrder = false;
                        }
                        if (couponNotAvailableFlags != 0) {
                                dirtyFlags |= couponNotAvailableForNormalOrder ? 0x40000L : 0x20000L;
                        }
                        deliveryTextVisibility = !couponNotAvailableForNormalOrder ? View.GONE : 0;
                } else {
                        deliveryTextVisibility = 0;
                }

                long tipFlags = dirtyFlags & 0x421L;
                // Also serves as the grand total when the cart is null.
                double defaultAmount = 0.0;
                if (tipFlags != 0) {
                        double cartTipAmount;
                        if (cart != null) {
                                cartTipAmount = cart.getTipAmt();
                        } else {
                                cartTipAmount = 0.0;
                        }
                        // The tip text is always formatted through the price_format resource, even
                        // for 0.0. The tip layout is visible only for a tip above 0.0, so a tip of
                        // 0.0, a negative tip or a null cart all hide it.
                        tipAmtText = String.format(scrollValueText.getResources().getString(R.string.price_format),
                                Double.valueOf(cartTipAmount));
                        boolean hasTip = cartTipAmount > 0.0;
                        if (tipFlags != 0) {
                                dirtyFlags |= hasTip ? 0x10000L : 0x8000L;
                        }
                        tipAmtLayoutVisibility = !hasTip ? View.GONE : 0;
                } else {
                        tipAmtText = null;
                        tipAmtLayoutVisibility = 0;
                }

                if ((dirtyFlags & 0x601L) != 0) {
                        // With a null cart the grand total is formatted from 0.0 instead.
                        double cartGrandTotal = cart != null ? cart.getGrandTotal() : defaultAmount;
                        grandTotalText = String.format(budgetText.getResources().getString(R.string.price_format),
                                Double.valueOf(cartGrandTotal));
                } else {
                        grandTotalText = null;
                }

                // couponCode stays null when the cart or its coupon is null, and that null is the
                // text totalText receives.
                if ((dirtyFlags & 0x501L) != 0) {
                        Coupons coupon;
                        if (cart != null) {
                                coupon = cart.getCoupon();
                        } else {
                                coupon = null;
                        }
                        if (coupon != null) {
                                couponCode = coupon.getCode();
                        }
                }

                // summaryLayout is visible (the local visible is 0, View.VISIBLE) only when the
                // cart reports a coupon as available. A null cart hides it.
                long couponAvailableFlags = dirtyFlags & 0x481L;
                if (couponAvailableFlags != 0) {
                        boolean couponAvailable;
                        if (cart != null) {
                                couponAvailable = cart.isCouponAvailable();
                        } else {
                                couponAvailable = false;
                        }
                        if (couponAvailableFlags != 0) {
                                dirtyFlags |= couponAvailable ? 0x1000L : 0x800L;
                        }
                        couponVisibility = !couponAvailable ? View.GONE : visible;
                } else {
                        couponVisibility = 0;
                }
        } else {
                // These defaults are never written to a view. Every view guard below needs a bit
                // from 0x7e1, and any such bit would have taken the branch above.
                couponCode = null;
                grandTotalText = null;
                tipAmtText = null;
                couponVisibility = 0;
                deliveryTextVisibility = 0;
                preBookingDatesVisibility = 0;
                tipAmtLayoutVisibility = 0;
        }
        // Runs on a new listener or a full pass. The same listener goes to all twelve views, and a
        // null listener clears theirs.
        if ((dirtyFlags & 0x408L) != 0) {
                this.deliveryFeeText.setOnClickListener(clickListener);
                this.couponIcon.setOnClickListener(clickListener);
                this.editIcon.setOnClickListener(clickListener);
                this.couponText.setOnClickListener(clickListener);
                this.deliveryText.setOnClickListener(clickListener);
                this.summaryLayout.setOnClickListener(clickListener);
                this.totalText.setOnClickListener(clickListener);
                this.totalValueText.setOnClickListener(clickListener);
                this.infoIcon.setOnClickListener(clickListener);
                this.infoLayout.setOnClickListener(clickListener);
                this.budgetLayout.setOnClickListener(clickListener);
                this.optionLayout.setOnClickListener(clickListener);
        }
        // Each guard repeats the mask of its own computation, so a view is touched only when its
        // value was recomputed in this pass.
        if ((dirtyFlags & 0x441L) != 0) {
                this.deliveryText.setVisibility(deliveryTextVisibility);
        }
        if ((dirtyFlags & 0x481L) != 0) {
                this.summaryLayout.setVisibility(couponVisibility);
        }
        if ((dirtyFlags & 0x501L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, couponCode);
        }
        if ((dirtyFlags & 0x401L) != 0) {
                this.infoLayout.setVisibility(preBookingDatesVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budgetText, grandTotalText);
        }
        if ((dirtyFlags & 0x421L) != 0) {
                this.tipAmtLayout.setVisibility(tipAmtLayoutVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scrollValueText, tipAmtText);
        }
        // Runs on every pass whatever the flags, but only once paymentMethodView.getBinding() is
        // non-null.
        if (this.paymentMethodView.getBinding() != null) {
                executeBindingsOn(this.paymentMethodView.getBinding());
        }
    }
}
