/*
 * Shows the location chosen in AddAddressActivity as an editable Address and saves it to the
 * user's account. The incoming UserLocation is converted once, unless an Address survives in saved
 * state, and bound to the layout; the radio group sets the address type. Saving sends a
 * UserLoginDetails holding the user id and this single address through WaselApi. saveObserver then
 * sends a successful reply to the manage-address screen or to order confirmation, depending on the
 * "from" extra, while edit reopens AddAddressActivity.
 */
package com.norbenix.waseldelivery.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.constants.FragmentsIndex;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.databinding.SaveAddressActivityBinding;
import com.norbenix.waseldelivery.models.Address;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.models.UserLoginDetails;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.ui.BaseActivity;
import com.norbenix.waseldelivery.ui.LoadFragmentActivity;
import com.norbenix.waseldelivery.ui.checkout.ConfirmOrderActivity;
import com.norbenix.waseldelivery.upShot.BrandKinesisTracker;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;
import com.norbenix.waseldelivery.views.MessageDialog;
import com.norbenix.waseldelivery.views.ToastUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;

public class SaveAddressActivity extends BaseActivity{
    private SaveAddressActivityBinding binding;
    private UserLocation userLocation;
    private Address address = null;
    private String fromScreen;
    private String screenName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_save_address);
        // A saved Address keeps the user's edits across recreation; checkAppVersion converts the
        // intent's location only when none was saved.
        if(savedInstanceState != null) {
            address = (Address) savedInstanceState.getSerializable("address");
        }
        checkAppVersion();
    }

    private void checkAppVersion() {
        loader = new ProgressOverlay(this, binding.saveLayout);

        // Without an extra, a blank UserLocation is used, so the form starts empty.
        userLocation = (getIntent().hasExtra("address"))?(UserLocation) getIntent().getSerializableExtra("address"):new UserLocation();
        fromScreen = getIntent().getStringExtra("from");

        if(address == null) {
            address = userLocation.convertToAddress();
        }

        binding.setAddress(address);
        binding.setActivity(this);
        binding.backButton.getDrawable().setAutoMirrored(true);
        binding.categoryGroup.setOnCheckedChangeListener(addressTypeListener);

        ScreenInputHelper helper = new ScreenInputHelper(this);
        // Door number, landmark and custom type fields all use the same name filter with a
        // 45-character cap.
        binding.doorNumberEdit.setFilters(new InputFilter[]{helper.nameFilter, new InputFilter.LengthFilter(45)});
        binding.landmarkEdit.setFilters(new InputFilter[]{helper.nameFilter, new InputFilter.LengthFilter(45)});
        binding.addressTypeEdit.setFilters(new InputFilter[]{helper.nameFilter, new InputFilter.LengthFilter(45)});
        KeyboardUtils.setupHideKeyboard(binding.getRoot());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both checks show the same message: nothing selected, or Other chosen with an empty
            // type. E.g. checking Other while the type field is empty stores "" and saving is
            // refused.
            if(binding.categoryGroup.getCheckedRadioButtonId() == -1) {
                ToastUtils.showShortToast(getString(R.string.empty_other_address_name));
            } else if(TextUtils.isEmpty(address.getAddressType())) {
                ToastUtils.showShortToast(getString(R.string.empty_other_address_name));
            } else {
                // The update carries only the user id and a one-element address list.
                UserLoginDetails userDetails = new UserLoginDetails();
                userDetails.setId(SessionPreferences.getInstance().getUserId());
                ArrayList<Address>  addresses = new ArrayList<>();
                addresses.add(address);
                userDetails.setAddress(addresses);
                Observable<UserLoginDetails> observable = WaselApi.getInstance().updateUserDetails(userDetails);
                subscribe(observable, saveObserver);
            }
        }
    };

    public View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns to the map with the original UserLocation and caller, not the edited
            // Address, and finishes this screen.
            Intent intent = new Intent(SaveAddressActivity.this, AddAddressActivity.class);
            intent.putExtra("address", userLocation);
            intent.putExtra("from", fromScreen);
            startActivity(intent);
            finish();
        }
    };

    @Override
    public void onBackPressed() {
        // Hardware back runs the back button's click handler, so both act the same.
        binding.backButton.callOnClick();
    }

    RadioGroup.OnCheckedChangeListener addressTypeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            // Other copies whatever the type field holds at the moment it is checked; btnOffice
            // maps to OFFICE, and any other id maps to HOME.
            switch (id){
                case R.id.btnOther:
                    address.setAddressType(binding.addressTypeEdit.getText().toString());
                    binding.addressTypeEdit.setVisibility(View.VISIBLE);
                    break;
                case R.id.btnOffice:
                    address.setAddressType("OFFICE");
                    binding.addressTypeEdit.setVisibility(View.INVISIBLE);
                    break;
                default:
                    address.setAddressType("HOME");
                    binding.addressTypeEdit.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putSerializable("address", address);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        if (state != null) {
            address = (Address) state.getSerializable("address");
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        BrandKinesisTracker upShotTracker = WaselApplication.getUpShotTracker();
        screenName = upShotTracker.createPageView("SaveAddressScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        BrandKinesisTracker upShotTracker = WaselApplication.getUpShotTracker();
        upShotTracker.closeEvent(screenName);
    }

    public Observer<UserLoginDetails> saveObserver = new Observer<UserLoginDetails>() {
        @Override
        public void onCompleted() {
            unsubscribeAll();
        }

        @Override
        public void onError(Throwable e) {
            // The message is computed before unsubscribing; an empty message ends the flow
            // silently, otherwise a one-button dialog shows it.
            final String userMessage = ErrorMessages.getErrorMessage(e);
            unsubscribeAll();

            if(TextUtils.isEmpty(userMessage)){
                return;
            }

            final MessageDialog messageDialog = new MessageDialog(SaveAddressActivity.this);
            messageDialog.setTitle(getResources().getString(R.string.app_name));
            messageDialog.setMessage(userMessage);

            messageDialog.setNeutralButton(getResources().getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    messageDialog.cancel();
                }
            });
            messageDialog.setNeutralButtonColor(android.R.color.white);
            messageDialog.show();
        }

        @Override
        public void onNext(UserLoginDetails user) {
            onSaveSuccess(user);
        }

        public void onSaveSuccess(UserLoginDetails user){

            // A null user leaves this screen open. From profile, the manage-address fragment is
            // opened with the saved user and the addNewAddressFlowDone flag; any other caller goes
            // to order confirmation. CLEAR_TOP drops activities above an existing instance of the
            // target, and this screen finishes.
            if (user != null) {
                if ("profile".equalsIgnoreCase(fromScreen)) {
                    Intent intent = new Intent(SaveAddressActivity.this, LoadFragmentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("addNewAddressFlowDone", 1);
                    intent.putExtra("address", user);
                    Bundle bundle = new Bundle();
                    bundle.putInt(FragmentsIndex.FRAGMENT_TYPE, FragmentsIndex.FRAGMENT_MANAGE_ADDRESS);
                    intent.putExtra(FragmentsIndex.FRAGMENT_DATA, bundle);

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SaveAddressActivity.this,ConfirmOrderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("address", user);
                    startActivity(intent);
                }
                finish();
            }
        }
    };

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }
}
