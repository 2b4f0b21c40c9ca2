/*
 * Shows the options of one item's customization in a RecyclerView and keeps their quantities. Each
 * row binds one OutletItemCustomization and, depending on its type, wires certain views to the one
 * click listener set from outside, tagging each view with the row position. That listener is
 * expected to read the tag and call incrementQuantity, decrementQuantity, selectSingle or
 * getCustomization, which change the same list the rows are bound from. setItemClickListener must
 * run before rows bind, since binding reads the field as it is at that moment.
 */
package com.norbenix.waseldelivery.ui.home.OutletDetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.OutletItemBaseBinding;
import com.norbenix.waseldelivery.models.OutletItemCustomization;

import java.util.ArrayList;

public class CustomizationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list; the adapter changes the quantities of its elements in place.
     */
    private final ArrayList<OutletItemCustomization> customizations;
    /**
     * Position of the chosen ANY_ONE option; starts at 0 and is updated both when a row with a
     * positive quantity is bound and by selectSingle.
     */
    private int selectedPos = 0;
    private View.OnClickListener clickListener;
    public CustomizationAdapter(ArrayList<OutletItemCustomization> customizations) {
        this.customizations = customizations;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the root keeps its layout params.
        View view2 = layoutInflater.inflate(R.layout.customize_outlet_item_element, parent, false);
        return new CustomizationViewHolder(view2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OutletItemCustomization customization = customizations.get(position);
        CustomizationViewHolder viewHolder = (CustomizationViewHolder) holder;
        OutletItemBaseBinding binding = viewHolder.getBinding();
        // Hands the option to the layout through the binding variable with id 31.
        binding.setVariable(31, customization);
        // Types are matched ignoring case; a type other than QTY, MULTIPLE or ANY_ONE gets its
        // data bound but no click wiring.
        if ("QTY".equalsIgnoreCase(customization.getType())) {
            // Position tags let the shared listener tell which row was tapped.
            binding.itemImage.setTag(position);
            binding.itemImage.setOnClickListener(clickListener);
            binding.itemBadge.setTag(position);
            binding.itemBadge.setOnClickListener(clickListener);
        } else if ("MULTIPLE".equalsIgnoreCase(customization.getType())) {
            binding.itemLayout.setTag(position);
            binding.itemLayout.setOnClickListener(clickListener);
            // Row, name, price and check box all carry the position, so a tap anywhere on the row
            // reaches the listener with it.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);
            binding.extraPrice.setTag(position);
            binding.extraPrice.setOnClickListener(clickListener);
            binding.extraName.setTag(position);
            binding.extraName.setOnClickListener(clickListener);
            binding.selectCheck.setTag(position);
            binding.selectCheck.setOnClickListener(clickListener);
        } else if ("ANY_ONE".equalsIgnoreCase(customization.getType())) {
            binding.itemLayout.setTag(position);
            binding.itemLayout.setOnClickListener(clickListener);
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);
            binding.extraPrice.setTag(position);
            binding.extraPrice.setOnClickListener(clickListener);
            binding.extraName.setTag(position);
            binding.extraName.setOnClickListener(clickListener);
            binding.selectRadio.setTag(position);
            binding.selectRadio.setOnClickListener(clickListener);
            // Binding a row with a positive quantity records it as selected, so the next
            // selectSingle clears it; the checked state is set in both branches because views are
            // recycled.
            if (customization.getQuantity() > 0) {
                selectedPos = position;
                binding.selectRadio.setChecked(true);
            } else {
                binding.selectRadio.setChecked(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return customizations.size();
    }

    public OutletItemCustomization getCustomization(int position) {
        return customizations.get(position);
    }

    public void incrementQuantity(int position) {
        // Out-of-range positions are ignored, and no upper bound is put on the quantity.
        if (position >= 0 && position < customizations.size())
            customizations.get(position).incQuantity();
    }

    public void decrementQuantity(int position) {
        // Out-of-range positions and options already at zero are ignored, so the quantity never
        // drops below zero here.
        if (position >= 0 && position < customizations.size() && customizations.get(position).getQuantity() > 0) {
            customizations.get(position).decQuantity();
        }
    }

    // Keeps exactly one option selected: clears the previous one and selects the new one
    public int selectSingle(int pos) {
        // Returns the selected position after the call. Example: with option 0 selected,
        // selectSingle(2) sets option 0's quantity to 0 and option 2's to 1, then returns 2;
        // calling selectSingle(2) again changes nothing. The adapter is not notified here, so the
        // caller must refresh the rows.
        if (selectedPos == pos)
            return selectedPos;
        if (selectedPos != -1)
            customizations.get(selectedPos).setQuantity(0);
        selectedPos = pos;
        customizations.get(selectedPos).setQuantity(1);
        return selectedPos;
    }

    private class CustomizationViewHolder extends RecyclerView.ViewHolder {
        private final OutletItemBaseBinding binding;
        public CustomizationViewHolder(View view) {
            super(view);
            // The inflated layout has to be a data-binding layout whose generated type is
            // OutletItemBaseBinding, or this cast fails.
            binding = (OutletItemBaseBinding) DataBindingUtil.bind(view);
        }
        public OutletItemBaseBinding getBinding() {
            return binding;
        }
    }

    public void setItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
