/*
 * Fills an address row from two sources: an Address gives the two texts, and an AddressState's
 * enabled flag checks the box and shows or hides the status icon. setSelectionModel observes the
 * state as local field 0 and sets bit 0x1; state callbacks set 0x1 or 0x10. setAddress sets 0x8
 * without observing, and invalidateAll sets 0x20. executeBindings refreshes the selection views
 * for mask 0x31 and the texts for mask 0x28, so a change to one source leaves the other source's
 * views untouched.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class AddressItemBinding extends AddressItemBaseBinding  {

    /**
     * The root RelativeLayout from slot 0, kept so its tag can be cleared.
     */
    private  final RelativeLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the description layout is found by id (slot 5); slots 0 to 4 are the root and the
        // four views whose tags are cleared below.
        sViewsWithIds.put(R.id.address_des_lyt, 5);
    }

    public AddressItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AddressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the selection model; statusIcon comes from slot 4 and
        // addressTypeText from slot 1.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[5]
            , (CustomFontTextView) bindings[2]
            , (CheckBox) bindings[3]
            , (ImageView) bindings[4]
            , (CustomFontTextView) bindings[1]
            );
        this.addressText.setTag(null);
        this.selectionCheckBox.setTag(null);
        this.statusIcon.setTag(null);
        this.addressTypeText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    // Invalidate all binding properties.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in both masks 0x31 and 0x28, so a full invalidate refreshes every bound
                // view.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable) {
            // Ids: 38 selection model, 77 fragment, 12 bound view, 66 address; any other id
            // returns false.
            switch(variableId)
        {
            case 38 :
                setSelectionModel((com.norbenix.waseldelivery.ui.checkout.ConfirmOrderAddressFragment.AddressState) variable);
                return true;
            case 77 :
                setFragment((com.norbenix.waseldelivery.ui.checkout.ConfirmOrderAddressFragment) variable);
                return true;
            case 12 :
                setBoundView((android.view.View) variable);
                return true;
            case 66 :
                setAddress((com.norbenix.waseldelivery.models.Address) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setSelectionModel(com.norbenix.waseldelivery.ui.checkout.ConfirmOrderAddressFragment.AddressState selectionModel) {
        // Registering makes changes inside the state object reach onChangeSelectionModel; a null
        // argument unregisters slot 0.
        updateRegistration(0, selectionModel);
        this.selectionModel = selectionModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * setFragment and setBoundView only store the reference: no dirty bit, no notification and no
     * rebind follow.
     */
    public void setFragment(com.norbenix.waseldelivery.ui.checkout.ConfirmOrderAddressFragment fragment) {
        this.fragment = fragment;
    }
    public void setBoundView(android.view.View boundView) {
        this.boundView = boundView;
    }
    @Override
    public void setAddress(com.norbenix.waseldelivery.models.Address address) {
        // The address is not registered for callbacks, so edits inside the same Address object
        // show only after setAddress is called again or the binding is invalidated.
        this.address = address;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectionModel((com.norbenix.waseldelivery.ui.checkout.ConfirmOrderAddressFragment.AddressState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectionModel(com.norbenix.waseldelivery.ui.checkout.ConfirmOrderAddressFragment.AddressState SelectionModel, int fieldId) {
        // Id 0 is a whole-object change and 20 the one property handled (bit 0x10); other ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norbenix.waseldelivery.ui.checkout.ConfirmOrderAddressFragment.AddressState selectionModel = this.selectionModel;
        com.norbenix.waseldelivery.models.Address address = this.address;
        boolean selectionModelEnabled = false;
        String addressAddressType = null;
        String addressCompleteAddress = null;
        int selectionModelEnabledViewVISIBLEViewINVISIBLE = 0;

        if ((dirtyFlags & 0x31L) != 0) {


                // A null selectionModel leaves enabled false, so the box is unchecked and the icon
                // hidden.
                if (selectionModel != null) {
                    // read selectionModel.enabled
                    selectionModelEnabled = selectionModel.isEnabled();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if(selectionModelEnabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            // Example: enabled true gives VISIBLE with the box checked; false gives INVISIBLE, so
            // the icon keeps its space in the row.
            selectionModelEnabledViewVISIBLEViewINVISIBLE = ((selectionModelEnabled) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x28L) != 0) {


                // A null address leaves both strings null, which empties both text views.
                if (address != null) {
                    // read address.addressType
                    addressAddressType = address.getAddressType();
                    // read address.completeAddress
                    addressCompleteAddress = address.getCompleteAddress();
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            TextViewBindingAdapter.setText(this.addressText, addressCompleteAddress);
            TextViewBindingAdapter.setText(this.addressTypeText, addressAddressType);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.selectionCheckBox, selectionModelEnabled);
            this.statusIcon.setVisibility(selectionModelEnabledViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;


}
