/*
 * One menu entry in the outlet's item list, shown under an ExpandableHeaderItem. It wraps an
 * OutletItem and pushes it, along with the saved app settings, into a FoodItemViewHolder's data
 * binding. It tags the row, the quantity badge and the image with the item, so the listeners
 * handed in by the fragment can read it from the tapped view. Spicy and veg markers and the
 * image's visibility are worked out from the item each time a row is bound.
 */
package com.norbenix.waseldelivery.ui.home.OutletDetails;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.network_interface.wasel_api.OutletItemDetails;
import com.norbenix.waseldelivery.ui.home.OutletDetails.ViewHolders.FoodItemViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.flexibleadapter.items.ISectionable;

import java.io.Serializable;
import java.util.List;

class OutletSubItem extends OutletListItem implements IFilterable<String>, ISectionable, Serializable {

	private final OutletItem item;
	private final OutletItemDetails details = new OutletItemDetails();
	/**
	 * Header that groups this entry, set by the list builder and returned to FlexibleAdapter
	 * through getHeader.
	 */
	IHeader parent;
	private View.OnClickListener addClickListener, removeClickListener, itemClickListener, imageClickListener;

	private boolean canAccessImage;

	public OutletSubItem(OutletItem item) {
		// The id taken from the item is only a starting value; the list builder may replace it
		// through setId.
		super(String.valueOf(item.getId()));
		setEnabled(true);
		this.item = item;
	}

	@Override
	public IHeader getHeader() {
		return parent;
	}

	@Override
	public void setHeader(IHeader parent) {
		this.parent = parent;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
		return newViewHolder(view, adapter);
	}

	public FoodItemViewHolder newViewHolder(View view, FlexibleAdapter adapter) {
		return new FoodItemViewHolder(view, adapter);
	}

	@Override
	public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
		bindItemViewHolder(adapter, (FoodItemViewHolder) holder, position, payloads);
	}

	public void bindItemViewHolder(FlexibleAdapter adapter, FoodItemViewHolder holder, int position, List payloads) {
		holder.getBinding().setVariable(24, item);
		// Settings are bound only when loadSettings returns a value.
		if (AppSettingsPreferences.loadSettings() != null) {
			holder.getBinding().setVariable(80, AppSettingsPreferences.loadSettings());
		}
		// Applies the bound values now, before the manual view changes below.
		holder.getBinding().executePendingBindings();
		holder.getBinding().getRoot().setTag(item);
		// A tap on the whole row goes to the add listener, with the item as the tag.
		holder.getBinding().getRoot().setOnClickListener(addClickListener);
		// The quantity badge, shown once the item is in the cart, takes one unit off.
		holder.getBinding().cartQuantityText.setTag(item);
		holder.getBinding().cartQuantityText.setOnClickListener(removeClickListener);
		holder.getBinding().itemImage.setTag(item);
		// Without image access the listener is set to null, which also removes one left on a
		// recycled row.
		holder.getBinding().itemImage.setOnClickListener(canAccessImage ? imageClickListener : null);
		if (item.getOutletItemCustomFieldValue("Spicy")) {
			// Set in both branches because rows are recycled and would otherwise keep the spicy
			// icon.
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.spicy, 0);
		} else {
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		holder.vegTypeIndicator.setVisibility(View.VISIBLE);
		// The indicator shows only when the item has a Veg field; its colour then marks whether
		// that value is true (bg) or false (reddish_orange).
		if (item.isOutletItemCustomFieldExist("Veg")) {
			holder.vegTypeIndicator.setVisibility(View.VISIBLE);
			if (item.getOutletItemCustomFieldValue("Veg")) {
				holder.vegTypeIndicator.setCircleColor(WaselApplication.getInstance().getResources().getColor(R.color.bg));
			} else {
				holder.vegTypeIndicator.setCircleColor(WaselApplication.getInstance().getResources().getColor(R.color.reddish_orange));
			}
		} else {
			holder.vegTypeIndicator.setVisibility(View.GONE);
		}
		if (item.isHideImage()) {
			holder.getBinding().itemImage.setVisibility(View.GONE);
		} else {
			holder.getBinding().itemImage.setVisibility(View.VISIBLE);
		}
	}


	public void setAddClickListener(View.OnClickListener addClickListener) {
		this.addClickListener = addClickListener;
	}

	public void setRemoveClickListener(View.OnClickListener removeClickListener) {
		this.removeClickListener = removeClickListener;
	}

	public void setItemClickListener(View.OnClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getLayoutRes() {
		return R.layout.outlet_item_at_menu;
	}

	@Override
	public boolean filter(String constraint) {
		// Lower-cases and trims the title, then looks for the constraint as given; a null title
		// never matches. Example: title " Chicken Wrap " matches "wrap" but not "Wrap".
		return getTitle() != null && getTitle().toLowerCase().trim().contains(constraint);
	}

	@Override
	public String toString() {
		return "SubItem[" + super.toString() + "]";
	}

	public void setCanAccessImage(boolean canAccessImage) {
		this.canAccessImage = canAccessImage;
	}

	public void setImageClickListener(View.OnClickListener imageClickListener) {
		this.imageClickListener = imageClickListener;
	}
}
