/*
 * Binds an Order and a few display switches onto an order history layout: texts such as order id,
 * date, totals, coupon code, status and action label, plus a progress step that drives icon
 * visibility and step text colours. Setters and observable change callbacks only record what
 * changed as bits in dirtyFlags, under the instance lock, and then request a rebind.
 * executeBindings later takes those bits, works out new values only for the groups whose bits are
 * set, and then writes them to the views. The Order is observed in listener slot 1 and its Outlet
 * in slot 0, so edits to either rerun only the dependent groups.
 */
package com.norbenix.waseldelivery.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.models.Address;
import com.norbenix.waseldelivery.models.Coupons;
import com.norbenix.waseldelivery.models.CreateDate;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomCircleView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class OrderHistoryBinding2 extends OrderDetailsBinding {
    /**
     * No included sub-layouts, so mapBindings resolves only the views in this layout itself.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps layout ids to slots 33 to 58 of the bindings array; slots 0 to 32 are filled by
     * mapBindings from views that carry binding tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x800, the
     * bit that every group mask below includes.
     */
    private long dirtyFlags = -1;

    /**
     * Only ever zeroed; hasPendingBindings still checks it together with dirtyFlags.
     */
    private long dirtyFlags2 = -1;
    /**
     * These views are held only by this class, not by OrderDetailsBinding, and each is cleared of
     * its tag in the constructor.
     */
    private final LinearLayout rootLayout;

    private final CustomFontTextView firstStepText;

    private final CustomFontTextView secondStepText;

    private final CustomFontTextView thirdStepText;

    private final LinearLayout couponLayout;

    private final CustomFontTextView statusText;

    private final CustomFontTextView deliveryText;

    static {
        viewsWithIds.put(R.id.order_history_progress_lyt, 33);
        viewsWithIds.put(R.id.order_history_progress_lyt1, 34);
        viewsWithIds.put(R.id.line1, 35);
        viewsWithIds.put(R.id.order_history_progress_lyt2, 36);
        viewsWithIds.put(R.id.line2, 37);
        viewsWithIds.put(R.id.order_history_progress_lyt3, 38);
        viewsWithIds.put(R.id.line3, 39);
        viewsWithIds.put(R.id.order_history_fleet_progress_lyt, 40);
        viewsWithIds.put(R.id.order_history_fleet_progress_lyt1, 41);
        viewsWithIds.put(R.id.fleet_line1, 42);
        viewsWithIds.put(R.id.order_history_fleet_progress_lyt2, 43);
        viewsWithIds.put(R.id.fleet_line2, 44);
        viewsWithIds.put(R.id.order_history_summary_lyt, 45);
        viewsWithIds.put(R.id.center_ref, 46);
        viewsWithIds.put(R.id.order_history_status, 47);
        viewsWithIds.put(R.id.order_history_total_items_title, 48);
        viewsWithIds.put(R.id.order_history_total_cost_title, 49);
        viewsWithIds.put(R.id.order_history_budget, 50);
        viewsWithIds.put(R.id.order_history_delivery_title, 51);
        viewsWithIds.put(R.id.order_history_budget1, 52);
        viewsWithIds.put(R.id.order_action_lyt, 53);
        viewsWithIds.put(R.id.order_mid_pt, 54);
        viewsWithIds.put(R.id.order_id_lyt, 55);
        viewsWithIds.put(R.id.mid_pt, 56);
        viewsWithIds.put(R.id.coupon_code_text, 57);
        viewsWithIds.put(R.id.seperator_line, 58);
    }

    public OrderHistoryBinding2(DataBindingComponent bindingComponent, View root) {
        // Allocates 59 slots, one more than the highest index 58 placed in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 59, includes, viewsWithIds));
    }

    private OrderHistoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the count of observable listener slots, matching the ids 0 (outlet)
        // and 1 (order) used with updateRegistration. Argument order must line up with the parent
        // constructor's parameters, since each cast picks a fixed slot of the bindings array.
        super(bindingComponent, root, 2, (View) bindings[46], (View) bindings[5],
                (View) bindings[8], (View) bindings[11], (CustomFontTextView) bindings[32], (CustomFontTextView) bindings[57],
                (View) bindings[14], (View) bindings[17], (ImageView) bindings[13], (ImageView) bindings[16], (View) bindings[42],
                (View) bindings[44], (ImageView) bindings[4], (ImageView) bindings[7], (ImageView) bindings[10], (View) bindings[35],
                (View) bindings[37], (View) bindings[39], (View) bindings[56], (CustomFontTextView) bindings[28], (RelativeLayout) bindings[53],
                (CustomFontTextView) bindings[3], (RelativeLayout) bindings[31], (CustomBudgetView) bindings[50], (CustomBudgetView) bindings[52],
                (AutofitTextView) bindings[26], (AutofitTextView) bindings[27], (RelativeLayout) bindings[24], (CustomFontTextView) bindings[51],
                (LinearLayout) bindings[40], (RelativeLayout) bindings[41], (RelativeLayout) bindings[43], (AutofitTextView) bindings[29],
                (AutofitTextView) bindings[2], (LinearLayout) bindings[33], (RelativeLayout) bindings[34], (RelativeLayout) bindings[36],
                (RelativeLayout) bindings[38], (CustomCircleView) bindings[47], (RelativeLayout) bindings[45], (AutofitTextView) bindings[30],
                (AutofitTextView) bindings[1], (AutofitTextView) bindings[23], (RelativeLayout) bindings[22], (CustomFontTextView) bindings[49],
                (CustomFontTextView) bindings[21], (RelativeLayout) bindings[20], (CustomFontTextView) bindings[48], (LinearLayout) bindings[55],
                (View) bindings[54], (CustomFontTextView) bindings[19], (View) bindings[58]);
        // Tags are cleared on every view this binding writes to, so the layout's binding tags do
        // not linger on them after mapping.
        this.footerDivider.setTag(null);
        this.priceContainer.setTag(null);
        this.priceDivider.setTag(null);
        this.feeText.setTag(null);
        this.dateDivider.setTag(null);
        this.dateContainer.setTag(null);
        this.deliveryIcon.setTag(null);
        this.paymentIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.cancelIcon.setTag(null);
        this.reorderIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstStepText = (CustomFontTextView) bindings[12];
        this.firstStepText.setTag(null);
        this.secondStepText = (CustomFontTextView) bindings[15];
        this.secondStepText.setTag(null);
        this.thirdStepText = (CustomFontTextView) bindings[18];
        this.thirdStepText.setTag(null);
        this.couponLayout = (LinearLayout) bindings[25];
        this.couponLayout.setTag(null);
        this.statusText = (CustomFontTextView) bindings[6];
        this.statusText.setTag(null);
        this.deliveryText = (CustomFontTextView) bindings[9];
        this.deliveryText.setTag(null);
        this.commentText.setTag(null);
        this.discountText.setTag(null);
        this.discountContainer.setTag(null);
        this.itemsTitle.setTag(null);
        this.itemsSubtitle.setTag(null);
        this.itemsContainer.setTag(null);
        this.serviceTitle.setTag(null);
        this.serviceSubtitle.setTag(null);
        this.ratingTitle.setTag(null);
        this.paymentMethod.setTag(null);
        this.ratingValue.setTag(null);
        this.commentContainer.setTag(null);
        this.commentValue.setTag(null);
        this.commentLayout.setTag(null);
        this.actionLabel.setTag(null);
        // The root tag must be set before invalidateAll, so the first requested rebind finds this
        // binding attached to its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks only bit 0x800, and every group check in executeBindings includes it, so a
            // full invalidation recomputes and reapplies every view value on the next pass.
            this.dirtyFlags = (long) 2048;
            this.dirtyFlags2 = 0;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads both flag words under the same lock the setters use, so a bit set concurrently is
        // either seen here or by the next executeBindings.
        synchronized (this) {
            if ((this.dirtyFlags != 0)
                    || (this.dirtyFlags2 != 0)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches a numeric variable id to its typed setter and returns false for any id it
        // does not know. A value of the wrong type for a known id fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (71 == variableId) {
            setOrderProgress((Integer) variable);
        } else if (12 == variableId) {
            setSeparatorView((View) variable);
        } else if (19 == variableId) {
            setShowReason((Boolean) variable);
        } else if (78 == variableId) {
            setShowCoupon((Boolean) variable);
        } else if (22 == variableId) {
            setOrder((Order) variable);
        } else if (7 == variableId) {
            setShowActionButton((Boolean) variable);
        } else if (82 == variableId) {
            setConstants((CheckoutConstants) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrderProgress(Integer orderProgress) {
        // The value is stored before the dirty bit is set, so any pass that sees bit 0x4 reads the
        // new progress. Bit 0x4 reruns only the progress group (mask 0x804).
        this.mPosition = orderProgress;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public void setSeparatorView(View separatorView) {
        // Only stores the view; executeBindings never reads mDetailsView, so no dirty bit or
        // rebind follows.
        this.mDetailsView = separatorView;
    }

    public void setShowReason(Boolean showReason) {
        // Bit 0x10 drives only the discountContainer visibility group (mask 0x810).
        this.mShowDelivery = showReason;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setShowCoupon(Boolean showCoupon) {
        // Bit 0x20 feeds two groups: commentLayout/actionLabel visibility (0x820) and the cost
        // container group (0x822), which needs the coupon flag.
        this.mIsCancellable = showCoupon;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    public void setOrder(Order order) {
        // Registers the new order in listener slot 1, so its later property changes reach
        // onOrderChanged. Bit 0x2 is part of every order-derived mask (0x802, 0x902, 0xa02, 0xc02,
        // 0x822, 0x803), so a new order recomputes all of them.
        updateRegistration(1, order);
        this.mOrder = order;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setShowActionButton(Boolean showActionButton) {
        // Bit 0x40 reruns only the commentText visibility group (mask 0x840).
        this.mShowPayment = showActionButton;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setConstants(CheckoutConstants constants) {
        // Only stores the constants; executeBindings does not read them, so nothing is marked
        // dirty.
        this.mCheckoutConstants = constants;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the listener slot from updateRegistration: 0 holds the outlet and 1 the
        // order. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onOutletChanged((Outlet) object, fieldId);
            case 1:
                return onOrderChanged((Order) object, fieldId);
        }
        return false;
    }
    private boolean onOutletChanged(Outlet Outlet, int fieldId) {
        // Field id 0 means the whole object changed; this sets bit 0x1, which only the outlet
        // address group (mask 0x803) checks.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onOrderChanged(Order Order, int fieldId) {
        // Each field id sets a narrower bit than a full change. 14 sets 0x100 for the cancelled
        // status group (0x902), 47 sets 0x200 for the terminated visibility group (0xa02), and 52
        // sets 0x400 for the action text group (0xc02). Other ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags2 = 0;
        // Copies and clears both flag words in one locked step. A setter that runs while views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            dirtyFlags2 = this.dirtyFlags2;
            this.dirtyFlags2 = 0;
        }
        // All bound values are read once into locals, so one pass uses a consistent set even if a
        // setter replaces a field midway.
        Integer position = this.mPosition;
        Boolean showReason = this.mShowDelivery;
        Boolean showCoupon = this.mIsCancellable;
        Order order = this.mOrder;
        Boolean showActionButton = this.mShowPayment;
        int priceDividerVisibility = 0;
        int paymentIconVisibility = 0;
        int progressDividerVisibility = 0;
        int dateContainerVisibility = 0;
        int statusTextColor = 0;
        int cancelIconVisibility = 0;
        int deliveryTextColor = 0;
        int reorderIconVisibility = 0;
        int secondStepTextColor = 0;
        int firstStepTextColor = 0;
        int progressIconVisibility = 0;
        int thirdStepTextColor = 0;
        int priceContainerVisibility = 0;
        if ((dirtyFlags & 0x804L) != 0) {
            // A null progress unboxes to 0. For example, progress 2 gives: price divider VISIBLE,
            // payment and cancel icons VISIBLE, status text in textColor1, first step in
            // textColor7, second and third steps in textColor1, both dividers INVISIBLE, delivery
            // and status icons VISIBLE, delivery text in textColor7, reorder icon INVISIBLE, date
            // container INVISIBLE and price container GONE.
            int progress = safeUnbox(position);
            boolean positionGreaterThan3 = progress > 3;
            boolean positionAtLeast1 = progress >= 1;
            boolean positionAtLeast4 = progress >= 4;
            boolean positionGreaterThan0 = progress > 0;
            boolean positionAtLeast0 = progress >= 0;
            boolean positionAtLeast3 = progress >= 3;
            boolean positionGreaterThan1 = progress > 1;
            // The branch bits ORed here go only into the local copy. Of all such bits, the pass
            // reads just 0x8000000000 and 0x80000000000000, at the coupon check further down.
            if ((dirtyFlags & 0x804L) != 0) {
                if (positionGreaterThan3) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x804L) != 0) {
                if (positionAtLeast1) {
                    dirtyFlags |= 0x2000L | 0x80000000L | 0x20000000000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x40000000L | 0x10000000000L;
                }
            }
            if ((dirtyFlags & 0x804L) != 0) {
                if (positionGreaterThan0) {
                    dirtyFlags |= 0x800000000L | 0x800000000000000L;
                } else {
                    dirtyFlags |= 0x400000000L | 0x400000000000000L;
                }
            }
            if ((dirtyFlags & 0x804L) != 0) {
                if (positionAtLeast0) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            if ((dirtyFlags & 0x804L) != 0) {
                if (positionAtLeast3) {
                    dirtyFlags |= 0x20000L | 0x200000L;
                } else {
                    dirtyFlags |= 0x10000L | 0x100000L;
                }
            }
            if ((dirtyFlags & 0x804L) != 0) {
                if (positionGreaterThan1) {
                    dirtyFlags |= 0x80000000000L | 0x8000000000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L | 0x4000000000000000L;
                }
            }
            priceDividerVisibility = positionGreaterThan3 ? View.INVISIBLE : View.VISIBLE;
            paymentIconVisibility = positionAtLeast1 ? View.VISIBLE : View.INVISIBLE;
            // Unlike paymentIcon, which only becomes INVISIBLE, cancelIcon goes GONE below step 1
            // and gives up its layout space.
            cancelIconVisibility = positionAtLeast1 ? View.VISIBLE : View.GONE;
            statusTextColor = positionAtLeast1 ? getColorFromResource(this.statusText, R.color.textColor1)
                    : getColorFromResource(this.statusText, R.color.textColor7);
            firstStepTextColor = positionAtLeast4 ? getColorFromResource(this.firstStepText, R.color.textColor1)
                    : getColorFromResource(this.firstStepText, R.color.textColor7);
            secondStepTextColor = positionGreaterThan0 ? getColorFromResource(this.secondStepText, R.color.textColor1)
                    : getColorFromResource(this.secondStepText, R.color.textColor7);
            progressDividerVisibility = positionGreaterThan0 ? View.INVISIBLE : View.VISIBLE;
            progressIconVisibility = positionAtLeast0 ? View.VISIBLE : View.INVISIBLE;
            deliveryTextColor = positionAtLeast3 ? getColorFromResource(this.deliveryText, R.color.textColor1)
                    : getColorFromResource(this.deliveryText, R.color.textColor7);
            reorderIconVisibility = positionAtLeast3 ? View.VISIBLE : View.INVISIBLE;
            dateContainerVisibility = positionGreaterThan1 ? View.INVISIBLE : View.VISIBLE;
            priceContainerVisibility = positionGreaterThan1 ? View.GONE : View.VISIBLE;
            thirdStepTextColor = positionGreaterThan1 ? getColorFromResource(this.thirdStepText, R.color.textColor1)
                    : getColorFromResource(this.thirdStepText, R.color.textColor7);
        }
        int discountContainerVisibility = 0;
        if ((dirtyFlags & 0x810L) != 0) {
            boolean showReasonValue = safeUnbox(showReason);
            if ((dirtyFlags & 0x810L) != 0) {
                if (showReasonValue) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // A null showReason unboxes to false, so the discount container defaults to GONE.
            discountContainerVisibility = showReasonValue ? View.VISIBLE : View.GONE;
        }
        int commentLayoutVisibility = 0;
        int actionLabelVisibility = 0;
        if ((dirtyFlags & 0x820L) != 0) {
            boolean showCouponValue = safeUnbox(showCoupon);
            if ((dirtyFlags & 0x820L) != 0) {
                if (showCouponValue) {
                    dirtyFlags |= 0x800000L | 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x400000L | 0x4000000000000L;
                }
            }
            // These two views swap: a true coupon flag shows actionLabel and removes
            // commentLayout, and false does the reverse.
            commentLayoutVisibility = showCouponValue ? View.GONE : View.VISIBLE;
            actionLabelVisibility = showCouponValue ? View.VISIBLE : View.GONE;
        }
        String couponCode = null;
        String deliveryChargeText = null;
        String grandTotalText = null;
        String formattedDate = null;
        Drawable actionBackground = null;
        String orderStatusText = null;
        String orderActionText = null;
        String orderIdText = null;
        String itemCountText = null;
        String outletAddressLocation = null;
        String orderFormattedName = null;
        String reason = null;
        int itemsSubtitleVisibility = 0;
        int couponLayoutVisibility = 0;
        int actionTextColor = 0;
        boolean showTotalCost = false;
        boolean showDelveryCostValue = false;
        int orderStatusVisibility = 0;
        int orderStatusColor = 0;
        int serviceSubtitleVisibility = 0;
        // Mask 0xf23 is the union of every order or outlet group below, so order-derived work is
        // skipped entirely when only progress or other switches changed.
        if ((dirtyFlags & 0xf23L) != 0) {
            if ((dirtyFlags & 0x802L) != 0) {
                CreateDate createDate = null;
                double grandTotal = 0;
                String orderId = null;
                boolean specialOrder = false;
                double deliveryCharge = 0;
                Coupons coupons = null;
                boolean ownFleet = false;
                int itemCount = 0;
                // With a null order every value keeps its default: the totals format 0.0, the item
                // count formats 0, and the order id prints as null in the format string.
                if (order != null) {
                    createDate = order.getCreatedDateTime();
                    grandTotal = order.getGrandTotal();
                    orderId = order.getId();
                    specialOrder = order.isSpecialOrder();
                    deliveryCharge = order.getDeliveryCharge();
                    coupons = order.getCoupon();
                    orderFormattedName = order.getFormattedName();
                    ownFleet = order.isOwnFleet();
                    reason = order.getReason();
                    itemCount = order.getItemCount();
                }
                if ((dirtyFlags & 0x802L) != 0) {
                    if (specialOrder) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                if ((dirtyFlags & 0x802L) != 0) {
                    if (ownFleet) {
                        dirtyFlags |= 0x20000000000000L | 0x2000000000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000000L | 0x1000000000000000L;
                    }
                }

                if (createDate != null) {
                    formattedDate = createDate.getFormattedDateString();
                }

                // Format strings are fetched through a bound view's Resources, so the binding
                // needs no separate Context.
                grandTotalText = String.format(ratingValue.getResources().getString(R.string.price_format), Double.valueOf(grandTotal));
                orderIdText = String.format(serviceTitle.getResources().getString(R.string.order_id), orderId);
                serviceSubtitleVisibility = specialOrder ? View.GONE : View.VISIBLE;
                deliveryChargeText = String.format(itemsTitle.getResources().getString(R.string.price_format), Double.valueOf(deliveryCharge));
                // ownFleet switches two views in opposite directions: true hides couponLayout and
                // shows itemsSubtitle, false does the reverse.
                couponLayoutVisibility = ownFleet ? View.GONE : View.VISIBLE;
                itemsSubtitleVisibility = ownFleet ? View.VISIBLE : View.GONE;
                itemCountText = String.format(commentValue.getResources().getString(R.string.item_count_format), Integer.valueOf(itemCount));

                if (coupons != null) {
                    couponCode = coupons.getCode();
                }
            }
            if ((dirtyFlags & 0x902L) != 0) {
                boolean orderCancelled = false;
                if (order != null) {
                    orderCancelled = order.isOrderCancelled();
                }
                if ((dirtyFlags & 0x902L) != 0) {
                    if (orderCancelled) {
                        dirtyFlags |= 0x8000000L | 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x4000000L | 0x1000000000L;
                    }
                }
                // The status label is fixed English text, not a string resource. It and its colour
                // both follow isOrderCancelled, and a null order counts as not cancelled.
                orderStatusText = orderCancelled ? "Order Cancelled" : "Order Completed";
                orderStatusColor = orderCancelled ? getColorFromResource(discountText, R.color.cancel_order)
                        : getColorFromResource(discountText, R.color.bg);
            }
            if ((dirtyFlags & 0xa02L) != 0) {
                boolean orderTerminated = false;
                if (order != null) {
                    orderTerminated = order.isOrderTerminated();
                }
                if ((dirtyFlags & 0xa02L) != 0) {
                    if (orderTerminated) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // Visibility of the same discountText comes from a separate flag,
                // isOrderTerminated, so the label can say Completed yet be hidden.
                orderStatusVisibility = orderTerminated ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x822L) != 0) {
                boolean showDelveryCost = false;
                if (order != null) {
                    showTotalCost = order.showTotalCost();
                    showDelveryCost = order.showDelveryCost();
                }
                if ((dirtyFlags & 0x822L) != 0) {
                    if (showTotalCost) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                // Keeps the delivery-cost flag in a local outside this block, so the container
                // group after the coupon check can combine it with the coupon flag.
                showDelveryCostValue = safeUnbox(Boolean.valueOf(showDelveryCost));
                if ((dirtyFlags & 0x822L) != 0) {
                    if (showDelveryCostValue) {
                        dirtyFlags |= 0x80000000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                if (order != null) {
                    orderActionText = order.getOrderActionText();
                }
                boolean cancelAction = false;
                if (orderActionText != null) {
                    // Only an action text equal to Cancel Order, ignoring case, gets the light
                    // grey background and textColor7. Any other text, or null, gets the green
                    // background and colorPrimary.
                    cancelAction = orderActionText.equalsIgnoreCase("Cancel Order");
                }
                if ((dirtyFlags & 0xc02L) != 0) {
                    if (cancelAction) {
                        dirtyFlags |= 0x2000000L | 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000L | 0x1000000000000L;
                    }
                }
                actionBackground = cancelAction
                        ? getDrawableFromResource(this.commentText, R.drawable.rectangle_light_grey_background)
                        : getDrawableFromResource(this.commentText, R.drawable.rectangle_green_background);
                actionTextColor = cancelAction
                        ? getColorFromResource(this.commentText, R.color.textColor7)
                        : getColorFromResource(this.commentText, R.color.colorPrimary);
            }
            if ((dirtyFlags & 0x803L) != 0) {
                Outlet outlet = null;
                Address address = null;
                if (order != null) {
                    outlet = order.getOutlet();
                }
                // Re-registers slot 0 on every pass through this group, so the listener follows
                // the order's current outlet even when the order's outlet is replaced.
                updateRegistration(0, outlet);
                if (outlet != null) {
                    address = outlet.getAddress();
                }
                if (address != null) {
                    outletAddressLocation = address.getLocation();
                }
            }
        }
        int totalTextVisibility = 0;
        if ((dirtyFlags & 0x840L) != 0) {
            boolean showActionButtonValue = safeUnbox(showActionButton);
            if ((dirtyFlags & 0x840L) != 0) {
                if (showActionButtonValue) {
                    dirtyFlags |= 0x200000000000000L;
                } else {
                    dirtyFlags |= 0x100000000000000L;
                }
            }
            // A true action-button flag hides commentText but keeps its space (INVISIBLE), so
            // neighbouring views do not shift.
            totalTextVisibility = showActionButtonValue ? View.INVISIBLE : View.VISIBLE;
        }
        // Coupon flag is only read when the total or delivery cost is shown
        boolean notShowCoupon = false;
        if ((dirtyFlags & 0x80008000000000L) != 0) {
            boolean showCouponValue = safeUnbox(showCoupon);
            if ((dirtyFlags & 0x820L) != 0) {
                if (showCouponValue) {
                    dirtyFlags |= 0x800000L | 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x400000L | 0x4000000000000L;
                }
            }
            notShowCoupon = !showCouponValue;
        }
        int itemsContainerVisibility = 0;
        int commentContainerVisibility = 0;
        if ((dirtyFlags & 0x822L) != 0) {
            // Each container needs its own order flag and a false coupon flag. For example,
            // showTotalCost true, showDelveryCost false and showCoupon false give commentContainer
            // VISIBLE and itemsContainer GONE. If showCoupon were true, both would be GONE.
            boolean showTotalCostAndNoCoupon = showTotalCost ? notShowCoupon : false;
            boolean showDelveryCostAndNoCoupon = showDelveryCostValue ? notShowCoupon : false;
            if ((dirtyFlags & 0x822L) != 0) {
                if (showDelveryCostAndNoCoupon) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            itemsContainerVisibility = showDelveryCostAndNoCoupon ? View.VISIBLE : View.GONE;
            commentContainerVisibility = showTotalCostAndNoCoupon ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x804L) != 0) {
            // footerDivider and dateDivider share one visibility value, and deliveryIcon and
            // statusIcon share another.
            this.footerDivider.setVisibility(progressDividerVisibility);
            this.priceContainer.setVisibility(priceContainerVisibility);
            this.priceDivider.setVisibility(priceDividerVisibility);
            this.dateDivider.setVisibility(progressDividerVisibility);
            this.dateContainer.setVisibility(dateContainerVisibility);
            this.deliveryIcon.setVisibility(progressIconVisibility);
            this.paymentIcon.setVisibility(paymentIconVisibility);
            this.statusIcon.setVisibility(progressIconVisibility);
            this.cancelIcon.setVisibility(cancelIconVisibility);
            this.reorderIcon.setVisibility(reorderIconVisibility);
            this.firstStepText.setTextColor(firstStepTextColor);
            this.secondStepText.setTextColor(secondStepTextColor);
            this.thirdStepText.setTextColor(thirdStepTextColor);
            this.statusText.setTextColor(statusTextColor);
            this.deliveryText.setTextColor(deliveryTextColor);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            // The coupon code goes to feeText; a null coupon or code sets null text.
            TextViewBindingAdapter.setText(this.feeText, couponCode);
            this.couponLayout.setVisibility(couponLayoutVisibility);
            TextViewBindingAdapter.setText(this.itemsTitle, deliveryChargeText);
            this.itemsSubtitle.setVisibility(itemsSubtitleVisibility);
            TextViewBindingAdapter.setText(this.serviceTitle, orderIdText);
            // serviceSubtitle gets its visibility from the specialOrder flag here, but its text
            // from the outlet group (mask 0x803) further down, so the two can refresh
            // independently.
            this.serviceSubtitle.setVisibility(serviceSubtitleVisibility);
            TextViewBindingAdapter.setText(this.ratingTitle, formattedDate);
            TextViewBindingAdapter.setText(this.paymentMethod, orderFormattedName);
            TextViewBindingAdapter.setText(this.ratingValue, grandTotalText);
            TextViewBindingAdapter.setText(this.commentValue, itemCountText);
            TextViewBindingAdapter.setText(this.actionLabel, reason);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // Background, text and colour are applied together, so the action's look always
            // matches its current text.
            ViewBindingAdapter.setBackground(this.commentText, actionBackground);
            TextViewBindingAdapter.setText(this.commentText, orderActionText);
            this.commentText.setTextColor(actionTextColor);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            // commentText visibility is driven by a separate flag from its text, so changing
            // showActionButton does not touch the action text.
            this.commentText.setVisibility(totalTextVisibility);
        }
        if ((dirtyFlags & 0x902L) != 0) {
            // Text and colour come from isOrderCancelled, while the visibility below comes from
            // isOrderTerminated; each has its own field bit so either can change alone.
            TextViewBindingAdapter.setText(this.discountText, orderStatusText);
            this.discountText.setTextColor(orderStatusColor);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            this.discountText.setVisibility(orderStatusVisibility);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            this.discountContainer.setVisibility(discountContainerVisibility);
        }
        if ((dirtyFlags & 0x822L) != 0) {
            // Both containers are written in the same step, since both depend on the coupon flag
            // as well as the order flags.
            this.itemsContainer.setVisibility(itemsContainerVisibility);
            this.commentContainer.setVisibility(commentContainerVisibility);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            // A missing outlet, address or location leaves this text null.
            TextViewBindingAdapter.setText(this.serviceSubtitle, outletAddressLocation);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            // actionLabel's text comes from the order reason in the 0x802 group, while its
            // visibility follows only the coupon flag here.
            this.commentLayout.setVisibility(commentLayoutVisibility);
            this.actionLabel.setVisibility(actionLabelVisibility);
        }
    }

}
