/*
 * Abstract binding for the help and support screen. It has a header with a back button and title,
 * plus phone and email rows with icons, value texts and separators. Two bindable fields, the
 * contact data object and a shared click listener, are set through abstract setters. The subclass
 * implements those setters and reads both fields during its rebind.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.models.HelpAndSupport;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class HelpAndSupportBinding extends ViewDataBinding {

    /**
     * Source of the phone and email strings shown by phoneText and emailText. It may be null.
     */
    @Bindable
    protected HelpAndSupport mHelpAndSupport;

    /**
     * In the subclass, one listener serves the back button and both contact texts, so it must tell
     * the views apart itself, for instance by id.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView emailIcon;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final ImageView phoneIcon;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final View separator2;

    @NonNull
    public final View separator3;

    @NonNull
    public final CustomFontTextView phoneText;
    @NonNull
    public final CustomFontTextView contactNumberTxt;
    @NonNull
    public final CustomFontTextView emailText;
    @NonNull
    public final CustomFontTextView supportEmailTxt;
    @NonNull
    public final CustomFontTextView titleText;

    @NonNull
    public final View divider;

    /**
     * Thirteen views are passed in. root is both a field and the layout's top view, and no
     * argument is checked here.
     */
    protected HelpAndSupportBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, ImageView emailIcon,
                            RelativeLayout headerLayout, ImageView phoneIcon, RelativeLayout root, View separator2,
                            View separator3, CustomFontTextView phoneText, CustomFontTextView contactNumberTxt, CustomFontTextView emailText,
                            CustomFontTextView supportEmailTxt, CustomFontTextView titleText, View divider) {

        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.emailIcon = emailIcon;
        this.headerLayout = headerLayout;
        this.phoneIcon = phoneIcon;
        this.root = root;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.phoneText = phoneText;
        this.contactNumberTxt = contactNumberTxt;
        this.emailText = emailText;
        this.supportEmailTxt = supportEmailTxt;
        this.titleText = titleText;
        this.divider = divider;
    }


    /**
     * Accepts null, in which case the subclass passes null text to both contact views on the next
     * rebind.
     */
    public abstract void setHelpAndSupport(@Nullable HelpAndSupport helpAndSupport);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
