/*
 * Shows the home screen: a tab strip and ViewPager with one OutletsFragment page per amenity
 * fetched from the API, plus the current location and an open/closed message bar. Amenities arrive
 * through an rx subscription; onAmenitiesLoaded reuses, adds or trims pages, builds each tab's
 * custom view and then calls updateSelectedTab, which decides which page to show. filterArgs, the
 * fragment's own arguments Bundle, carries a pending amenityId and StoreId from deep links or
 * campaigns, which the page-change listener and updateSelectedTab pass into the matching page.
 * Location and filter screens return with request codes 200 and 202, and both reload the
 * amenities.
 */
package com.norbenix.waseldelivery.ui.home.Outlets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.AmenityPreferences;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.data_saving.CartPreferences;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.databinding.HomeBinding;
import com.norbenix.waseldelivery.databinding_eventhandler.ClickHandler;
import com.norbenix.waseldelivery.models.Amenity;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.ui.BaseFragment;
import com.norbenix.waseldelivery.ui.location.LocationActivity;
import com.norbenix.waseldelivery.upShot.BrandKinesisTracker;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.NetworkUtils;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;
import com.norbenix.waseldelivery.viewlisteners.OnValueChangedListener;
import com.norbenix.waseldelivery.views.TintedImageView;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.brandkinesis.activitymanager.BKActivityTypes;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;

public class HomeFragment extends BaseFragment implements AmenityRefreshListener,OnValueChangedListener {

    //region global variables
private Context context;
    private HomeBinding binding;
    private UserLocation userLocation;
    /**
     * Holds an amenity id set by refreshAmenity, not a tab index; updateSelectedTab maps it to a
     * tab position, selects that tab and resets it to -1, which means no selection is pending.
     */
    public int selectedCategoryPosition = -1;
    private AmenityPagerAdapter pagerAdapter;
    private rx.Observable<List<Amenity>> amenitiesObservable;
    /**
     * Kept so that a repeated loadAmenities removes the earlier subscription before adding a new
     * one, and only the latest request feeds amenitiesSubscriber.
     */
    private Subscription amenitiesSubscription;
    private ClickHandler eventHandler;
    //endregion

