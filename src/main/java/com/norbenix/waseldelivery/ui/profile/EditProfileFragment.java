/*
 * Lets the user edit their stored name and email and optionally replace the profile picture, then
 * sends the changes through WaselApi. setupViews fills the fields from SessionPreferences. A new
 * picture comes from the camera or gallery: the user picks a source in a bottom sheet, the
 * matching permissions are requested, and the image is compressed and its local path kept in
 * filePath. Saving uploads that image first when one is pending, then validates the fields and
 * sends the details; on success they are stored in SessionPreferences, reported to the UpShot
 * tracker and the activity finishes. Leaving with unsaved edits asks whether to save or discard.
 */
package com.norbenix.waseldelivery.ui.profile;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.data_saving.SessionPreferences;
import com.norbenix.waseldelivery.databinding.EditProfileBaseBinding;
import com.norbenix.waseldelivery.databinding_eventhandler.ImageLoader;
import com.norbenix.waseldelivery.models.UserLoginDetails;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.norbenix.waseldelivery.ui.BaseFragment;
import com.norbenix.waseldelivery.utils.BitmapUtils;
import com.norbenix.waseldelivery.utils.DisplayUtils;
import com.norbenix.waseldelivery.utils.ErrorMessages;
import com.norbenix.waseldelivery.utils.ImageStorage;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.ProgressOverlay;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;
import com.norbenix.waseldelivery.views.MessageDialog;
import com.norbenix.waseldelivery.views.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.lang.reflect.Method;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;

public class EditProfileFragment extends BaseFragment {

