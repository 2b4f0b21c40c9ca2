/*
 * Profile tab that shows the logged-in user's details from SessionPreferences and opens settings
 * screens through LoadFragmentActivity, with the screen chosen by a fragment-type key in a bundle.
 * On each resume, refreshUserInfo re-reads the session and toggles the logged-in layout and the
 * sign-in/sign-out label. Pulling to refresh fetches the profile, stores it in the session and
 * binds it again. Sign out calls the logout API; on success logoutObserver revokes the social
 * login matching the stored sign-up type, then clears credentials, cart and notifications. When
 * nobody is logged in, the same button opens LoginActivity instead.
 */
package com.norbenix.waseldelivery.ui.login;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbenix.waseldelivery.constants.RegistrationBundleKeyConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.constants.FragmentsIndex;
import com.norbenix.waseldelivery.data_saving.CartPreferences;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.databinding.FragmentProfileBinding;
import com.norbenix.waseldelivery.databinding_eventhandler.ImageLoader;
import com.norbenix.waseldelivery.models.LogoutReq;
import com.norbenix.waseldelivery.models.Response;
import com.norbenix.waseldelivery.models.UserLoginDetails;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.social_login_listeners.SocialLoginHelper;
import com.norbenix.waseldelivery.ui.BaseFragment;
import com.norbenix.waseldelivery.ui.LoadFragmentActivity;
import com.norbenix.waseldelivery.ui.profile.WebViewActivity;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.Facebook.CancelCallback;
import com.norbenix.waseldelivery.utils.Facebook.FacebookHelper;
import com.norbenix.waseldelivery.utils.GooglePlus.GooglePlusHelper;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import rx.Observable;
import rx.Observer;

