/*
 * Concrete binding for the bottom bar: the public constructor has mapBindings walk the inflated
 * root into an 11-slot array, and the private constructor casts those slots into the base class
 * fields. A single dirty-flag word records pending work, where bit 0x1 means the click listener
 * changed and 0x2 means everything is invalid. invalidateAll and setClickListener set their bit
 * and request a rebind, then executeBindings takes and clears the flags under a lock and gives all
 * six radio buttons the same listener.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

public class BottomBarBinding extends BottomBarBaseBinding {

    /**
     * The layout includes no other binding layouts, so there is no include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 7 to 10 for views that are found only by id; slots 0 to 6 are
     * not listed here and come from mapBindings on its own.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_container, 7);
        sViewsWithIds.put(R.id.bottomBarlyt, 8);
        sViewsWithIds.put(R.id.bottomBar, 9);
        sViewsWithIds.put(R.id.view, 10);
    }
    //mapping resource IDs to their corresponding views within this layout.


    private long mDirtyFlags = -1L;

    /**
     * The slots do not follow field order: for example the second button is slot 4 and the third
     * is slot 1, and slot 0, the root, becomes bottomBarContainer; a local field count of 0 means
     * nothing here is observed for changes.
     */
    private BottomBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Constructor responsible for binding UI elements from XML layout. Initializes the superclass and maps XML elements to their corresponding fields for data binding
        super(bindingComponent, root, 0,
                (android.widget.RadioGroup) bindings[9], (android.widget.RelativeLayout) bindings[8],
                (com.norbenix.waseldelivery.views.CustomFontRadioButton) bindings[6],
                (android.widget.RadioButton) bindings[4], (android.widget.RadioButton) bindings[1],
                (android.widget.RadioButton) bindings[5], (android.widget.RadioButton) bindings[2],
                (android.widget.RadioButton) bindings[3], (android.widget.FrameLayout) bindings[7],
                (android.widget.RelativeLayout) bindings[0], (android.view.View) bindings[10]);

        // The tags are cleared once the views have been mapped, so that the tags no longer matter
        // for these views.
        this.firstRadioButton.setTag(null);
        this.secondRadioButton.setTag(null);
        this.thirdRadioButton.setTag(null);
        this.fourthRadioButton.setTag(null);
        this.fifthRadioButton.setTag(null);
        this.sixthRadioButton.setTag(null);
        this.bottomBarContainer.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which applies the current listener, null at first, to
        // the buttons.
        invalidateAll();
    }
    public BottomBarBinding(DataBindingComponent bindingComponent, View root) {
        // 11 must be one more than the highest slot used, which is 10; a smaller count would leave
        // the divider out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed, and bit 0x2 falls inside the 0x3 mask in
            // executeBindings, so a full invalidation always re-applies the listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a listener change that has not yet been
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 49 is routed, to the click listener; any other id returns false so the
        // caller knows the variable was not accepted.
        if (49 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Sets bit 0x1 under the same lock that executeBindings uses to take the flags, so a
            // change made during binding is kept for the next pass rather than lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset in one locked step; anything set after this point starts
        // a new pending pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables for storing UI states related to click actions
        View.OnClickListener locationButtonOnBottomBarItemClickAndroidViewViewOnClickListener = clickListener;



        // Mask 0x3 covers both bits: right after construction the flags are 0x2, and 0x2 & 0x3 =
        // 2, so the listeners are set; once bindings have run, the flags are 0, so nothing is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstRadioButton.setOnClickListener(locationButtonOnBottomBarItemClickAndroidViewViewOnClickListener);
            this.secondRadioButton.setOnClickListener(locationButtonOnBottomBarItemClickAndroidViewViewOnClickListener);
            this.thirdRadioButton.setOnClickListener(locationButtonOnBottomBarItemClickAndroidViewViewOnClickListener);
            this.fourthRadioButton.setOnClickListener(locationButtonOnBottomBarItemClickAndroidViewViewOnClickListener);
            this.fifthRadioButton.setOnClickListener(locationButtonOnBottomBarItemClickAndroidViewViewOnClickListener);
            this.sixthRadioButton.setOnClickListener(locationButtonOnBottomBarItemClickAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No objects are observed, so a field change never causes a rebind.
        return false;
    }
}
