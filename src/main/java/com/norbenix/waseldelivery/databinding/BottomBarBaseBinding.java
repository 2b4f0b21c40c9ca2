/*
 * Abstract data-binding base that holds the views of a bottom bar layout: a radio group, six radio
 * buttons, a fragment container, two relative layouts and a divider. A concrete subclass hands
 * each view to the constructor once, and the view is kept in a final public field. The click
 * listener variable lives in a protected field that the subclass writes in setClickListener and
 * reads again when it applies bindings.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BottomBarBaseBinding extends ViewDataBinding {

    /**
     * Holds the last listener given to setClickListener; it starts null, and a null value is
     * applied to the buttons as is.
     */
    protected android.view.View.OnClickListener clickListener;


    public final android.widget.RadioGroup bottomBar;
    public final android.widget.RelativeLayout bottomBarLayout;
    public final com.norbenix.waseldelivery.views.CustomFontRadioButton firstRadioButton;

    public final android.widget.RadioButton secondRadioButton;
    public final android.widget.RadioButton thirdRadioButton;
    public final android.widget.RadioButton fourthRadioButton;
    public final android.widget.RadioButton fifthRadioButton;
    public final android.widget.RadioButton sixthRadioButton;
    public final android.widget.FrameLayout fragmentContainer;
    public final android.widget.RelativeLayout bottomBarContainer;
    public final android.view.View dividerView;

    /**
     * Every view argument is positional, so a subclass must pass its mapped slots in exactly this
     * order or the casts will put views into the wrong fields; localFieldCount goes to
     * ViewDataBinding as the number of observable objects the subclass watches.
     */
    protected BottomBarBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                   android.widget.RadioGroup bottomBar,
                                   android.widget.RelativeLayout bottomBarLayout,
                                   com.norbenix.waseldelivery.views.CustomFontRadioButton firstRadioButton,
                                   android.widget.RadioButton secondRadioButton,
                                   android.widget.RadioButton thirdRadioButton,
                                   android.widget.RadioButton fourthRadioButton,
                                   android.widget.RadioButton fifthRadioButton,
                                   android.widget.RadioButton sixthRadioButton,
                                   android.widget.FrameLayout fragmentContainer,
                                   android.widget.RelativeLayout bottomBarContainer,
                                   android.view.View dividerView) {

        // The superclass must be built before the fields are assigned, because Java requires the
        // super call first and the base binding records the root here.
        super(bindingComponent, root, localFieldCount);

        this.bottomBar = bottomBar;
        this.bottomBarLayout = bottomBarLayout;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.thirdRadioButton = thirdRadioButton;
        this.fourthRadioButton = fourthRadioButton;
        this.fifthRadioButton = fifthRadioButton;
        this.sixthRadioButton = sixthRadioButton;
        this.fragmentContainer = fragmentContainer;
        this.bottomBarContainer = bottomBarContainer;
        this.dividerView = dividerView;
    }


    /**
     * Subclasses store the listener, mark it dirty and request a rebind; the listener reaches the
     * buttons only when the bindings next execute.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
