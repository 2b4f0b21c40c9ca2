/*
 * Shows search results as a list of outlet names, one row per OutletList entry, using the name of
 * that entry's first outlet. The adapter keeps the list it was given and changes it in place
 * through replaceOutlets and clearOutlets, each of which redraws the whole list. The click
 * listener must be set before rows are bound, because each row takes whatever listener is current
 * at bind time. Each row's tag carries its OutletList so that listener can tell which result was
 * tapped.
 */
package com.norbenix.waseldelivery.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.OutletList;
import com.norbenix.waseldelivery.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class OutletListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final int maxItems = 10;
    private View.OnClickListener clickListener;
    private int selectedIndex = 0;
    private List<OutletList> outlets;

    public OutletListAdapter(Context context, List<OutletList> outletList)
    {
        // A null list becomes an empty one so the later clear and addAll calls have a list to work
        // on; a non-null list is shared with the caller, so later changes here also show up in the
        // caller's list.
        if(outletList == null)
            this.outlets = new ArrayList<>();
        else
            this.outlets = outletList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.searched_outlets, null, false);
        return new OutletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
         /* Shows the outlet name and sets up its click handling. */
        if(holder instanceof OutletViewHolder)
        {
            OutletViewHolder holderItem = (OutletViewHolder) holder;
            // Each OutletList must hold at least one outlet, since only the first one's name is
            // read.
            String outletName = outlets.get(position).getOutlets().get(0).getName();

            // Only the text before the first "--" is shown, so "Cafe--Downtown" is displayed as
            // "Cafe".
            if(outletName.contains("--"))
            {
                String[] outletNameContents = outletName.split("--");
                outletName = outletNameContents[0];
            }

            holderItem.nameView.setText(outletName);
            // The listener is read at bind time, so rows bound before setClickListener is called
            // keep a null listener until they are bound again.
            holderItem.outletLayout.setOnClickListener(clickListener);
            // The tag lets the shared listener find out which result was tapped without knowing
            // the row's position.
            holderItem.outletLayout.setTag(outlets.get(position));

            KeyboardUtils.setupHideKeyboard(holderItem.itemView);
        }
    }



    @Override
    public int getItemCount()
    {
        return outlets != null ? outlets.size(): 0;
    }

    /* Method for setting the listener for the view holder. */
    public void setClickListener(View.OnClickListener callback)
    {
        this.clickListener = callback;
    }

    /* Method for getting the index of the item selected. */
    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    public void replaceOutlets(List<OutletList> items)
    {
        // The current list is emptied and refilled in place, so the same list object stays in use.
        outlets.clear();
        outlets.addAll(items);
        this.notifyDataSetChanged();
    }

    public void clearOutlets()
    {
        this.outlets.clear();
        this.notifyDataSetChanged();
    }

    public int getMaxItems()
    {
        return this.maxItems;
    }

    public class OutletViewHolder extends RecyclerView.ViewHolder
    {
        public final View view;
        private TextView nameView;
        private LinearLayout outletLayout;

        public OutletViewHolder(View itemView)
        {
            super(itemView);
            this.view = itemView;
            nameView = (TextView) this.view.findViewById(R.id.searched_outlet_name);
            outletLayout = (LinearLayout)this.view.findViewById(R.id.search_outlets_lyt);
         }
    }


}