    private EditProfileBaseBinding binding;
    /**
     * Local path of the image picked or captured for upload; null or empty means no new picture.
     * It is kept across recreation through the saved-state bundle.
     */
    private String filePath;
    /**
     * Assigned in setupViews from the singleton, so it is only usable after the first
     * onCreateView.
     */
    private SessionPreferences userPreferences;
    /**
     * Handle returned by createPageView in onResume and handed back to closeEvent in onPause.
     */
    private String screenName;

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getActivity().onBackPressed();
        }
    };

    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            saveProfile();
        }
    };

    /**
     * Receives the response of the image upload. Its details, which carry the new image URL, then
     * go through the same validation and detail submission as a save without an image.
     */
    Observer<UserLoginDetails> profileUpdateObserver = new Observer<UserLoginDetails>() {
        @Override
        public void onNext(UserLoginDetails details) {
            handleDetails(details);
        }

        @Override
        public void onCompleted() {
            progressController.hide();
        }

        @Override
        public void onError(Throwable e) {
            progressController.hide();
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
        }

        public void handleDetails(UserLoginDetails details) {
            details.setId(userPreferences.getUserId());
            details.setImageUrl(details.getImageUrl());
            validateAndSubmit(details);
        }
    };

    /**
     * Receives the response of the final detail update. The session copy is overwritten with the
     * server's name, email and image URL, the tracker gets the details and id, and the screen
     * closes.
     */
    Observer<UserLoginDetails> saveProfileObserver = new Observer<UserLoginDetails>() {
        @Override
        public void onNext(UserLoginDetails details) {
            handleDetails(details);
        }

        @Override
        public void onCompleted() {
            progressController.hide();
        }

        @Override
        public void onError(Throwable e) {
            progressController.hide();
            ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
        }

        public void handleDetails(UserLoginDetails details) {
            SessionPreferences.getInstance().saveProfile(details.getName(), details.getEmail(),
                    details.getImageUrl());
            WaselApplication.getUpShotTracker().sendUserDetails(details);
            WaselApplication.getUpShotTracker().setAppUid(details.getId());
            exitScreen();
        }
    };

    public View.OnClickListener changePicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showPicSelectionDialog();
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused on later calls, so setupViews and the prefill from
        // preferences run only on the first call.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.edit_profile_fragment,
                    container, false);
            binding.setFragment(this);
            rootView = binding.getRoot();
            setupViews();
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so a restored name and filePath replace the values
        // setupViews just loaded from preferences. The default arguments keep the current values
        // when a key is missing.
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString("filePath", filePath);
            binding.phoneEdit.setText(
                    savedInstanceState.getString("name", binding.phoneEdit.getText().toString()));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onActivityCreated.
        outState.putString("filePath", filePath);
        outState.putString("name", binding.phoneEdit.getText().toString());
    }

    private void setupViews() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Auto-mirroring flips the back arrow in right-to-left layouts.
        binding.backImage.getDrawable().setAutoMirrored(true);
        //Get data from Session Preferences
        userPreferences = SessionPreferences.getInstance();
        //Set data in respective fields
        binding.phoneEdit.setText(userPreferences.getName());
        // Places the cursor after the prefilled name.
        binding.phoneEdit.setSelection(binding.phoneEdit.getText().length());

        // emailEdit is filled from the stored phone number and firstNameEdit from the stored
        // email. Validation and canPop read the email from firstNameEdit.
        binding.emailEdit.setText(userPreferences.getPhoneNumber());
        binding.firstNameEdit.setText(userPreferences.getEmail());
        // Set image if exists

        if (!userPreferences.getImageUrl().contains("null")
                && !TextUtils.isEmpty(userPreferences.getImageUrl())) {
            // A stored URL is loaded only when it is non-empty and does not contain "null";
            // default_profile is passed as the fallback drawable. contains is called before the
            // empty check, so getImageUrl must not return null.
            String imageUrl = userPreferences.getImageUrl();

            ImageLoader.setImageWithFallback(binding.profileImage, imageUrl,
                    getResources().getDrawable(R.drawable.default_profile));
        }
        ScreenInputHelper inputHelper = new ScreenInputHelper(getContext());
        // setFilters replaces any filters declared in the layout, leaving each field with the
        // single ScreenInputHelper filter given here.
        binding.phoneEdit.setFilters(new InputFilter[]{inputHelper.letterSpaceFilter});
        binding.emailEdit.setFilters(new InputFilter[]{inputHelper.digitsFilter});
        binding.firstNameEdit.setFilters(new InputFilter[]{inputHelper.addressFilter});
        KeyboardUtils.setupHideKeyboard(binding.getRoot());
        applyTextGravity();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page view started in onResume, using the handle stored there.
        WaselApplication.getUpShotTracker().closeEvent(screenName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reference returned here is the one onPause passes to closeEvent.
        screenName = WaselApplication.getUpShotTracker().createPageView("EditProfileScreen");
    }

    private void applyTextGravity() {
        // Below API 21 the alignment is set explicitly from the is_right_to_left resource: END
        // when it is true, START otherwise. From API 21 up the fields keep their layout gravity.
        if (Build.VERSION.SDK_INT < 21) {
            if (getResources().getBoolean(R.bool.is_right_to_left)) {
                binding.phoneEdit.setGravity(Gravity.END);
                binding.emailEdit.setGravity(Gravity.END);
                binding.firstNameEdit.setGravity(Gravity.END);
            } else {
                binding.phoneEdit.setGravity(Gravity.START);
                binding.emailEdit.setGravity(Gravity.START);
                binding.firstNameEdit.setGravity(Gravity.START);
            }
        }
    }

    private void exitScreen() {
        // Clears the folder used for captured and compressed images before closing. Both the save
        // path and the discard path end here.
        ImageStorage.clearImageFolder();
        getActivity().finish();
    }

    @Override
    public boolean canPop() {
        super.canPop();
        // An empty or null filePath becomes a one-space path so the File constructor gets a value;
        // exists() then decides whether an image is pending.
        File imgFile = new File(TextUtils.isEmpty(filePath) ? " " : filePath);
        // Leaving is allowed at once only when the name and email match the saved values, ignoring
        // case, and no local image file exists; emailEdit is not compared. Otherwise the dialog
        // opens and returning false keeps the screen.
        if (userPreferences.getName().equalsIgnoreCase(binding.phoneEdit.getText().toString()) &&
                userPreferences.getEmail().equalsIgnoreCase(binding.firstNameEdit.getText().toString())
                && !imgFile.exists()) {
            return true;
        } else {
            final MessageDialog dialog = new MessageDialog(getContext());
            dialog.setTitle(getResources().getString(R.string.app_name));
            dialog.setMessage(getResources().getString(R.string.clear_profile_edit_msg));
            dialog.setPositiveButton(getResources().getString(R.string.save), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Save runs the full save flow, which finishes the activity only on success or
                    // when nothing changed.
                    saveProfile();
                    dialog.cancel();
                }
            });

            dialog.setNegativeButton(getResources().getString(R.string.discard), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Discard closes the screen without sending anything.
                    exitScreen();
                    dialog.cancel();
                }
            });

            dialog.setPositiveButtonColor(R.color.ok_btn);
            dialog.setNegativeButtonColor(android.R.color.white);
            dialog.show();
            return false;
        }
    }


    private void saveProfile() {
        // The overlay is created on the first save and anchored to emailLayout. validateAndSubmit
        // hides it on every failure, so it relies on this having run first.
        if (progressController == null)
            progressController = new ProgressOverlay(getContext(), binding.emailLayout);
        progressController.show();
        File imgFile = new File(TextUtils.isEmpty(filePath) ? " " : filePath);
        // With a pending image, the upload goes first as a multipart request: the file under the
        // form field "file" with its file name, plus the user id as a plain-text part. The
        // response continues in profileUpdateObserver. Without an image, empty details go straight
        // to validation, so their image URL is empty.
        if (imgFile.exists()) {
            // create RequestBody instance from file
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imgFile);
            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", imgFile.getName(), requestFile);
            String id = userPreferences.getUserId();
            // add another part within the multipart request
            RequestBody description = RequestBody.create(MediaType.parse("text/plain"), id);
            // finally, execute the request
            subscribe(WaselApi.getInstance().updateProfile(description, body), profileUpdateObserver);
        } else
            validateAndSubmit(new UserLoginDetails());
    }

    /**
     * Checks run in order and stop at the first failure, which hides the overlay and shows a
     * toast. The order is: empty trimmed name; name not matching name_pattern (tested on the
     * untrimmed text); empty or blank email; email not matching Patterns.EMAIL_ADDRESS. For
     * example, a name of two spaces fails the first check, and an email of "ann@" fails the last.
     */
    private void validateAndSubmit(UserLoginDetails details) {
        String name = binding.phoneEdit.getText().toString() != null ? binding.phoneEdit.getText().toString().trim()
                : null;
        if (TextUtils.isEmpty(name)) {
            progressController.hide();
            ToastUtils.showShortToast(getContext().getResources().getString(R.string.empty_name));

        } else if (!binding.phoneEdit.getText().toString().matches(getString(R.string.name_pattern))) {
            progressController.hide();
            ToastUtils.showShortToast(getContext().getResources().getString(R.string.invalid_name));
        } else if (TextUtils.isEmpty(binding.firstNameEdit.getText()) || TextUtils.isEmpty(binding.firstNameEdit.getText().toString().trim())) {
            progressController.hide();
            ToastUtils.showShortToast(getResources().getString(R.string.empty_mail_id));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.firstNameEdit.getText()).matches()) {
            progressController.hide();
            ToastUtils.showShortToast(getResources().getString(R.string.invalid_email));
        } else if (binding.phoneEdit.getText().toString().equalsIgnoreCase(userPreferences.getName()) && binding.firstNameEdit.getText().toString().equalsIgnoreCase(userPreferences.getEmail())
                && TextUtils.isEmpty(details.getImageUrl())) {
            // There is nothing to send when the name and email equal the saved values, ignoring
            // case, and no uploaded image URL came back, so the screen just closes.
            exitScreen();
        } else {
            // The untrimmed field texts and the user id go into details, which may already hold an
            // uploaded image URL. saveProfileObserver handles the result.
            details.setName(binding.phoneEdit.getText().toString());
            details.setEmail(binding.firstNameEdit.getText().toString());
            details.setId(userPreferences.getUserId());
            subscribe(WaselApi.getInstance().updateUserDetails(details), saveProfileObserver);
        }
    }

    private void showPicSelectionDialog() {
        // The sheet reports the choice back through onActivityResult with request code 103.
        BottomSheetDialogFragment modalBottomSheet = new ProfilePicSelectionDialogFragment();
        modalBottomSheet.setTargetFragment(this, 103);
        modalBottomSheet.show(getActivity().getSupportFragmentManager(), modalBottomSheet.getTag());
    }

    /**
     * Request code 101 sends the permission result to pickFromGallery.
     */
    private void requestGalleryPermission() {
        requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
    }

    /**
     * Request code 100 sends the permission result to captureFromCamera.
     */
    private void requestCameraPermission() {
        requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA}, 100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Codes other than 100 and 101 are ignored.
        switch (requestCode) {
            case 100: {
                if (allPermissionsGranted(permissions, grantResults))
                    captureFromCamera();
                else {
                    ToastUtils.showShortToast("No camera permissions");
                }
                break;
            }
            case 101: {
                if (allPermissionsGranted(permissions, grantResults))
                    pickFromGallery();
                else {
                    ToastUtils.showShortToast("No storage permissions");
                }
                break;
            }
        }
    }

    /**
     * Counts the granted entries; an empty array yields false. For example, three permissions with
     * two granted gives 2 != 3, so the result is false.
     */
    private boolean allPermissionsGranted(String permissions[], int[] grantResults) {
        int permissionCheck = 0;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                permissionCheck++;
            }
        }
        return permissions.length > 0 && permissionCheck == permissions.length;
    }

    private void pickFromGallery() {
        // Resets filePath so an earlier capture is no longer treated as the pending image.
        filePath = "";
        //Create an Intent with action as ACTION_PICK
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Sets the type as image/*. This ensures only components of type image are selected
        intent.setType("image/*");
        // Launching the Intent
        getActivity().startActivityForResult(intent, 101);
    }

    private void captureFromCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imageFolder = ImageStorage.getImageFolder();
        // The file is named after the current time in milliseconds inside the image folder. Its
        // path is recorded before the camera starts so that showScaledPreview can read it from
        // filePath when the result arrives.
        File imageFile = new File(imageFolder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
        filePath = imageFile.getAbsolutePath();
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        getActivity().startActivityForResult(captureIntent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored. Code 101 is a gallery pick and 103 is the
        // bottom-sheet choice; any other code, including the camera's 100, shows the captured
        // image.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 101:
                    handlePickedImage(data);
                    break;
                case 103:
                    // The choice arrives in the upload_type extra; a value other than camera or
                    // gallery does nothing.
                    String upload_type = data.getExtras().getString("upload_type", "");
                    if (upload_type.equalsIgnoreCase("camera"))
                        requestCameraPermission();
                    else if (upload_type.equalsIgnoreCase("gallery"))
                        requestGalleryPermission();
                    break;
                default:
                    showScaledPreview();
                    break;
            }
        }
    }

    /**
     * resize a bitmap to at most 480 x 480 pixels and then display
     */
    private void showScaledPreview() {

        // Skipped when no path is recorded. filePath is replaced by the path compressImage
        // returns, and that is the file saveProfile uploads.
        if (!TextUtils.isEmpty(filePath)) {
            filePath = BitmapUtils.compressImage(filePath, 480f, 480f);
            Bitmap smallBitmap = BitmapUtils.decodeBitmap(filePath);

            binding.profileImage.setImageBitmap(smallBitmap);
        }
    }


    private void handlePickedImage(Intent data) {
        Uri selectedImage = data.getData();
        if (selectedImage != null) {
            try {
                String scheme = selectedImage.getScheme();
                if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                    filePath = selectedImage.getPath();
                } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                    filePath = BitmapUtils.getRealPathFromUri(data.getData());
                    if (filePath == null) {
                        filePath = ImageStorage.getPathFromUri(data.getData());
                    }
                }

                filePath = BitmapUtils.compressImage(filePath, 480f, 480f);
                // The preview is a square thumbnail 115dp across, converted to pixels for this
                // display and decoded from the compressed file.
                int previewSize = DisplayUtils.dpToPx(115f);
                Bitmap squareThumbnail = BitmapUtils.decodeSquareThumbnail(filePath, previewSize);
                binding.profileImage.setImageBitmap(squareThumbnail);
            } catch (Exception e) {
                // Any failure clears filePath, so neither saveProfile nor canPop treats an image
                // as pending.
                filePath = "";
                ToastUtils.showShortToast(ErrorMessages.getErrorMessage(e));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The image folder is also cleared when the fragment is destroyed, not only when the
        // screen exits.
        ImageStorage.clearImageFolder();
    }
}
