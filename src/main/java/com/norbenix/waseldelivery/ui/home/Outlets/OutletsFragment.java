/*
 * Shows a paged list of outlets for one amenity fetched from WaselApi, and opens an outlet when it
 * is tapped or named by a "StoreId" argument. The view is built once; "amenityId" is read from the
 * arguments and the first page is requested. Scrolling near the end asks for the next page, while
 * updateArguments and pull-to-refresh clear the adapter and start over. Each page goes through
 * outletListObserver, which appends to the adapter, toggles the coming-soon view and then runs
 * handleOutletSelection. That method either starts LoadFragmentActivity or fetches the outlet via
 * loadOutletById and outletObserver, resetting "StoreId" in the arguments and CartPreferences to
 * "-1" once handled.
 */
package com.norbenix.waseldelivery.ui.home.Outlets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbenix.waseldelivery.constants.OutletConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.constants.FragmentsIndex;
import com.norbenix.waseldelivery.data_saving.CartPreferences;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.databinding.AbstractRestaurantListBinding;
import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.models.OutletList;
import com.norbenix.waseldelivery.network_interface.ApiException;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.network_interface.wasel_api.OutletsReqBody;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.ui.BaseFragment;
import com.norbenix.waseldelivery.ui.LoadFragmentActivity;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.NetworkUtils;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.views.ToastUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import rx.Subscription;

