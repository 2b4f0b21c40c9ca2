/*
 * Shows a list of cancel reasons, one text row each: the reasons given to the constructor come
 * first and an "Other" entry is added last. Each row carries its position as a tag, so one shared
 * click listener can tell which row was tapped. The caller stores the chosen row with
 * setSelectedIndex. isOtherSelected and getSelectedId then read that index: "Other" gives -1, and
 * any other row gives that reason's id.
 */
package com.norbenix.waseldelivery.ui.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.SearchTextBinding;
import com.norbenix.waseldelivery.models.CancelReason;

import java.util.ArrayList;
import java.util.List;

class CancelReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * addAll copies the entries into this adapter's own list, so adding "Other" leaves the
     * caller's list unchanged.
     */
    private List<CancelReason> cancelReasons = new ArrayList<>();
    private View.OnClickListener itemClickListener;
    /**
     * -1 means no row is selected until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    CancelReasonAdapter(Context context, List<CancelReason> reasons) {
        if (reasons != null) {
            cancelReasons.addAll(reasons);
        }
        // Added after the given reasons, so "Other" is always the last row. With 3 reasons there
        // are 4 rows and "Other" is at index 3, which is what isOtherSelected checks for.
        cancelReasons.add(new CancelReason("Other"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.manual_place_item, parent, false);
        return new CancelReasonViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The listener is attached when a row is bound, so it must be set with
        // setItemClickListener before rows bind. It reads this tag to get the row's position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(itemClickListener);
        CancelReasonViewHolder viewHolder = (CancelReasonViewHolder) holder;
        viewHolder.reasonText.setText(getCancelReason(position).getReason());
    }

    CancelReason getCancelReason(int position) {
        // A position at or past the end of the list returns null instead of throwing.
        if (cancelReasons != null && position < cancelReasons.size()) {
            return cancelReasons.get(position);
        } else {
            return null;
        }
    }

    void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return cancelReasons.size();
    }

    class CancelReasonViewHolder extends RecyclerView.ViewHolder {
        TextView reasonText;

        public CancelReasonViewHolder(SearchTextBinding binding) {
            super(binding.getRoot());
            reasonText = binding.searchText;
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isOtherSelected() {
        return getSelectedIndex() == (getItemCount() - 1);
    }

    public int getSelectedId() {
        // "Other" has no id of its own and is reported as -1.
        return (isOtherSelected()) ? -1 : getCancelReason(selectedIndex).getId();

    }
}
