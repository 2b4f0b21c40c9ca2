/*
 * Shows each saved address of one UserLoginDetails as a row with the address text, a type label
 * and a type icon. The adapter keeps its own UserLoginDetails object. setDetails and
 * clearAddresses change that object's address list and refresh every row, and getDetails hands out
 * the same object so callers can read addresses by row position. An edit flag, set through
 * setEditMode, swaps the type label and icon for a delete icon. That icon is wired to the listener
 * given in setDeleteListener and carries the row position as its tag.
 */
package com.norbenix.waseldelivery.ui.profile;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.Address;
import com.norbenix.waseldelivery.models.UserLoginDetails;

/**
 * Recycler view adapter to display the addresses in Manage Address Screen
 */

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    //region Variables
    private Context context;
    /**
     * Single view type shared by all rows; getItemViewType returns it, and onBindViewHolder binds
     * only holders of this type.
     */
    private final int viewType = 1;
    /**
     * Assigned in onCreateViewHolder, so it is in place before the first bind uses it to load the
     * type icons.
     */
    private Resources resources;
    private UserLoginDetails details;
    private View.OnClickListener clickListener;
    private View view;
    private boolean editMode;
//endregion

    public AddressAdapter(Context context, UserLoginDetails details) {

        // A null argument is replaced by an empty UserLoginDetails, so the field is never null.
        if(details == null){
            this.details = new UserLoginDetails();
        }else {
            this.details = details;
        }

        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.manage_addr_list_items, parent, false);
        resources = context.getResources();
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder.getItemViewType() == viewType){

            AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
            String address =buildAddressText(position);

            addressViewHolder.addressText.setText(address);
            // Each view's tag holds its row position, which the delete listener parses back into
            // an index in the address list.
            addressViewHolder.addressText.setTag(position);
            addressViewHolder.typeText.setText(details.getAddress().get(position).getAddressType());
            addressViewHolder.typeText.setTag(position);

            // In edit mode the delete icon takes the place of the type icon and label, and only
            // here does it get the click listener and its position tag.
            if(editMode){
                addressViewHolder.typeIcon.setVisibility(View.GONE);
                addressViewHolder.typeText.setVisibility(View.GONE);
                addressViewHolder.deleteIcon.setVisibility(View.VISIBLE);
                addressViewHolder.deleteIcon.setOnClickListener(clickListener);
                addressViewHolder.deleteIcon.setTag(position);
            }else{
                addressViewHolder.typeIcon.setVisibility(View.VISIBLE);
                addressViewHolder.typeText.setVisibility(View.VISIBLE);
                addressViewHolder.deleteIcon.setVisibility(View.GONE);
            }

            if(details.getAddress().get(position).getAddressType().equalsIgnoreCase("Home")){
                addressViewHolder.typeIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_home_off));
            }
            else if(details.getAddress().get(position).getAddressType().equalsIgnoreCase("Office")){
                addressViewHolder.typeIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_work_off));
            }else{
                addressViewHolder.typeIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_others_off));
            }
        }
    }

    /**
     * Joins door number, landmark and location, each trimmed, with line breaks, and skips null or
     * blank parts. For door " 12 ", no landmark and location "Main St" the text is "12\nMain St".
     * If only the door number is set, the result ends with a newline.
     */
    private String buildAddressText(int position){

        StringBuffer address = new StringBuffer();
        Address addressTmp = details.getAddress().get(position);

        if(addressTmp.getDoorNumber()  != null && !TextUtils.isEmpty(addressTmp.getDoorNumber().trim())) {
            address.append(addressTmp.getDoorNumber().trim());
            address.append("\n");
        }

        if(addressTmp.getLandmark() != null && !TextUtils.isEmpty(addressTmp.getLandmark().trim())) {
            address.append(addressTmp.getLandmark().trim());
            address.append("\n");
        }

        if(addressTmp.getLocation() != null && !TextUtils.isEmpty(addressTmp.getLocation().trim())) {
            address.append(addressTmp.getLocation().trim());
        }

        return address.toString();
    }

    public void setDeleteListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    public UserLoginDetails getDetails() {
        return details;
    }

    @Override
    public int getItemCount() {
        // The count follows the address list of the held details, so it changes with setDetails
        // and clearAddresses.
        return details.getAddress().size();
    }

    public void setDetails(UserLoginDetails details) {
        // Only the address list is copied over, so the held object and its other fields stay the
        // same and a reference from getDetails stays current.
        this.details.setAddress(details.getAddress());
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        // Rebinds every row so each switches between the type layout and the delete layout.
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    public void clearAddresses() {

        // Empties the held list in place, which also empties any list obtained through getDetails.
        details.getAddress().clear();
        notifyDataSetChanged();
    }


    /**
     * Address List View Holder Class
     */
    private class AddressViewHolder extends RecyclerView.ViewHolder
    {

        private TextView addressText;
        private TextView typeText;
        private ImageView typeIcon;
        private ImageView deleteIcon;

        public AddressViewHolder(View itemView) {
            super(itemView);

            addressText = (TextView) itemView.findViewById(R.id.address);
            typeText = (TextView) itemView.findViewById(R.id.address_type);
            typeIcon = (ImageView) itemView.findViewById(R.id.address_img);
            deleteIcon = (ImageView) itemView.findViewById(R.id.del_icon);

        }
    }
}
