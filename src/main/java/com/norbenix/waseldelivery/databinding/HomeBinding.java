/*
 * Abstract binding for the home screen layout. It holds a tab layout with a view pager, content
 * and footer areas, a title and divider, and two nested bindings for included layouts. It exposes
 * two bindable variables, the user location and a navigation handler, whose setters a subclass
 * implements.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbenix.waseldelivery.databinding_eventhandler.ClickHandler;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.views.CustomFontTextView;
import com.google.android.material.tabs.TabLayout;

public abstract class HomeBinding extends ViewDataBinding {
    /**
     * Bindable so a subclass can announce changes by id. Nothing in this class reads it.
     */
    @Bindable
    protected UserLocation mUserLocation;
    @Bindable
    protected ClickHandler mNavigationHandler;
    @NonNull
    public final AppNotAvailableBinding toolbar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final CustomFontTextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final ComingSoonBinding comingSoon;


    /**
     * toolbar and comingSoon are bindings of included layouts, not views, so the constructor links
     * each one to this binding right after storing it.
     */
    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppNotAvailableBinding toolbar,
                          TabLayout tabLayout, ViewPager viewPager, RelativeLayout contentLayout, RelativeLayout footerLayout, CustomFontTextView titleText, View divider, ComingSoonBinding comingSoon){
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        // setContainedBinding records this binding as the child's container. It reads the field,
        // so it must come after the assignment.
        setContainedBinding(this.toolbar);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.divider = divider;
        this.comingSoon = comingSoon;
        setContainedBinding(this.comingSoon);
    }


    public abstract void setUserLocation(@Nullable UserLocation userLocation);

    public abstract void setNavigationHandler(@Nullable ClickHandler navigationHandler);
}
