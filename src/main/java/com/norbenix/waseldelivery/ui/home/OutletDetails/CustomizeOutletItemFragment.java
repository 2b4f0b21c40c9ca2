/*
 * Shows one tab page of the customize dialog: a RecyclerView listing one category's
 * customizations, filled from the "customization" argument, with "customization_item" as the item
 * being priced. A single click listener dispatches on the id of the tapped view. Each handler
 * reads the row position from the view tag, changes that customization's quantity directly or
 * through the adapter, and then calls item.notifyCustomPrice, so the price follows every change.
 */
package com.norbenix.waseldelivery.ui.home.OutletDetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.models.OutletItemCustomization;

import java.util.ArrayList;

public class CustomizeOutletItemFragment extends Fragment {

    private RecyclerView recyclerView;
    private ArrayList<OutletItemCustomization> customizations;
    private CustomizationAdapter adapter;
    private OutletItem item;
    /**
     * Known button ids go to their own handler; a click on any other view, such as a whole row,
     * falls through to toggleCustomization.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.customize_item_add:
                    addCustomization(v);
                    break;
                case R.id.customize_item_remove:
                    removeCustomization(v);
                    break;
                case R.id.customize_item_select:
                    toggleSelection(v);
                    break;
                case R.id.customize_item_single_select:
                    selectSingle(v);
                    break;
                default:
                    toggleCustomization(v);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customize_outlet_items, container, false);
        setupRecyclerView(view);
        return view;
    }
    private void setupRecyclerView(View view) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (RecyclerView) view.findViewById(R.id.customize_items);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list gets an adapter only when arguments exist; each missing key falls back to an
        // empty default.
        if (getArguments() != null) {
            item = getArguments().containsKey("customization_item") ? (OutletItem) getArguments().getSerializable("customization_item") : new OutletItem();
            customizations = getArguments().containsKey("customization") ? (ArrayList<OutletItemCustomization>) getArguments().getSerializable("customization") : new ArrayList<>();
            adapter = new CustomizationAdapter(customizations);
            adapter.setItemClickListener(clickListener);
            recyclerView.setAdapter(adapter);

        }
    }

    /**
     * A view with no tag is ignored. For ANY_ONE the adapter selects just this row, for MULTIPLE
     * the quantity flips between 0 and 1, and for other types only the price is recomputed.
     */
    private void toggleCustomization(View v) {
        if(v.getTag() == null) {
            return;
        }
        // The tag is parsed through toString, so both Integer and String tags that hold a number
        // work; a non-numeric tag throws NumberFormatException.
        int position = Integer.parseInt(v.getTag().toString());
        OutletItemCustomization customization = adapter.getCustomization(position);
        if ("ANY_ONE".equalsIgnoreCase(customization.getType())) {
            adapter.selectSingle(position);
        } else if ("MULTIPLE".equalsIgnoreCase(customization.getType())) {
            // Example: a quantity of 3 becomes 0, and a quantity of 0 becomes 1.
            customization.setQuantity((customization.getQuantity() > 0) ? 0 : 1);
        }
        item.notifyCustomPrice();
    }
    /**
     * Quantity changes go through the adapter, followed by a price refresh on the item.
     */
    private void addCustomization(View v) {
        int position = Integer.parseInt(v.getTag().toString());
        adapter.incrementQuantity(position);
        item.notifyCustomPrice();
    }
    private void removeCustomization(View v) {
        int position = Integer.parseInt(v.getTag().toString());
        adapter.decrementQuantity(position);
        item.notifyCustomPrice();
    }
    /**
     * Flips this row between selected and unselected whatever its type: any positive quantity
     * becomes 0, and 0 becomes 1.
     */
    private void toggleSelection(View v) {
        int position = Integer.parseInt(v.getTag().toString());
        OutletItemCustomization customization = adapter.getCustomization(position);
        customization.setQuantity((customization.getQuantity() > 0) ? 0 : 1);
        item.notifyCustomPrice();
    }
    /**
     * Always goes through the adapter's single selection, whatever the row's type.
     */
    private void selectSingle(View v) {
        int position = Integer.parseInt(v.getTag().toString());
        OutletItemCustomization customization = adapter.getCustomization(position);
        adapter.selectSingle(position);
        item.notifyCustomPrice();
    }


}
