/*
 * Shows a swipeable three-page tutorial whose dot indicator follows the current page. onCreate
 * fills a TutorialPagerAdapter with the pages, hands it to the view pager and sizes the indicator
 * from the adapter's count. It then listens for page changes so the indicator's selection moves
 * with the pager.
 */
package com.norbenix.waseldelivery.ui.tutorials;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.TutorialBinding;
import com.norbenix.waseldelivery.models.Tutorial;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.utils.KeyboardUtils;

public class TutorialActivity extends BaseActivity {
    private TutorialBinding binding;
    TutorialPagerAdapter adapter;

    @Override
    public void onBackPressed() {
        // Back presses are ignored on this screen.
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial);

        // All pages are added before the adapter is set and before its count is read, so the
        // indicator is sized to 3; reading the count before adding would give 0.
        adapter = new TutorialPagerAdapter(getSupportFragmentManager());
        adapter.addTutorial(new Tutorial(R.drawable.ic_tutorial1, getString(R.string.tutorial1_title), getString(R.string.tutorial1_desc), false));
        adapter.addTutorial(new Tutorial(R.drawable.tutorial2, getString(R.string.tutorial2_title), getString(R.string.tutorial2_desc), false));
        // Only this last page passes true, which makes its fragment show the button that closes
        // the tutorial.
        adapter.addTutorial(new Tutorial(R.drawable.ic_tutorial3, getString(R.string.tutorial3_title), getString(R.string.tutorial3_desc), true));
        binding.viewPager.setAdapter(adapter);
        binding.indicator.setCount(adapter.getCount());
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        KeyboardUtils.setupHideKeyboard(binding.getRoot());
    }

    ViewPager.OnPageChangeListener pageChangeListener =new ViewPager.OnPageChangeListener(){
        @Override
        public void onPageScrolled(int i, float v, int j) {

        }

        @Override
        public void onPageSelected(int i) {
           // Reads the pager's current item rather than the argument; both give the page that was
           // just selected.
           binding.indicator.setSelection(binding.viewPager.getCurrentItem());
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

}
