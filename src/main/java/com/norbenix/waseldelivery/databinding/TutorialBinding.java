/*
 * Abstract binding for the tutorial screen, with a ViewPager and a circle page indicator as final
 * fields plus a click listener field that the implementation stores.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbenix.waseldelivery.views.CircleViewPageIndicator;

public abstract class TutorialBinding extends ViewDataBinding {

    protected android.view.View.OnClickListener mClickListener;
    public final CircleViewPageIndicator indicator;
    public final ViewPager viewPager;

    protected TutorialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleViewPageIndicator indicator
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }
}
