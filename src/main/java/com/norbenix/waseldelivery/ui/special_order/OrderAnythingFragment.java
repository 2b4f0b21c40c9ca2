/*
 * Lets a user build a free-form delivery order from item rows with optional photos, an instruction
 * text, a pickup location and a vehicle choice, and then passes a built Cart to the
 * order-confirmation screen. When it is opened for a vendor outlet, it fetches the outlet's
 * address as the pickup point and then requests delivery charges. Otherwise the user picks a
 * location on an address screen, and that result starts the same charge request. The item adapter,
 * the instruction watcher and refreshItems() together enable the checkout control whenever any
 * input is non-empty. Item photos go through a permission request, the camera or gallery,
 * compression and a multipart upload whose URL is stored on the selected row. State survives
 * recreation through onSaveInstanceState() and onActivityCreated(), and a detour through login
 * resumes checkout from onResume() or onStart().
 */
package com.norbenix.waseldelivery.ui.special_order;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.constants.RegistrationBundleKeyConstants;
import com.norbenix.waseldelivery.constants.LocalPermissionConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.constants.FragmentsIndex;
import com.norbenix.waseldelivery.data_saving.AmenityPreferences;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.data_saving.CartPreferences;
import com.norbenix.waseldelivery.data_saving.LocationPreferences;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.databinding.OutletOrderBinding;
import com.norbenix.waseldelivery.databinding_eventhandler.ImageLoader;
import com.norbenix.waseldelivery.models.AddItem;
import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.models.DeliveryCharge;
import com.norbenix.waseldelivery.models.DeliveryChargeRequest;
import com.norbenix.waseldelivery.models.ImageUrlResponse;
import com.norbenix.waseldelivery.models.OrderType;
import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.models.OutletList;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.models.VehicleType;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.network_interface.wasel_api.OutletDetailsResponse;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.ui.BaseFragment;
import com.norbenix.waseldelivery.ui.LoadFragmentActivity;
import com.norbenix.waseldelivery.ui.address.AddAddressActivity;
import com.norbenix.waseldelivery.ui.checkout.ConfirmOrderActivity;
import com.norbenix.waseldelivery.ui.login.LoginActivity;
import com.norbenix.waseldelivery.ui.profile.ProfilePicSelectionDialogFragment;
import com.norbenix.waseldelivery.ui.special_order.ViewHolders.SpecialOrderItemViewHolder;
import com.norbenix.waseldelivery.ui.tutorials.TutorialActivity;
import com.norbenix.waseldelivery.upShot.BrandKinesisTracker;
import com.norbenix.waseldelivery.utils.BitmapUtils;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.ImageStorage;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.NetworkUtils;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;
import com.norbenix.waseldelivery.utils.ui.KeyboardVisibilityDetector;
import com.norbenix.waseldelivery.utils.ui.PreDrawHelper;
import com.norbenix.waseldelivery.viewlisteners.OnValueChangedListener;
import com.norbenix.waseldelivery.views.MessageDialog;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.brandkinesis.activitymanager.BKActivityTypes;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Serves as the adapter's refresh listener through refreshItems(). It also registers with the
 * hosting activity as its value listener, so that availability changes reach setLoading().
 */
