/*
 * Wraps a single item view so a RecyclerView adapter can hold it.
 */
package com.norbenix.waseldelivery.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
