/*
 * Gives typed access to the views of the edit-profile screen and holds the EditProfileFragment
 * whose click listeners the subclass wires to them. The views are the header, picture, name, phone
 * and email rows, and the save and cancel texts. The subclass finds the views and passes them into
 * the constructor in this fixed order. It also implements setFragment to store the fragment and
 * ask for a rebind.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.ui.profile.EditProfileFragment;
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;
import com.norbenix.waseldelivery.views.RoundedImageView;

public abstract class EditProfileBaseBinding extends ViewDataBinding {

    public final ImageView backImage;
    public final CustomFontTextView changePicText;
    public final CustomFontEditText firstNameEdit;
    public final CustomFontTextView headerText;
    public final RelativeLayout nameLayout;
    public final CustomFontTextView nameLabel;
    public final CustomFontEditText phoneEdit;
    public final CustomFontEditText emailEdit;
    public final CustomFontTextView emailLabel;
    public final RelativeLayout emailLayout;
    public final RelativeLayout phoneLayout;
    public final RoundedImageView profileImage;
    public final CustomFontTextView saveText;
    public final CustomFontTextView cancelText;
    public final View dividerView;
    /**
     * Source of the click listeners read on each binding pass; while it is null, the views are
     * left without those listeners.
     */
    protected EditProfileFragment fragment;

    /**
     * Each view argument is stored in the field at the same position, so callers must keep this
     * order. The subclass passes 0 for localFieldCount because nothing is observed.
     */
    protected EditProfileBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView backImage
        , CustomFontTextView changePicText
        , CustomFontEditText firstNameEdit
        , CustomFontTextView headerText
        , RelativeLayout nameLayout
        , CustomFontTextView nameLabel
        , CustomFontEditText phoneEdit
        , CustomFontEditText emailEdit
        , CustomFontTextView emailLabel
        , RelativeLayout emailLayout
        , RelativeLayout phoneLayout
        , RoundedImageView profileImage
        , CustomFontTextView saveText
        , CustomFontTextView cancelText
        , View dividerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.changePicText = changePicText;
        this.firstNameEdit = firstNameEdit;
        this.headerText = headerText;
        this.nameLayout = nameLayout;
        this.nameLabel = nameLabel;
        this.phoneEdit = phoneEdit;
        this.emailEdit = emailEdit;
        this.emailLabel = emailLabel;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.profileImage = profileImage;
        this.saveText = saveText;
        this.cancelText = cancelText;
        this.dividerView = dividerView;
    }
    /**
     * The subclass stores the fragment and requests a rebind without observing it. Later changes
     * to the fragment's listener fields therefore only reach the views on the next rebind.
     */
    public abstract void setFragment(EditProfileFragment fragment);
}
