/*
 * Holds the views of one row in the special order item list. The item text field and the close
 * image are looked up by id, and the row's data binding is attached to the same view, so callers
 * can reach the row through either route.
 */
package com.norbenix.waseldelivery.ui.special_order.ViewHolders;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.AddItemBaseBinding2;

public class SpecialOrderItemViewHolder extends RecyclerView.ViewHolder {
    public final EditText itemsEditText;
    public final ImageView closeImage;
    private AddItemBaseBinding2 binding;
    public SpecialOrderItemViewHolder(View v) {
        super(v);
        itemsEditText = v.findViewById(R.id.items_et);
        closeImage = v.findViewById(R.id.close_img);
        binding = (AddItemBaseBinding2) DataBindingUtil.bind(v);
    }


    public AddItemBaseBinding2 getBinding() {
        return binding;
    }

}
