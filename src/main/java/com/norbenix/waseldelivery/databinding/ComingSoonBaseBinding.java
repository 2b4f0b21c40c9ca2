/*
 * Holds typed references to the four views of a coming-soon screen so code can reach them without
 * lookups; a subclass finds the views in the inflated layout and passes them up through the
 * constructor.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class ComingSoonBaseBinding extends ViewDataBinding {
    public final CustomFontTextView titleText;
    public final ImageView comingSoonImage;
    public final CustomFontTextView comingSoonText;
    public final CustomFontTextView comingSoonDesc;

    /**
     * Each view reference is final and set once here, after the base class has received the root
     * view and the observed-field count.
     */
    protected ComingSoonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomFontTextView titleText
        , ImageView comingSoonImage
        , CustomFontTextView comingSoonText
        , CustomFontTextView comingSoonDesc
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.comingSoonImage = comingSoonImage;
        this.comingSoonText = comingSoonText;
        this.comingSoonDesc = comingSoonDesc;
    }
}
