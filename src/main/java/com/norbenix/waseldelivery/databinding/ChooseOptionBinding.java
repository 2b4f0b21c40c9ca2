/*
 * Declares the abstract binding for a choose-option layout: a camera row, a gallery row, a cancel
 * action, a title and two separators. It holds each view as a public final field and leaves the
 * click-listener binding to a subclass.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class ChooseOptionBinding extends ViewDataBinding {

    /**
     * Stores the listener most recently passed to setClickListener. Subclasses read this field
     * when they rebind.
     */
    protected View.OnClickListener mClickListener;

    protected ChooseOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView cameraIcon, CustomFontTextView cameraText, CustomFontTextView galleryText,
        CustomFontTextView chooseOption, ImageView galleryIcon, RelativeLayout rootLayout,
        View seperator2, View seperator3, CustomFontTextView cancelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraIcon = cameraIcon;
        this.cameraText = cameraText;
        this.galleryText = galleryText;
        this.chooseOptionText = chooseOption;
        this.galleryIcon = galleryIcon;
        this.rootLayout = rootLayout;
        this.separatorTwo = seperator2;
        this.separatorThree = seperator3;
        this.cancelText = cancelText;
    }

    /**
     * Implementations store the listener and schedule a rebind. The listener is then attached to
     * the clickable views of the layout.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    public final RelativeLayout rootLayout;
    public final View separatorThree;
    public final CustomFontTextView cancelText;
    public final ImageView cameraIcon;
    public final CustomFontTextView cameraText;
    public final CustomFontTextView galleryText;
    public final CustomFontTextView chooseOptionText;
    public final ImageView galleryIcon;
    public final View separatorTwo;
}