public class ProfileFragment extends BaseFragment {
    /**
     * Assigned only in refreshUserInfo, so it stays null until the first onResume; the click and
     * refresh handlers rely on that having run.
     */
    private SessionPreferences session;
    private FragmentProfileBinding binding;
    /**
     * Holds the latest profile request started by pull-to-refresh.
     */
    private Observable<UserLoginDetails> userDetailsCall;
    private SocialLoginHelper socialLoginHelper;
    private String screenName;
    public View.OnClickListener itemClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Built for every click but started only when the bundle has a fragment type.
                    // The vendor and sign-in/out branches add none, so they never open
                    // LoadFragmentActivity.
                    Intent intentLoadFrag =
                            new Intent(getActivity(), LoadFragmentActivity.class);
                    Bundle bundle = new Bundle();
                    if (view.getId() == binding.manageAddress.getId()) {
                        bundle.putInt(FragmentsIndex.FRAGMENT_TYPE, FragmentsIndex.FRAGMENT_MANAGE_ADDRESS);
                    } else if (view.getId() == binding.cards.getId()) {
                        bundle.putInt(FragmentsIndex.FRAGMENT_TYPE, FragmentsIndex.FRAGMENT_CARDS);
                    } else if (view.getId() == binding.coupons.getId()) {
                        bundle.putInt(FragmentsIndex.FRAGMENT_TYPE, FragmentsIndex.FRAGMENT_COUPONS);
                    } else if (view.getId() == binding.editProfile.getId()) {
                        // Edit profile gets the current name, email and phone from the session as
                        // starting values.
                        bundle.putString("Name", session.getName());
                        bundle.putString("Email", session.getEmail());
                        bundle.putString("PhoneNo", session.getPhoneNumber());
                        bundle.putInt(FragmentsIndex.FRAGMENT_TYPE, FragmentsIndex.FRAGMENT_EDIT_PROFILE);
                    } else if (view.getId() == binding.helpSupport.getId()) {
                        bundle.putInt(FragmentsIndex.FRAGMENT_TYPE, FragmentsIndex.FRAGMENT_HELP_SUPPORT);
                    } else if (view.getId() == binding.aboutUs.getId()) {
                        bundle.putInt(FragmentsIndex.FRAGMENT_TYPE, FragmentsIndex.FRAGMENT_ABOUT_WASEL);
                    } else if (view.getId() == binding.legal.getId()) {
                        bundle.putInt(FragmentsIndex.FRAGMENT_TYPE, FragmentsIndex.FRAGMENT_LEGAL);
                    } else if (view.getId() == binding.becomeVendor.getId()) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("name", getString(R.string.get_in_touch));
                        intent.putExtra("social_url", "http://www.shop.example/beavendor.html");
                        startActivity(intent);
                    } else if (view.getId() == binding.signInOut.getId()) {
                        logout();
                    }
                    if (bundle.containsKey(FragmentsIndex.FRAGMENT_TYPE)) {
                        intentLoadFrag.putExtra(FragmentsIndex.FRAGMENT_DATA, bundle);
                        startActivity(intentLoadFrag);
                    }
                }
            };
    Observer<Response> logoutObserver = new Observer<Response>() {
        @Override
        public void onCompleted() {
            socialLoginHelper.loader.hide();
        }

        @Override
        public void onError(Throwable e) {
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
            socialLoginHelper.loader.hide();
        }

        @Override
        public void onNext(Response response) {
            // Sign-up type "2" revokes Facebook permissions and "3" revokes Google access; any
            // other type skips both. Their callbacks clear the tracker user ID again once
            // revocation ends.
            if (session.getSignUpType()
                    .equals(String.valueOf(2))) {
                FacebookHelper.revokePermissions(getActivity(), new CancelCallback() {
                    @Override
                    public void onCancel() {
                        WaselApplication.getUpShotTracker()
                                .clearAppUid();
                    }
                });
            }
            if (session.getSignUpType()
                    .equals(String.valueOf(3))) {
                GooglePlusHelper.revokeAccess((AppCompatActivity) getActivity(), socialLoginHelper.googlePlusListener,
                        new ResultCallback() {
                            @Override
                            public void onResult(Result status) {
                                WaselApplication.getUpShotTracker()
                                        .clearAppUid();
                            }
                        });
            }
            // The local logout runs right away, without waiting for either revocation:
            // credentials, cart and every notification from this app are cleared, and the view
            // switches to the signed-out state.
            session.clearCredentials();
            CartPreferences.clearAll();
            WaselApplication.getUpShotTracker()
                    .clearAppUid();
            ((NotificationManager) getActivity().getSystemService(getActivity().NOTIFICATION_SERVICE)).cancelAll();
            binding.loggedInLayout.setVisibility(View.GONE);
            binding.signInOut.setText(getResources().getString(R.string.sign_in));
            socialLoginHelper.loader.hide();
        }
    };
    Observer<UserLoginDetails> refreshObserver = new Observer<UserLoginDetails>() {
        @Override
        public void onCompleted() {
            // Each path unsubscribes, so at most one refresh request stays attached to this
            // fragment.
            unsubscribeAll();
        }

        @Override
        public void onError(Throwable e) {
            unsubscribeAll();
            binding.swipeRefresh.setRefreshing(false);
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
        }

        @Override
        public void onNext(UserLoginDetails details) {
            // Only name, email and image are stored here; refreshUserInfo then rebinds the whole
            // view from the session.
            SessionPreferences.getInstance()
                    .saveProfile(details.getName(), details.getEmail(), details.getImageUrl());
            WaselApplication.getUpShotTracker()
                    .sendUserDetails(details);
            WaselApplication.getUpShotTracker()
                    .setAppUid(details.getId());
            refreshUserInfo();
            binding.swipeRefresh.setRefreshing(false);
            unsubscribeAll();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and reused on later calls, so the binding, listeners and
        // overlay are created a single time for this fragment instance.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
            binding.setClickListener(itemClickListener);
            socialLoginHelper = new SocialLoginHelper(getContext(), binding.rootLayout, 2);
            rootView = binding.getRoot();
            binding.emailText.setSelected(true);
            progressController = new ProgressOverlay(getActivity(), binding.rootLayout);
            binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull while logged out only stops the spinner, because there is no user ID
                    // to fetch.
                    if (session.isLoggedIn()) {
                        userDetailsCall = WaselApi.getInstance()
                                .getUserProfile(session.getUserId());
                        subscribe(userDetailsCall, refreshObserver);
                    } else {
                        binding.swipeRefresh.setRefreshing(false);
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        screenName = WaselApplication.getUpShotTracker()
                .createPageView("ManageProfileScreen");
        // Re-reading the session here makes a return from login, edit profile or logout show the
        // current state.
        refreshUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        WaselApplication.getUpShotTracker()
                .closeEvent(screenName);
    }

    private void refreshUserInfo() {
        session = SessionPreferences.getInstance();
        if (session.isLoggedIn()) {
            binding.setUserLoginDetails(session.getUserLoginDetails());
            binding.loggedInLayout.setVisibility(View.VISIBLE);
            binding.signInOut.setText(getResources().getString(R.string.sign_out));
            // The image is loaded only for a non-empty URL that does not contain "null": an empty
            // string or the text "null" leaves the current image in place.
            if (!session.getImageUrl()
                    .contains("null") && !TextUtils.isEmpty(session.getImageUrl())) {
                String imageUrl = session.getImageUrl();
                ImageLoader.setImage(binding.profileImage, imageUrl);
            }
        } else {
            binding.loggedInLayout.setVisibility(View.GONE);
            binding.signInOut.setText(getResources().getString(R.string.sign_in));
        }
    }

    private void logout() {
        // When logged in, the loader is shown and the logout request is sent with the user ID and
        // the device entry built by the helper. The subscription is kept in the helper's
        // collection.
        if (session.isLoggedIn()) {
            socialLoginHelper.loader.show();
            LogoutReq logoutReq = new LogoutReq();
            logoutReq.setId(session.getUserId());
            logoutReq.setDevice(socialLoginHelper.buildDeviceId());
            Observable<Response> logoutSubscribe = WaselApi.getInstance()
                    .logout(logoutReq);
            socialLoginHelper.subscription = logoutSubscribe.subscribe(logoutObserver);
            socialLoginHelper.subscriptions.add(socialLoginHelper.subscription);
        } else {
            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
            // Marks the profile tab as the origin; after an account sync, OTPVerificationActivity
            // uses this to return to MainActivity with CLEAR_TOP.
            loginIntent.putExtra("login_from", RegistrationBundleKeyConstants.LOGIN_FROM_PROFILE_TAB);
            startActivity(loginIntent);
        }
    }
}
