/*
 * Declares typed references to the saved-cards screen's views: header, default-card area,
 * saved-card list, empty-state texts, save option and footer. It also holds a nested binding for
 * an included card layout and a click-handler variable that a subclass applies when it rebinds.
 * The constructor assigns each view once and registers the nested binding with this one, so the
 * two act as parent and child.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.views.CustomFontRadioButton;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class SavedCardsBaseBinding extends ViewDataBinding {
    public final CustomFontTextView titleText;
    public final ImageView backButton;
    public final RecyclerView cardsList;
    public final RelativeLayout headerLayout;
    /**
     * Holds the binding of the included card layout rather than a plain view, so the card's own
     * bound fields stay reachable through it.
     */
    public final CardBinding cardLayout;
    public final CustomFontTextView headerTitle;
    public final CustomFontTextView defaultCardTitle;
    public final CustomFontTextView savedCardTitle;
    public final RelativeLayout noDefaultCardLayout;
    public final View headerSeparator;
    public final CustomFontTextView noDefaultCardText;
    public final RelativeLayout noSavedCardsLayout;
    public final CustomFontTextView noSavedCardTitle;
    public final CustomFontTextView noSavedCardDesc;
    public final CustomFontTextView orTitle;
    public final RelativeLayout otherCardsLayout;
    public final CustomFontTextView otherCardTitle;
    public final CustomFontTextView updateCardHint;
    public final CustomFontRadioButton saveCardButton;
    public final CustomFontTextView hintText;
    public final NestedScrollView scrollView;
    public final CustomFontTextView footerText;
    public final CustomFontTextView footerAction;
    /**
     * Set through setClickHandler in a subclass; null until then.
     */
    protected View.OnClickListener clickHandler;

    /**
     * Views are assigned by position, and many share CustomFontTextView or RelativeLayout, so a
     * subclass that reorders arguments still compiles but binds fields to the wrong views.
     */
    protected SavedCardsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomFontTextView titleText
        , ImageView backButton
        , RecyclerView cardsList
        , RelativeLayout headerLayout
        , CardBinding cardLayout
        , CustomFontTextView headerTitle
        , CustomFontTextView defaultCardTitle
        , CustomFontTextView savedCardTitle
        , RelativeLayout noDefaultCardLayout
        , View headerSeparator
        , CustomFontTextView noDefaultCardText
        , RelativeLayout noSavedCardsLayout
        , CustomFontTextView noSavedCardTitle
        , CustomFontTextView noSavedCardDesc
        , CustomFontTextView orTitle
        , RelativeLayout otherCardsLayout
        , CustomFontTextView otherCardTitle
        , CustomFontTextView updateCardHint
        , CustomFontRadioButton saveCardButton
        , CustomFontTextView hintText
        , NestedScrollView scrollView
        , CustomFontTextView footerText
        , CustomFontTextView footerAction
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.backButton = backButton;
        this.cardsList = cardsList;
        this.headerLayout = headerLayout;
        this.cardLayout = cardLayout;
        // Makes this binding the container of the card binding, so the card's rebinds are driven
        // through this one; it must come after the assignment, or cardLayout would still be null.
        this.setContainedBinding(this.cardLayout);
        this.headerTitle = headerTitle;
        this.defaultCardTitle = defaultCardTitle;
        this.savedCardTitle = savedCardTitle;
        this.noDefaultCardLayout = noDefaultCardLayout;
        this.headerSeparator = headerSeparator;
        this.noDefaultCardText = noDefaultCardText;
        this.noSavedCardsLayout = noSavedCardsLayout;
        this.noSavedCardTitle = noSavedCardTitle;
        this.noSavedCardDesc = noSavedCardDesc;
        this.orTitle = orTitle;
        this.otherCardsLayout = otherCardsLayout;
        this.otherCardTitle = otherCardTitle;
        this.updateCardHint = updateCardHint;
        this.saveCardButton = saveCardButton;
        this.hintText = hintText;
        this.scrollView = scrollView;
        this.footerText = footerText;
        this.footerAction = footerAction;
    }
    /**
     * SavedCardsBinding stores the listener here and schedules a rebind that applies it to the
     * clickable views.
     */
    public abstract void setClickHandler(View.OnClickListener clickHandler);
}
