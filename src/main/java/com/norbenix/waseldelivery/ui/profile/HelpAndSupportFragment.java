/*
 * Shows support contact details that are fetched from WaselApi when the view is first built and
 * bound into the layout through data binding. One click listener handles the back button and turns
 * taps on the phone and email texts into tel: and mailto: URIs opened through UrlHandler. A page
 * view is opened on resume and closed on pause with the stored handle.
 */
package com.norbenix.waseldelivery.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.databinding.HelpAndSupportBinding;
import com.norbenix.waseldelivery.models.HelpAndSupport;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.ui.BaseFragment;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.utils.UrlHandler;
import com.norbenix.waseldelivery.views.ToastUtils;

import rx.Observer;

public class HelpAndSupportFragment extends BaseFragment {

    private HelpAndSupportBinding binding;
    private UrlHandler intentHelper;
    private String screenName;

    /**
     * Dispatches by comparing the clicked view's id with the bound views. The displayed text is
     * used as-is after the scheme prefix; for example, a phone text of 123 becomes tel:123.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == binding.backButton.getId()) {
                getActivity().onBackPressed();
            } else if (view.getId() == binding.phoneText.getId()) {
                intentHelper.openUri(getContext(), "tel:" + binding.phoneText.getText().toString());
            } else if (view.getId() == binding.emailText.getId()) {
                intentHelper.openUri(getContext(), "mailto:" + binding.emailText.getText().toString());
            }
        }
    };

    /**
     * The item, completion and error paths all call unsubscribeAll, so the subscription is dropped
     * once the first result or error arrives.
     */
    Observer<HelpAndSupport> supportObserver = new Observer<HelpAndSupport>() {
        @Override
        public void onNext(HelpAndSupport support) {
            handleSupport(support);
        }

        @Override
        public void onCompleted() {
            unsubscribeAll();
        }

        @Override
        public void onError(Throwable e) {
            unsubscribeAll();
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
        }

        public void handleSupport(HelpAndSupport support) {
            binding.setHelpAndSupport(support);
            unsubscribeAll();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once, so the support request is sent only on this first creation and
        // not each time the view is re-created.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.help_and_support_fragment, container,
                    false);
            binding.setClickListener(clickListener);
            rootView = binding.getRoot();

            binding.backButton.getDrawable().setAutoMirrored(true);
            progressController = new ProgressOverlay(getActivity(), binding.root);
            subscribe(WaselApi.getInstance().getHelpAndSupport(), supportObserver);
            // The helper is set before the view is returned, so it exists by the time any click
            // can reach the listener.
            intentHelper = new UrlHandler();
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
        screenName = WaselApplication.getUpShotTracker().createPageView("HelpSupportScreen");
    }
}
