/*
 * Full-screen list of every saved search, where single entries can be removed or all entries
 * cleared after a confirmation. Removals go to LocationSearchDatabase and the adapter together.
 * The activity reports RESULT_OK when it changed anything, so the search screen can reload its
 * shortened history.
 */
package com.norbenix.waseldelivery.ui.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.LocationSearchDatabase;
import com.norbenix.waseldelivery.databinding.SearchHistoryActivityBinding;
import com.norbenix.waseldelivery.models.Search;
import com.norbenix.waseldelivery.views.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryActivity extends AppCompatActivity {

    private SearchHistoryActivityBinding binding;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Same list object the adapter holds, because the adapter keeps the list it is given; removals
     * and clears through the adapter change this list too.
     */
    private List<Search> historyItems = new ArrayList<Search>();
    private LocationSearchDatabase historyStore;
    /**
     * Set by any single removal; the done button reads it.
     */
    boolean historyChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_history);
        binding.setActivity(this);
        setupViews();
    }


    private void setupViews() {


        binding.backButton.getDrawable().setAutoMirrored(true);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.historyList.setLayoutManager(layoutManager);

        historyStore = new LocationSearchDatabase(WaselApplication.getInstance());

        historyItems = historyStore.getSearches();
        // maxItems 0 means no cap, so all saved searches are listed. No item listener is set, so
        // only the remove icon reacts to taps.
        historyAdapter = new SearchHistoryAdapter(this, historyItems, 0);
        binding.historyList.setAdapter(historyAdapter);

        if (historyAdapter != null) {
            historyAdapter.setRemoveClickListener(onRemoveClickListener);
        }

    }

    View.OnClickListener onRemoveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Search history = (Search) view.getTag();
            historyStore.deleteSearch(history.getSearchedId());
            historyAdapter.removeSearch(history.getSearchedId());
            historyChanged = true;
        }
    };

    /**
     * Sets RESULT_OK only if an entry was removed; otherwise it finishes with the default result.
     */
    public View.OnClickListener onDoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (historyChanged) {
                setResult(Activity.RESULT_OK);
            }
            finish();
        }
    };

    public View.OnClickListener onClearAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showClearHistoryDialog();
        }
    };

    public void showClearHistoryDialog() {
        // Because historyItems is shared with the adapter, the dialog is skipped once everything
        // has been removed or cleared.
        if (historyItems.size() != 0) {
            final MessageDialog dialog = new MessageDialog(this);
            dialog.setTitle(getResources().getString(R.string.app_name));
            dialog.setMessage(getResources().getString(R.string.clear_history_msg));
            dialog.setPositiveButton(getResources().getString(R.string.clear), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    historyStore.clearSearches();
                    historyAdapter.clearAll();
                    // Set right away because clearing does not mark historyChanged; the result
                    // stays in place when the activity later finishes.
                    setResult(Activity.RESULT_OK);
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
}
