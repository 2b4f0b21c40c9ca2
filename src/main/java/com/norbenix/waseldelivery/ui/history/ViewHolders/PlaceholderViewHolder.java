/*
 * Binds a placeholder row view once in the constructor and exposes the resulting
 * ItemPlaceholderBinding through getBinding, so an adapter can reach the placeholder's views
 * without looking them up.
 */
package com.norbenix.waseldelivery.ui.history.ViewHolders;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.databinding.ItemPlaceholderBinding;

public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    private final ItemPlaceholderBinding binding;
    public PlaceholderViewHolder(View itemView) {
        super(itemView);
        this.binding = DataBindingUtil.bind(itemView);
    }

    public ItemPlaceholderBinding getBinding() {
        return binding;
    }
}
