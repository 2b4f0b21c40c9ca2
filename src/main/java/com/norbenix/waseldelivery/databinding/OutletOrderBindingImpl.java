/*
 * Connects the outlet order layout to its variables: two static tables place each of 49 views in
 * an array slot, the constructor resolves them, and each setter records a value, sets a bit in
 * mDirtyFlags and requests a rebind. On the rebind pass executeBindings takes and clears the flags
 * under the lock, reads only the values whose bits are set, writes text, visibility, alpha and
 * click listeners, then runs the included layout's binding. Observable changes from the outlet,
 * the add item or the included layout arrive through onFieldChange and set the same bits. Edits
 * typed into splOrderItemName flow back into the add item through itemNameWatcher, making that
 * field two-way.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.AddItem;
import com.norbenix.waseldelivery.models.AppSettingsResponse;
import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontRadioButton;
import com.norbenix.waseldelivery.views.CustomFontTextView;
import com.norbenix.waseldelivery.views.CustomImageView;

/**
 * Bits in mDirtyFlags: 0x1 outlet, 0x2 add item replaced, 0x4 included layout, 0x8 click listener,
 * 0x20 button listener, 0x40 app settings, 0x80 add-item property 13, 0x100 full invalidation.
 */
public class OutletOrderBindingImpl extends OutletOrderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 49 is the length of the bindings array; the included app_not_available_layout sits under
        // root slot 0 and is placed in slot 12, which the constructor casts to
        // AppNotAvailableBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(49);
        sIncludes.setIncludes(0, new String[] {"app_not_available_layout"}, new int[] {12}, new int[] {R.layout.app_not_available_layout});
        // Maps resource ids to slots 13 to 48; slots 0 to 11 are absent here and are exactly the
        // twelve views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 13);
        sViewsWithIds.put(R.id.topView, 14);
        sViewsWithIds.put(R.id.img_lyt, 15);
        sViewsWithIds.put(R.id.spl_order_img, 16);
        sViewsWithIds.put(R.id.outlet_available_bg, 17);
        sViewsWithIds.put(R.id.header_layout, 18);
        sViewsWithIds.put(R.id.distance_value, 19);
        sViewsWithIds.put(R.id.distance_unit, 20);
        sViewsWithIds.put(R.id.min_order_lyt, 21);
        // Slot 22 becomes dummyMinOrderText and slot 27 below becomes dummyHandlingFeeText, so
        // these ids do not match the field names.
        sViewsWithIds.put(R.id.text_min_order, 22);
        sViewsWithIds.put(R.id.min_order_unit, 23);
        sViewsWithIds.put(R.id.min_order_value, 24);
        sViewsWithIds.put(R.id.separator2, 25);
        sViewsWithIds.put(R.id.handling_fee_lyt, 26);
        sViewsWithIds.put(R.id.text_handling_fee, 27);
        sViewsWithIds.put(R.id.handling_fee_unit, 28);
        sViewsWithIds.put(R.id.handling_fee_value, 29);
        sViewsWithIds.put(R.id.header_title, 30);
        sViewsWithIds.put(R.id.order_anything_static_text, 31);
        sViewsWithIds.put(R.id.shift_timing, 32);
        sViewsWithIds.put(R.id.pickup_loc_tv, 33);
        sViewsWithIds.put(R.id.pickup_loc_separator, 34);
        sViewsWithIds.put(R.id.items_tv, 35);
        sViewsWithIds.put(R.id.items_list, 36);
        sViewsWithIds.put(R.id.vehicle_types_title, 37);
        sViewsWithIds.put(R.id.vehicle_types_container, 38);
        sViewsWithIds.put(R.id.button, 39);
        sViewsWithIds.put(R.id.button2, 40);
        sViewsWithIds.put(R.id.button3, 41);
        sViewsWithIds.put(R.id.vehicle_type_radio, 42);
        sViewsWithIds.put(R.id.vehicleOptionMotor, 43);
        sViewsWithIds.put(R.id.vehicleOptionCar, 44);
        sViewsWithIds.put(R.id.vehicleOptionTruck, 45);
        sViewsWithIds.put(R.id.special_order_inst_title, 46);
        sViewsWithIds.put(R.id.special_order_inst_separator, 47);
        sViewsWithIds.put(R.id.outlet_not_available_bg, 48);
    }
    // writes the edited text back into addItem.itemName
    private InverseBindingListener itemNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the edit text as a String at the moment of the change.
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(splOrderItemName);
            // localize variables for thread safety
            // addItem
            AddItem addItem = mAddItem;
            // addItem != null
            boolean addItemJavaLangObjectNull = false;

            addItemJavaLangObjectNull = (addItem) != (null);
            // With no add item set, the edit stays in the view and is not stored anywhere.
            if (addItemJavaLangObjectNull) {
                addItem.setItemName(callbackArg0);
            }
        }
    };
    // State for data binding
    private long mDirtyFlags = -1L;

    public OutletOrderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and fills the 49-slot array using the two static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private OutletOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable local fields: outlet as 0, add item as 1, included layout as 2, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (CustomFontTextView) bindings[9]
            , (AppNotAvailableBinding) bindings[12]
            , (ImageView) bindings[1]
            , (Button) bindings[39]
            , (Button) bindings[40]
            , (Button) bindings[41]
            , (CustomFontTextView) bindings[11]
            , (CustomFontTextView) bindings[2]
            , (CustomFontTextView) bindings[5]
            , (CustomFontTextView) bindings[20]
            , (CustomFontTextView) bindings[19]
            , (CustomFontTextView) bindings[6]
            , (CustomImageView) bindings[7]
            , (LinearLayout) bindings[26]
            , (CustomFontTextView) bindings[28]
            , (CustomFontTextView) bindings[29]
            , (RelativeLayout) bindings[18]
            , (CustomFontTextView) bindings[30]
            , (RelativeLayout) bindings[15]
            , (RecyclerView) bindings[36]
            , (CustomFontTextView) bindings[35]
            , (LinearLayout) bindings[21]
            , (CustomFontTextView) bindings[23]
            , (CustomFontTextView) bindings[24]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[3]
            , (CustomFontTextView) bindings[31]
            , (View) bindings[17]
            , (View) bindings[48]
            , (CustomFontTextView) bindings[8]
            , (View) bindings[34]
            , (CustomFontTextView) bindings[33]
            , (CustomFontTextView) bindings[25]
            , (CustomFontTextView) bindings[32]
            , (View) bindings[47]
            , (CustomFontTextView) bindings[46]
            , (CustomFontEditText) bindings[10]
            , (ImageView) bindings[16]
            , (CustomFontTextView) bindings[27]
            , (CustomFontTextView) bindings[22]
            , (CustomFontTextView) bindings[13]
            , (View) bindings[14]
            , (CustomFontRadioButton) bindings[44]
            , (CustomFontRadioButton) bindings[43]
            , (CustomFontRadioButton) bindings[45]
            , (RadioGroup) bindings[42]
            , (ConstraintLayout) bindings[38]
            , (CustomFontTextView) bindings[37]
            );
        // Clears the tags of the twelve views held in slots 0 to 11.
        this.actionText.setTag(null);
        this.actionImage.setTag(null);
        this.backText.setTag(null);
        this.submitText.setTag(null);
        this.bdUnitText.setTag(null);
        this.deliveryChargeText.setTag(null);
        this.customImage.setTag(null);
        this.outletImage.setTag(null);
        this.outletLayout.setTag(null);
        this.outletLayoutContent.setTag(null);
        this.outletName.setTag(null);
        this.splOrderItemName.setTag(null);
        // Stores this binding on the root view so the binding can later be found from the view.
        setRootTag(root);
        // Schedules the first full pass so every view is populated and the text watcher is
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x100 is in every mask executeBindings tests, e.g.
                // 0x100 & 0x108 is nonzero, so the next pass rewrites every bound view.
                mDirtyFlags = 0x100L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        appNotAvailableLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit or the included binding still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appNotAvailableLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 21, 61, 58, 12, 55 and 80 route to the matching setter; any other id returns false
        // so the caller knows the variable is not defined for this layout.
        if (21 == variableId) {
            setOutlet((Outlet) variable);
        }
        else if (61 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (58 == variableId) {
            setAddItem((AddItem) variable);
        }
        else if (12 == variableId) {
            setRootView((android.view.View) variable);
        }
        else if (55 == variableId) {
            setButtonClickListener((android.view.View.OnClickListener) variable);
        }
        else if (80 == variableId) {
            setAppSettings((AppSettingsResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOutlet(Outlet Outlet) {
        // Moves observation at local field 0 to the new outlet, so its later property changes
        // reach onChangeOutlet.
        updateRegistration(0, Outlet);
        this.mOutlet = Outlet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that variable id 21 changed.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    public void setAddItem(AddItem addItem) {
        updateRegistration(1, addItem);
        this.mAddItem = addItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit and no rebind, so setting it changes nothing on screen.
     */
    public void setRootView(View rootView) {
        this.mRootView = rootView;
    }
    @Override
    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        this.mButtonClickListener = buttonClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setAppSettings(AppSettingsResponse appSettings) {
        this.mAppSettings = appSettings;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateRegistration; returning true marks the
        // change as relevant and a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeOutlet((Outlet) object, fieldId);
            case 1 :
                return onChangeAddItem((AddItem) object, fieldId);
            case 2 :
                return onChangeAppNotAvailableLayout((AppNotAvailableBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOutlet(Outlet Outlet, int fieldId) {
        // Field id 0 is the whole-object notification, treated the same as replacing the outlet.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddItem(AddItem AddItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppNotAvailableLayout(AppNotAvailableBinding AppNotAvailableLayout, int fieldId) {
        // The included layout then updates itself through executeBindingsOn at the end of the
        // pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called during this pass sets fresh
            // bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // outlet
        Outlet outlet = mOutlet;
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // addItem
        AddItem addItem = mAddItem;
        // buttonClickListener
        android.view.View.OnClickListener buttonClickListener = mButtonClickListener;
        // appSettings
        AppSettingsResponse appSettings = mAppSettings;
        // outlet.showBDUnit
        boolean outletShowBDUnit = false;
        // outlet.formattedDeliveryCharge
        java.lang.String outletDeliveryCharge = null;
        // addItem.itemName
        java.lang.String addItemItemName = null;
        // appSettings.isOpen
        boolean appSettingsIsOpen = false;
        // outlet.showBDUnit? View.VISIBLE : View.GONE
        int outletShowBDUnitViewVISIBLEViewGONE = 0;

        // Runs when the outlet was replaced or changed, or on full invalidation; a null outlet
        // leaves the charge text null and hides bdUnitText.
        if ((dirtyFlags & 0x101L) != 0) {

                if (outlet != null) {
                    // read outlet.formattedDeliveryCharge and outlet.showBDUnit
                    outletDeliveryCharge = outlet.getFormattedDeliveryCharge();
                    outletShowBDUnit = outlet.showBDUnit();
                }
            if((dirtyFlags & 0x101L) != 0) {
                if(outletShowBDUnit) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read outlet.showBDUnit? View.VISIBLE : View.GONE
                outletShowBDUnitViewVISIBLEViewGONE = ((outletShowBDUnit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Runs when the add item was replaced, its property 13 changed, or on full invalidation.
        if ((dirtyFlags & 0x182L) != 0) {

                if (addItem != null) {
                    // read addItem.itemName
                    addItemItemName = addItem.getItemName();
                }
        }

        // Runs for new app settings or full invalidation; null settings leave isOpen false, so the
        // screen is dimmed.
        if ((dirtyFlags & 0x140L) != 0) {

                if (appSettings != null) {
                    // read appSettings.isOpen
                    appSettingsIsOpen = appSettings.isOpen();
                }
            if((dirtyFlags & 0x140L) != 0) {
                if(appSettingsIsOpen) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // One listener shared by six views; a null listener clears all six.
        if ((dirtyFlags & 0x108L) != 0) {
            this.actionText.setOnClickListener(clickListener);
            this.backText.setOnClickListener(clickListener);
            this.submitText.setOnClickListener(clickListener);
            this.customImage.setOnClickListener(clickListener);
            this.outletImage.setOnClickListener(clickListener);
            this.outletName.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // setAlpha needs API 11
            if (getBuildSdkInt() >= 11) {
                // Example: isOpen false gives actionText 0.2 and the content 0.3 alpha; true
                // restores both to 1.
                this.actionText.setAlpha(appSettingsIsOpen ? 1f : 0.2f);
                this.outletLayoutContent.setAlpha(appSettingsIsOpen ? 1f : 0.3f);
            }
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // Only actionImage uses the button listener, under bit 0x20 or full invalidation.
            this.actionImage.setOnClickListener(buttonClickListener);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.bdUnitText.setVisibility(outletShowBDUnitViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.deliveryChargeText, outletDeliveryCharge);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.splOrderItemName, addItemItemName);
        }
        // Attached only on full invalidation, so the watcher is not re-added each time the item
        // name is rewritten.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.splOrderItemName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, itemNameWatcher);
        }
        // Runs the included layout's pending bindings after this binding's views are set.
        executeBindingsOn(appNotAvailableLayout);
    }
}
