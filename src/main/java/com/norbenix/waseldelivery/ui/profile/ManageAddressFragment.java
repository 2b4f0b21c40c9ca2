/*
 * Runs the saved-address screen. It loads the session user's profile into an AddressAdapter, lets
 * the user switch to an edit mode in which rows show delete icons, and opens AddAddressActivity to
 * add an address. Loads go through fetchAddresses and loadSubscriber, and deletes through
 * confirmDelete and deleteSubscriber. Both observers hand the returned details to the adapter and
 * show the no-address texts when the list is empty. toggleEditMode keeps the editMode field and
 * the adapter's edit flag in step, and arguments with an "address" entry replace the list once in
 * onStart.
 */
package com.norbenix.waseldelivery.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.databinding.ManageAddressBaseBinding;
import com.norbenix.waseldelivery.models.Address;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.models.UserLoginDetails;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.ui.BaseFragment;
import com.norbenix.waseldelivery.ui.address.AddAddressActivity;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.views.MessageDialog;
import com.norbenix.waseldelivery.views.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Screen listing the user's saved addresses. Addresses are loaded through WaselApi.getUserProfile for the
 * session user and deleted through updateUserDetails, with an edit mode that shows delete icons
 * and hides the add button.
 */
public class ManageAddressFragment extends BaseFragment {

    //region Variables
    private ManageAddressBaseBinding binding;
    private AddressAdapter addressAdapter;
    private SessionPreferences session;
    private Observable<UserLoginDetails> addressCall;
    /**
     * Holds the latest subscription; the load observer sets it back to null when a load ends.
     */
    private Subscription addressSubscription;
    private String screenName;

