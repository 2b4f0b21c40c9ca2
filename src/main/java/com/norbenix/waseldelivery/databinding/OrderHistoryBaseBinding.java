/*
 * Holds the views of the order history screen behind an abstract type: two included layout
 * bindings, a header with a title and a divider, a swipe-to-refresh container around the list, and
 * the root layout. The concrete subclass finds each view in the inflated layout and passes it to
 * the constructor, which sets every final field exactly once.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class OrderHistoryBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppNotAvailableBinding mAppNotAvailableLayout;
    @NonNull
    public final ComingSoonBinding mEmptyDataLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RecyclerView orderHistoryList;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final CustomFontTextView titleText;
    @NonNull
    public final View dividerView;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observed fields the
     * subclass can track by local id.
     */
    protected OrderHistoryBaseBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull AppNotAvailableBinding mAppNotAvailableLayout, @NonNull ComingSoonBinding mEmptyDataLayout
        , @NonNull RelativeLayout headerLayout, @NonNull RecyclerView orderHistoryList
        , @NonNull RelativeLayout rootLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout
        , @NonNull CustomFontTextView titleText, @NonNull View dividerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mAppNotAvailableLayout = mAppNotAvailableLayout;
        // Registers the included binding as contained in this one, so its rebinds run through this
        // binding; the empty-data binding gets the same call below.
        setContainedBinding(this.mAppNotAvailableLayout);
        this.mEmptyDataLayout = mEmptyDataLayout;
        setContainedBinding(this.mEmptyDataLayout);
        this.headerLayout = headerLayout;
        this.orderHistoryList = orderHistoryList;
        this.rootLayout = rootLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

}
