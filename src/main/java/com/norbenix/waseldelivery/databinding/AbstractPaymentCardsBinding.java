/*
 * Gives the pay by card screen's code a typed, final reference to each view of its layout, plus
 * the click listener variable the layout binds. The constructor assigns each view once. Callers
 * then reach views through the public fields rather than looking them up by id. The listener comes
 * in through setClickListener, which a concrete subclass implements, and the protected
 * clickListener field is available to that subclass.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

/**
 * Holds the views of the pay by card screen: the saved cards list, the new card and save card
 * toggles, and the one click listener the five clickable views share.
 */
public abstract class AbstractPaymentCardsBinding extends ViewDataBinding {

    // views
    public final ImageView actionImage;
    /**
     * Every view field is final, so each reference is fixed when the binding is built and cannot
     * be pointed at another view later.
     */
    public final RecyclerView cardsRecycler;
    public final RelativeLayout savedCardsContainer;
    public final AutofitTextView costTxt;
    public final RelativeLayout rootLayout;
    public final RelativeLayout header;
    public final View headerSeparator;
    public final CustomFontTextView noSavedCardDesc;
    public final CustomFontTextView noSavedCardTitle;
    public final RelativeLayout noCardsLayout;
    public final CustomFontTextView orTitle;
    public final CustomFontTextView newCardBtn;
    public final AutofitTextView secondAutofitText;
    public final LinearLayout proceedLyt;
    public final CustomFontTextView saveCardBtn;
    public final CustomFontTextView saveCardHint;
    public final CustomFontTextView savedCardTitle;
    public final CustomFontTextView titleText;
    // variables
    protected View.OnClickListener clickListener;

    /**
     * Takes seventeen views after the three ViewDataBinding arguments, in the same order as the
     * fields. Many share a type, such as four RelativeLayouts and eight CustomFontTextViews, so
     * swapping two arguments of one type still compiles but wires the wrong view to a field.
     * Nothing here checks for null, so a null view is stored as is and only fails when used.
     */
    protected AbstractPaymentCardsBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView actionImage
            , RecyclerView cardsRecycler
            , RelativeLayout savedCardsContainer
            , AutofitTextView costTxt
            , RelativeLayout rootLayout
            , RelativeLayout header
            , View headerSeparator
            , CustomFontTextView noSavedCardDesc
            , CustomFontTextView noSavedCardTitle
            , RelativeLayout noCardsLayout
            , CustomFontTextView orTitle
            , CustomFontTextView newCardBtn
            , AutofitTextView secondAutofitText
            , LinearLayout proceedLyt
            , CustomFontTextView saveCardBtn
            , CustomFontTextView saveCardHint
            , CustomFontTextView savedCardTitle
            , CustomFontTextView titleText
    ) {
        // Java requires the superclass call first. ViewDataBinding keeps root as the binding's
        // root view and uses localFieldCount as the number of observable fields it watches.
        super(bindingComponent, root, localFieldCount);
        this.actionImage = actionImage;
        this.cardsRecycler = cardsRecycler;
        this.savedCardsContainer = savedCardsContainer;
        this.costTxt = costTxt;
        this.rootLayout = rootLayout;
        this.header = header;
        this.headerSeparator = headerSeparator;
        this.noSavedCardDesc = noSavedCardDesc;
        this.noSavedCardTitle = noSavedCardTitle;
        this.noCardsLayout = noCardsLayout;
        this.orTitle = orTitle;
        this.newCardBtn = newCardBtn;
        this.secondAutofitText = secondAutofitText;
        this.proceedLyt = proceedLyt;
        this.saveCardBtn = saveCardBtn;
        this.saveCardHint = saveCardHint;
        this.savedCardTitle = savedCardTitle;
        this.titleText = titleText;
    }

    /**
     * Declared abstract, so each concrete binding supplies the step that hands the listener to the
     * views.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
