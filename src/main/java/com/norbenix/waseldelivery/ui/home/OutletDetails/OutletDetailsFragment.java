/*
 * Shows one outlet's menu as swipeable tabs, one tab per parent category, and keeps the shared
 * cart in step with it. setupViews reads the outlet, its other locations and the amenity id from
 * the arguments, and it clears the cart when the cart belongs to another outlet. It builds the
 * pages straight away when the outlet already carries items. If the adapter still has no pages,
 * onStart fetches the outlet details, and outletObserver passes the result to loadOutletItems.
 * loadOutletItems groups the items into parent category, then subcategory, then item list, and
 * carries over quantities already in the cart. It then gives the map to OutletPagerAdapter, which
 * builds one SelectOutletItemsFragment per tab. Leaving through canPop either resets everything
 * when the cart is empty or asks the user to clear the cart first.
 */
package com.norbenix.waseldelivery.ui.home.OutletDetails;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.AmenityPreferences;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.data_saving.CartPreferences;
import com.norbenix.waseldelivery.databinding.OutletDetailBinding;
import com.norbenix.waseldelivery.models.OrderType;
import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.models.OutletList;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.network_interface.wasel_api.OutletDetailsResponse;
import com.norbenix.waseldelivery.network_interface.wasel_api.OutletItemDetails;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.ui.BaseFragment;
import com.norbenix.waseldelivery.ui.CartOutletCallback;
import com.norbenix.waseldelivery.ui.LoadFragmentActivity;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.views.MessageDialog;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.norbenix.waseldelivery.upShot.BrandKinesisTracker;
import com.norbenix.waseldelivery.viewlisteners.OnValueChangedListener;
import com.brandkinesis.activitymanager.BKActivityTypes;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Also acts as the activity's value listener, so app-setting messages from BaseActivity reach the
 * header banner through onValueChanged.
 */
public class OutletDetailsFragment extends BaseFragment implements OnValueChangedListener {

    /**
     * One listener serves the partner title, multi-location icon, back button and handling-fee
     * info views, which are wired in setupViews; it dispatches on the clicked view's id.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    getActivity().onBackPressed();
                    break;
                case R.id.multi_loc_icon:
                    // Opens the location chooser with every location of this outlet; the
                    // "detailsFragment" tag is passed so the dialog knows which screen called it.
                    showLocationDialog(outletList,amenityId,"detailsFragment");
                    break;
                case R.id.partner_title:
                    showPartnerDialog();
                    break;
                case R.id.handling_fee_info:
                    showHandlingFeeDialog();
                    break;
            }
        }
    };
    /**
     * Page index read back from saved state under the key "currentIndex"; it is only set while the
     * adapter exists.
     */
    int currentIndex;
    private OutletDetailsFragment.OutletPagerAdapter pagerAdapter;
    Outlet outlet;
    /**
     * Parent category name, then subcategory name, then items. LinkedHashMap keeps insertion
     * order, so tab order follows the first appearance of each parent category in the server list,
     * with "Recommended" first when present.
     */
    LinkedHashMap<String, LinkedHashMap<String, ArrayList<OutletItem>>> groupedItems;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private String fromScreen;
    private String selectedProductId;
    private int amenityId;
    /**
     * Observable for the details request, kept so clearState can drop the reference.
     */
    private rx.Observable<OutletDetailsResponse> subscription;
    private ImageView headerBg;
    private Context context;
    private Resources r;
    OutletDetailBinding binding;
    OutletList outletList;
    private String screenId;
    private String trackId;
    /**
     * The request's observer: onNext hands the response to handleResponse, and both completion and
     * error release subscriptions through unsubscribeAll.
     */
    public rx.Observer<OutletDetailsResponse> outletObserver = new rx.Observer<OutletDetailsResponse>() {
        @Override
        public void onNext(OutletDetailsResponse o) {
            handleResponse(o);
        }

        @Override
        public void onCompleted() {
            unsubscribeAll();
        }

        @Override
        public void onError(Throwable e) {
            // A failed load resets the stored store id to "-1" before the message is shown.
            CartPreferences.setStoreId("-1");
            String msg;
            msg = ErrorMessages.getErrorMessage(e);
            ToastUtils.showShortToast(msg);
            unsubscribeAll();

            //Outlet blocked messages handling from server
            if (msg.contains("blocked")) {
                // The server message text is checked before the status code. A message containing
                // "blocked", an HTTP 406, or a message containing "close" ends the whole activity;
                // any other error only shows the toast.
                getActivity().finish();
            } else if (e instanceof HttpException && ((HttpException) e).code() == 406) {
                getActivity().finish();

            } else if (msg.contains("close")) {
                getActivity().finish();
            }
        }

        // A null response, a null item list or an empty one shows the empty layout. Otherwise the
        // items and address replace the outlet's, but timings are only filled when the outlet has
        // none, so timings from the arguments win.
        public void handleResponse(OutletDetailsResponse items) {
            if (items == null || items.getOutletItems() == null || items.getOutletItems().size() == 0) {
                setEmptyVisible(true);
            } else {
                setEmptyVisible(false);
                outlet.setOutletItems(items.getOutletItems());
                outlet.setAddress(items.getAddress());
                if (outlet.getTimings() == null) {
                    outlet.setTimings(items.getTimings());
                }
                loadOutletItems();
            }
        }
    };
    private int itemCount = 0;
    /**
     * Set from the "isFromDeepLinking" argument; loadOutletItems uses it once and then sets it
     * back to false.
     */
    private boolean fromDeepLinking = false;
    private String sessionId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so setupViews, the binding and the adapter
        // are set up once per fragment instance, not once per view.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.outlet_details, container, false);
            rootView = binding.getRoot();
            context = getActivity();
            setupViews(rootView, binding);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches only when no pages exist yet, meaning the arguments carried no items. When
        // setupViews already built the pages, no request is sent.
        if (pagerAdapter.getCount() == 0) {
            subscription = WaselApi.getInstance().getOutletDetails(outlet.getId());
            subscribe(subscription, outletObserver);
        }

