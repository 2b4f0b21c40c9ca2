/*
 * Holds one location row with a radio button. It keeps the row view, the button found by id, and a
 * data binding attached to the same row view, so callers can set the row's values through
 * getBinding().
 */
package com.norbenix.waseldelivery.ui.home.Outlets.ViewHolders;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.AbstractOutletLocationBinding;

public class LocationRadioViewHolder extends RecyclerView.ViewHolder {
    public View view;
    public RadioButton radioButton;
    private AbstractOutletLocationBinding binding;

    public LocationRadioViewHolder(View itemView) {
        super(itemView);

        this.view = itemView;

        radioButton = (RadioButton) itemView.findViewById(R.id.loc_selection_rb);

        binding = (AbstractOutletLocationBinding) DataBindingUtil.bind(itemView);
    }

    public AbstractOutletLocationBinding getBinding() {
        return binding;
    }
}
