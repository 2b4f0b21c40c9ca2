/*
 * Hosts the app's bottom-bar navigation, swapping five tab fragments in one container and keeping
 * the radio buttons, the currentTab field and each fragment's tag (its tab number as a string) in
 * step. Tab switches go through tabClickListener, which may first ask to clear a non-empty
 * special-order cart, and then through replaceFragment or showFragmentForTab. Intents from login,
 * checkout, push and address flows pick the tab and its arguments in onCreate and onNewIntent.
 * When the app returns from the background and current location is enabled, onStart starts a GPS
 * fix. The fix's coordinates go to a LocationResolver, which reports back through locationSubject
 * to save the place and reload the home outlets. While a user is logged in, pending feedback
 * orders are fetched on start and open the feedback screen.
 */
package com.norbenix.waseldelivery.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.constants.RegistrationBundleKeyConstants;
import com.norbenix.waseldelivery.constants.PermissionConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.CartPreferences;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.data_saving.LocationSearchDatabase;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.databinding.BottomBarBaseBinding;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.network_interface.location.LocationResolver;
import com.norbenix.waseldelivery.ui.feedback.FeedbackActivity;
import com.norbenix.waseldelivery.ui.history.OrderHistoryFragment;
import com.norbenix.waseldelivery.ui.home.Outlets.HomeFragment;
import com.norbenix.waseldelivery.ui.login.ProfileFragment;
import com.norbenix.waseldelivery.ui.search.SearchFragment;
import com.norbenix.waseldelivery.ui.special_order.OrderAnythingFragment;
import com.norbenix.waseldelivery.utils.GpsLocation.GpsLocationListener;
import com.norbenix.waseldelivery.utils.GpsLocation.GpsLocationManager;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.views.MessageDialog;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.brandkinesis.utils.BKUtilLogger;
import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * The activity is its own GpsLocationListener: the GpsLocationManager created in requestLocation
 * calls back onConnected, onLocationChanged and the failure methods below.
 */
public class MainActivity extends BaseActivity implements GpsLocationListener {

    FragmentManager fragmentManager;
    String categoryId;
    /**
     * Tab index 0 to 4 of the shown fragment (0 home, 1 search, 2 special order, 3 history, 4
     * profile, as built in getOrCreateFragment); it is also the fragment's tag and is saved across
     * recreation. selectFragment overwrites it, so any call that looks up a fragment through
     * selectFragment also changes the current tab.
     */
    private int currentTab = 0;
    private BottomBarBaseBinding binding;
    /**
     * Created and started on the first sendLocation; later fixes reuse the same resolver.
     */
    private LocationResolver locationResolver;
    /**
     * Carries resolver results, either a UserLocation on success or a String message; the
     * subscriber set up in onCreate routes each one.
     */
    private rx.subjects.PublishSubject<Object> locationSubject = rx.subjects.PublishSubject.create();
    private GpsLocationManager gpsLocation;
    /**
     * Set when the location settings screen returns, so the next onStart skips its own location
     * check once; onStart resets it at its end.
     */
    private boolean locationSettingsReturned = false;

