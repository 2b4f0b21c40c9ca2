package com.norbenix.waseldelivery.ui.home.OutletDetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;

import eu.davidea.flexibleadapter.items.e;

import java.util.ArrayList;
import java.util.List;

/**
 * A category header that holds its OutletSubItems and keeps its own expanded flag.
 */
public class ExpandableHeaderItem extends OutletListItem
        implements eu.davidea.flexibleadapter.items.b, e {

    private List<OutletSubItem> subItems;
    private boolean expanded = false;

    public ExpandableHeaderItem(String id) {
        super(id);
        // Field initializers run before this body, and a(true) is the override below, so a new
        // header ends up expanded.
        d(true);
        b(false);
        a(true);
        c(false);
    }

    @Override
    public boolean b() {
        return expanded;
    }

    @Override
    public void a(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<OutletSubItem> d() {
        return subItems;
    }


    public void addSubItem(OutletSubItem subItem) {
        if (subItems == null) {
            this.subItems = new ArrayList<OutletSubItem>();
        }
        subItems.add(subItem);
    }


    @Override
    public RecyclerView.ViewHolder b(eu.davidea.flexibleadapter.b adapter, LayoutInflater inflater, ViewGroup parent) {
        return newViewHolder(adapter, inflater, parent);
    }

    public HeaderViewHolder newViewHolder(eu.davidea.flexibleadapter.b adapter, LayoutInflater inflater, ViewGroup parent) {
        return new HeaderViewHolder(inflater.inflate(e(), parent, false), adapter);
    }

    @Override
    public void a(eu.davidea.flexibleadapter.b adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        updateHeader(adapter, (HeaderViewHolder) holder, position, payloads);
    }

    public void updateHeader(eu.davidea.flexibleadapter.b adapter,
                      HeaderViewHolder holder, int position, List payloads) {
        holder.titleView.setText(getTitle());
        // Expanded headers show the collapse icon and textColor9. Collapsed ones show the expand
        // icon and textColor7.
        if (b()) {
            holder.actionView.setImageResource(R.drawable.collaps_menu);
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
    public int c() {
        return 0;
    }

    @Override
    public int e() {
        return R.layout.outlet_item_select_header;
    }

    class HeaderViewHolder extends eu.davidea.viewholders.b {
        public TextView titleView;
        public ImageView actionView;
        public HeaderViewHolder(View view, eu.davidea.flexibleadapter.b adapter) {
            super(view, adapter, true);
            titleView = (TextView) view.findViewById(R.id.food_item_header);
            actionView = (ImageView) view.findViewById(R.id.food_item_header_action);
        }

        @Override
        protected void c(int position) {
            super.c(position);
            if (t.m(position)) {
                t.a(position, true);
            }
        }

        @Override
        protected void d(int position) {
            super.d(position);
            if (!t.m(position)) {
                t.a(position, true);
            }
        }

        @Override
        protected boolean B() {
            return true;
        }
    }
}
