/*
 * Shows a list of Coupons in a RecyclerView and tracks one selected coupon by its index in the
 * list. When couponType equals "coupon" ignoring case, a header row sits at position 0 and every
 * coupon row is shifted down by one; other types show coupons only. Selection changes through
 * selectCodeAt, selectCouponByCode or clearSelection, each followed by a full rebind, and binding
 * shows it as a checked radio button for the coupon type or as a changed label on the use button
 * otherwise.
 */
package com.norbenix.waseldelivery.ui.special_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.CouponCodeBinding;
import com.norbenix.waseldelivery.models.Coupons;

import java.util.ArrayList;
import java.util.List;

public class CouponsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final static int COUPON_HEADER = 1;
    private final static int COUPON_ITEM = 2;
    private List<Coupons> coupons;
    /**
     * Index into coupons, not an adapter position; NO_POSITION means nothing is selected.
     */
    private int selectedIndex = RecyclerView.NO_POSITION;
    private View.OnClickListener clickListener;
    /**
     * Compared case-insensitively with "coupon"; a null value takes the non-coupon branches
     * because the literal is the receiver.
     */
    private String couponType;

    private View inflatedView;

    /**
     * Header row holding the offers text and a layout shown only for the coupon type.
     */
    private class RunningOfferViewHolder extends RecyclerView.ViewHolder {
        private TextView offersText;
        private RelativeLayout couponsLayout;

        public RunningOfferViewHolder(View view) {
            super(view);
            offersText = (TextView) view.findViewById(R.id.running_offers);
            couponsLayout = (RelativeLayout) view.findViewById(R.id.coupons_adapter_lyt);
        }
    }


    /**
     * Coupon row; onBindViewHolder reaches its views through binding.
     */
    private class CouponViewHolder extends RecyclerView.ViewHolder {
        private RadioButton selectButton;
        private TextView codeText;
        private TextView descriptionText;
        private TextView secondaryDescText;
        private final CouponCodeBinding binding;

        public CouponViewHolder(View view) {
            super(view);
            selectButton = (RadioButton) view.findViewById(R.id.coupon_select_bg);
            descriptionText = (TextView) view.findViewById(R.id.coupon_code_desc);
            secondaryDescText = (TextView) view.findViewById(R.id.coupon_code_desc);
            codeText = (TextView) view.findViewById(R.id.coupon_code_txt);

            this.binding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    public CouponsAdapter(Context context, String couponType, List<Coupons> coupons) {
        // A given list is kept, not copied, so addCoupons appends to the caller's list as well.
        if (coupons == null) {
            this.coupons = new ArrayList<>();
        } else {
            this.coupons = coupons;
        }

        this.couponType = couponType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == COUPON_HEADER) {
            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.running_offer_lyt, parent, false);
            return new RunningOfferViewHolder(inflatedView);
        } else if (viewType == COUPON_ITEM) {
            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_codes_list, parent, false);
            return new CouponViewHolder(inflatedView);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == COUPON_HEADER) {
            RunningOfferViewHolder runningOfferViewHolder = (RunningOfferViewHolder) holder;

            if ("coupon".equalsIgnoreCase(couponType)) {
                runningOfferViewHolder.couponsLayout.setVisibility(View.VISIBLE);
                runningOfferViewHolder.offersText.setTag(position);
            } else {
                runningOfferViewHolder.couponsLayout.setVisibility(View.GONE);
            }
        } else if (holder.getItemViewType() == COUPON_ITEM) {
            CouponViewHolder itemViewHolder = (CouponViewHolder) holder;

            int dataPosition = position;

            // the coupon list starts with a header row
            if ("coupon".equalsIgnoreCase(couponType)) {
                // E.g. with the header, adapter position 3 shows coupons.get(2), so the tags and
                // selectedIndex below work with list indices, not adapter positions.
                dataPosition = position - 1;
            }

            itemViewHolder.binding.couponCodeDesc.setTag(dataPosition);
            itemViewHolder.binding.couponCodeDesc.setText(coupons.get(dataPosition).getName());

            itemViewHolder.binding.couponCodeText.setTag(dataPosition);
            itemViewHolder.binding.couponCodeText.setText(coupons.get(dataPosition).getCode());

            itemViewHolder.binding.useCode.setTag(dataPosition);
            // Both the use button and the radio button get the listener from setClickListener,
            // each tagged with the coupon index.
            itemViewHolder.binding.useCode.setOnClickListener(clickListener);

            itemViewHolder.binding.couponSelect.setTag(dataPosition);
            itemViewHolder.binding.couponSelect.setOnClickListener(clickListener);

            // 63 and 60 are the data binding variable ids of the coupon and the adapter
            itemViewHolder.getBinding().setVariable(63, coupons.get(dataPosition));
            itemViewHolder.getBinding().setVariable(60, this);

            if ("coupon".equalsIgnoreCase(couponType)) {
                if (selectedIndex == dataPosition) {
                    itemViewHolder.binding.couponSelect.setChecked(true);
                } else {
                    itemViewHolder.binding.couponSelect.setChecked(false);
                }
            } else {
                // For other types the radio stays unchecked and the selected coupon shows
                // code_copied on its use button instead.
                itemViewHolder.binding.couponSelect.setChecked(false);

                if (selectedIndex == dataPosition) {
                    itemViewHolder.binding.useCode.setText(R.string.code_copied);
                } else {
                    itemViewHolder.binding.useCode.setText(R.string.use_code);
                }
            }
        }
    }


    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; e.g. 4 coupons give 5 rows for the coupon type and 4
        // otherwise.
        if ("coupon".equalsIgnoreCase(couponType)) {
            return coupons.size() + 1;
        } else {
            return coupons.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if ("coupon".equalsIgnoreCase(couponType) && position == 0) {
            return COUPON_HEADER;
        }

        return COUPON_ITEM;
    }

    public void addCoupons(List<Coupons> coupons) {
        // Appends rather than replaces, so selectedIndex keeps pointing at the same list index.
        this.coupons.addAll(coupons);
        notifyDataSetChanged();
    }

    /**
     * Returns null when nothing is selected.
     */
    public Coupons getSelectedCoupon() {
        if (selectedIndex == RecyclerView.NO_POSITION) {
            return null;
        }

        return coupons.get(selectedIndex);
    }

    /**
     * position is a list index as stored in the tags, not an adapter position; returns that
     * coupon's code.
     */
    public String selectCodeAt(int position) {
        selectedIndex = position;
        notifyDataSetChanged();
        return coupons.get(position).getCode();
    }

    public void clearSelection() {
        selectedIndex = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    /**
     * Case-insensitive match on code where the first match is selected; when none matches, the
     * selection is left as it was and null is returned.
     */
    public Coupons selectCouponByCode(String code) {
        for (int x = 0; x < coupons.size(); x++) {
            String couponCode = coupons.get(x).getCode();
            if (couponCode.equalsIgnoreCase(code)) {
                selectedIndex = x;
                notifyDataSetChanged();
                return coupons.get(selectedIndex);
            }
        }

        return null;
    }
}
