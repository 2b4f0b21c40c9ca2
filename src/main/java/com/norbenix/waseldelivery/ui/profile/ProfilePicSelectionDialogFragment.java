package com.norbenix.waseldelivery.ui.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.ChooseOptionBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Dialog Fragment to show  options for selecting or capturing the pic from user profile
 *
 */
public class ProfilePicSelectionDialogFragment extends BottomSheetDialogFragment {

    //region Variables

    private ChooseOptionBinding binding;
    private View rootView;
    //endregion

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // The layout is inflated with no parent and set directly as the dialog's content.
        super.setupDialog(dialog, style);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),R.layout.profile_pic_selection_lyt,null,false);

        binding.setClickListener(clickListener);
        rootView = binding.getRoot();
        dialog.setContentView(rootView);

    }


    /**
     * Camera and gallery clicks return RESULT_OK with "upload_type" set to "camera" or "gallery".
     * dismiss() runs after every click, whether or not a result was sent.
     */
    public View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view.getId() == binding.cameraText.getId()) {
                Intent intent = new Intent().putExtra("upload_type", "camera");
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            } else if (view.getId() == binding.galleryText.getId()) {
                Intent intent = new Intent().putExtra("upload_type", "gallery");
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            }
            dismiss();
        }
    };

}
