/*
 * Abstract base for the manage-address layout's binding. It holds the header, back icon, title,
 * add and save texts, a bottom bar, the address RecyclerView, a SwipeRefreshLayout and two
 * no-address texts, plus a nullable ManageAddressFragment. Subclasses supply the views through the
 * constructor and implement setFragment, which decides what is read from the fragment.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbenix.waseldelivery.ui.profile.ManageAddressFragment;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class ManageAddressBaseBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected ManageAddressFragment fragment;
    @NonNull
    public final CustomFontTextView addAddressText;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final CustomFontTextView saveText;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final RecyclerView addressList;
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final CustomFontTextView noAddressTitle;
    @NonNull
    public final CustomFontTextView noAddressDesc;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final CustomFontTextView titleText;
    @NonNull
    public final View view;

    /**
     * Eleven views follow localFieldCount, and each is assigned to the field of the same name. The
     * subclass's casts must follow this order.
     */
    protected ManageAddressBaseBinding(Object bindingComponent, View root, int localFieldCount
        , CustomFontTextView addAddressText
        , ImageView backIcon
        , CustomFontTextView saveText
        , RelativeLayout bottomBar
        , RecyclerView addressList
        , RelativeLayout header
        , CustomFontTextView noAddressTitle
        , CustomFontTextView noAddressDesc
        , SwipeRefreshLayout refreshLayout
        , CustomFontTextView titleText
        , View view
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addAddressText = addAddressText;
        this.backIcon = backIcon;
        this.saveText = saveText;
        this.bottomBar = bottomBar;
        this.addressList = addressList;
        this.header = header;
        this.noAddressTitle = noAddressTitle;
        this.noAddressDesc = noAddressDesc;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.view = view;
    }

    /**
     * Implementations store the fragment and schedule a rebind that reads listeners from it.
     */
    public abstract void setFragment(@Nullable ManageAddressFragment fragment);

}
