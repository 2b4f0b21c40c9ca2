/*
 * Abstract binding for a card layout with a root LinearLayout, an icon, a title text, a main image
 * and a logo. The static inflate methods build an instance from R.layout.card_lyt through
 * ViewDataBinding.inflateInternal and cast the result to CardBinding. Callers read the views
 * through the public final fields.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class CardBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final ImageView iconImage;
    public final CustomFontTextView cardTitle;
    public final ImageView cardImage;
    public final ImageView cardLogo;

    protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , ImageView iconImage
        , CustomFontTextView cardTitle
        , ImageView cardImage
        , ImageView cardLogo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.cardTitle = cardTitle;
        this.cardImage = cardImage;
        this.cardLogo = cardLogo;
    }
    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root. With a null root, no
        // parent layout params are applied.
        return (CardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_lyt, root, attachToRoot, component);
    }
}
