/*
 * Gives Android data binding the three views of a pager layout, an indicator, a container and a
 * ViewPager, as public final fields that a generated subclass fills.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbenix.waseldelivery.views.CircleViewPageIndicator;

public abstract class CircleIndicatorBinding extends ViewDataBinding {

    // views
    public final CircleViewPageIndicator indicator;
    public final RelativeLayout pagerContainer;
    public final ViewPager viewPager;

    protected CircleIndicatorBinding(Object bindingComponent, View root, int localFieldCount
            , CircleViewPageIndicator indicator
            , RelativeLayout pagerContainer
            , ViewPager viewPager
    ) {
        // The base constructor runs first, then each view is stored once. The final fields never
        // change afterwards.
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.pagerContainer = pagerContainer;
        this.viewPager = viewPager;
    }

}
