/*
 * Lets the user pick outlet filters and returns them to the caller as a serializable map: a
 * rating-priority toggle, budget levels 0 (low), 1 (medium) and 2 (high), and cuisines from a list
 * fetched through WaselApi. onCreate runs initViews, which restores any map passed in under
 * EXTRA_FILTER_MAP, seeds filterMap, and subscribes cuisinesSubscriber to the cuisine fetch. Click
 * handlers update filterMap and the selection lists, and the Done button sends the result and
 * finishes. onPause ends the fetch subscription and onResume subscribes again while the fetch is
 * still unfinished.
 */
package com.norbenix.waseldelivery.ui.home.Outlets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.Cuisine;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.ui.home.Outlets.ViewHolders.CuisineViewHolder;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.views.CustomBudgetView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * The activity itself listens for clicks on the filter views and on cuisine rows, so every handler
 * shares the fields below.
 */
public class OutletFilterActivity extends AppCompatActivity implements View.OnClickListener,
        CuisineViewHolder.ItemClickListener{
    /**
     * Built in the constructor and attached to the cuisine list in initViews; it reads and sets
     * the same isLoading and hasMore flags that updateCuisines resets.
     */
    RecyclerView.OnScrollListener scrollListener;
    private CuisineAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView cuisineList;
    private RelativeLayout ratingPriority;
    private LinearLayout lowBudget, mediumBudget, highBudget;
    private TextView doneButton;
    private TextView clearButton;
    private RelativeLayout outletFilterMainLayout;
    private CustomBudgetView lowBudgetIcon, mediumBudgetIcon, highBudgetIcon;

    private ProgressOverlay progressOverlay;

    /**
     * Set true by the scroll listener and set back to false by updateCuisines after each batch.
     */
    private boolean isLoading = false;
    /**
     * updateCuisines sets this to false for a null or empty batch and to true otherwise.
     */
    private boolean hasMore = true;

    /**
     * The Done branch writes its result under the literal "filter_map", which equals this key.
     */
    public static String EXTRA_FILTER_MAP = "filter_map";

    /**
     * filterMap values are a Boolean for rating, an ArrayList<Integer> of budget levels 0 to 2,
     * and a List<Integer> for cuisines.
     */
    public static String KEY_RATING = "rating";
    public static String KEY_BUDGETS = "budgets";
    public static String KEY_CUISINES = "cuisines";

    /**
     * Cuisine IDs restored from the incoming map and passed to the adapter, so fetched rows can
     * show as selected; stays null when no map was passed.
     */
    private List<Integer> selectedCuisineIds;

    /**
     * The map returned on Done; each toggle puts its current value here.
     */
    private HashMap<String, Object> filterMap = new HashMap<>();

    private ArrayList<Integer> selectedBudgets = null;
    private ArrayList<Integer> selectedCuisines = null;


    /**
     * Kept so onResume can subscribe again; the observer sets it to null once the fetch completes.
     */
    private Observable<List<Cuisine>> cuisinesObservable;
    private Subscription cuisinesSubscription;

    public OutletFilterActivity(){
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                layoutManager.findFirstVisibleItemPosition();
                layoutManager.findLastVisibleItemPosition();

                // Only a scroll made while not loading and with more data available sets
                // isLoading.
                if (!isLoading && hasMore){
                    isLoading = true;

                }

            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlet_filter);

        this.initViews();
    }

    private void initViews(){

        // Created before the RecyclerView lookup because the scroll listener reads it.
        this.layoutManager = new LinearLayoutManager(this);

        this.cuisineList = (RecyclerView)this.findViewById(R.id.restaurant_filter_list);
        this.cuisineList.setLayoutManager(layoutManager);

        this.outletFilterMainLayout = (RelativeLayout)this.findViewById(R.id.outlet_filter_main_lyt);

        this.ratingPriority = (RelativeLayout)this.findViewById(R.id.rating_priority);

        this.lowBudget = (LinearLayout)this.findViewById(R.id.low_budget);
        this.mediumBudget = (LinearLayout)this.findViewById(R.id.medium_budget);
        this.highBudget = (LinearLayout)this.findViewById(R.id.high_budget);

        this.lowBudgetIcon = (CustomBudgetView)this.findViewById(R.id.low_budget_icon);
        this.mediumBudgetIcon = (CustomBudgetView)this.findViewById(R.id.medium_budget_icon);
        this.highBudgetIcon = (CustomBudgetView)this.findViewById(R.id.high_budget_icon);

        this.doneButton = (TextView)findViewById(R.id.filter_done);

        this.clearButton = (TextView)findViewById(R.id.filter_clear);

        this.ratingPriority.setOnClickListener(this);
        this.lowBudget.setOnClickListener(this);
        this.mediumBudget.setOnClickListener(this);
        this.highBudget.setOnClickListener(this);
        this.doneButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);

        this.cuisineList.addOnScrollListener(this.scrollListener);

        // On first creation the adapter starts with null lists; the fetched cuisines are later
        // appended through updateCuisines.
        if (this.adapter == null){
            this.adapter = new CuisineAdapter(this, null,null);
        }
        this.cuisineList.setAdapter(this.adapter);

        // The overlay stays until the cuisine fetch completes or fails.
        this.progressOverlay = new ProgressOverlay(this, this.outletFilterMainLayout);
        this.progressOverlay.show();

        // The value is null when the caller passed no map.
        HashMap<String, Object> savedFilterMap = (HashMap<String, Object>) this.getIntent().getSerializableExtra(EXTRA_FILTER_MAP);

        if (savedFilterMap != null){
            // A missing key counts as not selected.
            this.ratingPriority.setSelected(savedFilterMap.containsKey(KEY_RATING) ? (boolean)savedFilterMap.get(KEY_RATING) : false);
            this.selectedBudgets = savedFilterMap.containsKey(KEY_BUDGETS) ? (ArrayList<Integer>) savedFilterMap.get(KEY_BUDGETS) : new ArrayList<>();
            // Always starts empty; restored cuisine choices go to selectedCuisineIds instead.
            this.selectedCuisines = new ArrayList<>();
            this.selectedCuisineIds = savedFilterMap.containsKey(KEY_CUISINES) ? (List<Integer>) savedFilterMap.get(KEY_CUISINES) : new ArrayList<>();

            // Budget levels 0, 1 and 2 map to the low, medium and high rows in that order.
            this.lowBudget.setSelected(this.selectedBudgets.contains(0) ? true : false);
            this.mediumBudget.setSelected(this.selectedBudgets.contains(1) ? true : false);
            this.highBudget.setSelected(this.selectedBudgets.contains(2) ? true : false);

            // Selected icons use colorPrimary and unselected ones textColor7, with 0 as the middle
            // argument in every call.
            int primaryColor = androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary);
            int secondaryColor = androidx.core.content.ContextCompat.getColor(this, R.color.textColor7);

            if (this.selectedBudgets.contains(0)){
                this.lowBudgetIcon.setPrimaryColors(primaryColor, 0, primaryColor);
            } else {
                this.lowBudgetIcon.setPrimaryColors(secondaryColor, 0, secondaryColor);
            }

            if (this.selectedBudgets.contains(1)){
                this.mediumBudgetIcon.setPrimaryColors(primaryColor, 0, primaryColor);
            } else {
                this.mediumBudgetIcon.setPrimaryColors(secondaryColor, 0, secondaryColor);
            }

            if (this.selectedBudgets.contains(2)){
                this.highBudgetIcon.setPrimaryColors(primaryColor, 0, primaryColor);
            } else {
                this.highBudgetIcon.setPrimaryColors(secondaryColor, 0, secondaryColor);
            }

        } else {
            this.ratingPriority.setSelected(false);
            this.selectedBudgets = new ArrayList<>();
            this.selectedCuisines = new ArrayList<>();
        }

        // filterMap holds selectedBudgets by reference, so a later removeAll on that list also
        // shows in the map without a new put.
        this.filterMap.put(KEY_RATING, this.ratingPriority.isSelected());
        this.filterMap.put(KEY_BUDGETS, selectedBudgets);
        this.filterMap.put(KEY_CUISINES, this.selectedCuisineIds);

        this.cuisinesObservable = WaselApi.getInstance().getCuisines();
        // cuisinesSubscriber is a field initializer, so it is already set when onCreate calls
        // here.
        this.cuisinesSubscription = this.cuisinesObservable.subscribe(cuisinesSubscriber);

        // The label reads Done with nothing selected and Apply otherwise; for example, a passed
        // map with rating true gives Apply.
        if(!this.ratingPriority.isSelected() && this.selectedBudgets.size() == 0 && this.selectedCuisines.size() == 0){
            this.doneButton.setText(getResources().getString(R.string.done));
        } else {
            this.doneButton.setText(getResources().getString(R.string.apply));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // toggleItem flips the row's selection in the adapter and returns its dataset, which is
        // read back to learn the new state.
        List<Cuisine> dataset = adapter.toggleItem(position);

        Cuisine curCuisine = dataset.get(position);

        if (curCuisine.isCheckBoxEnabled){
            this.selectedCuisines.add(position);
            this.filterMap.put(KEY_CUISINES, selectedCuisines);
        } else {
            // Arrays.asList boxes position, so removal goes by value, not by index; for position
            // 3, every element equal to 3 is removed rather than the element at index 3.
            this.selectedCuisines.removeAll(Arrays.asList(position));
        }

        if(!this.ratingPriority.isSelected() && this.selectedBudgets.size() == 0 && this.selectedCuisines.size() == 0){
            this.doneButton.setText(getResources().getString(R.string.done));
        } else {
            this.doneButton.setText(getResources().getString(R.string.apply));
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rating_priority:
                // Each case flips the view's selected state first, then updates the list and the
                // icon to match.
                this.ratingPriority.setSelected(!this.ratingPriority.isSelected());
                this.filterMap.put(KEY_RATING, this.ratingPriority.isSelected());
                break;
            case R.id.low_budget:
                this.lowBudget.setSelected(!this.lowBudget.isSelected());
                if (this.lowBudget.isSelected()){
                    this.selectedBudgets.add(0);
                    // The put stores the same list again; the map already refers to it from
                    // initViews.
                    this.filterMap.put(KEY_BUDGETS, this.selectedBudgets);

                    int color = androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary);

                    this.lowBudgetIcon.setPrimaryColors(color, 0, color);

                } else {
                    // removeAll with a one-element list removes by value, so the Integer 0 is
                    // removed even though remove(0) would remove by index.
                    this.selectedBudgets.removeAll(Arrays.asList(0));

                    int color = androidx.core.content.ContextCompat.getColor(this, R.color.textColor7);

                    this.lowBudgetIcon.setPrimaryColors(color, 0, color);

                }
                break;

            case R.id.medium_budget:
                this.mediumBudget.setSelected(!this.mediumBudget.isSelected());
                if (this.mediumBudget.isSelected()){
                    this.selectedBudgets.add(1);
                    this.filterMap.put(KEY_BUDGETS, this.selectedBudgets);

                    int color = androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary);

                    this.mediumBudgetIcon.setPrimaryColors(color, 0, color);
                } else {
                    this.selectedBudgets.removeAll(Arrays.asList(1));

                    int color = androidx.core.content.ContextCompat.getColor(this, R.color.textColor7);

                    this.mediumBudgetIcon.setPrimaryColors(color, 0, color);
                }
                break;

            case R.id.high_budget:
                this.highBudget.setSelected(!this.highBudget.isSelected());
                if (this.highBudget.isSelected()){
                    this.selectedBudgets.add(2);
                    this.filterMap.put(KEY_BUDGETS, this.selectedBudgets);

                    int color = androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary);

                    this.highBudgetIcon.setPrimaryColors(color, 0, color);
                } else {
                    this.selectedBudgets.removeAll(Arrays.asList(2));

                    int color = androidx.core.content.ContextCompat.getColor(this, R.color.textColor7);

                    this.highBudgetIcon.setPrimaryColors(color, 0, color);
                }
                break;

            case R.id.filter_done:
                Intent data = new Intent();
                // Cuisine IDs come from the adapter when Done is pressed and replace any cuisine
                // value put earlier.
                List<Integer> ids = adapter.getSelectedIds();

                this.filterMap.put(KEY_CUISINES, ids);

                // With nothing selected, an empty map is returned. Note that cuisines count here
                // through the adapter's selected IDs.
                if(!this.ratingPriority.isSelected() && this.selectedBudgets.size() == 0 && (ids == null || ids.size() == 0) ){
                    this.filterMap.clear();
                }

                data.putExtra("filter_map", this.filterMap);
                // The result goes back to the caller as RESULT_OK together with the map.
                this.setResult(RESULT_OK, data);

                finish();
                break;
            case R.id.filter_clear:
                clearFilters();
                break;

        }

        // This runs after every branch, so the label is refreshed even after Done has called
        // finish.
        if(!this.ratingPriority.isSelected() && this.selectedBudgets.size() == 0 && this.selectedCuisines.size() == 0){
            this.doneButton.setText(getResources().getString(R.string.done));
        } else {
            this.doneButton.setText(getResources().getString(R.string.apply));
        }
    }

    /**
     * Resets views, icon colours, adapter selection and both lists, and empties filterMap. A Done
     * pressed right after this finds no rating, no budgets and no adapter IDs, so it returns an
     * empty map.
     */
    private void clearFilters(){
        this.ratingPriority.setSelected(false);
        this.lowBudget.setSelected(false);
        this.mediumBudget.setSelected(false);
        this.highBudget.setSelected(false);

        int color = androidx.core.content.ContextCompat.getColor(this, R.color.textColor7);

        this.lowBudgetIcon.setPrimaryColors(color, 0, color);
        this.mediumBudgetIcon.setPrimaryColors(color, 0, color);
        this.highBudgetIcon.setPrimaryColors(color, 0, color);


        // The adapter holds the cuisine selection that Done reads, so clearing only the local
        // lists would not clear the result.
        this.adapter.clearSelection();

        this.selectedBudgets.clear();
        this.selectedCuisines.clear();

        this.filterMap.clear();

    }

    /**
     * Receives the cuisine list from the fetch started in initViews and from any new subscription
     * made in onResume.
     */
    Observer<List<Cuisine>> cuisinesSubscriber = new Observer<List<Cuisine>>() {
        @Override
        public void onNext(List<Cuisine> cuisines) {
            updateCuisines(cuisines);
        }

        @Override
        public void onCompleted() {
            progressOverlay.hide();
            // Nulling the observable stops onResume from subscribing again after a finished fetch.
            cuisinesObservable = null;
        }

        @Override
        public void onError(Throwable e) {
            // The observable is left set on error, so the onResume check may subscribe to it
            // again.
            progressOverlay.hide();
        }

        // Copies the batch into a fresh list; a null batch becomes an empty list, so the adapter
        // calls below never get null.
        public void updateCuisines(List<Cuisine> fetched){
            List<Cuisine> cuisines = new ArrayList<>();

            hasMore = false;
            if (fetched != null && fetched.size() > 0){
                cuisines.addAll(fetched);
                hasMore = true;
            }

            // The null branch builds a new adapter with the restored IDs; the other branch passes
            // those IDs to the existing adapter before appending.
            if (adapter == null){
                adapter = new CuisineAdapter(OutletFilterActivity.this, cuisines, selectedCuisineIds);

                cuisineList.setAdapter(adapter);
            } else {
                // The count before appending marks where the new rows start; for example, 0
                // existing rows and 12 fetched notify an insert of 12 rows at position 0.
                int size = adapter.getItemCount();

                adapter.setSelectedIds(selectedCuisineIds);
                adapter.addCuisines(cuisines);
                adapter.notifyItemRangeInserted(size, cuisines.size());
            }

            isLoading = false;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes again to the same observable only if the fetch has not completed and the
        // earlier subscription has ended, as onPause ends it.
        if (this.cuisinesObservable != null && this.cuisinesSubscription != null && this.cuisinesSubscription.isUnsubscribed())
            this.cuisinesSubscription = this.cuisinesObservable.subscribe(this.cuisinesSubscriber);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ending the subscription while paused stops results from reaching the views; onResume
        // subscribes again if the fetch has not completed.
        if (this.cuisinesObservable != null && this.cuisinesSubscription != null && !this.cuisinesSubscription.isUnsubscribed())
            this.cuisinesSubscription.unsubscribe();
    }
}
