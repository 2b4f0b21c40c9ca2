/*
 * Holds the views of one cuisine filter row and passes a tap on the whole row, with its adapter
 * position, to a listener set from outside. Until a listener is set, taps do nothing.
 */
package com.norbenix.waseldelivery.ui.home.Outlets.ViewHolders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;

public class CuisineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView cuisineName;
    public final CheckBox filterCheck;
    public final RelativeLayout filterList;

    /**
     * Stays null until setListener is called. Replacing it affects only later taps.
     */
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    public CuisineViewHolder(View itemView) {
        super(itemView);
        cuisineName = (TextView) itemView.findViewById(R.id.cuisine_names);
        filterCheck = (CheckBox) itemView.findViewById(R.id.filter_check);
        filterList = (RelativeLayout) itemView.findViewById(R.id.filter_list);

        // The whole row, not only the check box, is the click target.
        itemView.setOnClickListener(this);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Until setListener is called, taps are dropped. The position passed on is whatever
        // getAdapterPosition() returns at the moment of the tap.
        if (listener != null) {
            listener.onItemClick(v, getAdapterPosition());
        }
    }

}
