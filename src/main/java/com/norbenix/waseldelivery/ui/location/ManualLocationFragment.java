/*
 * Runs the manual address search. Typed text, debounced or sent with the search key, goes to a
 * PlaceSearcher, whose results arrive through the subject and fill PlaceSearchAdapter. Picking a
 * result asks LocationActivity to resolve its place id, while picking a saved entry from the
 * history list hands it straight to the activity's saveLocation. showResults switches between the
 * result list and the GPS button plus history. The searcher is started in setupViews and quit in
 * onDestroy, the text subscription starts in onStart, and an analytics page view spans onResume to
 * onPause.
 */
package com.norbenix.waseldelivery.ui.location;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.data_saving.LocationSearchDatabase;
import com.norbenix.waseldelivery.databinding.LocationSearchBinding;
import com.norbenix.waseldelivery.models.LocationSearchResult;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.network_interface.location.PlaceSearcher;
import com.norbenix.waseldelivery.ui.BaseFragment;
import com.norbenix.waseldelivery.upShot.BrandKinesisTracker;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.NetworkUtils;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;
import com.norbenix.waseldelivery.utils.log.AppLog;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.brandkinesis.activitymanager.BKActivityTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;

public class ManualLocationFragment extends BaseFragment implements View.OnClickListener {

    private final int defaultLayout = 1;
    private PlaceSearchAdapter searchAdapter;
    private PlaceSearcher locationTask = null;
    private PlaceSearcher.SearchQuery searchParams;
    /**
     * Set only when a result is picked. performSearch skips text equal to it, ignoring case, so
     * writing the chosen description into the field does not search again.
     */
    private String lastQuery = "";
    // receives search results and error messages from the place searcher
    rx.subjects.PublishSubject<Object> subject = rx.subjects.PublishSubject.create();
    Subscription subscription;
    private LocationSearchBinding binding;
    private Context context;
    private RecyclerView historyRecycler;
    private LocationHistoryAdapter historyAdapter;
    private List<UserLocation> historyList;
    private String screenKey;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // The views, the subject subscription and the searcher are set up only on the first
        // inflation; a recreated view reuses rootView.
        if (rootView == null) {
            binding = (LocationSearchBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.find_location, container, false);
            rootView = binding.getRoot();
            setupViews(rootView);
        }




