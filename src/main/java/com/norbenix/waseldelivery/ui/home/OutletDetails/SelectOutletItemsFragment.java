/*
 * Shows one category's menu items, grouped under expandable headers, and lets the user add them to
 * the shared cart. The view is inflated once and cached. Building it reads the fragment arguments,
 * makes a header for each key of the outletItems map with a sub-item for each item, and gives them
 * this fragment's click listeners. Adding a plain item puts it in the cart and flies a badge from
 * the row toward the bottom of the screen; items with customizations open
 * CustomizeOutletItemDialog, whose listeners enforce the cart limit before adding. The host
 * activity must implement CartOutletCallback, which is told to refresh after cart changes.
 */
package com.norbenix.waseldelivery.ui.home.OutletDetails;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.constants.AppLimitations;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.AmenityPreferences;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.databinding.OutletItemSelectionBinding;
import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.ui.BaseFragment;
import com.norbenix.waseldelivery.ui.CartOutletCallback;
import com.norbenix.waseldelivery.ui.ImagePopupDialog;
import com.norbenix.waseldelivery.utils.DisplayUtils;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;
import com.norbenix.waseldelivery.views.ToastUtils;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SelectOutletItemsFragment extends BaseFragment {
	private View rootView2;
	private RecyclerView itemsRecyclerView;
	private HashMap<String, ArrayList<OutletItem>> outletItemsByCategory;
	private String categoryName;
	private OutletItemsAdapter adapter;
	OutletItemSelectionBinding binding;
	private int amenityId3;
	private Cart cart;
	private boolean canAccessImage;

	/**
	 * Static, so it is shared by all instances of this fragment and replaced each time one of them
	 * builds its view.
	 */
	static ScreenInputHelper displayHelper;

	private List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> headerItems = new ArrayList<>();
	private String selectedProductId;
	ImagePopupDialog imagePopup = null;
	CustomizeOutletItemDialog customizeDialog = null;

	/**
	 * Root view's screen position, written by animateToCart and read when the fly-to-cart target
	 * is computed; static like displayHelper.
	 */
	static int[] rootLocation = new int[2];

	/**
	 * Scratch buffer reused across getLocationOnScreen calls.
	 */
	int[] tmpLocation = new int[2];

	public SelectOutletItemsFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		if (this.rootView2 == null) {
			// The cached root is reused when the view is recreated, so the list and adapter are
			// built only once per fragment instance.
			this.rootView2 = inflater.inflate(R.layout.outlet_item_selection_list, null, false);
			binding = OutletItemSelectionBinding.bind(rootView2);
			displayHelper = new ScreenInputHelper(getActivity());
			setupRecyclerView(this.rootView2);
		}
		setHasOptionsMenu(false);

		return this.rootView2;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebinds every row when the settings have changed and the app is not open.
		if (AppSettingsPreferences.isSettingsUpdated() && !AppSettingsPreferences.isOpen()) {
			adapter.notifyDataSetChanged();
		}
	}

	private void setupRecyclerView(View view) {
		itemsRecyclerView = (RecyclerView) view.findViewById(R.id.food_item_select_list_view);
		itemsRecyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(getActivity()));
		// Reading the arguments also builds the list, so the RecyclerView and its layout manager
		// must be set up first; buildItemList gives it the adapter.
		readArguments();
	}

	private void readArguments() {
		Bundle args = getArguments();
		if (args != null) {
			categoryName = args.getString("categoryName");
			amenityId3 = args.getInt("amenityId");
			canAccessImage = args.getBoolean("canAccessImage");
			// Each map key becomes a header title, and its list becomes that header's items.
			outletItemsByCategory = (HashMap<String, ArrayList<OutletItem>>) args.getSerializable("outletItems");
			cart = WaselApplication.getCart();
			if (args.containsKey("selectedProductId")) {
				selectedProductId = args.getString("selectedProductId");
			}

		}
		buildItemList();
	}

	private void buildItemList() {
		// Headers follow HashMap iteration order, which is not guaranteed to match the order the
		// keys were put in.
		Set<String> keys = outletItemsByCategory.keySet();
		for (String key : keys) {
			// Header ids are prefixed with the category name: category "Food" and key "Drinks"
			// give "Food_Drinks". Sub-item ids get the same prefix below.
			ExpandableHeaderItem header = new ExpandableHeaderItem(categoryName + "_" + key);
			header.setTitle(key);
			List<OutletItem> items = outletItemsByCategory.get(key);

			int size = items.size();
			for (int i = 0; i < size; i++) {
				OutletSubItem subItem = new OutletSubItem(items.get(i));
				// Replaces the id set by the OutletSubItem constructor, so equality between items
				// goes by category plus item id.
				subItem.setId(categoryName + "_" + items.get(i).getId());
				subItem.setTitle(items.get(i).getName());
				subItem.setHeader(header);
				subItem.setImageClickListener(imageClickListener);
				subItem.setAddClickListener(addClickListener);
				subItem.setRemoveClickListener(removeClickListener);
				subItem.setItemClickListener(itemClickListener);
				// The amenity id is stored as the item's depth.
				subItem.setDepth(amenityId3);
				subItem.setCanAccessImage(canAccessImage);
				header.addSubItem(subItem);

				// If the arguments named this product, the activity is told to start refreshing.
				if (!TextUtils.isEmpty(selectedProductId) && selectedProductId.equalsIgnoreCase(items.get(i).getId())) {
					(((CartOutletCallback) getActivity())).setRefreshing(true);
				}
			}
			headerItems.add(header);
		}
		adapter = new OutletItemsAdapter(headerItems);
		// With a single category the header adds nothing, so it is hidden and its items expanded.
		if (keys.size() <= 1) {
			adapter.hideAllHeaders();
			adapter.expandAll();
		}

		itemsRecyclerView.setAdapter(adapter);
	}

	View.OnClickListener imageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Image taps are ignored while app settings exist and report closed, and also for
			// items without an image URL.
			if (WaselApplication.getAppSettings() != null) {
				if (!WaselApplication.getAppSettings().isOpen()) {
					return;
				}
			}
			OutletItem tag = (OutletItem) view.getTag();
			if (TextUtils.isEmpty(tag.getImageUrl())) {
				return;
			}
			// Any popup still shown is dismissed first, so only one image dialog is open at a
			// time.
			if (imagePopup != null) {
				if (imagePopup.isVisible() || imagePopup.isAdded()) {
					imagePopup.dismissAllowingStateLoss();
				}
			}
			imagePopup = new ImagePopupDialog();
			Bundle bundle = new Bundle();
			bundle.putSerializable("itemInfo", tag);
			imagePopup.setArguments(bundle);
			imagePopup.show(getChildFragmentManager(), "fragment_image_dlg_dialog");
		}
	};

	View.OnClickListener addClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onAddItemClick(view);
		}
	};
	View.OnClickListener removeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			OutletItem tag = (OutletItem) view.getTag();
			// Removes one unit only if the item is in the cart, reports it to the tracker, and
			// tells the activity to stop refreshing once the cart is empty.
			if (tag.getCartQuantity() > 0) {
				WaselApplication.getUpShotTracker().sendCartActivity("Remove", AmenityPreferences.getInstance().getAmenityName(cart.getAmenityId()), tag, cart);
				cart.removeItem(tag);
				if (cart.isEmpty())
					(((CartOutletCallback) getActivity())).setRefreshing(false);
			}
		}
	};
	View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			OutletItem tag = (OutletItem) view.getTag();
			showCustomizeDialog(tag);
		}
	};

	private void onAddItemClick(View view) {
		// The same closed-settings gate as onResume blocks adding.
		if (AppSettingsPreferences.isSettingsUpdated() && !AppSettingsPreferences.isOpen()) {
			return;
		}
		// Hides the badge left over from an earlier tap before it is repositioned.
		binding.topView.setVisibility(View.GONE);
		OutletItem tag = (OutletItem) view.getTag();
		// The cart's total count is checked before adding, so with a limit of 10 the tenth add is
		// allowed and the eleventh refused.
		if (cart.getItemCount() >= AppLimitations.MAX_CART_ITEMS) {
			ToastUtils.showShortToast(getString(R.string.max_item_limit));
			return;
		}
		// Items with customization options go through the dialog instead of being added here.
		if (tag.getCustomizedItems() != null && tag.getCustomizedItems().size() > 0) {
			showCustomizeDialog(tag);
		} else {

			tag.incCartQuantity(false);
			cart.addItem(tag);
			// A count of 1 after adding means this was the cart's first item, so the activity
			// starts refreshing.
			if (cart.getItemCount() == 1)
				(((CartOutletCallback) getActivity())).setRefreshing(true);
			animateToCart(view, tag);
			// rootLocation must already hold the root's position, which is why animateToCart runs
			// first. Example: screen height 1920, root top 240 and 70dp = 210px give a posY of
			// 1470, near the bottom of the screen.
			float posY = displayHelper.getScreenHeight() - rootLocation[1] - DisplayUtils.dpToPx(70.0F);
			flyToCart(displayHelper.getScreenWidth()/2, posY);
			WaselApplication.getUpShotTracker().sendCartActivity("Add", AmenityPreferences.getInstance().getAmenityName(amenityId3), tag, cart);
		}
	}

	// Places the floating quantity badge over the tapped item before it is animated
	private void animateToCart(View view, OutletItem item) {
		// The view is the tapped row, so these ids are looked up inside it.
		View qtyView = view.findViewById(R.id.food_item_cart_quantity);
		qtyView.getLocationOnScreen(tmpLocation);
		rootView2.getLocationOnScreen(rootLocation);

		// For the first unit the badge is placed 24dp in from the row's right edge and 10dp below
		// the price; later units start from the quantity view's own position.
		if (item.getCartQuantity() <= 1) {
			View layout = view.findViewById(R.id.item_lyt);
			layout.getLocationOnScreen(tmpLocation);
			binding.topView.setX(tmpLocation[0] + layout.getWidth() - DisplayUtils.dpToPx(24.0F));

			View textView = view.findViewById(R.id.food_item_price);
			textView.getLocationOnScreen(tmpLocation);
			// Screen y becomes y within the root by subtracting the root's screen top. Example:
			// price at 900, root at 200, price height 40 and 10dp = 30px give 770.
			binding.topView.setY(tmpLocation[1] - rootLocation[1] + textView.getHeight() + DisplayUtils.dpToPx(10.0F));
		} else {
			binding.topView.setX(tmpLocation[0]);
			binding.topView.setY(tmpLocation[1] - rootLocation[1]);
		}
		binding.topView.setAlpha(1);
	}

	private void flyToCart(float posX, float posY) {
		Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				binding.topView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				binding.topView.setVisibility(View.GONE);
				(((CartOutletCallback) getActivity())).refresh();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				binding.topView.setVisibility(View.GONE);
				(((CartOutletCallback) getActivity())).refresh();
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		};
		// Cancelling first lets a new tap restart the flight from the badge's new place.
		binding.topView.animate().cancel();
		// Animates the translation to (posX, posY) while fading out over 500ms; on end or cancel
		// the badge is hidden and the activity refreshed.
		binding.topView.animate()
				.translationX(posX).translationY(posY)
				.alpha(0f)
				.setInterpolator(new AccelerateDecelerateInterpolator())
				.setListener(animatorListener)
				.setDuration(500)
				.start();
	}

	class OutletItemsAdapter extends eu.davidea.flexibleadapter.FlexibleAdapter {
		public OutletItemsAdapter(List items) {
			super(items);
			setAnimationOnForwardScrolling(true);
			// The sticky header container is looked up in rootView2, so the adapter can only be
			// created after the root is inflated.
			setStickyHeaders(true, (ViewGroup) rootView2.findViewById(R.id.sticky_header_container));
			expandItemsAtStartUp();
		}
	}

	private void showCustomizeDialog(OutletItem item) {
		Bundle bundle = new Bundle();
		final OutletItem outletTmp = item.getCopy();
		// The dialog edits the result of getCopy, with its tmp id set to -1.
		outletTmp.setTmpId(-1);
		bundle.putSerializable("customization_item", outletTmp);
		// A dialog that is already added is dismissed, so the listeners below act on the one being
		// shown.
		if (customizeDialog != null) {
			if (customizeDialog.isVisible() || customizeDialog.isAdded()) {
				customizeDialog.dismiss();
			}
		}
		customizeDialog = new CustomizeOutletItemDialog();

		customizeDialog.setArguments(bundle);
		View.OnClickListener addClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				OutletItem tag = (OutletItem) view.getTag();
				// Inside the dialog the quantity is kept below the limit. Example with a limit of
				// 10 and 8 items in the cart: adding stops at a quantity of 2, since 2 + 8 reaches
				// 10.
				if (tag.getCartQuantity() + cart.getItemCount() >= AppLimitations.MAX_CART_ITEMS) {
					ToastUtils.showShortToast(getString(R.string.max_item_limit));
					return;
				}
				tag.incCartQuantity(false);
			}
		};
		View.OnClickListener removeClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				OutletItem tag = (OutletItem) view.getTag();
				// The quantity never goes below 1 from within the dialog.
				if (tag.getCartQuantity() <= 1) {
					return;
				}
				tag.decCartQuantity(false);
			}
		};
		View.OnClickListener doneClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				OutletItem tag = (OutletItem) view.getTag();
				// Done allows reaching the limit exactly, so the quantity of 2 from the example
				// above is accepted; a quantity of 0 adds nothing and keeps the dialog open.
				if (tag.getCartQuantity() + cart.getItemCount() > AppLimitations.MAX_CART_ITEMS) {
					ToastUtils.showShortToast(getString(R.string.max_item_limit));
					return;
				}
				if (tag.getCartQuantity() > 0) {
					tag.setCustomized(true);
					cart.addItem(tag);
					(((CartOutletCallback) getActivity())).setRefreshing(true);
					tag.notifyTotalCartQuantity();
					cart.notifyTotalPriceChanged();
					(((CartOutletCallback) getActivity())).refresh();
					WaselApplication.getUpShotTracker().sendCartActivity("Add", AmenityPreferences.getInstance().getAmenityName(amenityId3), tag, cart);
					customizeDialog.dismiss();
				}
			}
		};
		View.OnClickListener cancelClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				OutletItem tag = (OutletItem) view.getTag();
				// Cancel reverts the customization before closing.
				tag.revertCustomization();
				customizeDialog.dismiss();
			}
		};
		customizeDialog.setAddClickListener(addClickListener);
		customizeDialog.setRemoveClickListener(removeClickListener);
		customizeDialog.setDoneClickListener(doneClickListener);
		customizeDialog.setCancelClickListener(cancelClickListener);

		// The dialog is added through a child-fragment transaction, so it belongs to this
		// fragment.
		androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.add(customizeDialog, "fragment_dialog");
		transaction.commit();
	}
}
