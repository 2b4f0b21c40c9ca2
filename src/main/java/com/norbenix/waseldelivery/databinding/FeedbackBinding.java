/*
 * Abstract binding for the feedback form, a scrolling layout holding several views. These are a
 * delivery rating group of four radio buttons, a product rating bar, a comment field and a submit
 * button. The subclass constructor supplies every view once. The only mutable state is the
 * bindable click listener, which the subclass setter stores and applies to the submit button on
 * the next rebind.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class FeedbackBinding extends ViewDataBinding {
    /**
     * Marked Bindable so a change can be announced by id through notifyPropertyChanged. The
     * subclass reads it when binding the submit button.
     */
    @Bindable
    protected OnClickListener mClickListener;

    @NonNull
    public final CustomFontEditText feedbackComments;
    @NonNull
    public final View feedbackCommentsSeparator;
    @NonNull
    public final RadioGroup feedbackDeliveryRating;
    @NonNull
    public final CustomFontTextView feedbackDeliveryTitle;
    @NonNull
    public final RelativeLayout feedbackLayout;
    @NonNull
    public final RatingBar feedbackProductRating;
    @NonNull
    public final CustomFontTextView feedbackProductTitle;
    @NonNull
    public final RadioButton rbBad;
    @NonNull
    public final RadioButton rbGood;
    @NonNull
    public final RadioButton rbGreat;
    @NonNull
    public final RadioButton rbOk;

    @NonNull
    public final NestedScrollView scroll;
    @NonNull
    public final CustomFontTextView submitBtn;

    /**
     * Parameters arrive in alphabetical order of field name, not in layout order, so a subclass
     * must line up each argument with its view by position.
     */
    protected FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomFontEditText feedbackComments,
                              View feedbackCommentsSeparator, RadioGroup feedbackDeliveryRating,
                              CustomFontTextView feedbackDeliveryTitle, RelativeLayout feedbackLayout,
                              RatingBar feedbackProductRating, CustomFontTextView feedbackProductTitle, RadioButton rbBad,
                              RadioButton rbGood, RadioButton rbGreat, RadioButton rbOk, NestedScrollView scroll,
                              CustomFontTextView submitBtn) {

        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackComments = feedbackComments;
        this.feedbackCommentsSeparator = feedbackCommentsSeparator;
        this.feedbackDeliveryRating = feedbackDeliveryRating;
        this.feedbackDeliveryTitle = feedbackDeliveryTitle;
        this.feedbackLayout = feedbackLayout;
        this.feedbackProductRating = feedbackProductRating;
        this.feedbackProductTitle = feedbackProductTitle;
        this.rbBad = rbBad;
        this.rbGood = rbGood;
        this.rbGreat = rbGreat;
        this.rbOk = rbOk;
        this.scroll = scroll;
        this.submitBtn = submitBtn;
    }


    /**
     * A null listener is allowed; when bound, it removes the submit button's click handler.
     */
    public abstract void setClickListener(@Nullable OnClickListener clickListener);

}
