/*
 * Abstract data-binding base for an OTP verification screen that holds its views: a logo image,
 * header and prompt texts, a single EditText, back and submit layouts, four digit TextViews,
 * resend views and a scroll view with its inner layout. A subclass passes each view to the
 * constructor once, and the view is kept in a final public field. The protected activity field is
 * written by the subclass's setActivity and read when the bindings are applied.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.ui.login.OTPVerificationActivity;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class OtpVerificationBaseBinding extends ViewDataBinding {

    /**
     * Holds the activity whose listener fields are read during binding; while it is null, the
     * wired views get null listeners.
     */
    protected OTPVerificationActivity activity;
    public final ImageView logoImage;
    public final CustomFontTextView headerText;
    public final EditText otpDummyInput;
    public final RelativeLayout backButtonLayout;
    public final RelativeLayout submitButtonLayout;
    public final TextView otpDigit1;
    public final TextView otpDigit2;
    public final TextView otpDigit3;
    public final TextView otpDigit4;
    public final RelativeLayout resendLayout;
    public final CustomFontTextView resendText;
    public final CustomFontTextView codeNotReceivedText;
    public final ScrollView scrollView;
    public final LinearLayout scrollViewLayout;
    public final CustomFontTextView verificationText;

    /**
     * The view arguments are positional, so a subclass must pass its mapped slots in exactly this
     * order for each cast to reach the intended field.
     */
    protected OtpVerificationBaseBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView logoImage,
            CustomFontTextView headerText,
            EditText otpDummyInput,
            RelativeLayout backButtonLayout,
            RelativeLayout submitButtonLayout,
            TextView otpDigit1,
            TextView otpDigit2,
            TextView otpDigit3,
            TextView otpDigit4,
            RelativeLayout resendLayout,
            CustomFontTextView resendText,
            CustomFontTextView codeNotReceivedText,
            ScrollView scrollView,
            LinearLayout scrollViewLayout,
            CustomFontTextView verificationText) {

        // The superclass has to be set up before the final fields are assigned, as Java requires.
        super(bindingComponent, root, localFieldCount);

        this.logoImage = logoImage;
        this.headerText = headerText;
        this.otpDummyInput = otpDummyInput;
        this.backButtonLayout = backButtonLayout;
        this.submitButtonLayout = submitButtonLayout;
        this.otpDigit1 = otpDigit1;
        this.otpDigit2 = otpDigit2;
        this.otpDigit3 = otpDigit3;
        this.otpDigit4 = otpDigit4;
        this.resendLayout = resendLayout;
        this.resendText = resendText;
        this.codeNotReceivedText = codeNotReceivedText;
        this.scrollView = scrollView;
        this.scrollViewLayout = scrollViewLayout;
        this.verificationText = verificationText;
    }

    /**
     * Subclasses store the activity, mark it dirty and request a rebind; the listeners change only
     * on the next binding pass.
     */
    public abstract void setActivity(OTPVerificationActivity activity);
}
