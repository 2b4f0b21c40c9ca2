/*
 * Drives a five-step order progress tracker from one integer step, and shows the order's formatted
 * name. Setting the order or the step ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits under the lock, then recomputes every
 * marker visibility and label colour when the step bit or the full-invalidate bit 0x80 is set, and
 * the name text when the order bit or 0x80 is set. The order is also registered as an observable
 * at local slot 0, so a whole-object change from it marks the name dirty again through
 * onFieldChange. The other variables are only stored and affect no view here.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class OrderProgressBinding2 extends ItemInProgressOrderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Each label's text colour switches between white and textColor7 at its own step threshold in
     * executeBindings.
     */
    private final CustomFontTextView stepLabel1;
    private final CustomFontTextView stepLabel2;
    private final CustomFontTextView stepLabel3;
    private final CustomFontTextView stepLabel4;
    private final CustomFontTextView stepLabel5;
    // dirty flag
    private  long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot numbers here must agree with the casts in the private constructor; a mismatch fails
        // there with ClassCastException or hands the wrong view to a field. Slots 0 to 16 hold the
        // root and the views this binding updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_history_progress_lyt, 17);
        sViewsWithIds.put(R.id.order_history_progress_lyt1, 18);
        sViewsWithIds.put(R.id.line1, 19);
        sViewsWithIds.put(R.id.order_history_progress_lyt2, 20);
        sViewsWithIds.put(R.id.line2, 21);
        sViewsWithIds.put(R.id.order_history_progress_lyt3, 22);
        sViewsWithIds.put(R.id.line3, 23);
        sViewsWithIds.put(R.id.order_history_fleet_progress_lyt, 24);
        sViewsWithIds.put(R.id.order_history_fleet_progress_lyt1, 25);
        sViewsWithIds.put(R.id.fleet_line1, 26);
        sViewsWithIds.put(R.id.order_history_fleet_progress_lyt2, 27);
        sViewsWithIds.put(R.id.fleet_line2, 28);
        sViewsWithIds.put(R.id.arrow, 29);
        sViewsWithIds.put(R.id.separator, 30);
    }

    /**
     * mapBindings walks root once and fills a 31-slot array, which the private constructor unpacks
     * by index.
     */
    public OrderProgressBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    /**
     * The base constructor gets a local field count of 1, the single observable slot used for the
     * order, plus the shared views; the root and the five labels stay private to this class.
     */
    private OrderProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ImageView) bindings[29], (View) bindings[2], (View) bindings[5], (View) bindings[8], (View) bindings[11],
                (View) bindings[14], (ImageView) bindings[10], (ImageView) bindings[13],
                (View) bindings[26], (View) bindings[28], (ImageView) bindings[1], (ImageView) bindings[4],
                (ImageView) bindings[7], (View) bindings[19], (View) bindings[21], (View) bindings[23],
                (LinearLayout) bindings[24], (RelativeLayout) bindings[25], (RelativeLayout) bindings[27],
                (LinearLayout) bindings[17], (RelativeLayout) bindings[18], (RelativeLayout) bindings[20],
                (RelativeLayout) bindings[22], (AutofitTextView) bindings[16], (View) bindings[30]);
        // Every view this binding updates has its tag reset to null; the views found only by id,
        // slots 17 to 30, keep theirs.
        this.progressStep1.setTag(null);
        this.progressStep2.setTag(null);
        this.progressStep3.setTag(null);
        this.progressStep4.setTag(null);
        this.progressStep5.setTag(null);
        this.ownFleetStepOneIcon.setTag(null);
        this.ownFleetStepTwoIcon.setTag(null);
        this.stepOneIcon.setTag(null);
        this.stepTwoIcon.setTag(null);
        this.stepThreeIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stepLabel1 = (CustomFontTextView) bindings[12];
        this.stepLabel1.setTag(null);
        this.stepLabel4 = (CustomFontTextView) bindings[15];
        this.stepLabel4.setTag(null);
        this.stepLabel2 = (CustomFontTextView) bindings[3];
        this.stepLabel2.setTag(null);
        this.stepLabel3 = (CustomFontTextView) bindings[6];
        this.stepLabel3.setTag(null);
        this.stepLabel5 = (CustomFontTextView) bindings[9];
        this.stepLabel5.setTag(null);
        this.outletNameText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind; it also replaces the field's initial -1 with 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so pending step or order bits fold into the single 0x80 bit,
        // which executeBindings treats as both.
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings use, so bits set on another
        // thread are seen.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean _done;
        // Dispatches by variable id; an unknown id returns false, and a value of the wrong type
        // fails its cast with ClassCastException. Only the step and order ids lead to a rebind.
        if (71 == variableId) {
            setProgressStep((Integer) value);
            _done = true;
        } else if (12 == variableId) {
            setIconView((View) value);
            _done = true;
        } else if (22 == variableId) {
            setOrder((Order) value);
            _done = true;
        } else if (7 == variableId) {
            setFleetEnabled((Boolean) value);
            _done = true;
        } else if (19 == variableId) {
            setPickupEnabled((Boolean) value);
            _done = true;
        } else if (82 == variableId) {
            setCheckoutConstants((CheckoutConstants) value);
            _done = true;
        } else if (78 == variableId) {
            setCancelled((Boolean) value);
            _done = true;
        } else {
            _done = false;
        }
        return _done;
    }

    /**
     * A null step is accepted; executeBindings unboxes it as 0.
     */
    public void setProgressStep(Integer progressStep) {
        this.progressStep = progressStep;
        synchronized (this) {
            // Bit 0x2 selects the visibility and colour pass in executeBindings without touching
            // the name text.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    /**
     * Only stored: no dirty bit is set, and executeBindings never reads it, so no view changes.
     * The same holds for fleetEnabled, pickupEnabled, checkoutConstants and cancelled below.
     */
    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    @Override
    public void setOrder(Order order) {
        // Moves the slot-0 listener to the new order, dropping the one on any previous order; a
        // null order simply leaves the slot unregistered.
        updateRegistration(0, order);
        this.order = order;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setFleetEnabled(Boolean fleetEnabled) {
        this.fleetEnabled = fleetEnabled;
    }

    public void setPickupEnabled(Boolean pickupEnabled) {
        this.pickupEnabled = pickupEnabled;
    }

    public void setCheckoutConstants(CheckoutConstants checkoutConstants) {
        this.checkoutConstants = checkoutConstants;
    }

    public void setCancelled(Boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onOrderChanged((Order) object, fieldId);
        }
        return false;
    }

    private boolean onOrderChanged(Order order, int fieldId) {
        // Only field id 0 marks the name dirty; a change reported under any other property id
        // returns false, so the name is not refreshed for it.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter firing during this pass sets bits for the
        // next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Variables are read once into locals, so the whole pass uses one step and one order even
        // if a setter runs meanwhile.
        Integer progressStep = this.progressStep;
        Order order = this.order;
        String orderFormattedNameValue = null;
        int stepLabel3TextColor = 0;
        int stepLabel5TextColor = 0;
        int stepLabel1TextColor = 0;
        int stepLabel2TextColor = 0;
        int fleetLine1Visibility = 0;
        int view4Visibility = 0;
        int imageView1Visibility = 0;
        int view1Visibility = 0;
        int arrowImageVisibility = 0;
        int view2Visibility = 0;
        int stepLabel4TextColor = 0;
        int view5Visibility = 0;
        int fleetLine2Visibility = 0;
        // 0x82 means step dirty or full invalidate; an order-only change skips every visibility
        // and colour update.
        if ((dirtyFlags & 0x82L) != 0) {
            // safeUnbox turns a null step into 0. At step 0 progressStep1 and progressStep4 are
            // visible, ownFleetStepOneIcon and stepOneIcon are the only filled markers, and every
            // label uses textColor7.
            int progressStepValueInt = safeUnbox(progressStep);
            boolean progressStepValue = progressStepValueInt > 3;
            boolean progressStepValueInt1Ge1 = progressStepValueInt >= 1;
            boolean progressStepValueInt4Ge4 = progressStepValueInt >= 4;
            boolean progressStepValueInt0Gt0 = progressStepValueInt > 0;
            boolean progressStepValueInt0Ge0 = progressStepValueInt >= 0;
            boolean progressStepValueInt3Ge3 = progressStepValueInt >= 3;
            boolean progressStepValueInt1Gt1 = progressStepValueInt > 1;

            // These bits go only into the local snapshot; the field was already cleared, so they
            // do not make hasPendingBindings report pending work.
            if ((dirtyFlags & 0x82L) != 0) {
                if (progressStepValue) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x82L) != 0) {
                if (progressStepValueInt1Ge1) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x82L) != 0) {
                if (progressStepValueInt4Ge4) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x82L) != 0) {
                if (progressStepValueInt0Gt0) {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x82L) != 0) {
                if (progressStepValueInt0Ge0) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x82L) != 0) {
                if (progressStepValueInt3Ge3) {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x82L) != 0) {
                if (progressStepValueInt1Gt1) {
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x100000000L;
                }
            }

            // Worked example for step 2. progressStep3, ownFleetStepOneIcon, ownFleetStepTwoIcon,
            // stepOneIcon and stepTwoIcon are visible; progressStep1, progressStep4, progressStep5
            // and stepThreeIcon are invisible; and progressStep2 is gone.
            view2Visibility = progressStepValue ? View.INVISIBLE : View.VISIBLE;
            // Label thresholds for white: stepLabel1 and stepLabel2 at step 1, stepLabel4 at 2,
            // stepLabel3 at 3, stepLabel5 at 4. For example, step 3 leaves only stepLabel5 in
            // textColor7.
            stepLabel2TextColor = progressStepValueInt1Ge1 ? getColorFromResource(stepLabel2, R.color.white)
                    : getColorFromResource(stepLabel2, R.color.textColor7);
            imageView1Visibility = progressStepValueInt1Ge1 ? View.VISIBLE : View.INVISIBLE;
            // Below step 1 stepTwoIcon is GONE and takes no layout space, while
            // stepThreeIcon stays INVISIBLE and keeps its space.
            fleetLine1Visibility = progressStepValueInt1Ge1 ? View.VISIBLE : View.GONE;
            stepLabel5TextColor = progressStepValueInt4Ge4 ? getColorFromResource(stepLabel5, R.color.white)
                    : getColorFromResource(stepLabel5, R.color.textColor7);
            // Step 1 traced: progressStep1 and progressStep4 turn INVISIBLE; progressStep2,
            // progressStep3 and progressStep5 stay VISIBLE; ownFleetStepTwoIcon and stepTwoIcon
            // appear; stepThreeIcon stays INVISIBLE.
            arrowImageVisibility = progressStepValueInt0Gt0 ? View.INVISIBLE : View.VISIBLE;
            stepLabel1TextColor = progressStepValueInt0Gt0 ? getColorFromResource(stepLabel1, R.color.white)
                    : getColorFromResource(stepLabel1, R.color.textColor7);
            // Only a negative step hides ownFleetStepOneIcon and stepOneIcon; for example, -1
            // makes both INVISIBLE and leaves every label in textColor7.
            view5Visibility = progressStepValueInt0Ge0 ? View.VISIBLE : View.INVISIBLE;
            fleetLine2Visibility = progressStepValueInt3Ge3 ? View.VISIBLE : View.INVISIBLE;
            stepLabel3TextColor = progressStepValueInt3Ge3 ? getColorFromResource(stepLabel3, R.color.white)
                    : getColorFromResource(stepLabel3, R.color.textColor7);
            // progressStep2 is GONE from step 2 onward, but progressStep5, driven by the same test,
            // only turns INVISIBLE.
            view1Visibility = progressStepValueInt1Gt1 ? View.GONE : View.VISIBLE;
            stepLabel4TextColor = progressStepValueInt1Gt1 ? getColorFromResource(stepLabel4, R.color.white)
                    : getColorFromResource(stepLabel4, R.color.textColor7);
            view4Visibility = progressStepValueInt1Gt1 ? View.INVISIBLE : View.VISIBLE;
        }
        // 0x81 means order dirty or full invalidate; a null order leaves the name null, which
        // clears outletNameText.
        if ((dirtyFlags & 0x81L) != 0) {
            if (order != null) {
                orderFormattedNameValue = order.getFormattedName();
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // Step 4 traced: progressStep3 also turns INVISIBLE and progressStep2 is GONE, so none
            // of the five progressStep views is VISIBLE and all labels are white. Every test here
            // is true from 4 up, so any larger step renders exactly like 4.
            this.progressStep1.setVisibility(arrowImageVisibility);
            this.progressStep2.setVisibility(view1Visibility);
            this.progressStep3.setVisibility(view2Visibility);
            // progressStep4 reuses progressStep1's visibility and stepOneIcon reuses
            // ownFleetStepOneIcon's, so each pair always shows or hides together.
            this.progressStep4.setVisibility(arrowImageVisibility);
            this.progressStep5.setVisibility(view4Visibility);
            this.ownFleetStepOneIcon.setVisibility(view5Visibility);
            this.ownFleetStepTwoIcon.setVisibility(imageView1Visibility);
            this.stepOneIcon.setVisibility(view5Visibility);
            this.stepTwoIcon.setVisibility(fleetLine1Visibility);
            this.stepThreeIcon.setVisibility(fleetLine2Visibility);
            this.stepLabel1.setTextColor(stepLabel1TextColor);
            this.stepLabel4.setTextColor(stepLabel4TextColor);
            this.stepLabel2.setTextColor(stepLabel2TextColor);
            this.stepLabel3.setTextColor(stepLabel3TextColor);
            this.stepLabel5.setTextColor(stepLabel5TextColor);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.outletNameText, orderFormattedNameValue);
        }
    }
}
