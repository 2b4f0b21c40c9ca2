/*
 * Shows links to the terms of service and the privacy policy and opens the chosen one in
 * WebViewActivity with a localized title. Both addresses are built through ServerConstants.url
 * when the fragment is constructed. A page view is tracked from onResume to onPause.
 */
package com.norbenix.waseldelivery.ui.profile;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.constants.ServerConstants;
import com.norbenix.waseldelivery.databinding.ClickableHeaderBinding;
import com.norbenix.waseldelivery.ui.BaseFragment;

public class LegalPolicyFragment extends BaseFragment {

    /**
     * Resolved once per fragment instance, when its fields are initialized.
     */
    private String termsUrl = ServerConstants.url("https://api.service.example/public/terms");
    private String privacyUrl = ServerConstants.url("https://api.service.example/public/privacy");
    private ClickableHeaderBinding binding;
    private Resources resources;
    private String screenName;

    /**
     * titleText opens the terms, leftText opens the privacy policy, and icon goes back. resources
     * is assigned in onCreateView before the listener is bound, so it is set by the time a click
     * arrives.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == binding.titleText.getId()) {
                openWebPage(resources.getString(R.string.terms_of_service), termsUrl);
            } else if (view.getId() == binding.leftText.getId()) {
                openWebPage(resources.getString(R.string.privacy_policy), privacyUrl);
            } else if (view.getId() == binding.icon.getId()) {
                getActivity().onBackPressed();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {

            binding = DataBindingUtil.inflate(inflater, R.layout.legal_policy_fragment, container,
                    false);
            rootView = binding.getRoot();
            resources = getResources();
            binding.setClickListener(clickListener);

            binding.icon.getDrawable().setAutoMirrored(true);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page view that onResume opened, using the handle stored there.
        WaselApplication.getUpShotTracker().closeEvent(screenName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reference returned here is the one onPause passes to closeEvent.
        screenName = WaselApplication.getUpShotTracker().createPageView("LegalScreen");
    }

    private void openWebPage(String name, String url) {
        // The localized title travels in the name extra and the address in social_url.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("social_url", url);
        startActivity(intent);
    }
}
