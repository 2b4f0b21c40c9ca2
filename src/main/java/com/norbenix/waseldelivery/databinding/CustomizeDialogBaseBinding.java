/*
 * Gives typed access to the views of an item customisation dialog and holds the OutletItem they
 * show. The views are the header, tabs with a pager, the price, quantity and total rows, and the
 * done and cancel buttons. A subclass looks the views up and passes them into the constructor in
 * one fixed order. It then implements setItem to store the item and refresh the bound texts. The
 * view fields are final, so nothing replaces them after construction.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontTextView;
import com.google.android.material.tabs.TabLayout;

public abstract class CustomizeDialogBaseBinding extends ViewDataBinding {

    public final LinearLayout priceCountLayout;
    public final LinearLayout bottomLayout;
    public final CustomFontTextView cancelButton;
    public final AutofitTextView customPriceText;
    public final CustomBudgetView budgetView;
    public final CustomFontTextView doneButton;
    public final RelativeLayout headerLayout;
    public final TabLayout tabLayout;
    public final CustomFontTextView titleText;
    public final CustomFontTextView nameText;
    public final ViewPager viewPager;
    public final ImageView addButton;
    public final CustomFontTextView quantityText;
    public final ImageView quantityIcon;
    public final RelativeLayout totalLayout;
    public final AutofitTextView totalPriceText;
    public final LinearLayout totalQuantityLayout;
    public final CustomFontTextView totalTitleText;
    /**
     * The item the dialog shows; it is read on each binding pass to fill the name, prices and
     * quantity, and stays null until setItem is called.
     */
    protected OutletItem item;

    /**
     * The view arguments must come in exactly this order, since each one is assigned to the field
     * at the same position. localFieldCount tells the super class how many observable slots to
     * track.
     */
    protected CustomizeDialogBaseBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout priceCountLayout
        , LinearLayout bottomLayout
        , CustomFontTextView cancelButton
        , AutofitTextView customPriceText
        , CustomBudgetView budgetView
        , CustomFontTextView doneButton
        , RelativeLayout headerLayout
        , TabLayout tabLayout
        , CustomFontTextView titleText
        , CustomFontTextView nameText
        , ViewPager viewPager
        , ImageView addButton
        , CustomFontTextView quantityText
        , ImageView quantityIcon
        , RelativeLayout totalLayout
        , AutofitTextView totalPriceText
        , LinearLayout totalQuantityLayout
        , CustomFontTextView totalTitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.priceCountLayout = priceCountLayout;
        this.bottomLayout = bottomLayout;
        this.cancelButton = cancelButton;
        this.customPriceText = customPriceText;
        this.budgetView = budgetView;
        this.doneButton = doneButton;
        this.headerLayout = headerLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.nameText = nameText;
        this.viewPager = viewPager;
        this.addButton = addButton;
        this.quantityText = quantityText;
        this.quantityIcon = quantityIcon;
        this.totalLayout = totalLayout;
        this.totalPriceText = totalPriceText;
        this.totalQuantityLayout = totalQuantityLayout;
        this.totalTitleText = totalTitleText;
    }
    /**
     * The subclass stores the item, registers it for property changes and requests a rebind.
     */
    public abstract void setItem(OutletItem item);
}
