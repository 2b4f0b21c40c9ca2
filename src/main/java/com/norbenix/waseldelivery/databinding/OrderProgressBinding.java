/*
 * Shows an order's progress across numbered steps. The step number decides which connector views
 * and step icons are visible and which status texts turn white. The step arrives through
 * setVariable with id 71 or through setProgressStep, which sets dirty bit 0x2 and requests a
 * rebind; invalidateAll sets bit 0x80. executeBindings takes and clears the bits under the lock.
 * Only when 0x82 matches does it unbox the step, check seven thresholds and apply the results to
 * ten base-class views and five status texts held here. All other setters only store their values.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class OrderProgressBinding extends ItemPlaceholderBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views get no expressions; they are found by id and stored in slots 16 to 27 for
        // the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_history_progress_lyt, 16);
        sViewsWithIds.put(R.id.order_history_progress_lyt1, 17);
        sViewsWithIds.put(R.id.line1, 18);
        sViewsWithIds.put(R.id.order_history_progress_lyt2, 19);
        sViewsWithIds.put(R.id.line2, 20);
        sViewsWithIds.put(R.id.order_history_progress_lyt3, 21);
        sViewsWithIds.put(R.id.line3, 22);
        sViewsWithIds.put(R.id.order_history_fleet_progress_lyt, 23);
        sViewsWithIds.put(R.id.order_history_fleet_progress_lyt1, 24);
        sViewsWithIds.put(R.id.fleet_line1, 25);
        sViewsWithIds.put(R.id.order_history_fleet_progress_lyt2, 26);
        sViewsWithIds.put(R.id.fleet_line2, 27);
    }
    /**
     * -1 keeps every bit set, so the binding is pending until the constructor's invalidateAll
     * overwrites it with 0x80.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final CustomFontTextView mStatusText1;
    @NonNull
    private final CustomFontTextView mStatusText2;
    @NonNull
    private final CustomFontTextView mStatusText3;
    @NonNull
    private final CustomFontTextView mStatusText4;
    @NonNull
    private final CustomFontTextView mStatusText5;

    public OrderProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots span the root at 0 through 27; slots 1 to 15 have no id entry and hold the
        // views this class writes to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private OrderProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: id 0 is the Order, which onFieldChange hands to onChangeOrder.
        super(bindingComponent, root, 1
            , (View) bindings[2]
            , (View) bindings[5]
            , (View) bindings[8]
            , (View) bindings[11]
            , (View) bindings[14]
            , (ImageView) bindings[10]
            , (ImageView) bindings[13]
            , (View) bindings[25]
            , (View) bindings[27]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (View) bindings[18]
            , (View) bindings[20]
            , (View) bindings[22]
            , (LinearLayout) bindings[23]
            , (RelativeLayout) bindings[24]
            , (RelativeLayout) bindings[26]
            , (LinearLayout) bindings[16]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[21]
            );
        // Drops the binding tags the inflated layout left on the ten base-class views that
        // executeBindings updates.
        this.progressStep1.setTag(null);
        this.progressStep2.setTag(null);
        this.progressStep3.setTag(null);
        this.progressStep4.setTag(null);
        this.progressStep5.setTag(null);
        this.stageTwoIcon.setTag(null);
        this.stageTwoCircle.setTag(null);
        this.firstStepIcon.setTag(null);
        this.secondStepIcon.setTag(null);
        this.thirdStepIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The status texts are not in slot order: text 1 is slot 12, text 2 slot 15, text 3 slot
        // 3, text 4 slot 6 and text 5 slot 9.
        this.mStatusText1 = (CustomFontTextView) bindings[12];
        this.mStatusText1.setTag(null);
        this.mStatusText2 = (CustomFontTextView) bindings[15];
        this.mStatusText2.setTag(null);
        this.mStatusText3 = (CustomFontTextView) bindings[3];
        this.mStatusText3.setTag(null);
        this.mStatusText4 = (CustomFontTextView) bindings[6];
        this.mStatusText4.setTag(null);
        this.mStatusText5 = (CustomFontTextView) bindings[9];
        this.mStatusText5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 lies inside the 0x82 mask, so a full invalidation always recomputes
                // every view from the current step.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes each known variable id to its setter. The casts throw ClassCastException if a
        // value of another type arrives under that id, and any unknown id returns false.
        if (71 == variableId) {
            setProgressStep((Integer) variable);
        }
        else if (12 == variableId) {
            setStatusView((View) variable);
        }
        else if (22 == variableId) {
            setOrder((Order) variable);
        }
        else if (7 == variableId) {
            setHasFleet((Boolean) variable);
        }
        else if (19 == variableId) {
            setIsActive((Boolean) variable);
        }
        else if (82 == variableId) {
            setConstants((CheckoutConstants) variable);
        }
        else if (78 == variableId) {
            setIsSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProgressStep(@Nullable Integer ProgressStep) {
        this.progressStep = ProgressStep;
        synchronized(this) {
            // executeBindings tests bit 0x2 together with 0x80; without this bit a new step would
            // not reach the views.
            mDirtyFlags |= 0x2L;
        }
        // 71 is the same id setVariable uses for the step, so property listeners of this binding
        // hear about the change.
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    public void setStatusView(@Nullable View StatusView) {
        // Stores the value only; no dirty bit is set, so changing it does not by itself cause a
        // rebind.
        this.statusView = StatusView;
    }
    public void setOrder(@Nullable Order Order) {
        this.order = Order;
    }
    @Override
    public void setHasFleet(@Nullable Boolean HasFleet) {
        this.hasFleet = HasFleet;
    }
    @Override
    public void setIsActive(@Nullable Boolean IsActive) {
        this.isActive = IsActive;
    }
    public void setConstants(@Nullable CheckoutConstants Constants) {
        this.constants = Constants;
    }
    @Override
    public void setIsSelected(@Nullable Boolean IsSelected) {
        this.isSelected = IsSelected;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrder((Order) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrder(Order Order, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is outside the 0x82 mask, so an Order change marks the binding
                    // pending but executeBindings updates no view for it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock gives this pass a snapshot; bits another thread
            // sets afterwards wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer progressStep = this.progressStep;
        int progressStep1And4Visibility = 0;
        int progressStep2Visibility = 0;
        int progressStep3Visibility = 0;
        int progressStep5Visibility = 0;
        int progressIcon1Visibility = 0;
        int progressIcon2Visibility = 0;
        int progressIcon3Visibility = 0;
        int fleetIcon2Visibility = 0;
        int statusText1Color = 0;
        int statusText2Color = 0;
        int statusText3Color = 0;
        int statusText4Color = 0;
        int statusText5Color = 0;

        if ((dirtyFlags & 0x82L) != 0) {
            // A null progressStep unboxes to 0. At 0, all five step connectors are VISIBLE and
            // stageTwoIcon is shown. stageTwoCircle is INVISIBLE, secondStepIcon is GONE, and every
            // status text uses textColor7.
            int step = safeUnbox(progressStep);
            // For whole numbers, stepAbove3 matches stepAtLeast4 and stepAbove0 matches
            // stepAtLeast1. So the texts turn white one step at a time: texts 1 and 3 at step 1,
            // text 2 at 2, text 4 at 3 and text 5 at 4.
            boolean stepAbove3 = step > 3;
            boolean stepAtLeast1 = step >= 1;
            boolean stepAtLeast4 = step >= 4;
            boolean stepAbove0 = step > 0;
            boolean stepAtLeast0 = step >= 0;
            boolean stepAtLeast3 = step >= 3;
            boolean stepAbove1 = step > 1;

            // mark which side of each step condition was taken
            if ((dirtyFlags & 0x82L) != 0) {
                if (stepAbove3) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x82L) != 0) {
                if (stepAtLeast1) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x82L) != 0) {
                if (stepAtLeast4) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x82L) != 0) {
                if (stepAbove0) {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x82L) != 0) {
                if (stepAtLeast0) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x82L) != 0) {
                if (stepAtLeast3) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x82L) != 0) {
                if (stepAbove1) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x100000000L;
                }
            }

            // Worked example for step 2: progressStep1, 4 and 5 are INVISIBLE, progressStep2 is
            // GONE and progressStep3 is VISIBLE. stageTwoIcon, stageTwoCircle and secondStepIcon
            // are shown, thirdStepIcon is hidden. Status texts 1, 2 and 3 are white; 4 and 5 use
            // textColor7.
            progressStep3Visibility = ((stepAbove3) ? (View.INVISIBLE) : (View.VISIBLE));
            // Step 1 hides progressStep1 and 4 but leaves progressStep2, 3 and 5 VISIBLE. It shows
            // stageTwoCircle and secondStepIcon but not thirdStepIcon, and it turns only texts 1
            // and 3 white.
            statusText3Color = ((stepAtLeast1) ? getColorFromResource(this.mStatusText3, R.color.white) : getColorFromResource(this.mStatusText3, R.color.textColor7));
            progressIcon2Visibility = ((stepAtLeast1) ? (View.VISIBLE) : (View.INVISIBLE));
            // Below step 1, secondStepIcon is GONE rather than INVISIBLE, so it stops taking
            // layout space, while stageTwoCircle only turns INVISIBLE.
            progressIcon3Visibility = ((stepAtLeast1) ? (View.VISIBLE) : (View.GONE));
            statusText5Color = ((stepAtLeast4) ? getColorFromResource(this.mStatusText5, R.color.white) : getColorFromResource(this.mStatusText5, R.color.textColor7));
            progressStep1And4Visibility = ((stepAbove0) ? (View.INVISIBLE) : (View.VISIBLE));
            statusText1Color = ((stepAbove0) ? getColorFromResource(this.mStatusText1, R.color.white) : getColorFromResource(this.mStatusText1, R.color.textColor7));
            // A negative step is the only value that hides stageTwoIcon and firstStepIcon.
            progressIcon1Visibility = ((stepAtLeast0) ? (View.VISIBLE) : (View.INVISIBLE));
            // Step 3 differs from step 4 only in progressStep3, which is still VISIBLE, and status
            // text 5, which still uses textColor7. From step 4 on, no connector is VISIBLE and
            // every text is white.
            fleetIcon2Visibility = ((stepAtLeast3) ? (View.VISIBLE) : (View.INVISIBLE));
            statusText4Color = ((stepAtLeast3) ? getColorFromResource(this.mStatusText4, R.color.white) : getColorFromResource(this.mStatusText4, R.color.textColor7));
            // From step 2, progressStep2 becomes GONE and its space collapses, unlike the other
            // connectors, which turn INVISIBLE.
            progressStep2Visibility = ((stepAbove1) ? (View.GONE) : (View.VISIBLE));
            statusText2Color = ((stepAbove1) ? getColorFromResource(this.mStatusText2, R.color.white) : getColorFromResource(this.mStatusText2, R.color.textColor7));
            progressStep5Visibility = ((stepAbove1) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // The same mask guards the writes, so the zero defaults declared above are never applied
        // to any view.
        if ((dirtyFlags & 0x82L) != 0) {
            this.progressStep1.setVisibility(progressStep1And4Visibility);
            this.progressStep2.setVisibility(progressStep2Visibility);
            this.progressStep3.setVisibility(progressStep3Visibility);
            // progressStep1 and progressStep4 share one computed value, so they always switch
            // together.
            this.progressStep4.setVisibility(progressStep1And4Visibility);
            this.progressStep5.setVisibility(progressStep5Visibility);
            this.stageTwoIcon.setVisibility(progressIcon1Visibility);
            this.stageTwoCircle.setVisibility(progressIcon2Visibility);
            // firstStepIcon follows stageTwoIcon and is visible for any step >= 0.
            this.firstStepIcon.setVisibility(progressIcon1Visibility);
            this.secondStepIcon.setVisibility(progressIcon3Visibility);
            this.thirdStepIcon.setVisibility(fleetIcon2Visibility);
            this.mStatusText1.setTextColor(statusText1Color);
            this.mStatusText2.setTextColor(statusText2Color);
            this.mStatusText3.setTextColor(statusText3Color);
            this.mStatusText4.setTextColor(statusText4Color);
            this.mStatusText5.setTextColor(statusText5Color);
        }
    }
}
