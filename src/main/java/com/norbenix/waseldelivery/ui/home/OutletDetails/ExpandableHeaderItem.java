/*
 * A category header row for FlexibleAdapter that can expand to show its menu items. It keeps its
 * own expanded flag and a lazily created list of OutletSubItem children. Each bind draws the title
 * with the collapse or expand icon and a text colour picked from that flag. Its view holder lets a
 * tap toggle expansion and, after the adapter expands or collapses the group, asks for the header
 * to be rebound so icon and colour follow the new state.
 */
package com.norbenix.waseldelivery.ui.home.OutletDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IHeader;

import java.util.ArrayList;
import java.util.List;

public class ExpandableHeaderItem extends OutletListItem
        implements eu.davidea.flexibleadapter.items.IExpandable, IHeader {

    /**
     * Stays null until the first addSubItem, so getSubItems returns null for a header with no
     * children.
     */
    private List<OutletSubItem> subItems;
    private boolean expanded = false;

    public ExpandableHeaderItem(String id) {
        super(id);
        // Field initializers run before this body, and setExpanded(true) is the override below, so
        // a new header ends up expanded.
        setEnabled(true);
        setHidden(false);
        setExpanded(true);
        setSelectable(false);
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<OutletSubItem> getSubItems() {
        return subItems;
    }


    public void addSubItem(OutletSubItem subItem) {
        // Created on first add, so callers can add without preparing the list.
        if (subItems == null) {
            this.subItems = new ArrayList<OutletSubItem>();
        }
        subItems.add(subItem);
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return newViewHolder(view, adapter);
    }

    public HeaderViewHolder newViewHolder(View view, FlexibleAdapter adapter) {
        return new HeaderViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        updateHeader(adapter, (HeaderViewHolder) holder, position, payloads);
    }

    public void updateHeader(FlexibleAdapter adapter,
                      HeaderViewHolder holder, int position, List payloads) {
        holder.titleView.setText(getTitle());
        // Expanded headers show the collapse icon with textColor9; collapsed ones show the expand
        // icon with textColor7.
        if (isExpanded()) {
            holder.actionView.setImageResource(R.drawable.collaps_menu);
            // Colours are read through the application context, so no view or activity context is
            // needed here.
            holder.titleView.setTextColor(ContextCompat.getColor(WaselApplication.getInstance(), R.color.textColor9));
        } else {
            holder.actionView.setImageResource(R.drawable.expand_menu);
            holder.titleView.setTextColor(ContextCompat.getColor(WaselApplication.getInstance(), R.color.textColor7));
        }
    }

    @Override
    public String toString() {
        return "ExpandableHeaderItem[" + super.toString() + "//SubItems" + subItems + "]";
    }

    @Override
    public int getExpansionLevel() {
        // Level 0 marks these headers as top-level groups, with the sub-items below them.
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.outlet_item_select_header;
    }

    class HeaderViewHolder extends eu.davidea.viewholders.ExpandableViewHolder {
        public TextView titleView;
        public ImageView actionView;
        public HeaderViewHolder(View view, FlexibleAdapter adapter) {
            // The third argument marks this holder as usable for a sticky header, matching the
            // sticky header container the fragment's adapter sets up.
            super(view, adapter, true);
            titleView = (TextView) view.findViewById(R.id.food_item_header);
            actionView = (ImageView) view.findViewById(R.id.food_item_header_action);
            // FlexibleAdapter 5.1 listens for clicks only when the adapter has an item click listener.
            view.setOnClickListener(this);
        }

        @Override
        protected void expandView(int position) {
            super.expandView(position);
            // Notifies only when the adapter reports the position as expanded, passing a payload
            // so this header is rebound through updateHeader and shows the collapse icon.
            if (mAdapter.isExpanded(position)) {
                mAdapter.notifyItemChanged(position, true);
            }
        }

        @Override
        protected void collapseView(int position) {
            super.collapseView(position);
            // Mirrors expandView: once the group is collapsed, the header is rebound to show the
            // expand icon and its colour.
            if (!mAdapter.isExpanded(position)) {
                mAdapter.notifyItemChanged(position, true);
            }
        }

        @Override
        protected boolean isViewExpandableOnClick() {
            // Tapping anywhere on the header toggles it.
            return true;
        }
    }
}
