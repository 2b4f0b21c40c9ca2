/*
 * Declares the common shape of the order summary bindings: the variables a subclass binds, and
 * public final references to the summary row's views. The constructor only forwards the binding
 * component, root and observable slot count to ViewDataBinding and stores each view once.
 * Subclasses fill the variable fields through their own setters and read them in their own
 * executeBindings.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.models.AppSettingsResponse;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class OrderSummaryBaseBinding extends ViewDataBinding {

    /**
     * Variable fields are protected so subclass setters can write them directly; each is null
     * until its setter runs.
     */
    protected View anchorView;
    protected Order order;
    protected CheckoutConstants checkoutConstants;
    protected AppSettingsResponse appSettings;
    // views
    public final AutofitTextView deliveryChargeText;
    public final RelativeLayout deliveryStatusLayout;
    public final ImageView deliveryStatusIcon;
    public final CustomFontTextView deliveryTitleText;
    public final AutofitTextView orderIdText;
    public final View infoSeparator;
    public final CustomFontTextView pickUpLocationText;
    public final CustomFontTextView repeatText;
    public final RelativeLayout summaryLayout;
    public final AutofitTextView createdDateText;
    public final AutofitTextView pickUpAddressText;
    public final AutofitTextView grandTotalText;
    public final RelativeLayout totalItemsLayout;
    public final CustomFontTextView totalCostTitle;
    public final CustomFontTextView itemCountText;
    public final RelativeLayout totalItemsContainer;
    public final CustomFontTextView totalItemsTitle;
    public final CustomBudgetView totalBudgetView;
    public final CustomBudgetView remainingBudgetView;

    /**
     * Parameters do not follow field order: the two budget views come first, and subclasses must
     * pass views in exactly this sequence. No argument is checked for null.
     */
    protected OrderSummaryBaseBinding(Object bindingComponent, View root, int localFieldCount
            , CustomBudgetView totalBudgetView, CustomBudgetView remainingBudgetView, AutofitTextView deliveryChargeText
            , RelativeLayout deliveryStatusLayout, ImageView deliveryStatusIcon, CustomFontTextView deliveryTitleText
            , AutofitTextView orderIdText, View infoSeparator, CustomFontTextView pickUpLocationText
            , CustomFontTextView repeatText, RelativeLayout summaryLayout, AutofitTextView createdDateText
            , AutofitTextView pickUpAddressText, AutofitTextView grandTotalText, RelativeLayout totalItemsLayout
            , CustomFontTextView totalCostTitle, CustomFontTextView itemCountText, RelativeLayout totalItemsContainer
            , CustomFontTextView totalItemsTitle) {
        // localFieldCount sizes the base class's table of observable slots, which subclasses fill
        // through updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.totalBudgetView = totalBudgetView;
        this.remainingBudgetView = remainingBudgetView;
        this.deliveryChargeText = deliveryChargeText;
        this.deliveryStatusLayout = deliveryStatusLayout;
        this.deliveryStatusIcon = deliveryStatusIcon;
        this.deliveryTitleText = deliveryTitleText;
        this.orderIdText = orderIdText;
        this.infoSeparator = infoSeparator;
        this.pickUpLocationText = pickUpLocationText;
        this.repeatText = repeatText;
        this.summaryLayout = summaryLayout;
        this.createdDateText = createdDateText;
        this.pickUpAddressText = pickUpAddressText;
        this.grandTotalText = grandTotalText;
        this.totalItemsLayout = totalItemsLayout;
        this.totalCostTitle = totalCostTitle;
        this.itemCountText = itemCountText;
        this.totalItemsContainer = totalItemsContainer;
        this.totalItemsTitle = totalItemsTitle;
    }
}
