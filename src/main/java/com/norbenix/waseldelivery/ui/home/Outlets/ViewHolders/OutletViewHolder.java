/*
 * Holds one outlet row: the row view, its image, title and subtitle found by id, and a data
 * binding attached to the same row view. Callers can fill the row through these fields or through
 * getBinding().
 */
package com.norbenix.waseldelivery.ui.home.Outlets.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.OutletBindingBase;

public class OutletViewHolder extends RecyclerView.ViewHolder {
    public View view;

    public ImageView outletImage;
    public TextView outletTitle;
    public TextView outletSubTitle;

    private OutletBindingBase binding;

    public OutletViewHolder(View itemView) {
        super(itemView);

        this.view = itemView;

        outletImage = (ImageView) itemView.findViewById(R.id.outlet_image);
        outletTitle = (TextView) itemView.findViewById(R.id.outlet_title);
        outletSubTitle = (TextView) itemView.findViewById(R.id.outlet_sub_title);

        // The cast assumes the row layout generates a binding of this type.
        binding = (OutletBindingBase) DataBindingUtil.bind(itemView);
    }

    public OutletBindingBase getBinding() {
        return binding;
    }
}
