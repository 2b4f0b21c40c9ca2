/*
 * Declares the abstract binding for a card layout made up of an image, a title text, a
 * description, an action button and a skip button. It exposes each view as a public final field
 * and declares no variables.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class RegCardBinding extends ViewDataBinding {

    protected RegCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout regCardLayout, CustomFontTextView regCardButton, CustomFontTextView regCardDesc,
        ImageView regCardImg, CustomFontTextView regCardText, CustomFontTextView skipBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.regCardLayout = regCardLayout;
        this.regCardButton = regCardButton;
        this.regCardDesc = regCardDesc;
        this.regCardImage = regCardImg;
        this.regCardText = regCardText;
        this.skipButton = skipBtn;
    }

    /**
     * Every field is assigned once in the constructor from the slot cast by the subclass, and
     * never changes afterwards.
     */
    public final RelativeLayout regCardLayout;
    public final CustomFontTextView regCardButton;
    public final CustomFontTextView regCardDesc;
    public final ImageView regCardImage;
    public final CustomFontTextView regCardText;
    public final CustomFontTextView skipButton;
}
