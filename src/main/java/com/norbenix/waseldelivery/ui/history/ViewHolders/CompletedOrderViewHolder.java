/*
 * Builds the data binding for a finished-order row once, in the constructor, and exposes it
 * through getBinding, so OrderHistoryAdapter can fill the time, title, total and action button on
 * each bind.
 */
package com.norbenix.waseldelivery.ui.history.ViewHolders;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.databinding.OrderHistoryItemBaseBinding;

public class CompletedOrderViewHolder extends RecyclerView.ViewHolder {
    private final OrderHistoryItemBaseBinding binding;
    public CompletedOrderViewHolder(View itemView) {
        super(itemView);
        this.binding = DataBindingUtil.bind(itemView);
    }

    public OrderHistoryItemBaseBinding getBinding() {
        return binding;
    }
}
