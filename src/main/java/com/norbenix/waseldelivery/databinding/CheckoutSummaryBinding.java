/*
 * Holds the views of a checkout summary layout as final public fields. It also keeps protected
 * fields for the values a subclass binds into those views: a Cart, a CheckoutConstants, a click
 * handler, an item count and a content view. A subclass resolves each view and passes it to the
 * constructor in one fixed order, and must implement setCart and setItemCount. Because the view
 * fields are final, their references never change after construction; only the protected values
 * can be reassigned.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.views.AutoFitViewPager;
import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CustomBudgetView;
import com.norbenix.waseldelivery.views.CustomFontRadioButton;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class CheckoutSummaryBinding extends ViewDataBinding {
    public final CustomFontTextView deliveryFeeText;
    public final ImageView couponIcon;
    /**
     * A ViewStubProxy wraps a stub that may not be inflated yet. Check isInflated, or work through
     * getViewStub, before using getRoot, which returns null until inflation.
     */
    public final ViewStubProxy paymentMethodView;
    public final ImageView editIcon;
    public final CustomFontTextView couponText;
    public final RelativeLayout couponLayout;
    public final RelativeLayout deliveryLayout;
    public final CustomFontTextView deliveryText;
    public final RelativeLayout summaryLayout;
    public final CustomFontTextView totalText;
    public final CustomFontTextView totalValueText;
    public final ImageView infoIcon;
    public final RelativeLayout infoLayout;
    public final CustomFontTextView infoText;
    public final CustomBudgetView budgetView;
    public final ImageView budgetIcon;
    public final AutofitTextView budgetText;
    public final RelativeLayout budgetLayout;
    public final CustomFontTextView budgetValueText;
    public final LinearLayout leftColumn;
    public final LinearLayout rightColumn;
    public final NestedScrollView scrollView;
    public final CustomFontTextView scrollTitleText;
    public final AutofitTextView scrollValueText;
    public final CustomFontRadioButton optionOne;
    public final CustomFontRadioButton optionTwo;
    public final CustomFontRadioButton optionThree;
    public final RadioGroup optionGroup;
    public final CustomFontRadioButton optionFour;
    public final RelativeLayout optionLayout;
    public final CustomFontTextView optionLabel;
    public final CustomFontTextView optionValue;
    public final CustomFontTextView optionNote;
    public final AutoFitViewPager pager;
    /**
     * Only cart and itemCount have setters declared in this class; checkoutConstants, clickHandler
     * and contentView have none here.
     */
    protected Cart cart;
    protected CheckoutConstants checkoutConstants;
    protected View.OnClickListener clickHandler;
    /**
     * This is a boxed Integer, so it can be null as well as zero, and code that unboxes it must
     * handle null.
     */
    protected Integer itemCount;
    protected View contentView;
    /**
     * The argument order must match what the subclass pulls from its bindings array. Many
     * parameters share a type, such as CustomFontTextView or RelativeLayout, so two swapped views
     * would still compile.
     */
    protected CheckoutSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomFontTextView deliveryFeeText, ImageView couponIcon, ViewStubProxy paymentMethodView, ImageView editIcon, CustomFontTextView couponText, RelativeLayout couponLayout, RelativeLayout deliveryLayout, CustomFontTextView deliveryText, RelativeLayout summaryLayout, CustomFontTextView totalText, CustomFontTextView totalValueText, ImageView infoIcon, RelativeLayout infoLayout, CustomFontTextView infoText, CustomBudgetView budgetView, ImageView budgetIcon, AutofitTextView budgetText, RelativeLayout budgetLayout, CustomFontTextView budgetValueText, LinearLayout leftColumn, LinearLayout rightColumn, NestedScrollView scrollView, CustomFontTextView scrollTitleText, AutofitTextView scrollValueText, CustomFontRadioButton optionOne, CustomFontRadioButton optionTwo, CustomFontRadioButton optionThree, RadioGroup optionGroup, CustomFontRadioButton optionFour, RelativeLayout optionLayout, CustomFontTextView optionLabel, CustomFontTextView optionValue, CustomFontTextView optionNote, AutoFitViewPager pager) {
        // _localFieldCount sizes ViewDataBinding's table of observed objects, so it must cover
        // every local field id a subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.deliveryFeeText = deliveryFeeText;
        this.couponIcon = couponIcon;
        this.paymentMethodView = paymentMethodView;
        this.editIcon = editIcon;
        this.couponText = couponText;
        this.couponLayout = couponLayout;
        this.deliveryLayout = deliveryLayout;
        this.deliveryText = deliveryText;
        this.summaryLayout = summaryLayout;
        this.totalText = totalText;
        this.totalValueText = totalValueText;
        this.infoIcon = infoIcon;
        this.infoLayout = infoLayout;
        this.infoText = infoText;
        this.budgetView = budgetView;
        this.budgetIcon = budgetIcon;
        this.budgetText = budgetText;
        this.budgetLayout = budgetLayout;
        this.budgetValueText = budgetValueText;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.scrollView = scrollView;
        this.scrollTitleText = scrollTitleText;
        this.scrollValueText = scrollValueText;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionGroup = optionGroup;
        this.optionFour = optionFour;
        this.optionLayout = optionLayout;
        this.optionLabel = optionLabel;
        this.optionValue = optionValue;
        this.optionNote = optionNote;
        this.pager = pager;
    }
    /**
     * Each concrete subclass must provide both setters; this class stores nothing through them
     * itself.
     */
    public abstract void setCart(Cart cart);
    public abstract void setItemCount(Integer itemCount);
}