        // The store-view event is sent only for an outlet with a non-empty name; its returned id
        // is kept in trackId so onPause can close it.
        if (outlet!= null && TextUtils.isEmpty(outlet.getName()) == false) {
            BrandKinesisTracker brandKineTracker = WaselApplication.getUpShotTracker();
            if (!brandKineTracker.isActivityActive())
            {
                brandKineTracker.showActivity(context, "ViewStore", BKActivityTypes.ACTIVITY_ANY, null);
            }
            AmenityPreferences ameniPrefs = AmenityPreferences.getInstance();
            String amenityViewName = ameniPrefs.getAmenityName(amenityId);

            trackId = brandKineTracker.sendViewStore(amenityViewName, amenityId, outlet);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes both events opened on the way in: the page view from onResume and the store view
        // from onStart.
        BrandKinesisTracker brandKineTracker = WaselApplication.getUpShotTracker();

        brandKineTracker.closeEvent(this.screenId);
        brandKineTracker.closeEvent(trackId);
    }

    @Override
    public void onStop() {
        // Releases the request subscriptions before the fragment stops, so a late response is not
        // handled while stopped.
        unsubscribeAll();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        BrandKinesisTracker brandKineTracker = WaselApplication.getUpShotTracker();
        if (!brandKineTracker.isActivityActive()) {
            brandKineTracker.showActivity(context, "OutletDetailsScreen", BKActivityTypes.ACTIVITY_ANY, null);
        }
        // Kept so onPause can close this page view.
        this.screenId = brandKineTracker.createPageView("OutletDetailsScreen");

        ((BaseActivity) getActivity()).setViewListener(this);

        // When the settings are already updated, the banner is drawn from the stored message.
        // Otherwise the activity is asked to refresh them.
        if (AppSettingsPreferences.isSettingsUpdated()) {
            setHeaderMessage(AppSettingsPreferences.getMessage(), AppSettingsPreferences.isOpen());
        } else {
            ((BaseActivity) getActivity()).refreshAppSettings();
        }
    }

