/*
 * Full-width, title-less dialog showing one menu item's photo. onCreate sets its style,
 * onCreateView binds the item from the arguments and wires the close button, and onStart stretches
 * the window across the screen.
 */
package com.norbenix.waseldelivery.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.AbstractOutletItemBinding;
import com.norbenix.waseldelivery.models.OutletItem;

/**
 * Shows the photo of the "itemInfo" argument (an OutletItem) large enough to pinch and zoom, with
 * its name and description. The close button dismisses it.
 */
public class ImagePopupDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, or the dialog is built
        // without it.
        setStyle(STYLE_NO_TITLE, R.style.Theme_CustomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AbstractOutletItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.pinch_item_image_lyt, container, false);
        // Expects an OutletItem under "itemInfo" in the arguments; with no such entry the binding
        // receives null.
        binding.setOutletItem((OutletItem) getArguments().getSerializable("itemInfo"));
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart because the window takes its theme size when the dialog is shown: full
        // screen width, height fitted to the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
