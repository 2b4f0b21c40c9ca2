/*
 * Renders one tutorial page from the Tutorial passed in its arguments under the itemInfo key, the
 * key TutorialPagerAdapter writes. The view is inflated and the Tutorial read only while rootView
 * is null, and later calls reuse both. The image, title and description are set again on every
 * call.
 */
package com.norbenix.waseldelivery.ui.tutorials;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.databinding.ComingSoonBaseBinding;
import com.norbenix.waseldelivery.models.Tutorial;
import com.norbenix.waseldelivery.ui.BaseFragment;

public class TutorialFragment extends BaseFragment {
    private ComingSoonBaseBinding binding;
    private Tutorial tutorial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.tutorial_item_layout, container, false);
            rootView = binding.getRoot();
            if (getArguments() != null) {
                tutorial = getArguments().containsKey("itemInfo") ? (Tutorial) getArguments().getSerializable("itemInfo") : null;
            }
        }

        binding.comingSoonImage.setImageResource(tutorial.getImageResId());
        binding.comingSoonText.setText(tutorial.getTitle());
        binding.titleText.setText(tutorial.getDesc());
        // The page whose Tutorial has skip enabled shows a got it button; since the activity
        // ignores back presses, this button is the way out of the tutorial.
        if (tutorial.isEnableSkip()) {
            binding.comingSoonDesc.setText(R.string.got_it);
            binding.comingSoonDesc.setVisibility(View.VISIBLE);
            binding.comingSoonDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records that the tutorial was seen before finishing the host activity.
                    AppSettingsPreferences.setTutorialViewed();
                    getActivity().finish();
                }
            });
        } else {
            binding.comingSoonDesc.setVisibility(View.GONE);
        }

        return rootView;
    }
}
