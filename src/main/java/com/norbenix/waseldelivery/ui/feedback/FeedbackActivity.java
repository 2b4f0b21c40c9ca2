/*
 * Shows one feedback page per order passed in the launching intent, in a swipeable pager with a
 * dot indicator beneath it. onCreate reads the order list and builds a FeedbackFragment for each
 * order, carrying that order in its arguments. It registers the fragments with a
 * FeedbackPagerAdapter, and an absent or empty list closes the screen at once. When a page submits
 * successfully, its fragment calls removeFeedback, which drops that order from the adapter and
 * resyncs the indicator, or finishes the activity if it was the last page. Indicator visibility is
 * recomputed after each change.
 */
package com.norbenix.waseldelivery.ui.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.CircleIndicatorBinding;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.utils.ProgressOverlay;

import java.util.ArrayList;

public class FeedbackActivity extends BaseActivity {

    /************* Layout Binding******************/

    CircleIndicatorBinding binding;

    /************* Variables**********************/

    private FeedbackPagerAdapter pagerAdapter;

    /************* Listener **********************/

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // page scrolled
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // page selected
        @Override
        public void onPageSelected(int position) {
            // Moves the highlighted dot to the page the pager now shows.
            binding.indicator.setSelection(binding.viewPager.getCurrentItem());
        }

        // scroll state changed
        @Override
        public void onPageScrollStateChanged(int state) {
        }

    };

    /*************Life Cycle *********************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);

        // ****************get feedback orders ***********************************
        ArrayList<Order> feedbackOrders = null; // get this from intent
        // The pager, adapter and indicator are only set up inside this branch.
        if (getIntent() != null) {
            if (getIntent().hasExtra("feedbackInfo")) {
                // The extra must hold an ArrayList of Order under the key "feedbackInfo"; the same
                // key is reused below for each fragment's single order.
                feedbackOrders = (ArrayList<Order>) getIntent().getSerializableExtra("feedbackInfo");
            }

            // A missing or empty list leaves nothing to rate, so the activity finishes instead of
            // showing an empty pager.
            if (feedbackOrders != null && feedbackOrders.size() != 0) {
                pagerAdapter = new FeedbackPagerAdapter(getSupportFragmentManager());
                for (Order order : feedbackOrders) {
                    FeedbackFragment fragment = new FeedbackFragment();
                    //**********************pass deatils**************************
                    Bundle arg = new Bundle();
                    // Each fragment gets its own order under "feedbackInfo", which
                    // FeedbackFragment reads back in onCreateView.
                    arg.putSerializable("feedbackInfo", order);
                    fragment.setArguments(arg);
                    //*************************************************************
                    pagerAdapter.addFragment(fragment, order);
                }

                binding.viewPager.setAdapter(pagerAdapter);
                // One dot per page: three orders give three dots, and removeFeedback later removes
                // one dot per submitted page.
                binding.indicator.setCount(pagerAdapter.getCount());

                //***********************Add pager Listener************************
                binding.viewPager.addOnPageChangeListener(pageChangeListener);
                updateIndicatorVisibility();
            } else {
                finish();
            }
        }
    }

    /**
     * Lazily creates one ProgressOverlay over the pager container and hands it back. Every
     * FeedbackFragment calls this from onCreateView, so all pages share that overlay.
     */
    public ProgressOverlay checkAppVersion() {
        if (loader == null) {
            loader = new ProgressOverlay(this, binding.pagerContainer);
        }

        return loader;
    }

    /************* UI Methods *********************/

    private void updateIndicatorVisibility() {
        // With zero or one page there is nothing to swipe between, so the dots are hidden but keep
        // their space (INVISIBLE rather than GONE).
        if (pagerAdapter.getCount() <= 1) {
            //hide the page indicator
            binding.indicator.setVisibility(View.INVISIBLE);
        } else {
            //show the page indicator
            binding.indicator.setVisibility(View.VISIBLE);
        }
    }

    /************* UI Actions *********************/

    public void removeFeedback(String orderId) {
        // Submitting the last remaining page ends the flow, and the adapter is left untouched
        // because the activity is closing.
        if (pagerAdapter.getCount() == 1) {
            finish();
            return;
        }

        // An id that matches nothing leaves both lists unchanged (the method returns -1). The
        // indicator then drops its last dot.
        pagerAdapter.removeByOrderId(orderId);

        binding.viewPager.refreshDrawableState();
        // Passes the new count, so going from 3 pages to 2 passes 2. The next line then reselects
        // the dot for whichever page the pager landed on after the removal.
        binding.indicator.removeIndicator(pagerAdapter.getCount());
        binding.indicator.setSelection(binding.viewPager.getCurrentItem());

        updateIndicatorVisibility();
    }

    /************* Overrides **********************/

    @Override
    public void onBackPressed() { // goes to the home screen instead of closing
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }
}
