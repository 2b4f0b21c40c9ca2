/*
 * Shows the outlets of one OutletList as radio-style rows and tracks which one is selected.
 * bindOutlet draws each row from the outlet's selected flag and its status. A click on a row that
 * is neither closed nor busy calls selectOutlet and rebinds every row. selectOutlet moves the
 * selected flag within the shared Outlet objects, and selectedPosition remembers where it is.
 * getSelectedView exposes the last radio or row view that became selected.
 */
package com.norbenix.waseldelivery.ui.home.Outlets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.constants.OutletConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.AbstractOutletLocationBinding;
import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.models.OutletList;
import com.norbenix.waseldelivery.ui.home.Outlets.ViewHolders.LocationRadioViewHolder;

public class OutletLocationsAdapter extends RecyclerView.Adapter {
    private OutletList outletList;
    private Context context;
    /**
     * -1 means no selection is known yet; selectOutlet then clears the flag on every outlet
     * instead of just one.
     */
    private int selectedPosition = -1;

    public OutletLocationsAdapter( Context context,OutletList outletList){
        this.outletList = outletList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup,
            int viewType) {
        View row = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.outlet_locations_list, viewGroup, false);

        return new LocationRadioViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOutlet(position, (LocationRadioViewHolder)holder);
    }

    private void bindOutlet(int position, LocationRadioViewHolder holder) {
        holder.getBinding().setVariable(21, outletList.getOutlets().get(position));
        Outlet outlet = outletList.getOutlets().get(position);
        AbstractOutletLocationBinding abBinding = holder.getBinding();
        abBinding.setVariable(21, outlet);
        // A name containing "--" shows the text between the first and any second "--", e.g.
        // "Mall--North Gate" shows "North Gate" once trimmed; other names show the outlet's
        // location instead.
        String locationName = outlet.getName().contains("--")?outlet.getName().split("--", -1)[1]:outlet.getLocation();

        if(!outlet.isSelected()){
            abBinding.locationRadio.setChecked(false);
            abBinding.locationRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.radio_btn_not_selected));
            abBinding.rootLayout.setClickable(false);
            abBinding.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDrk));

        }else{
            // The first selected row bound fills selectedPosition when it is unset, so a selection
            // already present in the data counts as the current one.
            if(selectedPosition == -1)
                selectedPosition = position;
            selectedView = abBinding.locationRadio;
            selectedView.setTag(position);
            abBinding.locationRadio.setChecked(true);
            abBinding.locationRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.radio_btn_selected));
            abBinding.rootLayout.setClickable(true);
            abBinding.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.light_green));
        }


        // status 1 and 2 cannot be selected
        if(outlet.getStatus() == OutletConstants.OUTLET_CLOSED || outlet.getStatus() == OutletConstants.OUTLET_BUSY) {
            // This runs after the selection branch and overrides it: a closed or busy outlet looks
            // unchecked and dark even when its selected flag is set.
            holder.itemView.setClickable(false);
            abBinding.rootLayout.setClickable(false);
            abBinding.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDrk));
            abBinding.locationRadio.setChecked(false);
            abBinding.locationRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.radio_btn_not_selected));
        }
        else{
            holder.itemView.setClickable(true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                     // The tag holds the row position set further down in each bind;
                     // notifyDataSetChanged then rebinds all rows so the old selection is redrawn
                     // unchecked.
                     int pos = (int) view.getTag();
                    selectedView = view;
                    selectOutlet(pos);
                    notifyDataSetChanged();
                }
            });
        }
        abBinding.locationName.setText(locationName.trim());
        abBinding.distanceValue.setText(String.valueOf(outletList.getOutlets().get(position).getDistance()));
        holder.itemView.setTag(position);


        // Closed outlets show their opening time and busy ones a busy message, both dimmed to
        // alpha 0.2; other rows hide the status text and reset alpha to 1, which recycled rows
        // need.
        if(outletList.getOutlets().get(position).getStatus() == OutletConstants.OUTLET_CLOSED) {
            abBinding.statusText.setVisibility(View.VISIBLE);
            abBinding.statusText.setText(outletList.getOutlets().get(position).getOpentime());
            abBinding.locationName.setAlpha(0.2f);
            abBinding.locationRadio.setAlpha(0.2f);
        }else if(outletList.getOutlets().get(position).getStatus() == OutletConstants.OUTLET_BUSY){
            abBinding.statusText.setVisibility(View.VISIBLE);
            abBinding.statusText.setText(R.string.busy_not_accepting_orders);
            abBinding.locationName.setAlpha(0.2f);
            abBinding.locationRadio.setAlpha(0.2f);
        }else{
            abBinding.statusText.setVisibility(View.GONE);
            abBinding.locationName.setAlpha(1f);
            abBinding.locationRadio.setAlpha(1f);
        }

        abBinding.deliveryChargeUnit.setVisibility(outletList.getOutlets().get(position).showBDUnit()?View.VISIBLE:View.GONE);
        abBinding.deliveryValue.setText(String.valueOf(outletList.getOutlets().get(position).getFormattedDeliveryCharge()));


    }

    /**
     * With a known selection, only that outlet is cleared; otherwise every outlet is. Example:
     * selection 0, click on 2: outlet 0 becomes false, outlet 2 true, selectedPosition 2. No
     * redraw happens here, so the caller must notify.
     */
    public void selectOutlet(int selectedPosition) {
        if(this.selectedPosition!=-1)
            outletList.getOutlets().get(this.selectedPosition).setSelected(false);
        else
            for (int i = 0; i < outletList.getOutlets().size(); i++)
                outletList.getOutlets().get(i).setSelected(false);

        this.selectedPosition = selectedPosition;
        if(!outletList.getOutlets().get(this.selectedPosition).isSelected())
            outletList.getOutlets().get(this.selectedPosition).setSelected(true);
    }

    @Override
    public int getItemCount() {
        return outletList.getOutlets().size();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder inflates the same layout whatever this type is.
        return outletList.getOutlets().get(position).getViewType();
    }
    /**
     * Set either to the selected row's radio during binding or to the clicked row view; null until
     * one of these happens.
     */
    private View selectedView ;

    public View getSelectedView() {
        return selectedView;
    }
}