    /**
     * The two if chains are independent. The third and fifth buttons open home and search, the
     * sixth and first both show special-order tab 2 through checkAppVersion, and the second and
     * fourth open history and profile.
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == binding.thirdRadioButton.getId()) {
                onHomeTabClicked(view);
            } else if (view.getId() == binding.fifthRadioButton.getId()) {
                onSearchTabClicked(view);
            }
            if ((view.getId() == binding.sixthRadioButton.getId())
                    || (view.getId() == binding.firstRadioButton.getId())) {
                checkAppVersion();
            } else if (view.getId() == binding.secondRadioButton.getId()) {
                onHistoryTabClicked(view);
            } else if (view.getId() == binding.fourthRadioButton.getId()) {
                onProfileTabClicked(view);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Lets the layout extend under the system bars while keeping stable insets.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Reports to the tracker, on each creation, whether notifications are enabled for the app.
        WaselApplication.getUpShotTracker().sendNotificationStatus(NotificationManagerCompat.from(MainActivity.this).areNotificationsEnabled());
        // A missing extra gives an empty array, so the tracker is asked for no permissions and the
        // log prints 0.
        String[] permissionList = getIntent().hasExtra("BK_Permissions") ? getIntent().getStringArrayExtra("BK_Permissions") : new String[0];
        BKUtilLogger.showErrorLog("bk_test","Intent: "+permissionList.length);
        WaselApplication.getUpShotTracker().requestPermissions(this, permissionList);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        loader = new ProgressOverlay(this, binding.bottomBarContainer);
        fragmentManager = getSupportFragmentManager();
        binding.setClickListener(tabClickListener);
        categoryId = getIntent().getStringExtra("CategoryId");
        // With no category in the launching intent, the saved tab is shown after recreation, else
        // home (0). With a category, it is opened on the home tab; Integer.valueOf throws
        // NumberFormatException if CategoryId is not a whole number, and a missing StoreId or
        // ProductId becomes an empty string.
        if (categoryId == null || categoryId.equals("")) {
            if (savedInstanceState == null) {
                currentTab = 0;
            } else {
                currentTab = savedInstanceState.getInt("current_tab");
            }
            startRefreshTimer(currentTab);
        } else {
            openCategory(Integer.valueOf(categoryId), getIntent().hasExtra("StoreId") ?
                    getIntent().getStringExtra("StoreId") : "", getIntent().hasExtra("ProductId") ?
                    getIntent().getStringExtra("ProductId") : "");
        }
        // Subscribed once per activity instance; values of any other type emitted on the subject
        // are ignored.
        locationSubject.subscribe(new rx.functions.Action1<Object>() {
            @Override
            public void call(Object result) {
                if (result instanceof UserLocation) {
                    showUserLocation((UserLocation) result);
                } else if (result instanceof String) {
                    showMessage((String) result);
                }
            }
        });
        refreshAppSettings();
    }

    /**
     * Posted with runOnUiThread so it can be called from any thread. Only a location with a
     * description is stored, in the search history database and as the saved location, after which
     * the home fragment reloads its outlets; the loader is hidden in every case, including null.
     */
    public void showUserLocation(final UserLocation userLocation) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (userLocation != null && userLocation.getLocDescription() != null) {
                    LocationSearchDatabase database = new LocationSearchDatabase(WaselApplication.getInstance());
                    database.saveLocation(userLocation);
                    LocationPreferences.saveLocation(userLocation);
                    // getOrCreateFragment(0) returns the tagged home fragment if one exists,
                    // otherwise a new one that is not added.
                    HomeFragment homeFragment = (HomeFragment) getOrCreateFragment(0);
                    homeFragment.reloadOutlets(true);
                }
                loader.hide();
            }
        });
    }

    /**
     * Toasts a resolver error text and hides the loader, on the UI thread.
     */
    public void showMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortToast(message);
                loader.hide();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // getIntent still returns the launching intent here, because onNewIntent in this class
        // does not call setIntent.
        categoryId = getIntent().getStringExtra("CategoryId");
        // Logged-in users have their orders awaiting feedback checked on each start; orderObserver
        // opens the feedback screen if any are returned.
        if (SessionPreferences.getInstance().isLoggedIn()) {
            subscribe(WaselApi.getInstance().getPendingFeedbackOrders(SessionPreferences.getInstance().getUserId()), orderObserver);
            loader.hide();
        }
        /**Check for the current location*/
        if (!locationSettingsReturned && LocationPreferences.isCurrentLocChecked() && WaselApplication.getInstance().wasInBackground()) {
            // Only runs when the activity is not just back from the location settings screen, the
            // user chose current location, and the app had gone to the background. Without fine or
            // coarse permission it asks for fine location. Otherwise it clears the background
            // flag, so later starts skip this until the app is backgrounded again, and requests a
            // fix that may open settings if GPS is off.
            if (androidx.core.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && androidx.core.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
                androidx.core.app.ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PermissionConstants.REQUEST_LOCATION_PERMISSION);
            } else {
                WaselApplication.getInstance().clearWasInBackground();
                requestLocation(true);
            }
        }
        locationSettingsReturned = false;
    }

    /**
     * With the gps provider on, shows the loader and starts a fresh GpsLocationManager whose
     * callbacks land in this activity. With it off, true opens the system location settings under
     * request code 201. That result calls back here with false, so a still-disabled GPS just hides
     * the loader instead of reopening settings.
     */
    public void requestLocation(boolean shouldRequestOldLocation) {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = false;
        if (manager != null) {
            enabled = manager.isProviderEnabled("gps");
        }
        if (enabled) {
            loader.show();
            gpsLocation = new GpsLocationManager(this, this);
            gpsLocation.startLocationUpdates();
        } else if (shouldRequestOldLocation) {
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 201);
        } else {
            loader.hide();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Key read back in onCreate and onRestoreInstanceState.
        outState.putInt("current_tab", currentTab);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("current_tab");
            // Re-shows the restored tab through replaceFragment, which also adds a back stack
            // entry.
            startRefreshTimer(currentTab);
        }
    }

    /**
     * Leaving tab 2 with a non-empty cart shows the clear dialog and stops here; the dialog's
     * clear button replays this click. Bar switches use showFragmentForTab, which adds no back
     * stack entry and clears the fragment's arguments.
     */
    private void onHomeTabClicked(View v) {
        if (currentTab == 2 && needsCartConfirmation(v, 0)) {
            return;
        }
        binding.firstRadioButton.setChecked(false);
        binding.thirdRadioButton.setChecked(true);
        showFragmentForTab(0);
    }

    /**
     * Unlike the other handlers, this one does not check its own radio button.
     */
    private void onSearchTabClicked(View v) {
        if (currentTab == 2 && needsCartConfirmation(v, 1)) {
            return;
        }
        binding.firstRadioButton.setChecked(false);
        showFragmentForTab(1);
    }

    /**
     * Shows special-order tab 2: bottomBar is cleared first and the first button is checked after,
     * matching updateTabCheckState.
     */
    public void checkAppVersion() {
        binding.bottomBar.clearCheck();
        binding.firstRadioButton.setChecked(true);
        showFragmentForTab(2);
    }


    private void onHistoryTabClicked(View v) {
        if (currentTab == 2 && needsCartConfirmation(v, 3)) {
            return;
        }
        binding.firstRadioButton.setChecked(false);
        binding.secondRadioButton.setChecked(true);
        showFragmentForTab(3);
    }

    private void onProfileTabClicked(View v) {
        if (currentTab == 2 && needsCartConfirmation(v, 4)) {
            return;
        }
        binding.firstRadioButton.setChecked(false);
        binding.fourthRadioButton.setChecked(true);
        showFragmentForTab(4);
    }

    /**
     * buildCart on the special-order fragment runs before the shared cart is read. The switch goes
     * ahead only when pickup location, cart items and order instruction are all empty; otherwise
     * the dialog is shown and true tells the caller to stop.
     */
    private boolean needsCartConfirmation(View view, int newTab) {
        OrderAnythingFragment specialOrderFragment = (OrderAnythingFragment) getOrCreateFragment(2);
        specialOrderFragment.buildCart();
        if (TextUtils.isEmpty(WaselApplication.getCart().getPickUpLocation()) && WaselApplication.getCart().isEmpty() &&
                TextUtils.isEmpty(WaselApplication.getCart().getOrderInstruction())) {
            return false;
        } else {
            showClearCartDialog(view, newTab);
            return true;
        }
    }

    private void showClearCartDialog(final View view, final int newTab) {
        final MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(getResources().getString(R.string.app_name));
        dialog.setMessage(getResources().getString(R.string.clear_cart_data));
        dialog.setPositiveButton(getResources().getString(R.string.clear), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearCart runs before the replayed click so the handler's cart check sees the
                // cleared order; clearCart's selectFragment(2) sets currentTab back to 2 before
                // that replay.
                currentTab = newTab;
                clearCart();
                view.callOnClick();
                dialog.cancel();
            }
        });

        dialog.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the first button so tabClickListener shows tab 2 again and restores its
                // radio state.
                binding.firstRadioButton.callOnClick();
                dialog.cancel();
            }
        });

        dialog.setPositiveButtonColor(R.color.ok_btn);
        dialog.setNegativeButtonColor(android.R.color.white);
        dialog.show();
    }

    /**
     * Empties items and pickup location and tells the special-order fragment to clear its order;
     * selectFragment(2) also sets currentTab to 2.
     */
    private void clearCart() {
        WaselApplication.getCart().clear();
        WaselApplication.getCart().setPickUpLocation("");
        ((OrderAnythingFragment) selectFragment(2)).clearOrder();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Side effect: sets currentTab to tabId before returning the fragment.
     */
    private BaseFragment selectFragment(int tabId) {
        currentTab = tabId;
        return getOrCreateFragment(currentTab);
    }

    /**
     * Looks up the fragment by its tag, the tab number as a string, so each tab keeps one instance
     * while it is in the manager; a miss builds a new fragment that is not yet added. Any id
     * outside 1 to 4 gives a HomeFragment.
     */
    private BaseFragment getOrCreateFragment(int fragmentId) {
        BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag("" + fragmentId);
        if (fragment == null) {
            switch (fragmentId) {
                case 2:
                    fragment = new OrderAnythingFragment();
                    break;
                case 1:
                    fragment = new SearchFragment();
                    break;
                case 3:
                    fragment = new OrderHistoryFragment();
                    break;
                case 4:
                    fragment = new ProfileFragment();
                    break;
                case 0:
                default:
                    fragment = new HomeFragment();
                    break;
            }
        }
        return fragment;
    }

    /**
     * Shows a tab without extra arguments through replaceFragment.
     */
    public void startRefreshTimer(int currentTabId) {
        replaceFragment(currentTabId, null);
    }

    /**
     * Updates the radio buttons, merges args into the fragment's existing arguments bundle, then
     * replaces the container contents under the tab tag with a back stack entry. For example,
     * replaceFragment(3, extras) checks the second button and shows the history fragment tagged
     * "3".
     */
    public void replaceFragment(int fragmentId, Bundle args) {
        currentTab = fragmentId;
        updateTabCheckState();
        BaseFragment fragment = selectFragment(currentTab);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (args != null) {
            fragment.getArguments().putAll(args);
        }
        transaction.replace(R.id.fragment_container, fragment, "" + currentTab);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    /**
     * Same steps as replaceFragment; the transaction is begun before the fragment is looked up,
     * which does not change the result.
     */
    public void replaceFragmentWithArgs(int fragmentId, Bundle args) {
        currentTab = fragmentId;
        updateTabCheckState();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        BaseFragment fragment = selectFragment(fragmentId);

        if (args != null) {
            fragment.getArguments().putAll(args);
        }
        transaction.replace(R.id.fragment_container, fragment, "" + fragmentId);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    /**
     * When home is already the current, added tab, the arguments are merged into its bundle and
     * updateSelectedTab lets it react in place; otherwise home is shown afresh with the arguments.
     * Each selectFragment(0) call returns the same tagged instance.
     */
    public void openCategory(final int amenityId, final String storeId, final String productId) {
        final Bundle args = new Bundle();
        args.putInt("amenityId", amenityId);
        args.putString("StoreId", storeId);
        args.putString("ProductId", productId);
        binding.bottomBar.check(R.id.btnHome);
        if (currentTab == 0 && selectFragment(currentTab).isAdded()) {
            selectFragment(currentTab).getArguments().putAll(args);
            HomeFragment homeFragment = (HomeFragment) selectFragment(currentTab);
            homeFragment.updateSelectedTab();
        } else {
            replaceFragment(0, args);
        }
    }

    /**
     * Clearing the arguments keeps values from an earlier replaceFragment, such as a category,
     * from being seen when the tab is reopened from the bar. No back stack entry is added.
     */
    public void showFragmentForTab(int fragmentId) {
        Fragment fragment = selectFragment(fragmentId);
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            bundle.clear();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, "" + fragmentId);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back always asks to quit rather than popping the fragment back stack.
        showQuitDialog();
    }


    /**
     * Values other than 0 to 4 leave the buttons as they are.
     */
    private void updateTabCheckState() {
        switch (currentTab) {
            case 0:
                binding.firstRadioButton.setChecked(false);
                binding.thirdRadioButton.setChecked(true);
                break;
            case 2:
                binding.firstRadioButton.setChecked(true);
                binding.bottomBar.clearCheck();
                break;
            case 1:
                binding.firstRadioButton.setChecked(false);
                binding.fifthRadioButton.setChecked(true);
                break;
            case 3:
                binding.firstRadioButton.setChecked(false);
                binding.secondRadioButton.setChecked(true);
                break;
            case 4:
                binding.firstRadioButton.setChecked(false);
                binding.fourthRadioButton.setChecked(true);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The login_from extra picks the tab to show after a login flow; since the key is known to
        // exist, the fallback value only applies if it holds no int.
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("login_from")) {
                switch (intent.getIntExtra("login_from", RegistrationBundleKeyConstants.LOGIN_FROM_SPLASH)) {
                    case RegistrationBundleKeyConstants.LOGIN_FROM_VENDOR_CHECKOUT_SPECIAL:
                        replaceFragment(0, intent.getExtras());
                        break;
                    case RegistrationBundleKeyConstants.LOGIN_FROM_CHECKOUT_SPECIAL:
                        replaceFragment(2, intent.getExtras());
                        break;
                    case RegistrationBundleKeyConstants.LOGIN_FROM_PROFILE_TAB:
                        startRefreshTimer(4);
                        break;
                    // A push-notification login reopens a category only when CategoryId is
                    // non-empty; otherwise nothing changes.
                    case RegistrationBundleKeyConstants.LOGIN_FROM_BK_PUSH:
                        categoryId = intent.getStringExtra("CategoryId");
                        if (categoryId != null && !categoryId.equals("")) {
                            openCategory(Integer.valueOf(categoryId), intent.hasExtra("StoreId") ?
                                    intent.getStringExtra("StoreId") : "", intent.hasExtra("ProductId") ?
                                    intent.getStringExtra("ProductId") : "");
                        }
                        break;
                    case RegistrationBundleKeyConstants.LOGIN_FROM_ORDER_HISTORY:
                        replaceFragment(3, intent.getExtras());
                        break;
                    default:
                        startRefreshTimer(0);
                }
            }
            // After a checkout, the shared cart is emptied and checkoutFlow picks the tab (0 when
            // absent, per Bundle.getInt). Every branch except the repeat-order and history ones
            // returns, skipping the itemsUpdated and address checks below.
            if (intent.getExtras().containsKey("checkoutFlowDone")) {
                int finishedCheckoutOption = intent.getExtras().getInt("checkoutFlow");
                WaselApplication.getCart().clear();
                if (finishedCheckoutOption == CheckoutConstants.KEY_CHECKOUT_ORDER_ANY_THING) {
                    // Special-order checkout: show tab 2, mark its button, then also clear the
                    // pickup location and the fragment's order.
                    startRefreshTimer(2);
                    binding.firstRadioButton.setChecked(true);
                    clearCart();
                    return;
                } else if (finishedCheckoutOption == CheckoutConstants.KEY_CHECKOUT_REPEAT_NORMAL_ORDER || finishedCheckoutOption == CheckoutConstants.KEY_CHECKOUT_REPEAT_SPECIAL_ORDER ||
                        finishedCheckoutOption == CheckoutConstants.KEY_CHECKOUT_HISTORY_DETAILS) {
                    startRefreshTimer(3);
                } else if (finishedCheckoutOption == CheckoutConstants.KEY_CHECKOUT_VENDOR_ORDER_ANY_THING) {
                    startRefreshTimer(0);
                    return;
                } else {
                    startRefreshTimer(0);
                    return;
                }
            }
            // Changed cart items empty the cart and return to home.
            if (intent.getExtras().containsKey("itemsUpdated")) {
                WaselApplication.getCart().clear();
                startRefreshTimer(0);
            }
            // Back from adding an address: open profile with the intent's extras as arguments.
            if (intent.getExtras().containsKey("addNewAddressFlowDone")) {
                replaceFragmentWithArgs(4, intent.getExtras());
            }
        }
    }

    private void showQuitDialog() {
        final MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(getResources().getString(R.string.app_name));
        dialog.setMessage(getResources().getString(R.string.quit_app_msg));
        dialog.setPositiveButton(getResources().getString(R.string.quit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quitting resets the saved store id to "-1" and empties the cart before
                // finishing.
                CartPreferences.setStoreId("-1");
                WaselApplication.getCart().clear();
                dialog.dismiss();
                finish();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 201 is the request code requestLocation uses for the location settings screen; passing
        // false means a GPS that is still off only hides the loader. Other results go to the
        // current tab's fragment, which may be a new, unadded one if none is tagged.
        if (requestCode == 201) {
            locationSettingsReturned = true;
            requestLocation(false);
        } else {
            selectFragment(getCurrentTab()).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a UserLocation from the fix, marks it as the current location, and hands it to the
     * resolver, whose answer comes back through locationSubject.
     */
    private void sendLocation(Location loc, boolean isCurrentLoc) {
        if (locationResolver == null) {
            locationResolver = new LocationResolver(locationSubject);
            locationResolver.start();
        }
        UserLocation userLocation = new UserLocation();
        userLocation.setLatitude(loc.getLatitude());
        userLocation.setLongitude(loc.getLongitude());
        userLocation.setCurrentLoc(isCurrentLoc);
        locationResolver.requestByLatLng(userLocation);
    }

    @Override
    public void onLocationChanged(Location loc) {
        // Updates stop after the first callback. The fix is sent only if both latitude and
        // longitude differ from the saved ones; for example, a saved 24.70,46.60 and a fix
        // 24.70,46.80 share a latitude, so nothing is sent and the loader hides.
        gpsLocation.stopLocationUpdates();
        if (loc != null
                && loc.getLatitude() != LocationPreferences.getCurrentLat()
                && loc.getLongitude() != LocationPreferences.getCurrentLng()) {
            sendLocation(loc, true);
        } else {
            loader.hide();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Uses the last known location on connect, under the same rule as onLocationChanged: equal
        // latitude or equal longitude only hides the loader, while a fix that differs in both
        // stops updates and is sent at once.
        Location loc = gpsLocation.getLastLocation();
        if (loc == null ||
                (loc.getLatitude() == LocationPreferences.getCurrentLat()
                        || loc.getLongitude() == LocationPreferences.getCurrentLng())) {
            loader.hide();
        } else {
            gpsLocation.stopLocationUpdates();
            sendLocation(loc, true);
        }
    }

    /**
     * Both failure callbacks hide the loader and toast a message; no retry is made.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        loader.hide();
        ToastUtils.showShortToast(getResources().getString(R.string.loc_fetch_failed));
    }

    @Override
    public void onConnectionSuspended(int i) {
        loader.hide();
        ToastUtils.showShortToast(getResources().getString(R.string.suspended_conn));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives the pending feedback orders requested in onStart; every path ends with
     * unsubscribeAll.
     */
    public Observer<List<Order>> orderObserver = new Observer<List<Order>>() {
        @Override
        public void onCompleted() {
            unsubscribeAll();
        }

        @Override
        public void onError(Throwable e) {
            unsubscribeAll();
        }

        @Override
        public void onNext(List<Order> orders) {
            handleOrders(orders);
        }

        // A non-empty list opens FeedbackActivity in a new task with the orders as an extra, and a
        // null or empty list opens nothing. The cast requires the emitted list to be an ArrayList.
        public void handleOrders(List<Order> orders) {
            if (orders != null && orders.size() > 0) {
                Intent intent = new Intent(MainActivity.this, FeedbackActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("feedbackInfo", (ArrayList<Order>) orders);
                startActivity(intent);
            }
            unsubscribeAll();
        }
    };
}
