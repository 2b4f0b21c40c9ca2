/*
 * Backs the place-search result list with a RecyclerView adapter that shows one description per
 * row and reports taps. The adapter keeps its own result list, which clearResults and
 * replaceResults swap out, each followed by a full refresh. At bind time each row is tagged with
 * its adapter position. The click listener reads that tag back and hands it to the registered
 * OnItemClickListener, so callers can look the row up with getResult.
 */
package com.norbenix.waseldelivery.ui.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.LocationSearchResult;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.viewlisteners.OnItemClickListener;

import java.util.ArrayList;

public class LocationSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Always the same list instance; it is cleared and refilled in place and never reassigned.
     */
    private ArrayList<LocationSearchResult> results;
    private OnItemClickListener itemClickListener;

    public LocationSearchAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        results = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.manual_place_item, parent, false);
        // Each inflated row gets the keyboard-hiding helper, so this applies to every recycled row
        // as well.
        KeyboardUtils.setupHideKeyboard(view);
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocationViewHolder locationHolder = (LocationViewHolder) holder;

        // A fresh listener is attached on every bind. The tag on the next line carries the
        // position that the listener later reads back.
        locationHolder.itemView.setOnClickListener(createItemClickListener());
        locationHolder.itemView.setTag(position);
        locationHolder.locationText.setText(results.get(position).getDescription());

    }

    private View.OnClickListener createItemClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setItemClickListener has been called are silently ignored.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(v, (int) v.getTag());
            }
        };
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public void clearResults() {
        this.results.clear();
        notifyDataSetChanged();
    }

    /**
     * The caller's elements are copied into the adapter's own list, so later changes to the passed
     * list do not reach the adapter. The raw type means elements are only checked as
     * LocationSearchResult when a row is bound or getResult is called.
     */
    public void replaceResults(ArrayList results) {
        this.results.clear();
        this.results.addAll(results);
        notifyDataSetChanged();
    }

    /**
     * The position must be in the range 0 to getItemCount() - 1, otherwise ArrayList throws
     * IndexOutOfBoundsException.
     */
    public LocationSearchResult getResult(int position) {
        return this.results.get(position);
    }

    class LocationViewHolder extends RecyclerView.ViewHolder {

        TextView locationText;

        public LocationViewHolder(View v) {
            super(v);
            locationText = (TextView) v.findViewById(R.id.search_loc_text);
        }
    }
}
