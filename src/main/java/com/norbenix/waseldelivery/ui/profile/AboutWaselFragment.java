/*
 * Shows the about screen. On first view creation it inflates a data-bound layout and hands the
 * fragment to the binding, so the layout can reach the public click listeners. It then loads the
 * about page into an embedded web view when a network is available. Three listeners open social
 * profile pages in WebViewActivity, and a fourth goes back. onResume opens an analytics page view
 * whose returned name is kept in screenName, so onPause can close the same event.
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
import com.norbenix.waseldelivery.databinding.AboutWaselFragmentBinding;
import com.norbenix.waseldelivery.ui.BaseFragment;
import com.norbenix.waseldelivery.utils.NetworkUtils;
import com.norbenix.waseldelivery.views.ToastUtils;

public class AboutWaselFragment extends BaseFragment {

    private AboutWaselFragmentBinding binding;

    private String screenName;
    private Resources resources;


    private String facebookUrl = "https://facebook.example/shop-page";
    private String twitterUrl = "https://twitter.example/shop_page";
    private String instagramUrl = "https://instagram.example/shop-page/?hl=en";
    private String aboutUrl = ServerConstants.url("https://api.shop.example/public/about");


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflation and the page load run only while rootView is null. If the network was down at
        // that moment, the toast shows and later calls return the same view without retrying the
        // load.
        if(rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.about_wasel_fragment, container, false);
            binding.setFragment(this);
            // Lets the logo drawable flip in right-to-left layouts.
            binding.logoImage.getDrawable().setAutoMirrored(true);
            // Cached for the click listeners, which read localized titles from it.
            resources = getResources();
            rootView = binding.getRoot();

            if(NetworkUtils.isNetworkAvailable()){
                binding.webView.loadUrl(aboutUrl);
            }else {
                ToastUtils.showShortToast(getString(R.string.check_internet));
            }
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
        WaselApplication.getUpShotTracker().closeEvent(screenName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The returned name is what onPause passes to closeEvent, so each resume is paired with
        // one close.
        screenName= WaselApplication.getUpShotTracker().createPageView("AboutWaselScreen");
    }

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().onBackPressed();
        }
    };

    // Social media links open in the in-app web view
    public View.OnClickListener facebookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each social listener sends a localized title under "name" and the page address under
            // "social_url". Only the string resource and the URL field differ between the three.
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("name", resources.getString(R.string.facebook));
            intent.putExtra("social_url", facebookUrl);
            startActivity(intent);
        }
    };

    public View.OnClickListener twitterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("name", resources.getString(R.string.twitter));
            intent.putExtra("social_url", twitterUrl);
            startActivity(intent);
        }
    };

    public View.OnClickListener instagramClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("name", resources.getString(R.string.instagram));
            intent.putExtra("social_url", instagramUrl);
            startActivity(intent);
        }
    };
}
