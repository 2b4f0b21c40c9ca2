/*
 * Holds the restaurant list screen's root layout, swipe-to-refresh container, recycler view and an
 * included empty state binding. The constructor registers the included binding as contained, so
 * the subclass invalidates and executes it along with this one.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class AbstractRestaurantListBinding extends ViewDataBinding {
    @NonNull
    public final ComingSoonBinding emptyDataLayout;

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView restaurantList;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    protected AbstractRestaurantListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ComingSoonBinding emptyDataLayout
        , RelativeLayout rootLayout
        , RecyclerView restaurantList
        , SwipeRefreshLayout swipeRefreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyDataLayout = emptyDataLayout;
        // Registering right after assignment links the empty state binding to this parent before
        // the subclass's first invalidateAll.
        setContainedBinding(this.emptyDataLayout);
        this.rootLayout = rootLayout;
        this.restaurantList = restaurantList;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

}