        return rootView;
    }

    private void setupViews(View view) {

        binding.closeBtn.setOnClickListener(this);
        // Lets the close icon flip in right-to-left layouts.
        binding.closeBtn.getDrawable().setAutoMirrored(true);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        searchAdapter = new PlaceSearchAdapter(getContext());
        binding.placesListview.setLayoutManager(llm);
        binding.placesListview.setAdapter(searchAdapter);

        binding.findGpsLocButton.setOnClickListener(this);

        // Search results go to onLocationsLoaded. A String is shown as an error by the activity,
        // which also hides its progress overlay.
        subscription = subject.subscribe(new rx.functions.Action1<Object>() {
            @Override
            public void call(Object respObj) {

                if (respObj instanceof PlaceSearcher.SearchResults) {
                    onLocationsLoaded((PlaceSearcher.SearchResults) respObj);
                } else if (respObj instanceof String) {
                    ((LocationActivity) getActivity()).showError((String) respObj);
                }
            }
        });

        // There is one searcher per fragment instance. It is shut down in onDestroy().
        locationTask = new PlaceSearcher(subject);
        locationTask.start();

        searchParams = new PlaceSearcher.SearchQuery();

        LocationSearchDatabase searchDb = new LocationSearchDatabase(WaselApplication.getInstance());
        historyList = searchDb.getRecentLocations(-1);

        // The history stub is inflated only when saved locations exist. Otherwise historyRecycler
        // and historyAdapter stay null, and showResults touches the stub root only under the same
        // size check.
        if (historyList.size() > 0) {
            binding.locationHistoryFrame.getViewStub().inflate();

            historyRecycler = (RecyclerView) rootView.findViewById(R.id.loc_history_listview);
            LinearLayoutManager llm1 = new LinearLayoutManager(getActivity());
            historyAdapter = new LocationHistoryAdapter(getActivity(), historyList);
            historyAdapter.setOnItemClickListener(historyClickListener);
            historyRecycler.setLayoutManager(llm1);


            DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
            historyRecycler.addItemDecoration(itemDecoration);
            historyRecycler.setAdapter(historyAdapter);

        }

        KeyboardUtils.setupHideKeyboard(view);


        binding.manualLocEntry.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The keyboard's search key runs a search at once, skipping the debounce. Other
                // actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(binding.manualLocEntry.getText());
                    return true;
                }
                return false;
            }
        });

        ScreenInputHelper inputHelper = new ScreenInputHelper(getContext());


        binding.manualLocEntry.setFilters(new InputFilter[]{inputHelper.addressFilter});
    }

    private void subscribeToSearchText() {
        // Raw Subscriber: each emitted CharSequence is cast and searched, while completion and
        // errors are only logged.
        Subscriber textWatcher = new Subscriber() {

            @Override
            public void onCompleted() {
                AppLog.warning("TextViewAfterTextChangeEvent = onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                AppLog.warning("TextViewAfterTextChangeEvent = " + e.getMessage());
            }

            @Override
            public void onNext(Object text) {

                performSearch((CharSequence) text);
            }
        };

        // search once the text has been unchanged for 500 ms
        this.addSubscription(com.jakewharton.rxbinding.widget.RxTextView.textChanges(binding.manualLocEntry).debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(textWatcher));
    }

    private void performSearch(CharSequence str) {


        // Empty text shows the GPS button and history again without searching.
        if (str.length() < 1) {
            showResults(false);

            return;
        }

        //stop search if last and current query are same
        if (lastQuery.equalsIgnoreCase(str.toString())) {
            return;
        }


        // While no results are listed, the GPS button and history stay visible until results
        // arrive.
        if (searchAdapter.getItemCount() == 0) {
            showResults(false);
        }

        searchParams.text = str.toString();

        ((LocationActivity) getActivity()).progressHelper.show();
        locationTask.search(str.toString());
    }

    public void onLocationsLoaded(final PlaceSearcher.SearchResults results) {
        final ArrayList<LocationSearchResult> items = results.items;

        // Nothing is done when the fragment is detached or the results carry no list.
        if (getActivity() != null && items != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((LocationActivity) getActivity()).progressHelper.hide();

                    // For example, three items show the list with three rows, while zero items
                    // clear the adapter and restore the GPS button and history.
                    if (items.size() > 0) {
                        showResults(true);
                        searchAdapter.setResults(items);
                    } else {
                        showResults(false);
                        searchAdapter.clearResults();

                    }
                }
            });
        }
    }


    /**
     * Keeps its own copy of the latest results. Each row's click resolves that result's place id
     * through LocationActivity.
     */
    public class PlaceSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;
        private final LayoutInflater inflater;
        private ArrayList<LocationSearchResult> results;

        public PlaceSearchAdapter(Context context) {

            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            results = new ArrayList<LocationSearchResult>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.manual_place_item, parent, false);
            return new PlaceViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            PlaceViewHolder placeViewHolder = (PlaceViewHolder) holder;
            // Each bind sets a fresh listener and tags the row with its position, which the click
            // reads back to find the result.
            placeViewHolder.itemView.setOnClickListener(createClickListener());
            placeViewHolder.itemView.setTag(position);
            placeViewHolder.placeText.setText(results.get(position).getDescription());
        }

        private View.OnClickListener createClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getTag() != null) {
                        // The tag holds the bound position as an Integer, and its string form is
                        // parsed back; for example, tag 2 selects results.get(2).
                        int position = Integer.parseInt(view.getTag().toString());
                        LocationSearchResult result = results.get(position);
                        ((LocationActivity) getActivity()).requestPlaceDetails(result.getPlace_id());
                        // The description is recorded before setText, so the text change that
                        // setText triggers matches lastQuery and is not searched.
                        lastQuery = result.getDescription();
                        binding.manualLocEntry.setText(lastQuery);
                        showResults(false);
                        binding.manualLocEntry.clearFocus();
                    }
                }
            };
        }


        @Override
        public int getItemCount() {
            return results.size();
        }

        public void clearResults() {
            results.clear();
            notifyDataSetChanged();
        }

        public void setResults(ArrayList results) {

            // Clear then addAll copies the given items into this adapter's own list, so later
            // changes to the caller's list do not show here.
            this.results.clear();
            this.results.addAll(results);
            notifyDataSetChanged();
        }

        class PlaceViewHolder extends RecyclerView.ViewHolder {
            TextView placeText;

            public PlaceViewHolder(View root) {
                super(root);
                placeText = (TextView) root.findViewById(R.id.search_loc_text);
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.close_btn: {
                // With a location already stored, the activity just closes. Otherwise the GPS
                // screen replaces this one and the intent extra DisplayLayout becomes 2.
                if (LocationPreferences.hasCurrentLocation()) {
                    getActivity().finish();
                } else {
                    getActivity().getIntent().putExtra("DisplayLayout", 2);
                    ((LocationActivity) getActivity()).replaceLayoutFragment(2);
                }
            }
            break;

            case R.id.find_gps_loc_button1: {
                // Without a network connection, no permission or location request is made; only a
                // toast is shown.
                if (NetworkUtils.isNetworkAvailable()) {
                    ((LocationActivity) getActivity()).requestLocationPermission();
                } else {
                    ToastUtils.showShortToast(WaselApplication.getInstance().getString(R.string.check_internet));
                }
            }
            break;
        }
    }

    // true shows the search results, false shows the GPS button and the history instead
    private void showResults(boolean visible) {
        if (visible) {
            binding.placesListview.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the hidden views' space in the layout, unlike GONE.
            binding.findGpsLocButton.setVisibility(View.INVISIBLE);
            // The history root exists only after the stub was inflated in setupViews, hence the
            // size check.
            if (historyList.size() > 0) {
                binding.locationHistoryFrame.getRoot().setVisibility(View.INVISIBLE);
            }
        } else {
            binding.placesListview.setVisibility(View.INVISIBLE);
            binding.findGpsLocButton.setVisibility(View.VISIBLE);
            if (historyList.size() > 0) {
                binding.locationHistoryFrame.getRoot().setVisibility(historyList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        }

    }

    View.OnClickListener historyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag must hold an Integer index into historyAdapter, or the cast throws.
            int locIndex = (int) view.getTag();
            UserLocation selectedLocation = historyAdapter.getItem(locIndex);

            // update location
            LocationSearchDatabase searchDb = new LocationSearchDatabase(WaselApplication.getInstance());
            // The database entry is updated before the activity saves the chosen location and
            // navigates.
            searchDb.updateLocation(selectedLocation);

            ((LocationActivity) getActivity()).saveLocation(selectedLocation);

        }
    };


    @Override
    public void onStart() {
        super.onStart();
        subscribeToSearchText();
    }

    @Override
    public void onResume() {
        super.onResume();
        BrandKinesisTracker brandKinesisTracker = WaselApplication.getUpShotTracker();
        if (!brandKinesisTracker.isActivityActive()) {
            brandKinesisTracker.showActivity(context, "LocationSearchScreen", BKActivityTypes.ACTIVITY_ANY, null);
        }
        // A new page view key replaces the previous one on each resume and is closed in onPause.
        screenKey = brandKinesisTracker.createPageView("LocationSearchScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        WaselApplication.getUpShotTracker().closeEvent(screenKey);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard when the screen stops being visible.
        KeyboardUtils.hideKeyboard(rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (locationTask != null) {
            // Shuts down the searcher started in setupViews.
            locationTask.quit();
        }
    }
}
