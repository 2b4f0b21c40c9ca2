/*
 * Shows a list of UserLocation entries in a RecyclerView, one inflated location_history_item row
 * per entry. onCreateViewHolder wraps each row in a LocationViewHolder, which attaches a
 * LocationItemBinding to the inflated view. onBindViewHolder pushes the entry into that binding
 * and attaches the one shared click listener. It also stores the row position as the view tag, so
 * the listener can pass the tag to getItem.
 */
package com.norbenix.waseldelivery.ui.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.LocationItemBinding;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Shared by every row and null until setOnItemClickListener is called; rows bound before that
     * call have no listener until they are bound again.
     */
    View.OnClickListener onItemClickListener;
    /**
     * Never null, because the constructor puts an empty list in place of null. A non-null list is
     * kept by reference, so later changes by the caller appear after a notify call.
     */
    private final List<UserLocation> locations;

    public LocationHistoryAdapter(Context context, List<UserLocation> list) {
        if (list == null) {
            this.locations = new ArrayList();
        } else {
            this.locations = list;
        }
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LocationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.location_history_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof LocationViewHolder) {
            LocationViewHolder locationViewHolder = (LocationViewHolder) holder;
            // 84 is the generated binding variable id for the item's location
            locationViewHolder.getBinding().setVariable(84, this.locations.get(i));
            locationViewHolder.itemView.setOnClickListener(this.onItemClickListener);
            // The position is kept as tag so the click listener can look up the item
            locationViewHolder.itemView.setTag(Integer.valueOf(i));
        }
        KeyboardUtils.setupHideKeyboard(holder.itemView);
    }

    @Override
    public int getItemCount() {
        List<UserLocation> list = this.locations;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public UserLocation getItem(int i) {
        // Out-of-range positions return null instead of throwing. On an empty list, size() - 1 is
        // -1, so every i returns null.
        if (i < 0 || i > this.locations.size() - 1) {
            return null;
        }
        return this.locations.get(i);
    }

    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        this.onItemClickListener = onClickListener;
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        private LocationItemBinding binding;

        public LocationViewHolder(View view) {
            super(view);
            this.rootView = view;
            // Binds the view that was already inflated rather than inflating a new one, so the row
            // layout must be a data-binding layout that produces a LocationItemBinding.
            this.binding = (LocationItemBinding) DataBindingUtil.bind(view);
        }

        public LocationItemBinding getBinding() {
            return this.binding;
        }
    }
}
