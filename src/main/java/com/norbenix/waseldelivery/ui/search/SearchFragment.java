/*
 * Search screen where a text box drives a debounced outlet search, with results replacing a
 * category grid and a short recent-search list. Picking an outlet records the query in history and
 * opens the outlet. onCreateView builds the views only while no root view exists, and onResume
 * starts watching the text box. Each settled query clears the results and calls requestOutlets,
 * whose observer fills the result list or an empty-state panel. Recent searches come from
 * LocationSearchDatabase and are shown three at a time here; the full list opens in
 * SearchHistoryActivity, and a RESULT_OK from it reloads them. Category taps hand the amenity id
 * to the hosting MainActivity.
 */
package com.norbenix.waseldelivery.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbenix.waseldelivery.constants.OutletConstants;
import com.norbenix.waseldelivery.constants.LocalPermissionConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.AmenityPreferences;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.data_saving.LocationSearchDatabase;
import com.norbenix.waseldelivery.databinding.SearchFragmentBinding;
import com.norbenix.waseldelivery.models.Amenity;
import com.norbenix.waseldelivery.models.OutletList;
import com.norbenix.waseldelivery.models.Search;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.network_interface.wasel_api.OutletsReqBody;
import com.norbenix.waseldelivery.ui.BaseFragment;
import com.norbenix.waseldelivery.ui.MainActivity;
import com.norbenix.waseldelivery.upShot.BrandKinesisTracker;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;
import com.norbenix.waseldelivery.utils.log.AppLog;
import com.norbenix.waseldelivery.views.MessageDialog;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.brandkinesis.activitymanager.BKActivityTypes;

import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscriber;

public class SearchFragment extends BaseFragment implements View.OnClickListener {

