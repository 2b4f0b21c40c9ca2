/*
 * Binds a payment mode dialog whose rootLayout includes three payment mode rows and whose header
 * carries the fragment's place order listener. setFragment stores the fragment, sets bit 0x8 and
 * requests a rebind. executeBindings copies fragment.placeOrderListener to the header when bit 0x8
 * or the full-rebind bit 0x20 is set, then runs bindings on the three rows on every pass.
 * invalidateAll and hasPendingBindings cascade to those rows, and onFieldChange turns a change in
 * row slot 0, 1 or 2 into bit 0x1, 0x2 or 0x4.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.ui.checkout.PaymentModeDialogFragment;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class PaymentModeDialogBinding extends AbstractPaymentModeDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 includes payment_mode_type three times, into slots 3, 4 and 5; slots 6 to 11 come
        // from view ids, and slots 0 to 2 are the remaining mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"payment_mode_type", "payment_mode_type", "payment_mode_type"}, new int[]{3, 4, 5}, new int[]{com.norbenix.waseldelivery.R.layout.payment_mode_type, com.norbenix.waseldelivery.R.layout.payment_mode_type, com.norbenix.waseldelivery.R.layout.payment_mode_type});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.payment_method, 6);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.payment_credit_card_separator, 7);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.payment_card_separator, 8);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.order_placed_layout, 9);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.order_placed_img, 10);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.orderPlaced, 11);
    }

    public PaymentModeDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PaymentModeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 goes to firstPaymentMode, slot 3 to secondPaymentMode and slot 4 to
        // thirdPaymentMode, so the first entry of the include list becomes secondPaymentMode. The
        // value 3 sizes the observed-object table used by onFieldChange's slots 0 to 2.
        super(bindingComponent, root, 3
            , (CustomFontTextView) bindings[2]
            , (CustomFontTextView) bindings[11]
            , (ImageView) bindings[10]
            , (RelativeLayout) bindings[9]
            , (View) bindings[8]
            , (AbstractPaymentModeTypeBinding) bindings[5]
            , (View) bindings[7]
            , (AbstractPaymentModeTypeBinding) bindings[3]
            , (AbstractPaymentModeTypeBinding) bindings[4]
            , (RelativeLayout) bindings[0]
            , (CustomFontTextView) bindings[6]
            , (RelativeLayout) bindings[1]
            );
        // Only headerText and the two layouts, which are not id-mapped, have their tags cleared.
        this.headerText.setTag(null);
        this.optionsLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, so any earlier fragment or row bits are replaced by
                // 0x20, which still satisfies executeBindings' mask of 0x28.
                mDirtyFlags = 0x20L;
        }
        // Each row is invalidated too, so a full refresh of the dialog also rebinds every row.
        secondPaymentMode.invalidateAll();
        thirdPaymentMode.invalidateAll();
        firstPaymentMode.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The dialog counts as pending if it or any of its rows has unexecuted bindings.
        if (secondPaymentMode.hasPendingBindings()) {
            return true;
        }
        if (thirdPaymentMode.hasPendingBindings()) {
            return true;
        }
        if (firstPaymentMode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 16 selects the fragment and id 12 the view; any other id returns false.
        if (16 == variableId) {
            setFragment((PaymentModeDialogFragment) variable);
        }
        else if (12 == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable PaymentModeDialogFragment fragment) {
        // The fragment is not registered for changes, so a later reassignment of its
        // placeOrderListener reaches the header only after another setFragment or invalidateAll.
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setView(@Nullable View view) {
        this.view = view;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local slots 0, 1 and 2 map to firstPaymentMode, secondPaymentMode and thirdPaymentMode.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstPaymentMode((AbstractPaymentModeTypeBinding) object, fieldId);
            case 1 :
                return onChangeSecondPaymentMode((AbstractPaymentModeTypeBinding) object, fieldId);
            case 2 :
                return onChangeThirdPaymentMode((AbstractPaymentModeTypeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstPaymentMode(AbstractPaymentModeTypeBinding FirstPaymentMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondPaymentMode(AbstractPaymentModeTypeBinding SecondPaymentMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeThirdPaymentMode(AbstractPaymentModeTypeBinding ThirdPaymentMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under lock, so changes made during this pass set bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener fragmentPlaceOrderListener = null;
        com.norbenix.waseldelivery.ui.checkout.PaymentModeDialogFragment fragment = this.fragment;

        // 0x28 joins the fragment bit 0x8 and the full-rebind bit 0x20. For example, setFragment
        // gives 0x8, and 0x8 & 0x28 = 8, so the header is rebound; a row change gives 0x1 and
        // skips the header.
        if ((dirtyFlags & 0x28L) != 0) {



                // A null fragment leaves the listener null, which removes the header's click
                // listener.
                if (fragment != null) {
                    // read fragment.placeOrderListener
                    fragmentPlaceOrderListener = fragment.placeOrderListener;
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.headerText.setOnClickListener(fragmentPlaceOrderListener);
        }
        // The rows are executed on every pass, after the header and regardless of which bits were
        // set.
        executeBindingsOn(secondPaymentMode);
        executeBindingsOn(thirdPaymentMode);
        executeBindingsOn(firstPaymentMode);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): included layout 0
        flag 1 (0x2L): included layout 1
        flag 2 (0x4L): included layout 2
        flag 3 (0x8L): fragment
        flag 5 (0x20L): null
    flag mapping end*/
}
