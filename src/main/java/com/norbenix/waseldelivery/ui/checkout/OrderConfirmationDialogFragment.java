/*
 * Bottom sheet that shows the order-placed view for the order passed in the "cartData" argument.
 * setupDialog inflates the layout, makes it the dialog content and then loads the order and styles
 * the image background, so the arguments must be set before the dialog is built.
 */
package com.norbenix.waseldelivery.ui.checkout;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.AbstractPaymentModeDialogBinding;
import com.norbenix.waseldelivery.models.Order;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class OrderConfirmationDialogFragment extends BottomSheetDialogFragment {


    public Order order;


    private AbstractPaymentModeDialogBinding binding;
    private View contentView;
    private Resources resources;

    @Override
    public void setupDialog(Dialog dialog, int style) {

        super.setupDialog(dialog, style);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.payment_mode, null, false);

        contentView = binding.getRoot();

        dialog.setContentView(contentView);

        dialog.onBackPressed();

        loadOrderData();
    }

    @SuppressWarnings("deprecation")
    private void loadOrderData() {
        resources = getResources();
        // getArguments is dereferenced directly, so a sheet shown without arguments fails here.
        order = (Order) getArguments().getSerializable("cartData");
        ((GradientDrawable) binding.orderPlacedImage.getBackground()).setStroke(2, resources.getColor(R.color.textColor2));
        // Both calls edit the same background drawable, so the 2-pixel stroke set just above is
        // replaced by a 1-pixel stroke on a white fill.
        updateSelection(true);
    }

    @SuppressWarnings("deprecation")
    private void updateSelection(boolean boxSelected) {
            // true hides rootLayout and shows orderPlacedLayout; false does the opposite.
            binding.rootLayout.setVisibility(boxSelected? View.GONE : View.VISIBLE);
        GradientDrawable selectedSquareBoxDrawable = (GradientDrawable) binding.orderPlacedImage.getBackground();
        selectedSquareBoxDrawable.setColor(resources.getColor(android.R.color.white));
        selectedSquareBoxDrawable.setStroke(1, resources.getColor(R.color.textColor7));

            binding.orderPlacedLayout.setVisibility(boxSelected? View.VISIBLE : View.GONE);
    }
}