public class OrderAnythingFragment extends BaseFragment
        implements ItemsRefreshListener, OnValueChangedListener {

    /**
     * Holds only image-upload subscriptions. uploadImage() creates it on first use, and it is
     * cleared when an upload completes.
     */
    private CompositeSubscription subscriptions;

    SessionPreferences sessionManager;

    private OutletOrderBinding binding;
    private AddItemAdapter itemsAdapter;
    private LinearLayoutManager layoutManager;

    private Resources resources;
    private Context activityContext;
    private String filePath;
    /**
     * Ids of analytics events opened in onResume() and onStart(). Both are closed again in
     * onPause().
     */
    private String screenTrackingId;
    private String eventTrackingId;
    private OutletList outletList;

    /**
     * Replaced with a fresh random id by resetRequestId(), which also stores it as the cart id.
     */
    private String requestId;

    /**
     * Bound to the layout and prefilled from the shared cart's saved instruction, so an
     * instruction entered earlier shows again.
     */
    private AddItem instructionItem = new AddItem();
    /**
     * Set only when the arguments carry a serialized outlet. setVehicleType() skips it while null,
     * and buildCart() builds a bare Outlet in its place.
     */
    private Outlet outlet = null;
    private String outletName, outletId;
    private String fromScreen;

    /**
     * Checked only after a row has been added, so the limit toast appears once the row count
     * reaches this value.
     */
    private int maxItems = 50;

    /**
     * Becomes true when the arguments contain "outletName". It changes the clear-items message,
     * the checkout flow key, the login source and the login handling in onResume().
     */
    private boolean isVendorOutlet = false;
    private VehicleType vehicleType = VehicleType.MOTORBIKE;
    /**
     * Starts as an empty DeliveryCharge and is replaced by every delivery-charge response.
     * setVehicleType() reads the field that matches the chosen vehicle.
     */
    private DeliveryCharge deliveryCharges = new DeliveryCharge();
    /**
     * Filled from outlet details, from the address screen result or from saved state.
     * onCheckoutClicked() refuses to continue while it is null.
     */
    UserLocation pickUpLocation = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and wiring run only while rootView is null. A later call returns the same
        // view, so entered items, listeners and the adapter are kept.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.order_anything, container, false);
            binding = (OutletOrderBinding) DataBindingUtil.bind(rootView);
            activityContext = getActivity();
            binding.setClickListener(clickListener);
            binding.setButtonClickListener(backClickListener);

            binding.vehicleTypeRadio.setOnCheckedChangeListener((group, checkedId) -> onVehicleChecked(group, checkedId));

            initViews();
        }
        return rootView;
    }

    /**
     * Maps the checked radio id to a vehicle type. Any other id leaves the current vehicle
     * unchanged.
     */
    private void onVehicleChecked(RadioGroup group, int checkedId) {
        if(checkedId == R.id.vehicleOptionMotor) {
            setVehicleType(VehicleType.MOTORBIKE);
        } else if(checkedId == R.id.vehicleOptionCar) {
            setVehicleType(VehicleType.CAR);
        } else if(checkedId == R.id.vehicleOptionTruck) {
            setVehicleType(VehicleType.TRUCK);
        }
    }

    private void setVehicleType(VehicleType vehicleType) {
        this.vehicleType = vehicleType;
        // Without an outlet, only the field changes. The outlet's charge is the value buildCart()
        // later copies into the cart.
        if(outlet != null) {
            outlet.setVehicleType(vehicleType);
            // The charges are doubles narrowed to float. For example, a carDeliveryCharge of 1.5
            // with CAR chosen sets the outlet charge to 1.5f.
            switch (vehicleType) {
                case MOTORBIKE: outlet.setDeliveryCharge((float) deliveryCharges.bikeDeliveryCharge); break;
                case CAR: outlet.setDeliveryCharge((float) deliveryCharges.carDeliveryCharge); break;
                case TRUCK: outlet.setDeliveryCharge((float) deliveryCharges.truckDeliveryCharge); break;
                default: break;
            }
        }
    }

    /**
     * Receives the outlet-details request made in initViews(). On success it fills the pickup
     * location and only then starts the delivery-charge request, so charges always follow details.
     */
    public Observer<OutletDetailsResponse> outletDetailsObserver = new Observer<OutletDetailsResponse>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // After an error, every subscription is dropped and no charge request is made.
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));

            unsubscribeAll();
        }

        @Override
        public void onNext(OutletDetailsResponse outletDetailsResponse) {
            handleOutletDetails(outletDetailsResponse);
        }

        public void handleOutletDetails(OutletDetailsResponse mapData) {
            // Removing the listener stops taps on the location text from opening the address
            // screen, because the outlet fixes the pickup point.
            binding.outletName.setOnClickListener(null);
            binding.outletName.setText(mapData.getAddress().getLocation());

            pickUpLocation = new UserLocation();
            pickUpLocation.setLatitude(mapData.getAddress().getLatitude());
            pickUpLocation.setLongitude(mapData.getAddress().getLongitude());
            pickUpLocation.setLocDescription(mapData.getAddress().getLocation());

            // Emptying the instruction field fires instructionsWatcher, which re-evaluates whether
            // checkout is enabled.
            binding.splOrderItemName.setText("");
            fetchDeliveryCharges(pickUpLocation.getLatitude(), pickUpLocation.getLongitude());
        }
    };

    /**
     * Receives charges for the route from the device's current location to the pickup point.
     * Completion or failure drops all subscriptions.
     */
    public Observer<DeliveryCharge> deliveryChargeObserver = new Observer<DeliveryCharge>() {
        @Override
        public void onCompleted() {
            unsubscribeAll();
        }

        @Override
        public void onError(Throwable e) {
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));

            unsubscribeAll();
        }

        @Override
        public void onNext(DeliveryCharge res) {
            handleDeliveryCharge(res);
        }

        public void handleDeliveryCharge(DeliveryCharge charges) {
            deliveryCharges = charges;

            // Re-applying the current vehicle copies that vehicle's new charge into the outlet
            // before the option labels are updated.
            setVehicleType(vehicleType);
            showDeliveryCharges(charges);
        }
    };

    /**
     * The outlet image check runs before the data-saving gate, so the location chooser opens
     * either way. Every other tap is ignored while isDataSavingEnabled() returns false.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == binding.outletImage.getId()) {
                showLocationDialog(outletList, -1, "detailsFragment");
            }

            if (!WaselApplication.isDataSavingEnabled())
                return;

            if (view.getId() == binding.outletName.getId()) {
                // When a vendor outlet name is set, the outlet fixes the location and the address
                // screen is not opened.
                if (!TextUtils.isEmpty(outletName))
                    return;
                openAddAddress();
            } else if (view.getId() == binding.backText.getId()) {
                onCheckoutClicked();
            } else if (view.getId() == binding.submitText.getId()) {
                confirmClearItems();
            } else if (view.getId() == binding.actionText.getId()) {
                // The row is added before the count is checked. For example, adding the 50th row
                // both adds it and shows the limit toast.
                itemsAdapter.addItem();
                if(itemsAdapter.getItemCount() >= maxItems)
                    ToastUtils.showShortToast(getResources().getString(R.string.max_limit_reached));
            } else if (view.getId() == binding.customImage.getId()) {
                showHandlingFeeInfo();
            }
        }
    };


    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getActivity().onBackPressed();
        }
    };

    /**
     * Each row stores its adapter position as its view tag, and parseInt turns the tag back into
     * an index for both the image icon and the close icon.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = Integer.parseInt(v.getTag().toString());

            switch (v.getId()) {
                // The image icon toggles. An existing photo is cleared; otherwise the picker
                // opens, and the selected position marks which row the uploaded image will join.
                case R.id.product_img:
                    itemsAdapter.setSelectedPosition(pos);
                    if (itemsAdapter.hasItemImage()) {
                        itemsAdapter.clearItemImage();
                    } else {
                        showImagePicker();
                    }

                    refreshItems();
                    break;

                case R.id.close_img:
                    itemsAdapter.removeItem(pos);
                    break;
            }
        }
    };

    /**
     * Passed to the adapter's constructor, so edits in item rows and in the instruction field both
     * run afterTextChanged().
     */
    TextWatcher instructionsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checkout stays disabled only when the edited text, every item row and the
            // instruction field are all empty. The activity's isOrderAnything flag mirrors the
            // same state.
            if (TextUtils.isEmpty(s) && itemsAdapter.areAllItemsEmpty() && TextUtils.isEmpty(binding.splOrderItemName.getText())) {
                setCheckoutEnabled(false);
                if(getActivity() instanceof LoadFragmentActivity)
                    ((LoadFragmentActivity) getActivity()).isOrderAnything = false;
            } else {
                setCheckoutEnabled(true);
                if(getActivity() instanceof LoadFragmentActivity)
                    ((LoadFragmentActivity) getActivity()).isOrderAnything = true;
            }

            // With exactly one row, its close icon is hidden while its name is empty.
            // getChildAt(0) can return null before layout, which is why the view is checked.
            if(itemsAdapter != null && itemsAdapter.getItemCount() == 1) {
                View view = binding.itemsList.getChildAt(0);
                if(view != null) {
                    SpecialOrderItemViewHolder viewHolder = (SpecialOrderItemViewHolder) binding.itemsList.getChildViewHolder(view);
                    if (TextUtils.isEmpty(itemsAdapter.getItems().get(0).getItemName())) {
                        viewHolder.closeImage.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.closeImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    private void initViews() {

        // The overlay covers outletLayout and is shown while an image uploads.
        progressController = new ProgressOverlay(getContext(), binding.outletLayout);

        binding.splOrderItemName.setText("");
        binding.outletName.setText("");

        resetRequestId();

        // getArguments() is used without a null check, so the fragment must be created with
        // arguments.
        Bundle bundle = getArguments();
        if (bundle.containsKey(FragmentsIndex.FRAGMENT_TYPE)) {

            // Vendor path: the outlet data comes from the arguments, and the outlet's address
            // becomes the pickup point through outletDetailsObserver.
            if (bundle.containsKey("outletName")) {
                outletName = bundle.getString("outletName");
                amenityId = bundle.getInt("amenityId");
                outletId = bundle.getString("outletId");

                fromScreen = bundle.getString("from");
                isVendorOutlet = true;

                binding.actionImage.setVisibility(View.VISIBLE);

                binding.outletName.setOnClickListener(null);

                subscribe(WaselApi.getInstance().getOutletDetails(bundle.getString("outletId")), outletDetailsObserver);

                binding.titleText.setText("");

                outlet = (Outlet) bundle.getSerializable("Outlet_Details");
                outletList = (OutletList) bundle.getSerializable("Outlet_Locations");

                // The location chooser icon shows only when the outlet has more than one location.
                // For example, 3 locations show it and 1 hides it.
                if (outletList != null && outletList.getOutlets().size() > 1)
                    binding.outletImage.setVisibility(View.VISIBLE);
                else
                    binding.outletImage.setVisibility(View.INVISIBLE);

                if (!TextUtils.isEmpty(outletName)) {
                    if (outlet != null) {
                        // Anything after "--" is cut from the header. For example, "Cafe--North"
                        // shows "Cafe", and a name without "--" is used whole.
                        String name = outlet.getName().contains("--") ? outlet.getName().split("--")[0] : outlet.getName();

                        binding.setOutlet(outlet);
                        ImageLoader.setImageWithFallback(binding.splOrderImg, outlet.getImageUrl(), getResources().getDrawable(R.drawable.default_outlet));
                        binding.outletAvailableBg.setVisibility(View.VISIBLE);

                        binding.headerLayout.setVisibility(View.VISIBLE);
                        binding.orderAnythingStaticText.setVisibility(View.GONE);
                        binding.distanceValue.setText(String.valueOf(outlet.getDistance()));
                        binding.headerTitle.setText(name.trim());
                        binding.shiftTiming.setVisibility(View.VISIBLE);

                        binding.shiftTiming.setText(outlet.getOpentime());

                        bindHandleFee(binding, outlet);

                        // The minimum order row appears only for a positive minimum together with
                        // the vendor menu flag. Otherwise it is hidden.
                        if (outlet.getMinimumOrderValue() > 0 && outlet.isShowVendorMenu()) {
                            binding.minOrderLyt.setVisibility(View.VISIBLE);

                            binding.minOrderValue.setText(formatHandleFee(outlet.getMinimumOrderValue()));
                        } else {
                            binding.minOrderLyt.setVisibility(View.GONE);
                        }
                    } else {
                        // An outlet name without a serialized outlet falls back to the generic
                        // banner, with the header, availability background and chooser icon
                        // hidden.
                        binding.splOrderImg.setImageResource(R.drawable.order_anything_banner);
                        binding.orderAnythingStaticText.setVisibility(View.VISIBLE);

                        binding.headerLayout.setVisibility(View.GONE);
                        binding.outletAvailableBg.setVisibility(View.GONE);
                        binding.shiftTiming.setVisibility(View.GONE);
                        binding.outletImage.setVisibility(View.INVISIBLE);
                    }
                }

                // fromScreen is read only on this path. Arriving from search with several
                // locations opens the chooser at once.
                if (fromScreen.equalsIgnoreCase("searchFragment")) {
                    if (outletList != null && outletList.getOutlets().size() > 1)
                        showLocationDialog(outletList, -1, "detailsFragment");
                }
            } else {
                // A fragment type without "outletName" still loads the outlet's address by id, but
                // isVendorOutlet stays false.
                outletId = bundle.getString("outletId");
                subscribe(WaselApi.getInstance().getOutletDetails(outletId), outletDetailsObserver);
            }
        } else {
            // Without a fragment type, no outlet request is made and the user chooses the location
            // through the address screen.
            binding.actionImage.setVisibility(View.GONE);
            binding.outletAvailableBg.setVisibility(View.GONE);
        }

        // Pan mode shifts the window so the focused field stays visible above the keyboard, rather
        // than resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Starts disabled. The watcher and refreshItems() enable it once there is input.
        setCheckoutEnabled(false);

        // Set a listener for the instructions EditText
        binding.splOrderItemName.addTextChangedListener(instructionsWatcher);

        layoutManager = new LinearLayoutManager(getActivity());
        binding.itemsList.setLayoutManager(layoutManager);
        binding.itemsList.setNestedScrollingEnabled(false);
        // A recycled row gives up focus, so its EditText is not left focused while it is rebound
        // to another item.
        binding.itemsList.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                if (holder instanceof SpecialOrderItemViewHolder) {
                    SpecialOrderItemViewHolder suggestedHolder = (SpecialOrderItemViewHolder) holder;
                    if (suggestedHolder.itemsEditText.hasFocus()) {
                        suggestedHolder.itemsEditText.clearFocus();
                    }
                }
            }
        });

        resources = getResources();

        // The adapter receives this fragment as its refresh listener and the shared
        // instructionsWatcher, so row edits update the checkout state.
        itemsAdapter = new AddItemAdapter(this, binding.itemsList, getContext(), null, instructionsWatcher);
        itemsAdapter.setClickListener(itemClickListener);
        binding.itemsList.setAdapter(itemsAdapter);

        sessionManager = SessionPreferences.getInstance();

        instructionItem.setItemName(WaselApplication.getCart().getOrderInstruction());
        binding.setVariable(58, instructionItem);

        ScreenInputHelper inputHelper = new ScreenInputHelper(getContext());
        // appendFilter adds the address filter to the existing filters instead of replacing them,
        // so filters set in the layout still apply.
        binding.splOrderItemName.setFilters(inputHelper.appendFilter(binding.splOrderItemName.getFilters(), inputHelper.addressFilter));
        binding.splOrderItemName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // setRawInputType changes the keyboard type without the single-line change setInputType
        // would bring, so the Done action shows while the text can still wrap.
        binding.splOrderItemName.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        KeyboardUtils.setupHideKeyboard(rootView);

        // When the keyboard opens, the focused row is scrolled to 100 pixels below the list top.
        // Hiding the keyboard forgets the focused position.
        KeyboardVisibilityDetector detector = new KeyboardVisibilityDetector(binding.outletLayout);
        detector.addListener(new KeyboardVisibilityDetector.Listener() {
            @Override
            public void onKeyboardShown(int previousKeyboardHeight) {
                if (itemsAdapter.getFocusedPosition() >= 0) {
                    LinearLayoutManager layout = (LinearLayoutManager) binding.itemsList.getLayoutManager();
                    layout.scrollToPositionWithOffset(itemsAdapter.getFocusedPosition(), 100);
                }
            }

            @Override
            public void onKeyboardHidden() {
                itemsAdapter.clearFocusedPosition();
            }
        });


        PreDrawHelper help = new PreDrawHelper();
        // Resumes an upload whose path onActivityCreated() restored from saved state. This waits
        // for layout so the item rows exist before the image is attached.
        help.waitForLayout(rootView, new PreDrawHelper.LayoutCallback() {
            @Override
            public void onLayoutReady() {
                if (!TextUtils.isEmpty(filePath)) {
                    File file = new File(TextUtils.isEmpty(filePath) ? " " : filePath);
                    if (file.exists()) {
                        uploadImage(file);
                    }
                }
            }
        });
    }

    /**
     * The output depends entirely on the handle_fee_format string resource applied to the value.
     */
    private String formatHandleFee(double value) {
        return String.format(WaselApplication.getInstance().getString(R.string.handle_fee_format), value);
    }

    /**
     * Partner outlets show their own fee only when a fee type is set. Non-partner outlets without
     * a positive fee fall back to the app-wide fee from settings. For example, a fee of 5 whose
     * type matches the percentage string shows the formatted 5 followed by "%" and hides the unit;
     * any other type shows the unit.
     */
    private void bindHandleFee(OutletOrderBinding binding, Outlet outlet) {
        if (outlet.isPartner()) {
            // A partner outlet with an empty fee type leaves all fee views as they are.
            if(!TextUtils.isEmpty(outlet.getHandleFeeType())) {
                if (outlet.getHandleFee() > 0) {
                    binding.handlingFeeLyt.setVisibility(View.VISIBLE);
                    binding.customImage.setVisibility(View.VISIBLE);
                    if (!outlet.getHandleFeeType().equalsIgnoreCase(getResources().getString(R.string.percentage))) {
                        binding.handlingFeeUnit.setVisibility(View.VISIBLE);
                        binding.handlingFeeValue.setText(formatHandleFee(outlet.getHandleFee()));
                    } else {
                        binding.handlingFeeUnit.setVisibility(View.GONE);
                        binding.handlingFeeValue.setText(formatHandleFee(outlet.getHandleFee()) + "%");
                    }
                } else {
                    binding.handlingFeeLyt.setVisibility(View.GONE);
                    binding.customImage.setVisibility(View.GONE);
                }
            }
        } else {
            // A non-partner outlet with its own positive fee changes only the unit and value
            // views, and leaves handlingFeeLyt and customImage visibility as set elsewhere.
            if (outlet.getHandleFee() > 0) {
                if (!outlet.getHandleFeeType().equalsIgnoreCase(getResources().getString(R.string.percentage))) {
                    binding.handlingFeeUnit.setVisibility(View.VISIBLE);
                    binding.handlingFeeValue.setText(formatHandleFee(outlet.getHandleFee()));
                } else {
                    binding.handlingFeeUnit.setVisibility(View.GONE);
                    binding.handlingFeeValue.setText(formatHandleFee(outlet.getHandleFee()) + "%");
                }
            } else {
                if(WaselApplication.getAppSettings().getHandleFee() > 0) {
                    binding.handlingFeeLyt.setVisibility(View.VISIBLE);
                    binding.customImage.setVisibility(View.VISIBLE);
                    if (!WaselApplication.getAppSettings().getHandleFeeType().equalsIgnoreCase(getResources().getString(R.string.percentage))) {
                        binding.handlingFeeUnit.setVisibility(View.VISIBLE);
                        binding.handlingFeeValue.setText(formatHandleFee(WaselApplication.getAppSettings().getHandleFee()));
                    } else {
                        binding.handlingFeeUnit.setVisibility(View.GONE);
                        binding.handlingFeeValue.setText(formatHandleFee(WaselApplication.getAppSettings().getHandleFee()) + "%");
                    }
                } else {
                    binding.handlingFeeLyt.setVisibility(View.GONE);
                    binding.customImage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Each call stores a new random UUID as the cart id. initViews() calls it, so every new build
     * of the screen starts a fresh cart id.
     */
    public void resetRequestId() {
        requestId = UUID.randomUUID().toString();
        CartPreferences.setCartId(requestId);
    }

    /**
     * Enabling the control also swaps its text color between the enabled and disabled color
     * resources.
     */
    private void setCheckoutEnabled(boolean isEnabled) {
        binding.submitText.setEnabled(isEnabled);
        binding.submitText.setTextColor(getResources().getColor(isEnabled ? R.color.textColor13 : R.color.textColor7));
    }

    /**
     * The request runs from the saved current location to the given pickup point with the SPECIAL
     * order type, and its answer goes to deliveryChargeObserver.
     */
    private void fetchDeliveryCharges(double latitude, double longitude) {
        subscribe(WaselApi.getInstance().getDeliveryCharge(new DeliveryChargeRequest(LocationPreferences.getCurrentLat(), LocationPreferences.getCurrentLng(), latitude, longitude, OrderType.SPECIAL)), deliveryChargeObserver);
    }

    /**
     * Labels each vehicle option with its charge, formatted by the app starter's formatAmount().
     */
    private void showDeliveryCharges(DeliveryCharge charge) {
        binding.vehicleOptionMotor.setText("BD " + WaselApplication.appStarter.formatAmount(charge.bikeDeliveryCharge));
        binding.vehicleOptionCar.setText("BD " + WaselApplication.appStarter.formatAmount(charge.carDeliveryCharge));
        binding.vehicleOptionTruck.setText("BD " + WaselApplication.appStarter.formatAmount(charge.truckDeliveryCharge));
    }

    private void showHandlingFeeInfo() {
        final MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setTitle(resources.getString(R.string.handling_fee_alert_title));
        dialog.setMessage(resources.getString(R.string.handling_fee_info_msg));
        dialog.setPositiveButton(resources.getString(R.string.ok_btn), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setPositiveButtonColor(R.color.btn_highlight);
        dialog.hideNegativeButton();

        dialog.show();
    }

    /**
     * Without a pickup location, the address screen starts from the saved current location, and
     * the last two characters of the location name are removed, so "ABCDE" becomes "ABC". The
     * activity starts the screen with REQUEST_SPECIAL_ORDER_ADDRESS, the code onActivityResult()
     * here handles.
     */
    private void openAddAddress() {
        Intent intent = new Intent(getActivity(), AddAddressActivity.class);

        UserLocation mapData = new UserLocation();
        if(pickUpLocation == null) {
            mapData.setLatitude(LocationPreferences.getCurrentLat());
            mapData.setLongitude(LocationPreferences.getCurrentLng());
            StringBuffer name = new StringBuffer(LocationPreferences.getCurrentLocName());
            name.replace(name.length() - 2, name.length(), "");
            mapData.setSubLocality3(name.toString());
        } else {
            // An existing pickup location is passed as it is, so the address screen opens on it.
            mapData = pickUpLocation;
        }

        intent.putExtra("address", mapData);
        intent.putExtra("from", "specialOrder");

        getActivity().startActivityForResult(intent, LocalPermissionConstants.REQUEST_SPECIAL_ORDER_ADDRESS);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows a tracker activity only if none is active, then opens a page view whose id
        // onPause() closes.
        BrandKinesisTracker tracker = WaselApplication.getUpShotTracker();
        if (!tracker.isActivityActive()) {
            tracker.showActivity(activityContext, "OrderAnythingScreen", BKActivityTypes.ACTIVITY_ANY, null);
        }
        screenTrackingId = tracker.createPageView("OrderAnythingScreen");

        ((BaseActivity) getActivity()).setViewListener(this);

        // In the vendor flow, onCheckoutClicked() sets isFragmentReady before sending the user to
        // login. Here, a set flag with a logged-in session re-enables the controls, goes to
        // checkout and resets the flag so this runs once. Otherwise the action and back controls
        // are dimmed or made unclickable.
        if (isVendorOutlet) {
            SessionPreferences sessionManager = SessionPreferences.getInstance();
            if (((LoadFragmentActivity) getActivity()).isFragmentReady && sessionManager.isLoggedIn()) {

                binding.backText.setClickable(true);
                binding.actionText.setClickable(true);

                proceedToCheckout();

                ((LoadFragmentActivity) getActivity()).isFragmentReady = false;
            } else {
                binding.actionText.setAlpha(0.5f);
                binding.actionText.setClickable(false);
                binding.backText.setClickable(false);
            }
        }

        // When settings have changed, the layout is rebound to them and the availability state is
        // applied again.
        if (AppSettingsPreferences.isSettingsUpdated()) {
            binding.setVariable(80, AppSettingsPreferences.loadSettings());
            setLoading(AppSettingsPreferences.getMessage(), AppSettingsPreferences.isOpen());
        }
    }

    private void onCheckoutClicked() {
        // Checks run in order and stop at the first failure: empty location text or no pickup
        // point, text shorter than 3 characters, no filled item, an item without a letter, then no
        // network. For example, a location text of "AB" gets the minimum-length toast.
        if (binding.outletName.getText().length() == 0 || pickUpLocation == null) {
            ToastUtils.showShortToast(resources.getString(R.string.enter_loc));
        } else if (binding.outletName.getText().length() < 3) {
            ToastUtils.showShortToast(resources.getString(R.string.enter_loc_min_length));
        } else if (itemsAdapter.getFilledItems().size() == 0) {
            ToastUtils.showShortToast(resources.getString(R.string.enter_items));
        } else if (hasInvalidItems()) {
            ToastUtils.showShortToast(resources.getString(R.string.enter_valid_items));
        } else {
            if (!NetworkUtils.isNetworkAvailable()){
                ToastUtils.showShortToast(getString(R.string.check_internet));
                return;
            }

            // A logged-out user goes to login with a "login_from" extra that names the checkout
            // flow to return to. onStart() or onResume() then continues checkout.
            if (sessionManager.isLoggedIn()) {
                proceedToCheckout();
            } else {
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);

                if (isVendorOutlet) {
                    ((LoadFragmentActivity) getActivity()).isFragmentReady = true;
                    loginIntent.putExtra("login_from", RegistrationBundleKeyConstants.LOGIN_FROM_VENDOR_CHECKOUT_SPECIAL);
                } else {
                    loginIntent.putExtra("login_from", RegistrationBundleKeyConstants.LOGIN_FROM_CHECKOUT_SPECIAL);
                }
                startActivity(loginIntent);
            }
        }
    }

    /**
     * An item is invalid when its name is empty or contains no ASCII letter. For example, "2 kg
     * rice" passes and "123" fails, so a single digits-only row blocks checkout.
     */
    private boolean hasInvalidItems() {
        ArrayList<AddItem> items = itemsAdapter.getFilledItems();
        Pattern letterPattern = Pattern.compile(".*[a-zA-Z].*");

        int count = items.size();
        for (int i = 0; i < count; i++) {
            if (TextUtils.isEmpty(items.get(i).getItemName())) {
                return true;
            } else if (!letterPattern.matcher(items.get(i).getItemName()).find()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores what onSaveInstanceState() saved under the same keys. The pickup location is
        // taken from the bundle only if none is set yet, so one already loaded here is not replaced.
        if (savedInstanceState != null && binding != null) {
            itemsAdapter.setItems((ArrayList<AddItem>) savedInstanceState.getSerializable("items"));

            if (pickUpLocation == null) {
                pickUpLocation = (UserLocation) savedInstanceState.getSerializable("pickUpLocation");
                binding.outletName.setText(pickUpLocation == null ? "" : pickUpLocation.getLocDescription());
            }

            instructionItem.setItemName(savedInstanceState.getString("instructions"));
            binding.splOrderItemName.setText(savedInstanceState.getString("instructions"));

            // Keeps the current filePath when the key is absent. The selected row index defaults
            // to -1.
            filePath = savedInstanceState.getString("filePath", filePath);
            itemsAdapter.setSelectedPosition(savedInstanceState.getInt("productImgIndex", -1));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read in onActivityCreated(). The instructions are saved
        // trimmed.
        outState.putSerializable("items", itemsAdapter.getItems());
        outState.putSerializable("pickUpLocation", pickUpLocation);
        outState.putString("instructions", binding.splOrderItemName.getText().toString().trim());
        // Saving filePath lets a capture started before recreation be uploaded by the layout
        // callback in initViews().
        outState.putString("filePath", filePath);
        outState.putInt("productImgIndex", itemsAdapter.getSelectedPosition());
    }

    /**
     * The message depends on the vendor flow. Only the positive button calls clearOrder(); both
     * buttons close the dialog.
     */
    private void confirmClearItems() {

        final MessageDialog dialog = new MessageDialog(getContext());
        dialog.setTitle(getContext().getResources().getString(R.string.app_name));
        if (isVendorOutlet)
            dialog.setMessage(getResources().getString(R.string.clear_items_msg_vendor));
        else
            dialog.setMessage(getResources().getString(R.string.clear_items_msg));

        dialog.setPositiveButton(getResources().getString(R.string.clear), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearOrder();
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


    /**
     * The vendor flow reports the outlet's address and uses the vendor checkout key, so outlet
     * must be set on that path. Otherwise the pickup location is reported. The built cart travels
     * to the confirmation screen as the "cartData" extra.
     */
    private void proceedToCheckout() {
        int checkoutFlow;

        if (isVendorOutlet) {
            WaselApplication.getUpShotTracker().sendConfirmAddress(outlet.getAddress());
            checkoutFlow = CheckoutConstants.KEY_CHECKOUT_VENDOR_ORDER_ANY_THING;
        } else {
            WaselApplication.getUpShotTracker().sendConfirmLocation(pickUpLocation);
            checkoutFlow = CheckoutConstants.KEY_CHECKOUT_ORDER_ANY_THING;
        }

        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
        Cart cart = buildCart();
        intent.putExtra("checkoutFlow", checkoutFlow);
        intent.putExtra("cartData", cart);
        startActivity(intent);
    }

    public Cart buildCart() {
        // Without a passed outlet, a bare Outlet is built from the name and id arguments, so the
        // cart's delivery charge is whatever a new Outlet holds.
        Outlet outlet = this.outlet;
        if (outlet == null) {
            outlet = new Outlet();
            outlet.setName(outletName);
            outlet.setId(outletId);
        }

        // The application-wide cart is changed in place. Payment type, tip and delivery date are
        // read before clear() and written back, so they survive a rebuild.
        Cart cart = WaselApplication.getCart();

        String paymentType = cart.getPaymentType();
        double tipAmt = cart.getTipAmt();
        long deliveryDate = cart.getDeliveryDate();

        cart.clear();

        cart.setAmenityId(amenityId);
        cart.setTipAmt(tipAmt);
        cart.setDeliveryDate(deliveryDate);
        cart.setPaymentType(paymentType);
        cart.setOrderType(OrderType.SPECIAL);

        cart.setDeliveryCharge(outlet.getDeliveryCharge());
        cart.setVehicleType(vehicleType);

        cart.setPickUpLocation(binding.outletName.getText().toString().trim());
        // Latitude and longitude become 0 when no pickup location is set.
        cart.setLatitude(pickUpLocation == null ? 0 : pickUpLocation.getLatitude());
        cart.setLongitude(pickUpLocation == null ? 0 : pickUpLocation.getLongitude());

        cart.setOrderInstruction(binding.splOrderItemName.getText().toString().trim());

        cart.setOutlet(outlet);

        ArrayList<OutletItem> itemsList = new ArrayList<>();
        ArrayList<AddItem> filledItems = itemsAdapter.getFilledItems();
        // Each filled row becomes an OutletItem with tmpId -2 and quantity 1. Names are trimmed,
        // an empty name is stored as "", and the uploaded image URL is copied.
        for (int itr = 0; itr < filledItems.size(); itr++) {
            OutletItem outletItem = new OutletItem();
            outletItem.setTmpId(-2);
            outletItem.setName(TextUtils.isEmpty(filledItems.get(itr).getItemName()) ? "" : filledItems.get(itr).getItemName().trim());
            outletItem.setImageUrl(filledItems.get(itr).getImgUrl());
            outletItem.setCartQuantity(1);
            itemsList.add(outletItem);
        }
        cart.addItem(itemsList);
        // Blank rows are removed from the adapter only after the cart has taken the filled ones.
        itemsAdapter.removeBlankItems();

        return cart;
    }

    /**
     * A vendor order keeps its pickup location and name, because the outlet fixes them. Other
     * orders lose both, and the shared cart is cleared in every case.
     */
    public void clearOrder() {
        if (itemsAdapter != null) {
            itemsAdapter.resetItems();
        }

        if(!isVendorOutlet) {
            binding.outletName.setText("");
            pickUpLocation = null;
        }
        binding.splOrderItemName.setText("");

        WaselApplication.getCart().clear();
        setCheckoutEnabled(false);
    }

    /**
     * The dialog targets this fragment with request code 103, so the user's camera-or-gallery
     * choice comes back through that case in onActivityResult().
     */
    private void showImagePicker() {
        ProfilePicSelectionDialogFragment dialog = new ProfilePicSelectionDialogFragment();
        dialog.setTargetFragment(this, 103);
        dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes the page-view event from onResume() and the store-view event from onStart().
        BrandKinesisTracker tracker = WaselApplication.getUpShotTracker();
        tracker.closeEvent(screenTrackingId);
        tracker.closeEvent(eventTrackingId);
    }

    @Override
    public void onStart() {
        super.onStart();

        Bundle args = getArguments();
        // "login_from" is removed after it is handled so later calls of onStart() do not try
        // checkout again.
        if (args != null && args.containsKey("login_from")) {

            if (sessionManager.isLoggedIn()) {
                // User returned with valid credentials
                if (binding.outletName.getText().length() != 0 && pickUpLocation != null && itemsAdapter.getFilledItems().size() != 0) {
                    proceedToCheckout();
                }
            }

            args.remove("login_from");
        }

        // A store-view event is sent only when an outlet was passed, and its id is kept for
        // onPause().
        if (outlet != null) {
            eventTrackingId = WaselApplication.getUpShotTracker().sendViewStore(AmenityPreferences.getInstance().getAmenityName(amenityId), amenityId, outlet);
        }

        showTutorialIfNeeded();
    }

    private void showTutorialIfNeeded() {
        // NO_HISTORY keeps the tutorial off the back stack after it is left, and SINGLE_TOP avoids
        // a second copy when it is already on top.
        if (!AppSettingsPreferences.isTutorialViewed()) {
            Intent tutorialIntent = new Intent(getActivity(), TutorialActivity.class);
            tutorialIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(tutorialIntent);
        }
    }


    /**
     * Confirming resets the activity's order flag, clears the cart data and then leaves the screen
     * through the back action. Cancel only closes the dialog.
     */
    public void confirmClearCart() {
        final MessageDialog dialog = new MessageDialog(getContext());
        dialog.setTitle(getResources().getString(R.string.app_name));
        dialog.setMessage(getResources().getString(R.string.clear_cart_msg));
        dialog.setPositiveButton(getResources().getString(R.string.clear), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoadFragmentActivity) getActivity()).isOrderAnything = false;
                clearCartData();

                dialog.cancel();
                getActivity().onBackPressed();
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

    /**
     * Clears the shared cart and sets its pickup location text to an empty string.
     */
    public void clearCartData() {
        Cart cart = WaselApplication.getCart();
        cart.clear();
        cart.setPickUpLocation("");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard when the screen stops being visible.
        KeyboardUtils.hideKeyboard(rootView);
    }

    @Override
    public void refreshItems() {
        if (binding.outletName.getText().length() <= 0 && itemsAdapter.areAllItemsEmpty() && binding.splOrderItemName.getText().length() <= 0) {
            setCheckoutEnabled(false);
        } else {
            setCheckoutEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. Results other than the address, picker (103) and gallery
        // (101) codes, including the camera's 100, fall to the default branch, which compresses
        // filePath and uploads it.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case LocalPermissionConstants.REQUEST_SPECIAL_ORDER_ADDRESS:
                    // A result without the "address" extra gives an empty UserLocation, whose
                    // description then fills the location text before charges are fetched.
                    pickUpLocation = data.hasExtra("address") ? (UserLocation) data.getSerializableExtra("address") : new UserLocation();
                    binding.outletName.setText(pickUpLocation.getLocDescription());
                    refreshItems();

                    fetchDeliveryCharges(pickUpLocation.getLatitude(), pickUpLocation.getLongitude());
                    break;

                case 103:
                    // The picker returns an "upload_type" of camera or gallery. Each asks for
                    // permissions first, and the grant arrives in onRequestPermissionsResult().
                    String action = data.getExtras().getString("upload_type", "");
                    if (action.equalsIgnoreCase("camera")) {
                        requestCameraPermission();
                    } else if (action.equalsIgnoreCase("gallery")) {
                        requestGalleryPermission();
                    }

                    break;

                case 101:
                    handleGalleryResult(data);
                    break;

                default:
                    compressAndUpload();
                    break;
            }
        }
    }

    private void requestGalleryPermission() {

        // The permission request code 101 matches the gallery activity's request code, but the two
        // arrive through separate callbacks.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        requestPermissions(perms, 101);
    }


    private void requestCameraPermission() {

        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};

        requestPermissions(perms, 100);
    }

    /**
     * Compresses to fit 480 by 480 and replaces filePath with the returned path. The upload runs
     * only if that file exists and isReadyToShow() is true; an empty path does nothing.
     */
    private void compressAndUpload() {
        if (!TextUtils.isEmpty(filePath)) {
            this.filePath = BitmapUtils.compressImage(this.filePath, 480f, 480f);

            File file = new File(TextUtils.isEmpty(filePath) ? " " : filePath);
            if (file.exists() && isReadyToShow()) {
                uploadImage(file);
            }
        }
    }

    private void uploadImage(File file) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("media/*"), file));

        Observable<ImageUrlResponse> observable = WaselApi.getInstance().uploadImage(part);

        if (progressController != null)
            progressController.show();
        Subscription subscription = observable.subscribe(imageUploadObserver);

        // The subscription is collected, so onCompleted() can clear it along with any earlier
        // ones.
        if (subscriptions == null)
            subscriptions = new CompositeSubscription();
        subscriptions.add(subscription);
    }


    /**
     * Failure hides progress, shows the error and clears the selected row, so a later image is not
     * attached to that row.
     */
    Observer<ImageUrlResponse> imageUploadObserver = new Observer<ImageUrlResponse>() {
        @Override
        public void onCompleted() {
            progressController.hide();

            if (subscriptions != null)
                subscriptions.clear();
        }

        @Override
        public void onError(Throwable e) {
            progressController.hide();
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
            itemsAdapter.clearSelectedPosition();
        }

        @Override
        public void onNext(ImageUrlResponse response) {
            handleImageUrl(response);
        }

        public void handleImageUrl(ImageUrlResponse response) {
            // Stores the returned URL and the local path on the selected row. Once ready, emptying
            // filePath stops the layout callback from uploading the same file again, and the
            // checkout state is re-evaluated.
            itemsAdapter.setItemImage(response.getImageUrl(), filePath, isReadyToShow());

            if (isReadyToShow()) {
                filePath = "";
                itemsAdapter.clearSelectedPosition();
                refreshItems();
            }
        }
    };

    private void handleGalleryResult(Intent data) {
        // A missing URI is ignored. A file URI gives its path directly, and a content URI is
        // resolved through BitmapUtils and then ImageStorage when the first lookup returns null.
        // Any exception shows an error and clears the row selection.
        Uri uri = data.getData();
        if (uri != null) {
            try {
                String scheme = uri.getScheme();
                if ("file".equals(scheme)) {
                    filePath = uri.getPath();
                } else if ("content".equals(scheme)) {

                    filePath = BitmapUtils.getRealPathFromUri(data.getData());

                    if (filePath == null)
                        filePath = ImageStorage.getPathFromUri(data.getData());
                }

                filePath = BitmapUtils.compressImage(filePath, 480f, 480f);
                compressAndUpload();
            } catch (Exception e) {
                Log.e("TAG", Log.getStackTraceString(e));
                ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
                itemsAdapter.clearSelectedPosition();
            }
        }
    }


    private void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo gets a name based on the current time in milliseconds inside the app's image
        // folder.
        File imageFolder = ImageStorage.getImageFolder();
        File propictureFile = new File(imageFolder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
        // filePath is set before the camera starts so the result handler can find the photo.
        // onSaveInstanceState() saves it, so it survives recreation while the camera is open.
        filePath = propictureFile.getAbsolutePath();

        // From API 24, StrictMode by default throws FileUriExposedException when a file URI is
        // passed in an intent. The reflective call turns that off so Uri.fromFile can reach the
        // camera, and a failure is only logged.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(propictureFile));
        // Request code 100 has no case of its own in onActivityResult(), so the photo reaches
        // compressAndUpload() through the default branch.
        getActivity().startActivityForResult(cameraIntent, 100);
    }

    private void launchGalleryPicker() {
        // Clearing the path keeps an earlier camera path from being uploaded for this pick.
        filePath = "";
        Intent pickPicture = new Intent(Intent.ACTION_PICK);
        pickPicture.setType("image/*");
        getActivity().startActivityForResult(pickPicture, 101);
    }

    @Override
    public void onValueChanged(String message, boolean isAppOnline) {
        setLoading(message, isAppOnline);
    }

    /**
     * Online, the click listeners, input and adapter are restored and the unavailability overlay
     * is hidden. Offline, the overlay shows the message and input is disabled. The adapter is
     * refreshed only when its enabled state actually flips.
     */
    private void setLoading(String message, boolean isAppOnline) {
        binding.setAppSettings(AppSettingsPreferences.loadSettings());

        if (isAppOnline) {
            binding.setClickListener(clickListener);
            binding.setButtonClickListener(backClickListener);
            binding.backText.setClickable(true);
            binding.actionText.setClickable(true);

            binding.appNotAvailableLayout.rootLayout.setVisibility(View.GONE);

            binding.outletNotAvailableBg.setVisibility(View.GONE);

            binding.splOrderItemName.setEnabled(true);

            if(!itemsAdapter.isEnabled()) {
                itemsAdapter.setEnabled(true);
                itemsAdapter.notifyDataSetChanged();
            }
        } else {
            binding.appNotAvailableLayout.rootLayout.setVisibility(View.VISIBLE);
            binding.appNotAvailableLayout.titleText.setText(message);

            binding.outletNotAvailableBg.setVisibility(View.VISIBLE);

            binding.splOrderItemName.setEnabled(false);

            if(itemsAdapter.isEnabled()) {
                itemsAdapter.setEnabled(false);
                itemsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Counts the granted results and requires every permission to be granted. For example, 3
     * requested with 2 granted returns false.
     */
    private boolean allPermissionsGranted(String permissions[], int[] grantResults) {
        int grantedPermissions = 0;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions++;
            }
        }

        // An interrupted permission request delivers empty arrays
        return permissions.length > 0 && grantedPermissions == permissions.length;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (allPermissionsGranted(permissions, grantResults)) {
                    launchCamera();
                } else {
                    ToastUtils.showShortToast("No camera permissions");
                }

                break;

            case 101:
                if (allPermissionsGranted(permissions, grantResults)) {
                    launchGalleryPicker();
                } else {
                    ToastUtils.showShortToast("No storage permissions");
                }

                break;
        }
    }
}
