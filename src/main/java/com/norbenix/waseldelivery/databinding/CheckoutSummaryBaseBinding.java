/*
 * Holds the checkout summary's thirteen views and a cart variable for a subclass binding. The
 * constructor passes the root and observed-field count to ViewDataBinding. It then stores each
 * view argument in the public final field of the same name. Callers reach the label and value of
 * the items, discount, VAT and total rows and the three footer texts directly.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class CheckoutSummaryBaseBinding extends ViewDataBinding {

        public final CustomFontTextView itemsLabel;
    /**
     * The items, total and VAT values are CustomBudgetView, while discountValue is a
     * CustomFontTextView, so code writing these values must use each view type's own methods.
     */
    public final CustomBudgetView itemsValue;
    public final CustomFontTextView discountLabel;
    public final CustomFontTextView discountValue;
    public final CustomBudgetView totalValue;
    public final CustomFontTextView totalLabel;
    public final CustomBudgetView vatValue;
    public final CustomFontTextView vatLabel;
    public final LinearLayout summaryLayout;
    public final LinearLayout totalLayout;
    public final CustomFontTextView footerLabel;
    public final CustomFontTextView footerValue;
    public final CustomFontTextView footerNote;
    /**
     * No setter for cart is declared here, so it is filled by a subclass.
     */
    protected com.norbenix.waseldelivery.models.Cart cart;

    /**
     * Several parameters share a type, so a subclass that swaps two of them in its call still
     * compiles but stores the wrong view in each field.
     */
    protected CheckoutSummaryBaseBinding(Object bindingComponent, View root, int localFieldCount
        , CustomFontTextView itemsLabel
        , CustomBudgetView itemsValue
        , CustomFontTextView discountLabel
        , CustomFontTextView discountValue
        , CustomBudgetView totalValue
        , CustomFontTextView totalLabel
        , CustomBudgetView vatValue
        , CustomFontTextView vatLabel
        , LinearLayout summaryLayout
        , LinearLayout totalLayout
        , CustomFontTextView footerLabel
        , CustomFontTextView footerValue
        , CustomFontTextView footerNote
        ) {
        super(bindingComponent, root, localFieldCount);
            this.itemsLabel = itemsLabel;
        this.itemsValue = itemsValue;
        this.discountLabel = discountLabel;
        this.discountValue = discountValue;
        this.totalValue = totalValue;
        this.totalLabel = totalLabel;
        this.vatValue = vatValue;
        this.vatLabel = vatLabel;
        this.summaryLayout = summaryLayout;
        this.totalLayout = totalLayout;
        this.footerLabel = footerLabel;
        this.footerValue = footerValue;
        this.footerNote = footerNote;
    }
}
