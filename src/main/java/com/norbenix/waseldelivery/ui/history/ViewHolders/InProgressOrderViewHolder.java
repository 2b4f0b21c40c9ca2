/*
 * Holds the binding for an in-progress order row, which OrderHistoryAdapter uses to draw the
 * progress steps. It also receives CustomCircleView animation callbacks: when an animation
 * finishes, it flags the order currently set on the binding as having its UI status updated.
 */
package com.norbenix.waseldelivery.ui.history.ViewHolders;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.databinding.ItemInProgressOrderBinding;
import com.norbenix.waseldelivery.views.CustomCircleView;

public class InProgressOrderViewHolder extends RecyclerView.ViewHolder implements CustomCircleView.AnimationStatus{
    private final ItemInProgressOrderBinding binding;
    public InProgressOrderViewHolder(View itemView) {
        super(itemView);
        this.binding = DataBindingUtil.bind(itemView);
    }

    public ItemInProgressOrderBinding getBinding() {
        return binding;
    }

    @Override
    public void onAnimationFinished() {
         binding.getOrder().setUiStatusUpdated(true);
    }
}
