/*
 * Holds the views of one food row in a FlexibleAdapter list: it looks up the veg-type circle and
 * the name text once, attaches the row's data-binding object to the same view, and supplies a
 * fade-in animation used while the list scrolls.
 */
package com.norbenix.waseldelivery.ui.home.OutletDetails.ViewHolders;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.OutletItemBinding;
import com.norbenix.waseldelivery.views.CircleView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.helpers.AnimatorHelper;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class FoodItemViewHolder extends FlexibleViewHolder {
    public final View rootView;
    private OutletItemBinding binding;

    public CircleView vegTypeIndicator;
    public TextView nameView;

    public FoodItemViewHolder(View itemView, FlexibleAdapter adapter) {
        super(itemView, adapter);

        rootView = itemView;
        vegTypeIndicator = (CircleView)itemView.findViewById(R.id.food_item_veg_type);
        nameView = (TextView)itemView.findViewById(R.id.food_item_name);

        // DataBindingUtil.bind attaches the generated binding to the already inflated row, so
        // getBinding and the two looked-up views point at the same widgets.
        binding = DataBindingUtil.bind(itemView);

    }



    public OutletItemBinding getBinding() {
        return binding;
    }
    @Override
    public void scrollAnimators(List<Animator> animators, int position, boolean isForwards) {
        // fade the item in while scrolling
        AnimatorHelper.alphaAnimator(animators, itemView, 0f);

    }
}
