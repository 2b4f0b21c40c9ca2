/*
 * Shows cuisines as filter rows with a tick for each selected one, and keeps the selection as a
 * flag on each Cuisine object rather than in the adapter. The ids passed in are applied to those
 * flags by markSelected, once at construction and again whenever more cuisines are appended.
 * toggleItem and clearSelection change the flags and refresh rows, and getSelectedIds reads them
 * back as integer ids. The hosting Context also serves as the row click listener that is handed to
 * every view holder.
 */
package com.norbenix.waseldelivery.ui.home.Outlets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.Cuisine;
import com.norbenix.waseldelivery.ui.home.Outlets.ViewHolders.CuisineViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CuisineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private final List<Cuisine> cuisines;
    private List<Integer> selectedIds;

    /**
     * The context must implement CuisineViewHolder.ItemClickListener, or the cast throws
     * ClassCastException. A non-null items list is kept as it is, not copied, so later appends and
     * flag changes show up in the caller's list too.
     */
    public CuisineAdapter(Context context, List<Cuisine> items, List<Integer> selectedIds) {
        this.callback = (CuisineViewHolder.ItemClickListener) context;
        if (items == null) {
            this.cuisines = new ArrayList<>();
        } else {
            this.cuisines = items;
        }
        this.selectedIds = selectedIds;
        this.context = context;
        markSelected();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder that was
        // created for that same position.
        return position;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.outlet_filter_items, parent, false);
        CuisineViewHolder vh = new CuisineViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
        if (v instanceof CuisineViewHolder) {
            final Cuisine cuisine = this.cuisines.get(position);
            CuisineViewHolder holder = (CuisineViewHolder) v;
            holder.cuisineName.setText(cuisine.getName());
            // Unselected rows get a transparent drawable so that a rebound holder drops any
            // earlier tick.
            if (cuisine.isCheckBoxEnabled()) {
                holder.cuisineName.setSelected(true);
                holder.filterCheck.setButtonDrawable(R.drawable.tick_filter);
            } else {
                holder.cuisineName.setSelected(false);
                holder.filterCheck.setButtonDrawable(context.getResources().getDrawable(android.R.color.transparent));
            }
            holder.setListener(callback);
        }
    }

    @Override
    public int getItemCount() {
        return Math.max(cuisines != null ? cuisines.size() : cuisines.size(), 0);
    }


    public CuisineViewHolder.ItemClickListener callback;


    /**
     * Flips the selection flag at pos, refreshes only that row, and returns the adapter's own list
     * rather than a copy.
     */
    public List<Cuisine> toggleItem(int pos) {
        if (cuisines.get(pos).isCheckBoxEnabled == false) {
            cuisines.get(pos).setCheckBoxEnabled(true);
            this.notifyItemChanged(pos);
        } else {
            cuisines.get(pos).setCheckBoxEnabled(false);
            this.notifyItemChanged(pos);
        }
        return cuisines;
    }

    public void clearSelection() {
        for (int pos = 0; pos < cuisines.size(); pos++) {
            cuisines.get(pos).setCheckBoxEnabled(false);
            this.notifyItemChanged(pos);
        }
    }


    /**
     * Built fresh from the flags, not from the selectedIds field. Each id must parse as an
     * integer, or NumberFormatException is thrown.
     */
    public List<Integer> getSelectedIds() {
        List<Integer> selectedIds = new ArrayList<>();

        for (Cuisine cuisine : cuisines) {
            if (cuisine.isCheckBoxEnabled) {
                selectedIds.add(Integer.parseInt(cuisine.getId()));
            }
        }
        return selectedIds;
    }

    /**
     * Only ever sets flags to true, so a cuisine that is already ticked stays ticked even when its
     * id is not in selectedIds. Example: ids [2, 5] against cuisines with ids 1, 2 and 3 ticks
     * only cuisine 2.
     */
    public void markSelected() {
        if(cuisines!=null&&cuisines.size()>0) {
            if (selectedIds != null && selectedIds.size() > 0) {
                for (int i = 0; i < cuisines.size(); i++) {
                    if (selectedIds.contains(Integer.parseInt(cuisines.get(i).getId()))) {
                        cuisines.get(i).setCheckBoxEnabled(true);
                    }
                }
            }
        }
    }

    public void addCuisines(List<Cuisine> mCuisines) {
        this.cuisines.addAll(mCuisines);
        markSelected();
        this.notifyDataSetChanged();
    }

    /**
     * Only stores the list. The flags change on the next markSelected call, such as the one in
     * addCuisines, and no refresh is sent.
     */
    public void setSelectedIds(List<Integer> selectedIds) {
        this.selectedIds = selectedIds;
    }
}
