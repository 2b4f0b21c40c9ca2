/*
 * Abstract base for a header layout's binding. It holds final references to the header's image,
 * two containers, three text views and three plain views, plus a nullable click listener.
 * Subclasses pass the views into the constructor, store the listener and decide which views
 * receive it.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class ClickableHeaderBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected View.OnClickListener clickListener;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RelativeLayout leftContainer;
    @NonNull
    public final CustomFontTextView leftText;
    @NonNull
    public final RelativeLayout rightContainer;
    @NonNull
    public final View seperator1;
    @NonNull
    public final View seperator2;
    @NonNull
    public final CustomFontTextView titleText;
    @NonNull
    public final CustomFontTextView subtitleText;
    @NonNull
    public final View view;

    /**
     * Subclasses must pass the nine views in this exact order after localFieldCount. Each argument
     * lands in the field of the same name.
     */
    protected ClickableHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , RelativeLayout leftContainer
        , CustomFontTextView leftText
        , RelativeLayout rightContainer
        , View seperator1
        , View seperator2
        , CustomFontTextView titleText
        , CustomFontTextView subtitleText
        , View view
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.leftContainer = leftContainer;
        this.leftText = leftText;
        this.rightContainer = rightContainer;
        this.seperator1 = seperator1;
        this.seperator2 = seperator2;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.view = view;
    }

    /**
     * Implementations store the listener in clickListener and schedule a rebind. Which views get
     * the listener is up to the subclass.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