    /**
     * One-time view setup, run from onCreateView only when the root view is first inflated. It
     * needs the arguments to carry "Outlet_Details", because the outlet is read after the argument
     * block.
     */
    private void setupViews(View root, OutletDetailBinding binding) {
        r = getResources();
        // A new cart session id is made once per fragment instance, here, not on every resume.
        generateSessionId();
        viewPager = (ViewPager) root.findViewById(R.id.viewpager);
        headerBg = (ImageView) root.findViewById(R.id.header_bg);
        TextView headerTitleView = (TextView) root.findViewById(R.id.header_title);

        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        pagerAdapter = new OutletDetailsFragment.OutletPagerAdapter(getChildFragmentManager());
        progressController = new ProgressOverlay(getActivity(), binding.rootLayout);
        tabLayout = (TabLayout) root.findViewById(R.id.tabs);
        // Tab titles come from the adapter's getPageTitle, that is, the category names.
        tabLayout.setupWithViewPager(viewPager);
        androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_background);
        Bundle data = getArguments();
        if (data != null) {
            fromScreen = data.getString("from");
            outletList = (OutletList) data.getSerializable("Outlet_Locations");
            outlet = (Outlet) data.getSerializable("Outlet_Details");
            binding.setOutlet(outlet);
            amenityId = data.getInt("amenityId");
            if (data.containsKey("isFromDeepLinking")) {
                fromDeepLinking = data.getBoolean("isFromDeepLinking");
            }

            // The multi-location icon shows only when there is more than one location. INVISIBLE
            // keeps its space in the layout.
            if (outletList != null && outletList.getOutlets().size() > 1) {
                binding.multiLocIcon.setVisibility(View.VISIBLE);

            } else {
                binding.multiLocIcon.setVisibility(View.INVISIBLE);
            }

            // Only the part before the first "--" is shown; for example "Cafe -- Mall" becomes
            // "Cafe " and is trimmed to "Cafe". Names without "--" are shown whole.
            String title = outlet.getName().contains("--") ? outlet.getName().split("--")[0] : outlet.getName();

            headerTitleView.setText(title.trim());

            // The host activity must implement CartOutletCallback; the cast throws otherwise.
            CartOutletCallback outletCallback = (CartOutletCallback) getActivity();
            outletCallback.updateOutlet(amenityId, outlet);
            Outlet modifiedOutlet = WaselApplication.getCart().getOutlet();
            if (modifiedOutlet != null) {
                // Outlet ids are compared ignoring case. A cart holding items from a different
                // outlet is emptied, so the cart only ever holds one outlet's items.
                if (!outlet.getId().equalsIgnoreCase(modifiedOutlet.getId())) {
                    WaselApplication.getCart().clear();
                }
            }

            //Showing the multi location dialog when coming from search Fragment
            if (fromScreen.equalsIgnoreCase("searchFragment")) {
                if (outletList != null && outletList.getOutlets().size() > 1) {
                    showLocationDialog(outletList, amenityId, "detailsFragment");
                }
            }

            // With no items, the empty layout shows only when no "StoreId" argument is present.
            // With a StoreId, items are expected from the fetch started in onStart.
            if (outlet.getOutletItems() == null || outlet.getOutletItems().size() == 0) {
                if (!data.containsKey("StoreId")) {
                    setEmptyVisible(true);
                }

            }

            // An item list that is present but empty still runs loadOutletItems. That can leave
            // the adapter with zero pages, so onStart then fetches.
            if (outlet.getOutletItems() != null) {
                loadOutletItems();
            }
        }

        binding.partnerTitle.setOnClickListener(clickListener);
        binding.multiLocIcon.setOnClickListener(clickListener);
        binding.backButton.setOnClickListener(clickListener);
        binding.handlingFeeInfo.setOnClickListener(clickListener);

        updateHandlingFee(binding, outlet);

        // The minimum order shows only when it is positive and the vendor menu is enabled. It is
        // formatted to three decimals, so 2.5 shows as "2.500".
        if (outlet.getMinimumOrderValue() > 0 && outlet.isShowVendorMenu()) {
            binding.minOrderLayout.setVisibility(View.VISIBLE);
            binding.minOrderText.setText(String.format("%.3f", outlet.getMinimumOrderValue()));

        } else {
            binding.minOrderLayout.setVisibility(View.GONE);
        }

