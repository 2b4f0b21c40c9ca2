/*
 * Holds the five views of one order history row, which the subclass constructor assigns once, plus
 * the itemView variable that the subclass setter fills.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class OrderHistoryItemBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final CustomFontTextView orderAction;
    @NonNull
    public final CustomFontTextView orderTime;
    @NonNull
    public final CustomFontTextView orderTitle;
    @NonNull
    public final AutofitTextView orderTotalCost;
    // variables
    protected View itemView;

    /**
     * localFieldCount goes to ViewDataBinding; the subclass passes 0 because it observes no
     * fields.
     */
    protected OrderHistoryItemBaseBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView arrowImage, @NonNull CustomFontTextView orderAction
        , @NonNull CustomFontTextView orderTime, @NonNull CustomFontTextView orderTitle
        , @NonNull AutofitTextView orderTotalCost
        ) {
        super(bindingComponent, root, localFieldCount);
        this.arrowImage = arrowImage;
        this.orderAction = orderAction;
        this.orderTime = orderTime;
        this.orderTitle = orderTitle;
        this.orderTotalCost = orderTotalCost;
    }
}
