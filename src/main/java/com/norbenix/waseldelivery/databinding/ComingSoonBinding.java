/*
 * Abstract data binding for the coming-soon screen. It holds final references to its image, two
 * text views and login button, and a subclass constructor fills them once.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class ComingSoonBinding extends ViewDataBinding {
    public final CustomFontTextView comingSoonDesc;
    @NonNull
    public final ImageView comingSoonImg;
    @NonNull
    public final CustomFontTextView comingSoonText;
    @NonNull
    public final CustomFontTextView loginBtn;



    /**
     * Subclasses pass views already resolved from the inflated layout. Nothing here checks them
     * for null.
     */
    protected ComingSoonBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomFontTextView comingSoonDesc,

                                ImageView comingSoonImg, CustomFontTextView comingSoonText, CustomFontTextView loginBtn){
        super(_bindingComponent, _root, _localFieldCount);
        this.comingSoonDesc = comingSoonDesc;
        this.comingSoonImg = comingSoonImg;
        this.comingSoonText = comingSoonText;
        this.loginBtn = loginBtn;
    }
}