    private SearchFragmentBinding binding;
    private ProgressOverlay loadingIndicator;
    private AmenityAdapter amenityAdapter;
    private OutletListAdapter outletAdapter;
    private Context context;
    private Resources resources;
    private final int startPage = 1;
    /**
     * Saved search queries; the history adapter mirrors it, so every add, delete or clear here is
     * applied to both.
     */
    private LocationSearchDatabase historyStore;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Id from createPageView in onResume, passed to closeEvent in onPause so each page view is
     * ended on leaving.
     */
    private String screenTrackingId;
    /**
     * Subscription of the latest outlet request, replaced on each search.
     */
    private Subscription requestSubscription = null;
    private boolean hasResults = true;
    private boolean isNewSearch = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When rootView is already set, the earlier hierarchy is returned as is and setupViews
        // does not run again.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.search_layout, container, false);
            rootView = binding.getRoot();
            // Gives the binding a reference to this fragment, so the layout can use its public
            // members.
            binding.setSearchFragment(this);
            context = getActivity();
            setupViews(rootView);
        }
        return rootView;
    }

    private void setupViews(View rootView) {

        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(getActivity());
        binding.searchedRestaurantList.setLayoutManager(historyLayoutManager);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.restaurantList.setLayoutManager(layoutManager);

        loadingIndicator = new ProgressOverlay(getContext(), binding.rootLayout);

        // Three columns of category cells.
        GridLayoutManager amenityLayoutManager = new GridLayoutManager(getContext(), 3);
        binding.amenitiesList.setLayoutManager(amenityLayoutManager);

        binding.clearHistoryButton.setOnClickListener(this);
        binding.recentHistoryText.setOnClickListener(this);

        historyStore = new LocationSearchDatabase(WaselApplication.getInstance());

        KeyboardUtils.setupHideKeyboard(rootView);

        // History is capped at three rows here; the full list lives in SearchHistoryActivity.
        historyAdapter = new SearchHistoryAdapter(getContext(), null, 3);
        binding.searchedRestaurantList.setAdapter(historyAdapter);

        // Must follow the adapter's creation above, since refreshRecentHistory and
        // updateSearchViews both read historyAdapter.
        refreshRecentHistory();

        outletAdapter = new OutletListAdapter(getContext(), null);

        outletAdapter.setClickListener(onOutletClickListener);

        binding.restaurantList.setAdapter(outletAdapter);

        // Setup history item click
        if (historyAdapter != null) {
            historyAdapter.setItemClickListener(onHistoryItemClickListener);
            historyAdapter.setRemoveClickListener(onHistoryRemoveClickListener);
        }

        // Starts with no results and an empty box without the clear icon; the text watcher adds
        // the icon back once the box holds text.
        outletAdapter.clearOutlets();
        binding.searchInput.setText("");
        binding.searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

        resources = getResources();

        // The keyboard's search action runs the query at once instead of waiting for the debounce.
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchTextChanged(binding.searchInput.getText().toString());
                    return true;
                }
                return false;
            }
        });
        ScreenInputHelper screenInputHelper = new ScreenInputHelper(getContext());
        binding.searchInput.setFilters(new InputFilter[]{screenInputHelper.addressFilter});
    }

    /**
     * Sorts the cached amenities in their natural order and sets a new adapter on the grid;
     * onStart calls it when the grid is missing or empty, or when amenities were updated.
     */
    private void loadCategories() {

        // Load Amenities categories
        List<Amenity> amenityList = AmenityPreferences.getInstance().getAmenities();

        Collections.sort(amenityList);

        amenityAdapter = new AmenityAdapter(getContext(), amenityList);
        amenityAdapter.setOnItemClickListener(onCategoryClickListener);
        binding.amenitiesList.setAdapter(amenityAdapter);
    }

    /**
     * Reloads every saved search into the history adapter, which shows at most three. Example: 5
     * saved searches show 3 rows plus the "more" row; 2 show 2 rows and no "more" row.
     */
    private void refreshRecentHistory() {
        List<Search> localSearches = historyStore.getSearches();

        // Show/Hide History
        updateSearchViews(localSearches.size() != 0);
        // Check to show more

        if (localSearches.size() >= 3) {
            binding.recentHistoryText.setVisibility(View.VISIBLE);
            binding.moreImage.setVisibility(View.VISIBLE);
            binding.moreImageLine.setVisibility(View.VISIBLE);

        } else {
            binding.recentHistoryText.setVisibility(View.GONE);
            binding.moreImage.setVisibility(View.GONE);
            binding.moreImageLine.setVisibility(View.GONE);
        }
        // The list is replaced last, so updateSearchViews above still sees the old row count; the
        // visibility block just before sets the "more" row from the new list.
        historyAdapter.replaceAll(localSearches);
    }

    @Override
    public void onClick(View view) {
        // Routes clicks by view id: one id asks to clear history, the other opens the full history
        // screen with REQUEST_SEARCH_CLEAR so its result can be matched in onActivityResult.
        int resId = view.getId();
        switch (resId) {
            case R.id.clear_history:
                clearHistory();
                break;
            case R.id.recent_history_list:
                Intent intent = new Intent(getContext(), SearchHistoryActivity.class);
                getActivity().startActivityForResult(intent, LocalPermissionConstants.REQUEST_SEARCH_CLEAR);
                break;
        }
    }

    /**
     * Fetches one page of outlets for the current text near the saved location.
     */
    private void requestOutlets() {
        // getOffset is in milliseconds and includes daylight saving when active; the request takes
        // seconds, e.g. UTC+3 gives 10800000 / 1000 = 10800.
        int timezoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;

        isNewSearch = true;
        loadingIndicator.show();

        // Calling the rest api
        OutletsReqBody searchReqBody = new OutletsReqBody();
        searchReqBody.setLatitude(LocationPreferences.getCurrentLat());
        searchReqBody.setLongitude(LocationPreferences.getCurrentLng());
        searchReqBody.setSearch(binding.searchInput.getText().toString());
        // Offset into the results; callers clear the adapter first, so a fresh query starts at 0.
        searchReqBody.setStart(outletAdapter.getItemCount());
        searchReqBody.setMaxResult(outletAdapter.getMaxItems());
        searchReqBody.setTimeZone(timezoneOffset);

        Observable<List<OutletList>> getFilteredOutlets = WaselApi.getInstance().getFilteredOutlets(searchReqBody);

        // The previous request's subscription goes to removeSubscription before the field is
        // overwritten, so it is not left behind when queries arrive quickly.
        removeSubscription(requestSubscription);
        requestSubscription = subscribe(getFilteredOutlets, outletsSubscriber);
    }

    /**
     * Receives outlet pages. The overlay is hidden on completion and on error, and errors are
     * turned into a toast message.
     */
    Observer<List<OutletList>> outletsSubscriber = new Observer<List<OutletList>>() {

        @Override
        public void onCompleted() {
            loadingIndicator.hide();
        }

        @Override
        public void onError(Throwable throwable) {

            loadingIndicator.hide();
            String errorMsg = ErrorMessages.getErrorMessage(throwable);
            ToastUtils.showToastWithGravity(errorMsg, 16);
        }

        @Override
        public void onNext(List<OutletList> outletList) {
            onOutletsLoaded(outletList);
        }

        public void onOutletsLoaded(List<OutletList> outletList) {
            // Null and empty results both show the empty-state panel, whose text embeds the
            // current query, and hide the main view.
            if (outletList != null && outletList.size() > 0) {

                binding.emptyDataLayout.getRoot().setVisibility(View.GONE);

                // replaceOutlets swaps in the page rather than appending to it.
                outletAdapter.replaceOutlets(outletList);
                hasResults = true;
            } else {

                binding.emptyDataLayout.getRoot().setVisibility(View.VISIBLE);
                binding.emptyDataLayout.comingSoonImg.setImageResource(R.drawable.empty_search);
                binding.emptyDataLayout.comingSoonText.setText(resources.getString(R.string.oops));
                binding.emptyDataLayout.comingSoonDesc.setText(String.format(resources.getString(R.string.search_not_found), binding.searchInput.getText().toString()));
                binding.mainView.setVisibility(View.GONE);

                hasResults = false;
            }
        }
    };

    /**
     * Clears the query and results and restores the main view through resetSearch.
     */
    public View.OnClickListener onClearSearchClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            resetSearch();
        }
    };

    /**
     * Ignored when the box is empty. Otherwise it reports the query to the tracker and saves it in
     * history, then acts on the first outlet of the tapped group according to its status.
     */
    View.OnClickListener onOutletClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            if (TextUtils.isEmpty(binding.searchInput.getText().toString())) return;

            BrandKinesisTracker upShotTracker = WaselApplication.getUpShotTracker();

            if (!upShotTracker.isActivityActive()) {
                upShotTracker.showActivity(context, "Search", BKActivityTypes.ACTIVITY_ANY, null);
            }

            // upShot track successful search
            upShotTracker.sendSearch(binding.searchInput.getText().toString(), "Yes");

            Search search = new Search();

            // The row id from saveSearch becomes the Search id that later remove clicks use to
            // delete the same entry from both the store and the adapter.
            long searchId = historyStore.saveSearch(binding.searchInput.getText().toString());
            search.setSearchedId(String.valueOf(searchId));
            search.setSearchedName(binding.searchInput.getText().toString());
            // addSearch moves an existing match, compared ignoring case, to the top instead of
            // adding a duplicate.
            historyAdapter.addSearch(search);
            updateSearchViews(true);

            if (historyAdapter.getSearches().contains("We couldn't find anything for")) {
                return;
            }

            // The tapped view's tag is cast to OutletList; only its first outlet is used below.
            final OutletList outlet = (OutletList) view.getTag();

            binding.searchInput.setText("");
            binding.searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

            outlet.getOutlets().get(0).setSelected(true);

            // Status 3: outlet is open, status 2: outlet is busy
            if (outlet.getOutlets().get(0).getStatus() == OutletConstants.OUTLET_OPEN) {

                // Stores the outlet and its context in the base fragment before the details
                // request; the response goes to outletDetailsObserver.
                setOutlet(outlet.getOutlets().get(0));
                setFromScreen("searchFragment");
                setOutletLocations(outlet);
                setToastOffset(16);
                isPartner = outlet.getOutlets().get(0).isPartner();
                setProductId("0");

                setDeepLinking(false);

                Observable getOutletDetails = WaselApi.getInstance().getOutletDetails(getOutlet().getId());
                subscribe(getOutletDetails, outletDetailsObserver);
            } else if (outlet.getOutlets().get(0).getStatus() == OutletConstants.OUTLET_BUSY) {
                String busyMessage = getContext().getResources().getString(R.string.busy_not_accepting_orders);
                ToastUtils.showToastWithGravity(busyMessage, 16);
            } else {
                // For any other status the toast shows the outlet's opening time text.
                ToastUtils.showToastWithGravity(outlet.getOutlets().get(0).getOpentime(), 16);
            }

            // Runs for every status, so the results are cleared even when the outlet could not be
            // opened.
            resetSearch();
        }
    };

    View.OnClickListener onCategoryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The tag holds the adapter position set in AmenityAdapter. The cast below throws
            // unless getActivity() returns a MainActivity.
            int pos = Integer.parseInt(view.getTag().toString());
            ((MainActivity) getActivity()).openCategory(amenityAdapter.getAmenity(pos).getId(), "", "");
        }
    };

    /**
     * Returns to the idle layout: empty box, no results, main view shown, empty panel and result
     * list hidden, overlay hidden.
     */
    private void resetSearch() {

        binding.searchInput.setText("");
        outletAdapter.clearOutlets();
        binding.mainView.setVisibility(View.VISIBLE);
        binding.emptyDataLayout.getRoot().setVisibility(View.GONE);
        binding.restaurantList.setVisibility(View.GONE);
        loadingIndicator.hide();
    }

    /**
     * A history tap only fills the box; the text watcher then runs the search after its debounce.
     */
    View.OnClickListener onHistoryItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Search history = (Search) view.getTag();
            binding.searchInput.setText(history.getSearchedName());
        }
    };

    /**
     * Deletes by id from the store and the adapter, then hides the heading when nothing is left.
     */
    View.OnClickListener onHistoryRemoveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Search history = (Search) view.getTag();
            historyStore.deleteSearch(history.getSearchedId());
            historyAdapter.removeSearch(history.getSearchedId());
            updateSearchViews(historyAdapter.getItemCount() != 0);
        }
    };

    /**
     * Asks before wiping history and does nothing when the list is empty. Confirming clears the
     * store, the adapter and the heading.
     */
    public void clearHistory() {
        if (historyAdapter.getItemCount() != 0) {
            final MessageDialog dialog = new MessageDialog(getContext());
            dialog.setTitle(getResources().getString(R.string.app_name));
            dialog.setMessage(getResources().getString(R.string.clear_history_msg));
            dialog.setPositiveButton(getResources().getString(R.string.clear), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    historyStore.clearSearches();
                    historyAdapter.clearAll();
                    updateSearchViews(false);
                    dialog.cancel();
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
    }

    /**
     * show toggles the recent-searches heading. The "more" row depends only on the adapter count,
     * which is capped at 3 here, so a count of exactly 3 means at least three saved searches.
     */
    private void updateSearchViews(Boolean show) {
        binding.recentSearchText.setVisibility(show ? View.VISIBLE : View.GONE);

        if (historyAdapter.getItemCount() == 3) {

            binding.recentHistoryText.setVisibility(View.VISIBLE);
            binding.moreImage.setVisibility(View.VISIBLE);
            binding.moreImageLine.setVisibility(View.VISIBLE);
        } else {
            binding.recentHistoryText.setVisibility(View.GONE);
            binding.moreImage.setVisibility(View.GONE);
            binding.moreImageLine.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the category grid on first start, when it is empty, or when AmenityPreferences
     * reports an update.
     */
    @Override
    public void onStart() {
        super.onStart();
        AmenityPreferences amenityPreferences = AmenityPreferences.getInstance();
        if (amenityAdapter == null || amenityAdapter.getItemCount() == 0 || amenityPreferences.areAmenitiesUpdated()) {
            loadCategories();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the history screen's result is handled; that screen returns RESULT_OK after
        // removals or a clear.
        if (resultCode == Activity.RESULT_OK && requestCode == LocalPermissionConstants.REQUEST_SEARCH_CLEAR) {
            // Refresh recent search history
            refreshRecentHistory();
        }
    }

    /**
     * skip(1) drops the current text that RxTextView emits on subscribe, and debounce waits until
     * 500 ms pass without a change. observeOn brings emissions back to the main thread, because
     * debounce emits on a background scheduler. Example: typing "piz" and then pausing sends one
     * query for "piz".
     */
    private void watchSearchText() {

        Subscriber onSearchTextChanged = new Subscriber<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                onTextChanged(charSequence);
            }

            @Override
            public void onCompleted() {
                AppLog.warning("TextViewAfterTextChangeEvent = " + "onCompleted");
            }

            @Override
            public void onError(Throwable error) {
                AppLog.warning("TextViewAfterTextChangeEvent = " + error.getMessage());
            }

            public void onTextChanged(CharSequence s) {
                // Shows the close icon at the end of the box while it holds text.
                binding.searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, s.length() > 0 ? R.drawable.close : 0, 0);
                String query = s.toString();
                AppLog.warning("TextViewAfterTextChangeEvent = " + query);

                onSearchTextChanged(query);
            }
        };

        addSubscription(com.jakewharton.rxbinding.widget.RxTextView.textChanges(binding.searchInput)
                .skip(1)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSearchTextChanged));
    }

    /**
     * Every change clears the results first. A non-empty query hides the main view and requests
     * outlets; an empty one restores the idle layout without a request.
     */
    private void onSearchTextChanged(String query) {
        outletAdapter.clearOutlets();
        if (query.length() >= 1) {
            binding.mainView.setVisibility(View.GONE);
            binding.restaurantList.setVisibility(View.VISIBLE);
            isNewSearch = false;
            requestOutlets();
        } else {

            binding.mainView.setVisibility(View.VISIBLE);
            binding.emptyDataLayout.getRoot().setVisibility(View.GONE);
            binding.restaurantList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Ends the page view opened in onResume, using the id stored there.
        WaselApplication.getUpShotTracker().closeEvent(screenTrackingId);

        // Hide soft keyboard
        KeyboardUtils.hideKeyboard(rootView);

        // Reset toast offset
        setToastOffset(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        BrandKinesisTracker upShotTracker = WaselApplication.getUpShotTracker();

        if (!upShotTracker.isActivityActive()) {
            upShotTracker.showActivity(context, "SearchScreen", BKActivityTypes.ACTIVITY_ANY, null);
        }

        // The id is kept so closeEvent can end this page view later.
        screenTrackingId = upShotTracker.createPageView("SearchScreen");

        // Set Toast offset
        setToastOffset(16);

        // Text watching starts only when isReadyToShow allows it; each resume that passes
        // subscribes again.
        if (isReadyToShow()) {
            watchSearchText();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
