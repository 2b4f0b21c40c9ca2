/*
 * Lists saved searches as rows with a name and a remove icon, optionally capped at a maximum
 * count. Each row and icon carries its Search object as a tag, and the owner sets shared listeners
 * that serve every row. After changing the database, the owner keeps the list in step by calling
 * addSearch, removeSearch, replaceAll or clearAll, and each of these refreshes the whole list.
 */
package com.norbenix.waseldelivery.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.Search;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View.OnClickListener removeClickListener;
    private View.OnClickListener itemClickListener;
    private List<Search> searches;
    /**
     * Row cap; 0 means unlimited.
     */
    private int maxItems;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_item, parent, false);

        return new SearchHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SearchHistoryViewHolder) {
            final SearchHistoryViewHolder searchHolder = (SearchHistoryViewHolder) holder;

            searchHolder.text.setText(searches.get(position).getSearchedName());

            searchHolder.icon.setImageResource(R.drawable.close);
            searchHolder.icon.setOnClickListener(removeClickListener);
            searchHolder.icon.setTag(searches.get(position));

            searchHolder.container.setOnClickListener(itemClickListener);
            searchHolder.container.setTag(searches.get(position));
        }
    }

    /**
     * A null list becomes an empty one; otherwise the caller's list is used directly, so the
     * caller sees every change made here.
     */
    public SearchHistoryAdapter(Context context, List<Search> searches, int maxItems) {
        if (searches == null) {
            this.searches = new ArrayList<Search>();
        } else {
            this.searches = searches;
        }
        this.maxItems = maxItems;
    }

    @Override
    public int getItemCount() {
        // Example: maxItems 3 with 5 searches gives 3, and with 2 searches gives 2; maxItems 0
        // with 5 searches gives 5.
        int count = 0;
        if (searches != null) {
            if (maxItems == 0) count = searches.size();
            else count = Math.min(maxItems, searches.size());
        }
        return count;
    }

    public void clearAll() {
        searches.clear();
        notifyDataSetChanged();
    }

    public void setRemoveClickListener(View.OnClickListener removeClickListener) {
        this.removeClickListener = removeClickListener;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Copies into the existing list instead of replacing the reference, so a list shared with the
     * owner stays the same object.
     */
    public void replaceAll(List<Search> search_histories) {
        searches.clear();
        searches.addAll(search_histories);
        notifyDataSetChanged();
    }

    /**
     * New searches go to the top, and a name matching an existing one ignoring case replaces it.
     * Example: adding "pizza" when "Pizza" is at index 2 removes index 2 and inserts the new entry
     * at 0.
     */
    public void addSearch(Search search_history) {
        final int index = indexOfSearch(search_history);
        if (index != -1) {
            searches.remove(index);
        }
        searches.add(0, search_history);
        notifyDataSetChanged();
    }

    private int indexOfSearch(Search search_history) {
        int index = -1;
        for (int i = 0; i < searches.size(); i++) {
            if (searches.get(i).getSearchedName().equalsIgnoreCase(search_history.getSearchedName())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Removes only the first entry whose id matches, compared ignoring case; an unknown id changes
     * nothing.
     */
    public void removeSearch(String id) {
        for (int i = 0; i < searches.size(); i++) {
            if (searches.get(i).getSearchedId().equalsIgnoreCase(id)) {
                searches.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<Search> getSearches() {
        return searches;
    }

    public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView text;
        private RelativeLayout container;

        public SearchHistoryViewHolder(View rootView) {
            super(rootView);
            icon = (ImageView) rootView.findViewById(R.id.search_history_img);
            text = (TextView) rootView.findViewById(R.id.searched_item_name);
            container = (RelativeLayout) rootView.findViewById(R.id.recent_history_list_lyt);
        }
    }
}