        // Lets the back arrow flip automatically in right-to-left layouts.
        binding.backButton.getDrawable().setAutoMirrored(true);
    }

    /**
     * For partner outlets, the fee is shown only when the outlet has a non-empty fee type and a
     * fee above zero. With an empty type, visibility is left unchanged. For other outlets, the
     * outlet's own positive fee is formatted without changing layout visibility. Otherwise the
     * app-wide fee from the settings is used, or the layout is hidden when that is zero too. A
     * type equal, ignoring case, to the "percentage" string hides the unit and appends "%", so a
     * fee of 5 becomes the formatted 5 plus "%".
     */
    private void updateHandlingFee(OutletDetailBinding binding, Outlet outlet) {

        if (outlet.isPartner()) {
            if (!TextUtils.isEmpty(outlet.getHandleFeeType())) {
                if (outlet.getHandleFee() > 0) {
                    binding.handlingFeeLayout.setVisibility(View.VISIBLE);
                    binding.handlingFeeInfo.setVisibility(View.VISIBLE);
                    if (outlet.getHandleFeeType().equalsIgnoreCase(getResources().getString(R.string.percentage))) {
                        binding.handlingFeeUnit.setVisibility(View.GONE);
                        binding.handlingFeeText.setText(String.format(WaselApplication.getInstance().getString(R.string.handle_fee_format), outlet.getHandleFee()) + "%");

                    } else {
                        binding.handlingFeeUnit.setVisibility(View.VISIBLE);
                        binding.handlingFeeText.setText(String.format(WaselApplication.getInstance().getString(R.string.handle_fee_format), outlet.getHandleFee()));

                    }
                } else {
                    binding.handlingFeeLayout.setVisibility(View.GONE);
                    binding.handlingFeeInfo.setVisibility(View.GONE);
                }
            }
        } else {
            if (outlet.getHandleFee() > 0) {
                if (outlet.getHandleFeeType().equalsIgnoreCase(getResources().getString(R.string.percentage))) {
                    binding.handlingFeeUnit.setVisibility(View.GONE);
                    binding.handlingFeeText.setText(String.format(WaselApplication.getInstance().getString(R.string.handle_fee_format), outlet.getHandleFee()) + "%");

                } else {
                    binding.handlingFeeUnit.setVisibility(View.VISIBLE);
                    binding.handlingFeeText.setText(String.format(WaselApplication.getInstance().getString(R.string.handle_fee_format), outlet.getHandleFee()));

                }

            } else {
                if (WaselApplication.getAppSettings().getHandleFee() > 0) {
                    binding.handlingFeeLayout.setVisibility(View.VISIBLE);
                    binding.handlingFeeInfo.setVisibility(View.VISIBLE);

                    if (WaselApplication.getAppSettings().getHandleFeeType().equalsIgnoreCase(getResources().getString(R.string.percentage))) {
                        binding.handlingFeeUnit.setVisibility(View.GONE);
                        binding.handlingFeeText.setText(String.format(WaselApplication.getInstance().getString(R.string.handle_fee_format), WaselApplication.getAppSettings().getHandleFee()) + "%");

                    } else {
                        binding.handlingFeeUnit.setVisibility(View.VISIBLE);
                        binding.handlingFeeText.setText(String.format(WaselApplication.getInstance().getString(R.string.handle_fee_format), WaselApplication.getAppSettings().getHandleFee()));

                    }

                } else {
                    binding.handlingFeeLayout.setVisibility(View.GONE);
                    binding.handlingFeeInfo.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Every call makes a fresh random UUID and stores it both in this field and in
     * CartPreferences.
     */
    public void generateSessionId() {
        sessionId = UUID.randomUUID().toString();
        CartPreferences.setSessionId(sessionId);
    }

    /**
     * Information-only dialog whose single OK button just closes it.
     */
    private void showHandlingFeeDialog() {
        final MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setTitle(r.getString(R.string.handling_fee_alert_title));
        dialog.setMessage(r.getString(R.string.handling_fee_info_msg));
        dialog.setPositiveButton(r.getString(R.string.ok_btn), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setPositiveButtonColor(R.color.btn_highlight);
        dialog.hideNegativeButton();
        dialog.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only while the adapter exists; clearState sets it to null.
        if (pagerAdapter != null) {
            outState.putInt("currentIndex", binding.viewPager.getCurrentItem());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            if (pagerAdapter != null) {
                currentIndex = savedInstanceState.getInt("currentIndex");
            }
        }
    }

    /**
     * Confirming resets the cart to a normal order and records the clear event. It tells the
     * activity to stop refreshing the cart and marks the cart cleared. Then clearState empties the
     * cart and the pages, the saved order instruction is blanked, and the screen is left. The
     * store id is reset to "-1" only after onBackPressed.
     */
    private void showClearCartDialog() {
        final MessageDialog dialog = new MessageDialog(getContext());
        dialog.setTitle(getResources().getString(R.string.app_name));
        dialog.setMessage(getResources().getString(R.string.clear_cart_msg));
        dialog.setPositiveButton(getResources().getString(R.string.clear), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WaselApplication.getCart().setOrderType(OrderType.NORMAL);
                WaselApplication.getUpShotTracker().sendClearCart();
                CartOutletCallback cartCallback = ((CartOutletCallback) OutletDetailsFragment.this.getActivity());
                cartCallback.setRefreshing(false);

                CartPreferences.setCartCleared(true);
                clearState();
                //Clear Order Instruction
                SharedPreferences settings = WaselApplication.getInstance().getSharedPreferences("InstructionPreference", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("Instruction", "");
                editor.apply();

                dialog.cancel();
                getActivity().onBackPressed();
                CartPreferences.setStoreId("-1");
            }
        });

        dialog.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setPositiveButtonColor(R.color.ok_btn);
        dialog.setNegativeButtonColor(android.R.color.white);
        dialog.show();
    }

    /**
     * Back navigation is allowed only with an empty cart. In that case the cart button is hidden
     * and the state cleared. Otherwise the clear-cart dialog is shown and the pop is refused.
     */
    @Override
    public boolean canPop() {
        super.canPop();
        CartOutletCallback outletCallback = (CartOutletCallback) getActivity();

        if (outletCallback.getCart().isEmpty()) {
            ((LoadFragmentActivity) getActivity()).updateCartButton(false);
            clearState();
            return true;
        }

        showClearCartDialog();
        return false;
    }

    private void showPartnerDialog() {
        final MessageDialog dialog = new MessageDialog(getContext());
        dialog.setTitle(getResources().getString(R.string.app_name));
        // The outlet's name is put into the partner text through String.format.
        dialog.setMessage(String.format(getResources().getString(R.string.wasel_partner_dialog_text), outlet.getName()));
        dialog.setNeutralButton(getResources().getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setNeutralButtonColor(android.R.color.white);
        dialog.show();
    }

    /**
     * Rebuilds groupedItems and the pager from outlet.getOutletItems(), merging in what was
     * already in the shared cart. It reads "ProductId" from the arguments, so the arguments must
     * be present.
     */
    private void loadOutletItems() {

        ArrayList<OutletItem> cartItems = new ArrayList<>();
        ArrayList<OutletItem> customizeItem = new ArrayList<>();
        // A deep-link visit does not carry over earlier cart items.
        if (!fromDeepLinking) {
            cartItems.addAll(WaselApplication.getCart().getItems());
        }
        // The shared cart list is emptied here. Matched items are put back through addItem after
        // the loop, so the cart ends up holding only items that still exist on the menu.
        WaselApplication.getCart().getItems().clear();
        Bundle data = getArguments();
        groupedItems = new LinkedHashMap<>();
        final String recommendedStr = WaselApplication.getInstance().getResources().getString(R.string.recommended);
        // "Recommended" is inserted first, as a parent category with one subcategory of the same
        // name, so it becomes the first tab.
        groupedItems.put(recommendedStr, new LinkedHashMap<String, ArrayList<OutletItem>>());
        groupedItems.get(recommendedStr).put(recommendedStr, new ArrayList<OutletItem>());
        String selectId = "";
        selectedProductId = "";
        for (OutletItemDetails details : outlet.getOutletItems()) {
            // The item matching the "ProductId" argument selects its parent category's tab. Its id
            // is kept for the adapter to add to the cart.
            if (TextUtils.equals(details.getId(), data.getString("ProductId")) && details.getItemCategory().getParent() != null) {
                selectId = details.getItemCategory().getParent().getName();
                selectedProductId = data.getString("ProductId");
            }

            OutletItemDetails.Parent category = details.getItemCategory();
            // Items whose category has no parent are skipped entirely: they get no tab and are not
            // restored to the cart.
            if (category.getParent() == null) {
                continue;
            }
            OutletItem item = details.getOutletItem();
            int idx = 0;
            // Carry the quantities of items already in the cart over to the loaded menu items
            if (cartItems.size() > 0) {
                for (idx = 0; idx < cartItems.size(); idx++) {
                    OutletItem cartItem = cartItems.get(idx);
                    if (item.getId().equalsIgnoreCase(cartItem.getId())) {
                        if (cartItem.isCustomized()) {
                            OutletItem customize = item.getCopy();
                            customize.setTmpId(cartItem.getTmpId());
                            // Customized entries get a copy of the menu item rather than the menu
                            // item itself. Its quantity is set one below the cart quantity, so 3
                            // becomes 2, before incCartQuantity(true) is applied.
                            customize.setCartQuantity(cartItem.getCartQuantity() - 1);
                            customize.setCustomizedItems(cartItem.getCustomizedItems());
                            customize.setCustomized(true);
                            customize.incCartQuantity(true);
                            customizeItem.add(customize);
                        } else {
                            // Plain entries write the cart's temporary id and quantity onto the
                            // menu item itself, so its page shows the quantity.
                            item.setTmpId(cartItem.getTmpId());
                            item.setCartQuantity(cartItem.getCartQuantity());
                            customizeItem.add(item);
                        }
                        cartItems.remove(idx);
                        break;
                    }
                }
            }

            // A recommended item is added to both "Recommended" and its own category. It is the
            // same object, so a quantity change shows on both tabs.
            if (details.isRecommend()) {
                groupedItems.get(recommendedStr).get(recommendedStr).add(item);
            }
            if (!groupedItems.containsKey(category.getParent().getName())) {
                groupedItems.put(category.getParent().getName(), new LinkedHashMap<String, ArrayList<OutletItem>>());
            }
            HashMap<String, ArrayList<OutletItem>> cateMap = groupedItems.get(category.getParent().getName());
            if (!cateMap.containsKey(category.getName())) {
                cateMap.put(category.getName(), new ArrayList<OutletItem>());
            }
            cateMap.get(category.getName()).add(item);
        }

        if (customizeItem.size() > 0) {
            WaselApplication.getCart().addItem(customizeItem);
        }
        // An empty "Recommended" group is removed so it does not appear as a blank tab.
        if (groupedItems.get(recommendedStr).get(recommendedStr).size() == 0) {
            groupedItems.keySet().remove(recommendedStr);
        }

        // A deep-link visit replaces the map with an empty one, so no categories are added to the
        // pager on this pass. The flag is then reset here and through setDeepLinking(false).
        if (fromDeepLinking) {
            fromDeepLinking = false;
            groupedItems.clear();
            groupedItems = new LinkedHashMap<>();

            setDeepLinking(false);
        }


        if (!CartPreferences.isItemsLoaded()) {
            CartPreferences.setItemsLoaded(true);
        }

        if (groupedItems != null) {
            int index = 0;
            int selectedIndex = -1;
            // Tabs are added in map order, and the tab whose name matches selectId, ignoring case,
            // is remembered. For example, with "Recommended" first and the product in the second
            // parent category, selectedIndex is 2.
            for (String cateName : groupedItems.keySet()) {
                if (cateName.equalsIgnoreCase(selectId)) {
                    selectedIndex = index;
                }
                index++;
                pagerAdapter.addCategory(cateName);
            }
            pagerAdapter.setItemsByCategory(groupedItems);
            viewPager.setAdapter(pagerAdapter);
            if (selectedIndex != -1) {
                viewPager.setCurrentItem(selectedIndex);
            }
        }

        // When any items were restored into the cart, the activity is told to refresh its cart
        // display.
        if (WaselApplication.getCart().getItemCount() > 0) {
            CartOutletCallback cartCallbacks = ((CartOutletCallback) getActivity());
            cartCallbacks.setRefreshing(true);
        }

    }

    /**
     * Empties the shared cart and the grouped map, detaches the pager adapter, and drops
     * references to the outlet, its locations, the pager views, the adapter and the request.
     */
    public void clearState() {
        WaselApplication.getCart().clear();
        if (groupedItems != null) {
            groupedItems.clear();
        }
        binding.viewPager.setAdapter(null);
        outlet = null;
        outletList = null;
        viewPager = null;
        tabLayout = null;
        pagerAdapter = null;
        subscription = null;
    }

    /**
     * true shows the empty-menu layout with its image and texts; false hides it.
     */
    private void setEmptyVisible(boolean empty) {
        if (empty) {
            binding.emptyDataLayout.getRoot().setVisibility(View.VISIBLE);
            binding.emptyDataLayout.comingSoonImg.setImageResource(R.drawable.empty_search);
            binding.emptyDataLayout.comingSoonText.setText(r.getString(R.string.oops));
            binding.emptyDataLayout.comingSoonDesc.setText(r.getString(R.string.empty_menu_items));

        } else {
            binding.emptyDataLayout.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void onValueChanged(String value, boolean isReset) {
        setHeaderMessage(value, isReset);
    }

    /**
     * isReset hides the not-available banner and its background but still stores the text. false
     * shows both with the given message.
     */
    private void setHeaderMessage(String value, boolean isReset) {
        if (isReset) {
            binding.appNotAvailableLayout.rootLayout.setVisibility(View.GONE);
            binding.appNotAvailableLayout.titleText.setText(value);
            binding.appNotAvailableBg.setVisibility(View.GONE);
        } else {
            binding.appNotAvailableLayout.rootLayout.setVisibility(View.VISIBLE);
            binding.appNotAvailableLayout.titleText.setText(value);
            binding.appNotAvailableBg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Makes one page per parent category. categoryTitles holds titles in page order, and
     * itemsByCategory maps each title to its subcategory map.
     */
    class OutletPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        private final List<String> categoryTitles = new ArrayList<String>();
        private LinkedHashMap<String, LinkedHashMap<String, ArrayList<OutletItem>>> itemsByCategory;

        public OutletPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new page fragment is made on every call. It receives the subcategory map for the
            // title at this position, plus the cart, outlet and amenity id.
            Fragment fragment = new SelectOutletItemsFragment();
            Bundle args = new Bundle();
            HashMap<String, ArrayList<OutletItem>> itemMap = itemsByCategory.get(categoryTitles.get(position));
            boolean holdsProduct = false;
            for (String key : itemMap.keySet()) {
                List<OutletItem> items = itemMap.get(key);

                // The first page built that holds the item matching selectedProductId gives it
                // quantity 1 and adds it to the cart, once.
                for (int i = 0; i < items.size(); i++) {
                    // Every item on this page whose id matches selectedProductId, ignoring case,
                    // is given quantity 1 and added to the cart.
                    if (items.get(i).getId().equalsIgnoreCase(selectedProductId)) {
                        items.get(i).setCartQuantity(1);
                        WaselApplication.getCart().addItem(items.get(i));
                        holdsProduct = true;
                    }
                }
            }
            args.putInt("amenityId", amenityId);
            args.putBoolean("canAccessImage", outlet.isCanAcessImages());
            args.putString("categoryName", categoryTitles.get(position));
            args.putSerializable("outletItems", itemMap);
            args.putSerializable("cart", ((CartOutletCallback) getActivity()).getCart());
            args.putSerializable("outlet", outlet);
            // The id is passed to each page built while it is still set, including the page that
            // holds the product.
            if (!TextUtils.isEmpty(selectedProductId)) {
                args.putString("selectedProductId", selectedProductId);
            }
            // Cleared after the page holding the product is built, so later pages do not add it to
            // the cart again.
            if (holdsProduct) {
                selectedProductId = "";
            }
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return categoryTitles.size();
        }

        public void addCategory(String category) {
            categoryTitles.add(category);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoryTitles.get(position);
        }

        public void setItemsByCategory(LinkedHashMap<String, LinkedHashMap<String, ArrayList<OutletItem>>> itemsByCategory) {
            this.itemsByCategory = itemsByCategory;
        }

        /**
         * Returning null saves no pager state, so pages are rebuilt through getItem instead of
         * being restored.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