public class OutletsFragment extends BaseFragment {
    private AbstractRestaurantListBinding binding;
    private LinearLayoutManager layoutManager;
    private LinearLayout comingSoonLayout;
    private TextView comingSoonText;
    private TextView comingSoonDesc;
    private ImageView comingSoonImage;
    /**
     * True while a list request is in flight; the scroll listener won't page again until
     * finishLoading clears it.
     */
    private boolean isLoading = false;
    private rx.Observable outletsRequest = null;
    private rx.Observable outletDetailRequest = null;
    OutletAdapter adapter;
    private Bundle arguments;
    private Subscription subscription = null;
    /**
     * Passed negated to subscribeOptionally, so first-page loads and follow-on page loads differ
     * in that argument.
     */
    private boolean isPaginating = false;
    /**
     * Set by reloadOutlets and cleared only in onCompleted when no "StoreId" key exists; while
     * set, onStart does not reload an empty list.
     */
    private boolean pendingRefresh = false;
    /**
     * Set on detach; handleOutletSelection then fetches the outlet via loadOutletById instead of
     * starting an activity.
     */
    private boolean isPaused = false;
    View.OnClickListener outletClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(!NetworkUtils.isNetworkAvailable()){
                ToastUtils.showShortToast(getString(R.string.check_internet));
            }else {
                // The tag is the adapter position; only a group whose first outlet is open reacts.
                // A single outlet becomes the current one and its details are fetched, while
                // several outlets open the location chooser.
                int pos = Integer.parseInt(view.getTag().toString());
                OutletList calOutletList = adapter.getOutletList(pos);
                if (calOutletList.getOutlets().get(0).getStatus() == OutletConstants.OUTLET_OPEN) {
                    if (calOutletList.getOutlets().size() == 1) {
                        setOutlet(calOutletList.getOutlets().get(0));
                        setFromScreen("outletsFragment");
                        setOutletLocations(calOutletList);
                        isPartner = calOutletList.getOutlets().get(0).isPartner();
                        setProductId("0");
                        setDeepLinking(false);
                        rx.Observable outletRequest = WaselApi.getInstance().getOutletDetails(getOutlet().getId());
                        subscribe(outletRequest, outletDetailsObserver);
                    } else if (calOutletList.getOutlets().size() > 1) {
                        isPartner = calOutletList.getOutlets().get(0).isPartner();
                        showLocationDialogWithReset(calOutletList, amenityId, "outletsFragment", true);
                    }
                }


            }
        }
    };
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isPaused = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isPaused = true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both attach overloads reset isPaused, covering whichever one the platform calls.
        isPaused = false;
    }


    @Override
    public View onCreateView(
            LayoutInflater li,
            ViewGroup vg,
            Bundle savedInstanceState) {
        // rootView is reused when the view is recreated, so the binding, adapter and first request
        // are set up only once per fragment instance.
        if(rootView == null) {
            binding = DataBindingUtil.inflate(li, R.layout.outlet_items, vg, false);
            rootView = binding.getRoot();
            arguments = getArguments();
            readAmenityId(arguments);
            setupViews(rootView);

        }
        return rootView;
    }

    private void readAmenityId(Bundle arguments) {
        if(arguments != null)
            amenityId = arguments.getInt("amenityId");
    }

    public void reloadOutlets(){
        pendingRefresh = true;
        // Returns early only when there is no adapter and the fragment is not ready to show.
        if((adapter == null) && !isReadyToShow())
            return;
        FragmentActivity context = getActivity();
       if (isAdded() && (context != null)){

            if(NetworkUtils.isNetworkAvailable()) {
                // With the network up, an empty list is rebuilt via updateArguments; "StoreId" is
                // first set to "-1" when a deep link was seen, so handleOutletSelection falls back
                // to the stored store id. A non-empty list is just made visible.
                if (adapter.getItemCount() == 0) {
                    if (CartPreferences.isDeepLinkSeen()) {
                        arguments.putString("StoreId", "-1");
                    }
                    updateArguments(arguments);
                } else {
                    if (binding != null)
                        binding.restaurantList.setVisibility(View.VISIBLE);
                }
            } else{
                if (comingSoonLayout!=null)
                    comingSoonLayout.setVisibility(View.GONE);
                if (binding != null)
                    binding.restaurantList.setVisibility(View.GONE);
                ToastUtils.showShortToast(getString(R.string.check_internet));
            }

        }else{
            if(!NetworkUtils.isNetworkAvailable())
                ToastUtils.showShortToast(WaselApplication.getInstance().getString(R.string.check_internet));
        }
    }

    private void setupViews(View rootView) {

        layoutManager = new LinearLayoutManager(getActivity());
        binding.restaurantList.setLayoutManager(layoutManager);
        adapter = new OutletAdapter(WaselApplication.getInstance(), amenityId, null);
        adapter.setOnItemClickListener(outletClickListener);
        binding.restaurantList.setAdapter(adapter);

        comingSoonLayout = (LinearLayout)rootView.findViewById(R.id.coming_soon_lyt);
        comingSoonImage = (ImageView)rootView.findViewById(R.id.coming_soon_img);
        comingSoonText = (TextView)rootView.findViewById(R.id.coming_soon_text);
        comingSoonText.setVisibility(View.GONE);
        comingSoonDesc = (TextView)rootView.findViewById(R.id.coming_soon_desc);

        binding.restaurantList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // request the next page once the end of the list comes near
                    if (!isLoading) {
                        // Pages when the number of loaded outlet lists is at most two past the
                        // last visible index, e.g. 20 lists and last visible 18: 20 <= 20 requests
                        // the next page.
                        if ((adapter.getOutletListCount() <= (lastVisibleItem + 2))) {
                            isPaginating = true;
                            requestOutlets();
                        }
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    adapter.showLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once, and the list is hidden and emptied before the
                // refresh. A non-null getParentFragment() must implement AmenityRefreshListener, or
                // the cast throws.
                binding.swipeRefreshLayout.setRefreshing(false);
                // Hidden before clearing, so the emptied list is not drawn while the refreshed
                // data loads.
                binding.restaurantList.setVisibility(View.INVISIBLE);
                clearOutlets();
                if(getParentFragment() != null)
                    ((AmenityRefreshListener)getParentFragment()).refreshAmenity(amenityId);
                if(null != getActivity()){
                    ((BaseActivity)getActivity()).loadAppSettings();
                }
            }
        });

        // Created before requestOutlets so the first load can use the overlay.
        progressController = new ProgressOverlay(getContext(), binding.rootLayout);
        isPaginating = false;
        requestOutlets();
        KeyboardUtils.setupHideKeyboard(rootView);
    }

    @Override
    public void onStart() {

        super.onStart();
        if(null != adapter) {
            // An empty list with no refresh pending triggers a full reload; otherwise the existing
            // rows are just redrawn.
            if (adapter.getOutletListCount() == 0 && !pendingRefresh) {
                updateArguments(arguments);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Does nothing when there is no adapter. Otherwise it clears the outlets, takes the new
     * arguments, re-reads amenityId and requests a first page with isPaginating false.
     */
    public void updateArguments(Bundle arguments){
        if(NetworkUtils.isNetworkAvailable()) {
            if(null != adapter) {
                this.clearOutlets();
                isPaginating = false;
                this.arguments = arguments;

                readAmenityId(this.arguments);

                requestOutlets();

            }
        }else{
            ToastUtils.showShortToast(getString(R.string.check_internet));
        }
    }



    public void clearOutlets(){
        if(adapter!=null) {
            adapter.clear();
        }
    }

    private void requestOutlets(){
        if(NetworkUtils.isNetworkAvailable()) {
            // Builds the zone offset in seconds, adding daylight saving when active, e.g. a raw
            // offset of 10800000 ms with no DST gives 10800.
            TimeZone tz = TimeZone.getDefault();
            long offset = tz.getRawOffset();
            if (tz.inDaylightTime(new Date())) {
                offset = offset + tz.getDSTSavings();
            }

            int timeOffset = (int) offset / 1000;

            isLoading = true;
            OutletsReqBody orderBody = new OutletsReqBody();
            orderBody.setLatitude(LocationPreferences.getCurrentLat());
            orderBody.setLongitude(LocationPreferences.getCurrentLng());
            orderBody.setAmenityId(amenityId);
            // Paging starts at the adapter's loaded count and asks for its page size.
            orderBody.setStart(adapter.getLoadedCount());
            orderBody.setMaxResult(adapter.getPageSize());
            orderBody.setTimeZone(timeOffset);
            orderBody.setFilter((Map<String, Object>) arguments.getSerializable(OutletFilterActivity.EXTRA_FILTER_MAP));
            adapter.setListType(amenityId);
            outletsRequest = WaselApi.getInstance().getOutlets(orderBody);
            // The previous list subscription is dropped, so only the latest request delivers
            // pages.
            if(null != subscription)
                removeSubscription(subscription);
            subscription = subscribeOptionally(outletsRequest, outletListObserver, !isPaginating);
        } else{
            ToastUtils.showShortToast(getString(R.string.check_internet));
        }
    }

    rx.Observer<List<OutletList>> outletListObserver = new rx.Observer<List<OutletList>>() {
        @Override
        public void onCompleted() {
            // When the arguments carry any "StoreId" key, pendingRefresh stays set and loading is
            // finished only through onNext.
            if(!arguments.containsKey("StoreId")) {
                pendingRefresh = false;
                finishLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Only ApiException resets the stored store id and shows a message; other errors just
            // end loading.
            finishLoading();
            if(e instanceof ApiException){
                CartPreferences.setStoreId("-1");
                ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
            }
        }

        @Override
        public void onNext(List<OutletList> outletLists) {
            onOutletListsLoaded(outletLists);
        }

        public void onOutletListsLoaded(List<OutletList> outletLists){

            if(null != outletLists && outletLists.size() > 0) {
                comingSoonLayout.setVisibility(View.GONE);
                binding.restaurantList.setVisibility(View.VISIBLE);
                // The loaded count grows by the number of groups received, e.g. 10 after 20 makes
                // the next request start at 30.
                adapter.addLoadedCount(outletLists.size());
                adapter.addOutletLists(outletLists);
            }

            // Checked after appending, so the coming-soon view appears only when nothing at all is
            // loaded, not when a later page comes back empty.
            if(adapter.getItemCount() == 0){

                comingSoonLayout.setVisibility(View.VISIBLE);
                comingSoonImage.setImageResource(R.drawable.coming_soon);
                comingSoonDesc.setText(getResources().getString(R.string.outlet_coming_soon_desc));
                binding.restaurantList.setVisibility(View.GONE);
            }
            finishLoading();
            // Runs after every page; once a StoreId is handled it is set to "-1".
            handleOutletSelection(arguments);
        }
    };

    // Opens the outlet given as "StoreId" (or the stored one when it is "-1"); an empty one opens nothing
    public void handleOutletSelection(Bundle arguments) {

        if (!TextUtils.isEmpty(arguments.getString("StoreId"))) {
            String outLetId = arguments.getString("StoreId");
            // Resolution, e.g. "StoreId" "45" uses "45"; "-1" with stored "123" uses "123"; "-1"
            // with stored "-1" stays "-1" and nothing is opened.
            if(arguments.getString("StoreId").equalsIgnoreCase("-1")){
                if(!CartPreferences.getStoreId().equalsIgnoreCase("-1")){
                    outLetId = CartPreferences.getStoreId();
                }
            }else{
                outLetId = arguments.getString("StoreId");
            }

            // Looks the id up among loaded groups only; null sends the request through
            // loadOutletById instead.
            OutletList outletLocations = adapter.selectOutletById(outLetId);
            if(!outLetId.equalsIgnoreCase("-1")) {
                if(null != outletLocations) {
                    setOutlet(adapter.getSelectedOutlet());
                    setOutletLocations(outletLocations);
                    if(!CartPreferences.getStoreId().equalsIgnoreCase("-1")){
                        // A stored deep-link store takes its amenity id from the stored category;
                        // otherwise the current value is written back unchanged.
                        arguments.putInt("amenityId", Integer.parseInt(CartPreferences.getCategoryId()));
                    }else {
                        arguments.putInt("amenityId", arguments.getInt("amenityId"));
                    }
                    setFromScreen("outletsFragment");
                    if (!isPaused) {
                        Intent intent = new Intent(getActivity(), LoadFragmentActivity.class);
                        arguments.putString("outletId", outLetId);
                        arguments.putString("from", "outletsFragment");
                        arguments.putSerializable("Outlet_Locations", outletLocations);
                        arguments.putSerializable("Outlet_Details", adapter.getSelectedOutlet());
                        arguments.putString("outletName", adapter.getSelectedOutlet().getName());
                        if (!CartPreferences.getStoreId().equalsIgnoreCase("-1")) {
                            arguments.putBoolean("isFromDeepLinking", true);
                        }
                        // Outlets with a vendor menu open the details screen; the others open the
                        // order-anything screen.
                        if (adapter.getSelectedOutlet().isShowVendorMenu()) {
                            arguments.putInt(FragmentsIndex.FRAGMENT_TYPE, FragmentsIndex.FRAGMENT_OUTLET_DETAILS);
                        } else {
                            arguments.putInt(FragmentsIndex.FRAGMENT_TYPE, FragmentsIndex.FRAGMENT_ORDER_ANYTHING);
                        }
                        // Cleared before launching so the next page's call to
                        // handleOutletSelection won't reopen this outlet; "StoreId" in the
                        // arguments is reset below for the same reason.
                        CartPreferences.setStoreId("-1");
                        intent.putExtra(FragmentsIndex.FRAGMENT_DATA, arguments);
                        startActivity(intent);
                    } else {
                        loadOutletById(outLetId);
                    }
                }else{
                    loadOutletById(outLetId);
                }
                arguments.putString("StoreId", "-1");
            }
        }
    }

    private void loadOutletById(String outLetId) {
        // Current zone offset, including daylight saving when active.
        int timeOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis())/1000;
        outletDetailRequest = WaselApi.getInstance().getNearbyOutlets(Long.parseLong(outLetId),
                LocationPreferences.getCurrentLat(), LocationPreferences.getCurrentLng(), timeOffset);
        // Cancels any pending list request so its pages can't run handleOutletSelection again
        // while the outlet is being fetched.
        removeSubscription(subscription);
        CartPreferences.setStoreId("-1");
        subscription = subscribe(outletDetailRequest, outletObserver);
    }

    rx.Observer<OutletList> outletObserver = new rx.Observer<OutletList>() {
        @Override
        public void onCompleted() {
            CartPreferences.setStoreId("-1");
            progressController.hide();
        }

        @Override
        public void onError(Throwable e) {
            progressController.hide();
            CartPreferences.setStoreId("-1");
            ToastUtils.showToastWithGravity(ErrorMessages.getErrorMessage(e), Gravity.CENTER_VERTICAL);
            dismissLocationDialog();
        }

        @Override
        public void onNext(OutletList outletList) {
            onOutletLoaded(outletList);
        }

        public void onOutletLoaded(OutletList outletList){
            if(null != outletList.getOutlets() && outletList.getOutlets().size() > 0) {
                Outlet outlet = outletList.getOutlets().get(0);
                // Only an open outlet is opened: it becomes current, is marked as deep-linked with
                // the "ProductId" argument, and its details are fetched. The location dialog is
                // dismissed whatever the status.
                if (outlet.getStatus() == OutletConstants.OUTLET_OPEN) {
                    setOutlet(outlet);
                    setFromScreen("outletsFragment");
                    setOutletLocations(outletList);
                    isPartner = outlet.isPartner();
                    setDeepLinking(true);
                    setProductId(arguments.getString("ProductId"));
                    rx.Observable outletRequest = WaselApi.getInstance().getOutletDetails(getOutlet().getId());
                    subscribe(outletRequest, outletDetailsObserver);
                }

                dismissLocationDialog();
                // Compared by simple class name; a matching getActivity() is finished.
                if(getActivity().getClass().getSimpleName().equalsIgnoreCase(LoadFragmentActivity.class.getSimpleName())){
                    getActivity().finish();
                }
            }
        }
    };



    /**
     * Called on every completion path of a list load, so scrolling can page again and the
     * load-more footer is hidden.
     */
    private void finishLoading() {
        isLoading = false;
        unsubscribeAll();
        adapter.hideLoadMore();
    }


}