    /**
     * Collects the delete subscriptions so that onDestroy can unsubscribe them.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();
    private boolean editMode = false;

    View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the row position that AddressAdapter set when it bound the delete icon.
            final int position = Integer.parseInt(view.getTag().toString());
            confirmDelete(position);
        }
    };

    //endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When rootView is already set, the earlier layout and adapter are returned unchanged, so
        // setup runs once.
        if (rootView == null) {

            binding = DataBindingUtil.inflate(inflater, R.layout.manage_address_fragment, container, false);
            binding.setFragment(this);
            rootView = binding.getRoot();
            setupViews();
        }
        return rootView;
    }

    private void setupViews() {
        // Passing null gives the adapter its own empty details, so the list stays empty until the
        // first load.
        addressAdapter = new AddressAdapter(getActivity(), null);
        binding.backIcon.getDrawable().setAutoMirrored(true);
        binding.addressList.setAdapter(addressAdapter);
        addressAdapter.setDeleteListener(deleteListener);

        // The overlay is created only if none exists yet, and it is anchored to the header.
        if (progressController == null) {
            progressController = new ProgressOverlay(getActivity(), binding.header);
        }

        progressController.show();
        session = SessionPreferences.getInstance();
        fetchAddresses();
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, and fetchAddresses shows the progress
                // overlay instead.
                binding.refreshLayout.setRefreshing(false);
                reloadAddresses();
            }
        });
    }

    private void reloadAddresses() {
        // Clearing first leaves the rows empty while the new profile loads.
        addressAdapter.clearAddresses();
        fetchAddresses();
    }

    public Observer<UserLoginDetails> deleteSubscriber = new Observer<UserLoginDetails>() {
        @Override
        public void onCompleted() {
            progressController.hide();
        }

        @Override
        public void onError(Throwable e) {
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
            progressController.hide();
        }

        public void handleDetails(UserLoginDetails details) {

            if (details != null) {

                // Delete icons show only in edit mode, so when a delete leaves the list empty this
                // toggle turns edit mode off, and the header action is hidden.
                if (details.getAddress().size() == 0) {
                    toggleEditMode();
                    binding.noAddressTitle.setVisibility(View.VISIBLE);
                    binding.noAddressDesc.setVisibility(View.VISIBLE);
                    binding.saveText.setVisibility(View.GONE);
                } else {
                    binding.noAddressTitle.setVisibility(View.GONE);
                    binding.noAddressDesc.setVisibility(View.GONE);
                    binding.saveText.setVisibility(View.VISIBLE);

                }
                // The address list returned by updateUserDetails replaces the adapter's list.
                addressAdapter.setDetails(details);

            }
        }

        @Override
        public void onNext(UserLoginDetails userLoginDetails) {
            handleDetails(userLoginDetails);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        WaselApplication.getUpShotTracker().closeEvent(screenName);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The reference stored here is the one handed back to the tracker in onPause().
        screenName = WaselApplication.getUpShotTracker().createPageView("ManageAddressScreen");
    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    public View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // In edit mode, back only leaves edit mode; otherwise it goes back through the
            // activity.
            if (editMode) {
                toggleEditMode();
            } else {
                getActivity().onBackPressed();
            }
        }
    };

    public View.OnClickListener editListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            toggleEditMode();
        }
    };

    public View.OnClickListener addListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent addAddressIntent = new Intent(getActivity(), AddAddressActivity.class);
            UserLocation userLocation = new UserLocation();
            userLocation.setLatitude(LocationPreferences.getCurrentLat());
            userLocation.setLongitude(LocationPreferences.getCurrentLng());
            // Drops the last two characters of the current location name before using it as the
            // sub-locality, so a 12-character name keeps its first 10. A name shorter than two
            // characters becomes empty.
            StringBuffer locality3 = new StringBuffer(LocationPreferences.getCurrentLocName());
            locality3.replace(Math.max(0, locality3.length() - 2), locality3.length(), "");
            userLocation.setSubLocality3(locality3.toString());
            addAddressIntent.putExtra("address", userLocation);
            addAddressIntent.putExtra("from", "profile");
            startActivity(addAddressIntent);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        Bundle bundle = this.getArguments();

        if (bundle != null) {
            if (bundle.containsKey("address")) {
                binding.noAddressTitle.setVisibility(View.GONE);
                binding.noAddressDesc.setVisibility(View.GONE);
                binding.saveText.setVisibility(View.VISIBLE);
                UserLoginDetails userLoginDetails = (UserLoginDetails) bundle.getSerializable("address");
                // Setting editMode first makes the toggle end in normal mode, with the add button
                // shown.
                editMode = true;
                toggleEditMode();
                addressAdapter.setDetails(userLoginDetails);
                // Clearing the arguments stops the same list from being applied again on a later
                // onStart.
                bundle.clear();

            }
        }
    }

    /**
     * position is captured when the dialog opens and looked up in the adapter's list only when the
     * user confirms.
     */
    private void confirmDelete(final int position) {

        final MessageDialog dialog = new MessageDialog(getContext());
        dialog.setTitle(getResources().getString(R.string.are_you_sure));
        dialog.setMessage(getResources().getString(R.string.del_addr));
        dialog.setPositiveButton(getResources().getString(R.string.yes), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request carries only the user id and the one address to delete, not the
                // whole list.
                UserLoginDetails details = new UserLoginDetails();
                details.setId(session.getUserId());
                List<Address> addressList = new ArrayList<>();
                addressList.add(addressAdapter.getDetails().getAddress().get(position));
                details.setAddress(addressList);
                addressCall = WaselApi.getInstance().updateUserDetails(details);
                addressSubscription = addressCall.subscribe(deleteSubscriber);
                // Added to subscriptions so that onDestroy can unsubscribe it if the screen closes
                // first.
                subscriptions.add(addressSubscription);
                dialog.cancel();
            }
        });

        dialog.setNegativeButton(getResources().getString(R.string.no), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        dialog.setPositiveButtonColor(R.color.ok_btn);
        dialog.setNegativeButtonColor(android.R.color.white);

        dialog.show();
    }

    /**
     * Flips editMode. The action text reads the done string while editing and the delete string
     * otherwise, and the add button is hidden while editing. The adapter is updated last, so its
     * rows match the new mode.
     */
    public void toggleEditMode() {

        if (!editMode) {
            editMode = true;
            binding.saveText.setText(getResources().getString(R.string.done));
            binding.addAddressText.setVisibility(View.GONE);
        } else {
            editMode = false;
            binding.saveText.setText(getResources().getString(R.string.delete));
            binding.addAddressText.setVisibility(View.VISIBLE);
        }

        addressAdapter.setEditMode(editMode);
    }

    Observer<UserLoginDetails> loadSubscriber = new Observer<UserLoginDetails>() {
        @Override
        public void onCompleted() {
            unsubscribeAll();
            addressSubscription = null;
        }

        @Override
        public void onError(Throwable e) {
            addressSubscription = null;
            unsubscribeAll();
            // The swipe spinner is stopped and the error is shown as a toast.
            binding.refreshLayout.setRefreshing(false);
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
        }

        public void handleDetails(UserLoginDetails details) {

            if (details != null) {

                if (details.getAddress().size() == 0) {
                    // Forcing editMode to true makes the toggle land in normal mode whatever the
                    // mode was before, and the header action is hidden while there is nothing to
                    // delete.
                    editMode = true;
                    toggleEditMode();
                    binding.noAddressTitle.setVisibility(View.VISIBLE);
                    binding.noAddressDesc.setVisibility(View.VISIBLE);
                    binding.saveText.setVisibility(View.GONE);
                } else {
                    binding.noAddressTitle.setVisibility(View.GONE);
                    binding.noAddressDesc.setVisibility(View.GONE);
                    binding.saveText.setVisibility(View.VISIBLE);

                }

                addressAdapter.setDetails(details);
            }

            // Runs whether or not details arrived, so the swipe spinner is stopped either way.
            binding.refreshLayout.setRefreshing(false);
            unsubscribeAll();
        }

        @Override
        public void onNext(UserLoginDetails userLoginDetails) {
            handleDetails(userLoginDetails);
        }
    };

    /**
     * Shows the overlay and loads the session user's details, addresses included, through the
     * profile call.
     */
    private void fetchAddresses() {
        progressController.show();
        addressCall = WaselApi.getInstance().getUserProfile(session.getUserId());
        // Results are handled by loadSubscriber.
        subscribe(addressCall, loadSubscriber);
    }

}
