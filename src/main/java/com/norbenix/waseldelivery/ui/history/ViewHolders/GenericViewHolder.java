/*
 * Binds an order-summary row view once at construction and hands out the resulting
 * ItemOrderSummaryBinding through getBinding, so an adapter can fill the row on each bind.
 */
package com.norbenix.waseldelivery.ui.history.ViewHolders;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.databinding.ItemOrderSummaryBinding;

public class GenericViewHolder extends RecyclerView.ViewHolder {
    private final ItemOrderSummaryBinding binding;
    public GenericViewHolder(View itemView) {
        super(itemView);
        this.binding = DataBindingUtil.bind(itemView);
    }

    public ItemOrderSummaryBinding getBinding() {
        return binding;
    }
}
