package com.norbenix.waseldelivery.ui.home.OutletDetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.network_interface.wasel_api.OutletItemDetails;
import com.norbenix.waseldelivery.ui.home.OutletDetails.ViewHolders.FoodItemViewHolder;

import eu.davidea.flexibleadapter.items.e;
import eu.davidea.flexibleadapter.items.f;

import java.io.Serializable;
import java.util.List;

/**
 * One menu row that wraps an OutletItem. Its initial id is the item id, which buildItemList
 * replaces with a category-prefixed one.
 */
class OutletSubItem extends OutletListItem implements eu.davidea.flexibleadapter.items.c, f, Serializable {

	private final OutletItem item;
	private final OutletItemDetails details = new OutletItemDetails();
	e parent;
	private View.OnClickListener addClickListener, removeClickListener, itemClickListener, imageClickListener;

	private boolean canAccessImage;

	public OutletSubItem(OutletItem item) {
		super(String.valueOf(item.getId()));
		d(true);
		this.item = item;
	}

	@Override
	public e b() {
		return parent;
	}

	@Override
	public void a(e parent) {
		this.parent = parent;
	}

	@Override
	public RecyclerView.ViewHolder b(eu.davidea.flexibleadapter.b adapter, LayoutInflater inflater, ViewGroup parent) {
		return newViewHolder(adapter, inflater, parent);
	}

	public FoodItemViewHolder newViewHolder(eu.davidea.flexibleadapter.b adapter, LayoutInflater inflater, ViewGroup parent) {
		return new FoodItemViewHolder(inflater.inflate(e(), parent, false), adapter);
	}

	@Override
	public void a(eu.davidea.flexibleadapter.b adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
		bindItemViewHolder(adapter, (FoodItemViewHolder) holder, position, payloads);
	}

	public void bindItemViewHolder(eu.davidea.flexibleadapter.b adapter, FoodItemViewHolder holder, int position, List payloads) {
		holder.getBinding().a(24, item);
		// Settings are bound only when loadSettings returns non-null.
		if (AppSettingsPreferences.loadSettings() != null) {
			holder.getBinding().a(80, AppSettingsPreferences.loadSettings());
		}
		holder.getBinding().b();
		// The root and image views carry the item as a tag, which the fragment's listeners read
		// back with getTag.
		holder.getBinding().g().setTag(item);
		holder.getBinding().g().setOnClickListener(addClickListener);
		holder.getBinding().itemImage.setTag(item);
		holder.getBinding().itemImage.setOnClickListener(imageClickListener);
		// Both branches set the drawable, so a recycled holder does not keep the spicy icon of an
		// earlier row.
		if (item.getOutletItemCustomFieldValue("Spicy")) {
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.spicy, 0);
		} else {
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		holder.vegTypeIndicator.setVisibility(View.VISIBLE);
		// No "Veg" field hides the indicator. Otherwise its colour is bg for true and
		// reddish_orange for false.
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
		// Visibility is set both ways for recycled holders.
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
	public int e() {
		return R.layout.outlet_item_at_menu;
	}

	@Override
	public boolean c(String constraint) {
		// Only the title is lowercased and trimmed, so the constraint must already be lowercase to
		// match. A null title never matches.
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