    private Bundle filterArgs;
    /**
     * The outlet filter last applied in OutletFilterActivity; every page sends it with its requests.
     */
    private HashMap<String, Object> outletFilter;
    /**
     * Page-view handle returned by the tracker in onResume and passed back to closeEvent in
     * onPause, so the two calls stay paired.
     */
    private String screenName;
    ViewPager.OnPageChangeListener pageChangeListener= new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                }

                @Override
                public void onPageSelected(int position) {

                    // On every page change this shows the category-selection activity when none is
                    // active and reports the newly chosen amenity to the tracker.
                    BrandKinesisTracker tracker = WaselApplication.getUpShotTracker();
                    if(!tracker.isActivityActive()){
                        tracker.showActivity(context,"CategorySelection", BKActivityTypes.ACTIVITY_ANY,null);
                    }
               tracker.sendCategoryChosen(pagerAdapter.getAmenity(position));

                    // getExistingFragment can return null for a page that has not been created, so
                    // only an existing page reloads its outlets on selection.
                    if (pagerAdapter.getExistingFragment(position) != null)
                        ((OutletsFragment)pagerAdapter.getExistingFragment(position)).reloadOutlets();

                    // A seen deep link sets StoreId to "-1" before the check below, so the StoreId
                    // branch always runs when a deep link was seen.
                    if(CartPreferences.isDeepLinkSeen()) {
                        filterArgs.putString("StoreId","-1");
                    }
                    if(filterArgs.containsKey("StoreId")){
                        Bundle bundle = new Bundle();
                        bundle.putAll(filterArgs);
                        // The arguments go to the page of the amenity named in filterArgs, which
                        // need not be the page just selected; once amenityId has been removed,
                        // Bundle.getInt returns 0 and id 0 is looked up instead.
                        OutletsFragment pageFragment = (OutletsFragment)pagerAdapter.getExistingFragment(pagerAdapter.findAmenityPosition(filterArgs.getInt("amenityId")));
                        if (pageFragment != null)
                        pageFragment.getArguments().putAll(bundle);
                        // With amenityId gone, updateSelectedTab later takes its plain branch
                        // instead of jumping to that amenity again.
                        filterArgs.remove("amenityId");
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };


    /*On successful completion of the rxjava observer, this method
    will update the viewpager with the amennity tabs*/
    rx.Observer<List<Amenity>> amenitiesSubscriber = new rx.Observer<List<Amenity>>() {
        @Override
        public void onCompleted() {
            // progressController is created in setupViews; it is hidden both on completion and on
            // error so the overlay never stays up after the request ends.
            progressController.hide();
        }

        @Override
        public void onError(Throwable e) {
            // On failure only a toast and the overlay change; the pages and tabs keep whatever
            // they showed before.
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
            progressController.hide();
        }

        @Override
        public void onNext(List<Amenity> amenities) {

            onAmenitiesLoaded(amenities);

        }
    }    ;

    /**
     * Syncs the pager with the new amenity list in place: indexes that already have a page get
     * fresh arguments and amenity, new indexes get a new OutletsFragment, and surplus pages are
     * removed from the end. For example, with 5 pages and 3 amenities, pages 0 to 2 are updated
     * and pages 4 then 3 are removed. A null or empty list changes nothing, including tab
     * visibility.
     */
    private void onAmenitiesLoaded(List<Amenity> amenities) {

        // Each amenity adds an "id-image-name" string here, and the whole set is saved to
        // AmenityPreferences after the loop.
        Set<String> amenityIds = new HashSet<>();
        //if amenities are present then display the categories
        if (amenities != null && amenities.size() > 0) {
            for (int i = 0; i < amenities.size(); i++) {
                Amenity amenity = amenities.get(i);
                Bundle bundle = new Bundle();
                bundle.putInt("amenityId", amenity.getId());
                // Every page gets the same current outletFilter, which is null until a filter has
                // been chosen.
                bundle.putSerializable(OutletFilterActivity.EXTRA_FILTER_MAP, outletFilter);
                if(pagerAdapter.getCount() > i){
                    ((OutletsFragment)pagerAdapter.getItem(i)).updateArguments(bundle);
                    pagerAdapter.updateAmenity(i,amenity);
                }
               else
               {
                    OutletsFragment outletsFragment = new OutletsFragment();
                    outletsFragment.setArguments(bundle);
                    pagerAdapter.addAmenity(outletsFragment, amenity);
               }

                amenityIds.add(amenity.getId().toString() + "-" + amenity.getImageUrl().toString() + "-" + amenity.getName());
            }
            // Removing from the last index downward keeps the indexes still to be removed valid
            // while the adapter shrinks.
            if(pagerAdapter.getCount() > amenities.size()) {
             for (int i=pagerAdapter.getCount() - 1; i >= amenities.size();i--){
                 pagerAdapter.removeAmenityAt(i);
             }
            }
            //saving the loaded amenities after refresh
            AmenityPreferences.getInstance().saveAmenityIds(amenityIds);
            // Each categories_array entry is split on "-": its first part, parsed as an integer,
            // is compared with the amenity's image value, and its third part names the drawable
            // for the tab icon; an amenity with no matching entry gets the miscellaneous icon.
            String[] categoryPoint = WaselApplication.getInstance().getResources().getStringArray(R.array.categories_array);
            // The tab strip is linked to the pager with setupWithViewPager, so notifying the
            // adapter first repopulates the tabs and getTabAt(i) below finds one tab per amenity.
            pagerAdapter.notifyDataSetChanged();
            for (int i=0; i<amenities.size();i++){
                boolean iconFound=false;
                Amenity amenity =amenities.get(i);
                LayoutInflater inflater = (LayoutInflater)WaselApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = inflater.inflate(R.layout.tab_layout, null, false);

                ((TextView)v.findViewById(R.id.tab_text)).setText(amenity.getName());

                for (int j=0; j<categoryPoint.length; j++){

                    String[] category = categoryPoint[j].split("-");
                    if( amenity.getImageUrl()== Integer.parseInt(category[0])){
                        // getIdentifier resolves the drawable by name at run time and returns 0
                        // when no drawable of that name exists.
                        int resource = WaselApplication.getInstance().getResources().getIdentifier(category[2], "drawable", WaselApplication.getInstance().getPackageName());
                        ((TintedImageView)v.findViewById(R.id.tab_icon)).setImageResource(resource);
                        iconFound=true;
                        break;
                    }

                }
                if(!iconFound){
                    ((TintedImageView)v.findViewById(R.id.tab_icon)).setImageResource( R.drawable.category_miscellaneous_selector);
                }

                binding.tabLayout.getTabAt(i).setCustomView(v);

            }


            // Tabs start scrollable and centred; adjustTabWidths may switch them to fixed filling
            // mode after they are measured.
            binding.tabLayout.setTabMode( TabLayout.MODE_SCROLLABLE);
            binding.tabLayout.setTabGravity(  TabLayout.GRAVITY_CENTER);
            adjustTabWidths(binding.tabLayout, getDisplayMetrics());
            // Subscriptions held by the base fragment are dropped once the list is applied, and
            // only then is the selected tab restored.
            unsubscribeAll();
            updateSelectedTab();
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and returned on later calls, so the binding,
        // listeners and adapter are built once per fragment instance.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.home_page_layout, container, false);
            rootView = binding.getRoot();
            // Stored because the tracker calls in the page listener and onResume need a context.
            context=getActivity();
            eventHandler = new ClickHandler();
            binding.setNavigationHandler(eventHandler);
            userLocation = new UserLocation();
            binding.setUserLocation(userLocation);
            setupViews();

        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        BrandKinesisTracker tracker = WaselApplication.getUpShotTracker();
        if(!tracker.isActivityActive()){
            tracker.showActivity(context,"HomeScreen", BKActivityTypes.ACTIVITY_ANY,null);
        }
        screenName = tracker.createPageView("HomeScreen");
        tracker.sendLoginUser(SessionPreferences.getInstance().getUserLoginDetails());


        ((BaseActivity)(getActivity())).setViewListener((OnValueChangedListener)this);
        // Uses the stored message when settings are already updated; otherwise asks the activity
        // to load them, and the result can then come back through onValueChanged.
        if(AppSettingsPreferences.isSettingsUpdated())
        updateMessage(AppSettingsPreferences.getMessage(),AppSettingsPreferences.isOpen());
        else
            ((BaseActivity)(getActivity())).loadAppSettings();
    }

    @Override
    public void onPause() {
        super.onPause();
        WaselApplication.getUpShotTracker().closeEvent(screenName);
    }

    /**
     * Amenities load only when the adapter is missing or empty, so returning to the fragment
     * reuses the existing pages.
     */
    @Override
    public void onStart() {
        super.onStart();
        //load the amenities if they are not loaded yet
        if (pagerAdapter == null || pagerAdapter.getCount() == 0) {

            loadAmenities();

        }
        // A seen campaign is consumed here by resetting its flag, and, like a seen deep link,
        // marks filterArgs with StoreId "-1" for the next tab update.
        if (CartPreferences.isCampaignSeen()) {
            CartPreferences.setCampaignSeen(false);
        filterArgs.putString("StoreId","-1");
        }

        if (CartPreferences.isDeepLinkSeen() ) {
            filterArgs.putString("StoreId","-1");

        }

        if(isFragmentVisible())
       updateSelectedTab();
    }


    private void setupViews() {
        // The displayed location is filled from LocationPreferences before any amenities are
        // requested.
        updateLocation(LocationPreferences.getCurrentLocName(),LocationPreferences.getCurrentLat(),LocationPreferences.getCurrentLng());

        // getArguments returns the fragment's own Bundle, so keys put into or removed from
        // filterArgs change the fragment's arguments too.
        filterArgs = getArguments();
        eventHandler.clickListener = createLocationClickListener();
        binding.getRoot().findViewById(R.id.filter_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OutletFilterActivity.class);
                intent.putExtra(OutletFilterActivity.EXTRA_FILTER_MAP, outletFilter);
                // Started from the activity with request code 202, so the result reaches the
                // activity first; this fragment's onActivityResult handles 202 when it receives
                // it.
                getActivity().startActivityForResult(intent, 202);
            }
        });
        pagerAdapter = new AmenityPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);

        // Linking the tabs to the pager makes the tabs follow the adapter's pages and titles,
        // which onAmenitiesLoaded relies on when it sets custom tab views.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        KeyboardUtils.setupHideKeyboard(binding.getRoot());

        progressController = new ProgressOverlay(getContext(),binding.contentLayout  );

    }

    /**
     * Records whether the current location is in use, refreshes the shown location, hides pager
     * and tabs and fetches amenities again; they become visible again only when a non-empty list
     * arrives and updateSelectedTab takes its visible branch.
     */
    public void reloadOutlets(boolean clearFilter) {
        LocationPreferences.setCurrentLocUsed(clearFilter);
        updateLocation(LocationPreferences.getCurrentLocName(), LocationPreferences.getCurrentLat(), LocationPreferences.getCurrentLng());

        hideTabs();

        loadAmenities();
    }

    private void hideTabs() {
        dismissLocationDialog();
        if (binding != null) {
            if (binding.viewPager != null)
                binding.viewPager.setVisibility(View.INVISIBLE);
            if (binding.tabLayout != null)
                binding.tabLayout.setVisibility(View.INVISIBLE);
        }

    }

    /*This method will update the user location shown on the home screen*/
   private void updateLocation(String formattedAddress, double latitude, double longitude) {

       // Fields are set on the existing object, the one bound to the layout in onCreateView; a new
       // object is made only when none exists yet.
       if (userLocation == null)
           userLocation = new UserLocation();
       userLocation.setFormattedAddress(formattedAddress);
       userLocation.setLatitude(latitude);
       userLocation.setLongitude(longitude);

   }



    /**
     * Decides what the home screen shows. Outside the country "Bahrain" it shows the coming-soon
     * panel and hides pager and tabs. Otherwise it applies, in this order of priority, a pending
     * amenityId from filterArgs, then a pending selectedCategoryPosition from refreshAmenity, and
     * failing both it re-selects the current tab so its page reloads.
     */
    public void updateSelectedTab() {
        if(!LocationPreferences.getCountry().equalsIgnoreCase("Bahrain")) {
            if(binding!=null) {

                binding.comingSoon.getRoot().setVisibility(View.VISIBLE);
                binding.comingSoon.comingSoonImg.setImageResource(R.drawable.empty_food);
                binding.comingSoon.comingSoonText.setText(getResources().getString(R.string.coming_soon_txt));
                binding.comingSoon.comingSoonDesc.setText(getResources().getString(R.string.coming_soon_desc));
                binding.viewPager.setVisibility(View.INVISIBLE);
                binding.tabLayout.setVisibility(View.INVISIBLE);

            }
        }
        else if (binding != null) {
            binding.comingSoon.getRoot().setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.VISIBLE);

            if (filterArgs != null && filterArgs.containsKey("amenityId")) {
                int amenityId = filterArgs.getInt("amenityId");
                // When the pager already shows the wanted amenity, StoreId is handed straight to
                // that page; otherwise, below, it is handed over and the pager then moves to that
                // amenity.
                if(binding.viewPager.getCurrentItem() == pagerAdapter.findAmenityPosition(amenityId)){
                    if(CartPreferences.isDeepLinkSeen()) {
                        filterArgs.putString("StoreId","-1");
                    }
                    if(filterArgs.containsKey("StoreId")){
                        if (pagerAdapter.getExistingFragment(pagerAdapter.findAmenityPosition(amenityId)) != null) {
                            ((OutletsFragment) pagerAdapter.getExistingFragment(pagerAdapter.findAmenityPosition(amenityId))).getArguments().putAll(filterArgs);
                            ((OutletsFragment) pagerAdapter.getExistingFragment(pagerAdapter.findAmenityPosition(amenityId))).handleOutletSelection(filterArgs);
                        }

                        // amenityId is removed only when the app-resumed flag is "0", and the flag
                        // becomes "-1", so otherwise the amenityId stays pending for later calls.
                        if (CartPreferences.getAppResumedFromBackground().equalsIgnoreCase("0")) {
                            CartPreferences.setAppResumedFromBackground("-1");
                            filterArgs.remove("amenityId");

                        }
                    }

                }
                else{
                    // getString with default "" makes a missing StoreId skip this block, yet the
                    // pager still moves to the amenity's page.
                    if(!filterArgs.getString("StoreId", "").equalsIgnoreCase("")) {
                        if(CartPreferences.isDeepLinkSeen()) {
                            filterArgs.putString("StoreId","-1");
                        }
                        if(filterArgs.containsKey("StoreId")){
                            if (pagerAdapter.getExistingFragment(pagerAdapter.findAmenityPosition(amenityId)) != null) {
                                ((OutletsFragment) pagerAdapter.getExistingFragment(pagerAdapter.findAmenityPosition(amenityId))).getArguments().putAll(filterArgs);
                                ((OutletsFragment) pagerAdapter.getExistingFragment(pagerAdapter.findAmenityPosition(amenityId))).handleOutletSelection(filterArgs);
                            }

                            if (CartPreferences.getAppResumedFromBackground().equalsIgnoreCase("0")) {
                                CartPreferences.setAppResumedFromBackground("-1");
                                filterArgs.remove("amenityId");
                            }

                        }
                    }
                    // Moving to a different page fires onPageSelected, which reloads that page and
                    // passes StoreId along.
                    binding.viewPager.setCurrentItem(pagerAdapter.findAmenityPosition(amenityId),true);
                }
            } else {

                // Read before select() below, so it can tell whether the wanted tab was already
                // selected.
                int currentSelectedTab = binding.tabLayout.getSelectedTabPosition();

                if (selectedCategoryPosition >= 0) {
                    int amenityId = selectedCategoryPosition;
                    int amenityPosition = pagerAdapter.findAmenityPosition(amenityId);
                    try {
                        binding.tabLayout.getTabAt(amenityPosition).select();
                        // Selecting an already selected tab fires no page change, so the page is
                        // cleared and onPageSelected is called by hand to reload it.
                        if (currentSelectedTab == amenityPosition) {
                            if (pagerAdapter.getExistingFragment(currentSelectedTab) != null)
                                ((OutletsFragment)pagerAdapter.getExistingFragment(currentSelectedTab)).clearOutlets();
                            pageChangeListener.onPageSelected(currentSelectedTab);

                        }
                    }catch (NullPointerException e){
                        //Do nothing
                    }

                    // Reset even when the lookup failed, so a stale id is never applied on a later
                    // call.
                    selectedCategoryPosition = -1;
                } else if (currentSelectedTab >= 0) {
                    // With nothing pending, the current page is cleared and reloaded through the
                    // same listener path.
                    try {
                        if (pagerAdapter.getExistingFragment(currentSelectedTab) != null)
                            ((OutletsFragment)pagerAdapter.getExistingFragment(currentSelectedTab)).clearOutlets();
                        pageChangeListener.onPageSelected(currentSelectedTab);
                    }
                    catch (NullPointerException e){
                        //Do nothing
                    }

                }

            }


        }
        System.gc();
    }


    /**
     * Fetches amenities when the network is up; results reach amenitiesSubscriber and then
     * onAmenitiesLoaded. Offline it only shows a toast, so tabs already hidden by hideTabs stay
     * hidden.
     */
    private void loadAmenities() {

        if (NetworkUtils.isNetworkAvailable()) {
        amenitiesObservable = WaselApi.getInstance().getAmenities();
        if (amenitiesSubscription != null)
            removeSubscription(amenitiesSubscription);
        amenitiesSubscription = addSubscription(amenitiesObservable, amenitiesSubscriber);
        }
        else{
            ToastUtils.showShortToast(getContext().getResources().getString(R.string.check_internet));
        }


    }

    /*This method will handle the location edit action*/
    private View.OnClickListener createLocationClickListener() {
       // Request code 200 marks the location screen; onActivityResult reloads the outlets for it
       // on RESULT_OK.
       return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LocationActivity.class);
                getActivity().startActivityForResult(intent, 200);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passing false stores false with setCurrentLocUsed before the reload.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            reloadOutlets(false);
        }
        // The chosen outlet filter reloads the outlets with it.
        if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
            // The returned map replaces outletFilter, and onAmenitiesLoaded puts it into every
            // page's arguments after the reload.
            outletFilter = (HashMap<String, Object>) data.getSerializableExtra(OutletFilterActivity.EXTRA_FILTER_MAP);
            reloadOutlets(false);
        }
    }


    /**
     * After layout, sums the tabs' measured widths and finds the widest, then compares them with
     * the screen width from ScreenInputHelper. Example: screen 1080 px, tabs of 200, 300 and 250
     * give total 750 and widest 300; 300 < 1080/3 = 360, so tabs switch to fixed, filling mode.
     * With a widest tab of 400 (total 850), each tab instead gets its width plus (1080-850)/3 = 76
     * px as minimum. A total wider than the screen keeps scrolling mode.
     */
    private void adjustTabWidths(final TabLayout tabLayout, final DisplayMetrics metrics) {

        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Returning early keeps the listener registered until tabs exist; after that it
                // removes itself so the adjustment runs on one layout pass.
                if (tabLayout.getTabCount() == 0) {
                    return;
                }
                tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int tabWidth = 0, maxTabWidth = 0;
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    // Child 0 of the TabLayout is the strip holding the tab views in order, so its
                    // child i is tab i.
                    View tabView = ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
                        tabWidth += tabView.getMeasuredWidth();
                        if (maxTabWidth < tabView.getMeasuredWidth()) {
                            maxTabWidth = tabView.getMeasuredWidth();
                        }
                }
                int paddingWidth=0;
                ScreenInputHelper screenInputHelper = new ScreenInputHelper(getContext());
                if (tabWidth <= screenInputHelper.getScreenWidth()) {
                    paddingWidth = (screenInputHelper.getScreenWidth()-tabWidth)/tabLayout.getTabCount();
                    if(maxTabWidth< (screenInputHelper.getScreenWidth()/ tabLayout.getTabCount())){
                        tabLayout.setTabMode(TabLayout.MODE_FIXED);
                        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    }
                    else{
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        View tabView = ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
                        tabView.setMinimumWidth(tabView.getMeasuredWidth() + paddingWidth);
                    }}
                } else {
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
                // Scrolls the strip to the selected tab after the mode change; any exception here
                // is ignored.
                try{
                int scrollPosition = tabLayout.getSelectedTabPosition();
                tabLayout.setScrollPosition(scrollPosition, 0f, false);}
                catch (Exception e){

                }
            }
        });

    }

    /**
     * Uses the full real display size, system bars included, on API 17 and later, and the
     * app-usable size on older versions.
     */
    public DisplayMetrics getDisplayMetrics() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        android.view.Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT < 17) {
            display.getMetrics(metrics);
        } else {
            display.getRealMetrics(metrics);
        }
        return metrics;
    }

    /**
     * Stores the amenity id to select once the reload finishes, then hides tabs and reloads;
     * offline it leaves the current tabs as they are and shows a toast.
     */
    @Override
    public void refreshAmenity(int amenityId) {

        if (NetworkUtils.isNetworkAvailable()) {
            selectedCategoryPosition = amenityId;
            hideTabs();
            loadAmenities();
        }
        else{
            ToastUtils.showShortToast(getContext().getResources().getString(R.string.check_internet));
        }


    }

    @Override
    public void onValueChanged(String message,boolean isOpen) {
        updateMessage(message,isOpen);
    }

    /**
     * The message bar is hidden while isOpen is true and shown otherwise; the text is set in both
     * cases.
     */
    private void updateMessage(String message,boolean isOpen){
        if(isOpen) {
            binding.toolbar.rootLayout.setVisibility(View.GONE);
            binding.toolbar.titleText.setText(message);
        }
        else{
            binding.toolbar.rootLayout.setVisibility(View.VISIBLE);
            binding.toolbar.titleText.setText(message);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the pages and drops the adapter; onStart treats a null adapter as needing a fresh
        // load.
        pagerAdapter.clearAmenities();
        pagerAdapter = null;
    }

}
