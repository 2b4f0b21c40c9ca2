/*
 * Concrete binding for the OTP verification layout: the public constructor maps the inflated root
 * into 15 slots, and the private constructor casts them into the base class fields. Bit 0x1 of
 * mDirtyFlags means the activity changed and 0x2 means everything is invalid; setActivity and
 * invalidateAll set their bit and request a rebind. executeBindings then clears the flags and,
 * when either bit was set, reads the activity's back, resend and verify listeners and places them
 * on three views.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.ui.login.OTPVerificationActivity;

public class OtpVerificationBinding extends OtpVerificationBaseBinding{

    /**
     * No other binding layouts are included.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 14 hold views found only by id; slots 0 to 3 are not listed here and come from
     * mapBindings on its own.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.scroll_view_lyt, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.otp_verification_text, 7);
        sViewsWithIds.put(R.id.otp_et, 8);
        sViewsWithIds.put(R.id.otp_et1, 9);
        sViewsWithIds.put(R.id.otp_et2, 10);
        sViewsWithIds.put(R.id.otp_et3, 11);
        sViewsWithIds.put(R.id.otp_et4, 12);
        sViewsWithIds.put(R.id.dummy_et, 13);
        sViewsWithIds.put(R.id.code_not_received, 14);
    }
    //mapping resource IDs to their corresponding views within this layout.


    private long mDirtyFlags = -1L;

    /**
     * 15 slots cover indices 0 to 14; the highest is the view with id code_not_received.
     */
    public OtpVerificationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Field names and ids do not line up: headerText receives slot 14, id code_not_received,
     * backButtonLayout receives slot 6, id header, submitButtonLayout receives slot 8, id otp_et,
     * and the root, slot 0, goes into resendLayout, so edit by slot number; a local field count of
     * 0 means nothing is observed.
     */
    private OtpVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Constructor responsible for binding UI elements from XML layout. Initializes the superclass and maps XML elements to their corresponding fields for data binding
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[1],
                (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[14],
                (android.widget.EditText) bindings[13],
                (android.widget.RelativeLayout) bindings[6],
                (android.widget.RelativeLayout) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.RelativeLayout) bindings[0],
                (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[7],
                (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[3],
                (android.widget.ScrollView) bindings[4],
                (android.widget.LinearLayout) bindings[5],
                (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]);

        // Only these views and the root carry tags, and the tags are cleared once the views have
        // been mapped.
        this.logoImage.setTag(null);
        this.resendLayout.setTag(null);
        this.codeNotReceivedText.setTag(null);
        this.verificationText.setTag(null);
        setRootTag(root);
        // Sets 0x2 so that the first pass wires the listeners, null until an activity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed, and 0x2 is inside the 0x3 mask, so a full
            // invalidation always re-applies the listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a binding pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 87 is routed, to the activity; any other id returns false.
        if (87 == variableId) {
            setActivity((OTPVerificationActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(OTPVerificationActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // Bit 0x1 is set under the lock that executeBindings uses to take the flags, so it
            // cannot be lost between the copy and the reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset in one locked step; bits set later start another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables for storing UI states related to click actions
        View.OnClickListener otpVerificationActivityOnBackClickAndroidViewViewOnClickListener = null;
        View.OnClickListener otpVerificationActivityOnResendClickAndroidViewViewOnClickListener = null;
        View.OnClickListener otpVerificationActivityOnVerifyClickAndroidViewViewOnClickListener = null;
        OTPVerificationActivity activity = this.activity;
        // For example, after setActivity the flags are 0x1, and 0x1 & 0x3 = 1, so the three
        // listeners are read from the activity; with a null activity, they stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (activity != null) {
                otpVerificationActivityOnBackClickAndroidViewViewOnClickListener = activity.backClickListener;
                otpVerificationActivityOnVerifyClickAndroidViewViewOnClickListener = activity.verifyClickListener;
                otpVerificationActivityOnResendClickAndroidViewViewOnClickListener = activity.resendClickListener;
            }
        }
        // The logo image gets the back listener, codeNotReceivedText gets the resend listener and
        // verificationText gets the verify listener; passing null clears any earlier handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.logoImage.setOnClickListener(otpVerificationActivityOnBackClickAndroidViewViewOnClickListener);
            this.codeNotReceivedText.setOnClickListener(otpVerificationActivityOnResendClickAndroidViewViewOnClickListener);
            this.verificationText.setOnClickListener(otpVerificationActivityOnVerifyClickAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No objects are observed, so a field change never causes a rebind.
        return false;
    }
}
