/*
 * Shows pages of outlets in a list, with each row built from the first outlet of an OutletList and
 * an optional trailing load-more row marked by view type 1. bindOutlet fills a row from the
 * outlet's name, fees, distance and its open, busy or closed state. When an open outlet closes
 * within 60 minutes, its position is recorded in expiringPositions, and a single shared
 * CountDownTimer polls that set every five seconds to refresh those rows. Pages arrive through
 * addOutletLists with duplicates dropped, while showLoadMore and hideLoadMore add or remove the
 * trailing row; clear resets items, counters, expiring positions and the timer together.
 */
package com.norbenix.waseldelivery.ui.home.Outlets;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.constants.OutletConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.databinding.OutletBindingBase;
import com.norbenix.waseldelivery.databinding_eventhandler.ImageLoader;
import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.models.OutletList;
import com.norbenix.waseldelivery.ui.ItemViewHolder;
import com.norbenix.waseldelivery.ui.home.Outlets.ViewHolders.OutletViewHolder;
import com.norbenix.waseldelivery.utils.DisplayUtils;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OutletAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Serializable {

    Context context;
    private ArrayList<OutletList> items;
    private int listType;
    /**
     * Static, so every instance shares these and each constructor overwrites them; they are used
     * as the target size when loading outlet images.
     */
    private static int screenWidth;
    private static int imageSize;
    View.OnClickListener onItemClickListener;
    private Outlet selectedOutlet = null;

    /**
     * A running total that the caller keeps through addLoadedCount; clear resets it to 0.
     */
    private int loadedCount = 0;
    private boolean showingLoadMore = false;

    /**
     * Adapter positions of open outlets that are showing a closing countdown; the timer in
     * startCountDown polls them.
     */
    Set<Integer> expiringPositions = new HashSet<>();

    CountDownTimer countDownTimer = null;

    /**
     * A fixed page size of 10 rows.
     */
    public int getPageSize() {
        return 10;
    }

    /**
     * The incoming list is copied, so later changes to it do not reach the adapter. imageSize is
     * 160dp converted to pixels for this context.
     */
    public OutletAdapter(Context context, int listType, ArrayList<OutletList> items) {
        this.listType = listType;
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = new ArrayList<>(items);
        }
        this.context = context;
        screenWidth = new ScreenInputHelper(context).getScreenWidth();
        imageSize = DisplayUtils.dpToPx(context, 160.0f);
    }

    /**
     * Searches every outlet of every list by id. On a match it records that outlet as the selected
     * one and returns the list holding it; with no match it returns null and leaves the previous
     * selection in place.
     */
    public OutletList selectOutletById(String outletId) {
        for (OutletList outletList : items) {
            if (outletList.getOutlets() != null && outletList.getOutlets().size() > 0) {
                for (Outlet o : outletList.getOutlets()) {
                    if (TextUtils.equals(o.getId(), outletId)) {
                        setSelectedOutlet(o);
                        return outletList;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Any trailing load-more row is removed first, so at most one ever sits at the end of items.
     */
    private void appendLoadMoreItem() {
        removeLoadMoreItem();
        OutletList createdOutletList = new OutletList();
        // view type 1 is the load-more row
        createdOutletList.setViewType(1);
        this.items.add(createdOutletList);
    }

    private void removeLoadMoreItem() {
        int itemCount = this.items.size();
        // An empty list is left alone; otherwise only the last item is checked, because
        // appendLoadMoreItem only ever adds the row at the end.
        if (itemCount < 1) return;

        if (this.items.get(itemCount - 1).getViewType() == 1) {
            this.items.remove(itemCount - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.outlet_item, parent, false);
            OutletViewHolder vh = new OutletViewHolder(itemView);
            return vh;
        }

        // Every view type other than 0 gets the load-more layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_lyt, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (holder.getItemViewType() == 0) {
            // The tag holds the position that bindOutlet stored, so a row scrolled back into view
            // is bound again and its pulse animations start again.
            int position = (int) holder.itemView.getTag();
            bindOutlet(position, (OutletViewHolder) holder);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
        if (v.getItemViewType() == 0) {
            bindOutlet(position, (OutletViewHolder) v);
        }

    }

    private void startCountDown() {

        // Only one timer runs at a time. The field is set back to null when the timer finishes,
        // when it cancels itself on an empty set, or in clear.
        if (countDownTimer != null) return;

        countDownTimer = new CountDownTimer(3600 * 1000, 5 * 1000) { // 1 hour
            @Override
            public void onTick(long millisUntilFinished) {

                // With nothing left to watch, the timer stops itself, and the loop below then runs
                // over the empty set and does nothing.
                if (expiringPositions.size() == 0) {
                    this.cancel();
                    countDownTimer = null;
                }

                for (Integer expiringPos : expiringPositions) {
                    // getOutletList returns null for a position that is no longer inside items, so
                    // stale positions are skipped.
                    OutletList outletList = getOutletList(expiringPos);
                    if (outletList != null && outletList.getOutlets() != null) {
                        Outlet outlet = outletList.getOutlets().get(0);
                        // A row is refreshed only when its close value is -1 or updateCloseVal
                        // returns 0; on every other tick no views change.
                        if (outlet.getCloseInMinVal() != -1) {
                            int vendorCloseVal = outlet.updateCloseVal();
                            if (vendorCloseVal == 0) {
                                OutletAdapter.this.notifyItemChanged(expiringPos);
                            }
                        } else {
                            OutletAdapter.this.notifyItemChanged(expiringPos);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
            }
        };
        countDownTimer.start();

    }

    private void bindOutlet(final int position, final OutletViewHolder holder) {

        // Only the first outlet of each list is shown, so the list at an outlet position must hold
        // at least one outlet.
        final Outlet outlet = items.get(position).getOutlets().get(0);
        OutletBindingBase binding = holder.getBinding();
        binding.setVariable(21, outlet);

        String outletFormattedName = outlet.getFormatedName();
        double minimumValue = outlet.getMinimumOrderValue();

        //set labels text
        binding.outletTitleText.setText(outletFormattedName.trim());
        binding.outletSubTitleText.setText(outlet.getDescription());
        binding.outletSubTitleText.setVisibility(TextUtils.isEmpty(outlet.getDescription()) ? View.GONE : View.VISIBLE);

        // The minimum order is shown with three decimals, so 2.5 appears as 2.500, and only when
        // the value is positive and the vendor menu is shown.
        if (minimumValue > 0 && outlet.isShowVendorMenu()) {
            binding.minOrderLayout.setVisibility(View.VISIBLE);
            binding.minOrderValueText.setText(String.format("%.3f", outlet.getMinimumOrderValue()));
        } else {
            binding.minOrderLayout.setVisibility(View.GONE);
        }

       bindHandleFee(binding,outlet);

        String deliverCharge = outlet.getFormattedDeliveryCharge();

        // A plain number such as 0.500 becomes "BD 0.500", which has length 8, and characters 3 to
        // 8 (the number after the BD prefix) are drawn at 1.3 times size. Any other text is shown
        // unchanged.
        if (deliverCharge.matches("-?\\d+(\\.\\d+)?")) {
            String tempStr = "BD " + deliverCharge;
            SpannableString content = new SpannableString(tempStr);

            int length = tempStr.length();
            content.setSpan(new RelativeSizeSpan(1.3f), 3, length, 0);
            binding.deliveryFeeText.setText(content);
        } else {
            binding.deliveryFeeText.setText(deliverCharge);
        }

        String outletDistance = String.format(context.getResources().getString(R.string.formatted_distance), String.valueOf(outlet.getDistance()));
        // The span runs from the start up to the first space, which enlarges the leading distance
        // value. The formatted string must therefore contain a space, or setSpan throws on an end
        // of -1.
        int index = outletDistance.indexOf(" ");
        SpannableString content = new SpannableString(outletDistance);
        content.setSpan(new RelativeSizeSpan(1.3f), 0, index, 0);

        binding.distanceValueText.setText(content);

        holder.itemView.setOnClickListener(onItemClickListener);
        // onViewAttachedToWindow reads this position tag back.
        holder.itemView.setTag(position);

        // Reset first so that a recycled view shows this text only for closed or busy outlets.
        binding.anotherShiftTimingText.setVisibility(View.GONE);

        // Closed outlets show their opening time, and their image is dimmed to 0.4, more than for
        // busy or open outlets.
        if (outlet.getStatus() == OutletConstants.OUTLET_CLOSED) {
            //opening time vendor Color
            binding.anotherShiftTimingText.setTextColor(ContextCompat.getColor(this.context, R.color.textColor7));
            binding.anotherShiftTimingText.setText(outlet.getOpentime());
            binding.anotherShiftTimingText.setVisibility(View.VISIBLE);
            binding.outletImage.setAlpha(0.4f);

            binding.outletAvailableBg.setAlpha(0.5f);
            binding.outletDetailsSubLayout.setAlpha(0.5f);

            binding.busyTypeCircle.setVisibility(View.GONE);

            hideCloseViews(binding);

        } else if (outlet.getStatus() == OutletConstants.OUTLET_BUSY) {

            binding.anotherShiftTimingText.setTextColor(ContextCompat.getColor(this.context, R.color.textColor1));
            binding.anotherShiftTimingText.setText(R.string.busy_not_accepting_orders);
            binding.anotherShiftTimingText.setVisibility(View.VISIBLE);

            binding.outletImage.setAlpha(0.9f);

            binding.outletAvailableBg.setAlpha(0.9f);
            binding.outletDetailsSubLayout.setAlpha(0.5f);

            binding.busyTypeCircle.setVisibility(View.VISIBLE);

            hideCloseViews(binding);

            binding.busyTypeCircle.setCircleColor(WaselApplication.getInstance().getResources().getColor(R.color.busy_orange));
            // Busy outlets get an orange circle; its animation is cleared before the pulse starts,
            // so the pulse begins again from the start on a reused view.
            binding.busyTypeCircle.clearAnimation();
            Animation pulse = AnimationUtils.loadAnimation(context, R.anim.order_animation);
            binding.busyTypeCircle.startAnimation(pulse);
        } else {

            binding.anotherShiftTimingText.setVisibility(View.GONE);
            binding.outletImage.setAlpha(0.9f);
            binding.outletAvailableBg.setAlpha(0.9f);
            binding.outletDetailsSubLayout.setAlpha(1f);//100% opacity
            binding.busyTypeCircle.setVisibility(View.GONE);

            // The minutes left before closing decide the closing views: 0 or less hides them, 1 to
            // 60 shows the countdown, and more than 60 hides them.
            int vendorCloseVal = outlet.updateCloseVal();

            if (vendorCloseVal <= 60) {
                if (vendorCloseVal <= 0) {
                    hideCloseViews(binding);
                    expiringPositions.remove(position);
                } else {
                    binding.closingLayout.setVisibility(View.VISIBLE);
                    binding.closingInText.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.VISIBLE);

                    Animation pulse = AnimationUtils.loadAnimation(context, R.anim.order_animation);
                    binding.closingLayout.startAnimation(pulse);

                    expiringPositions.add(position);
                    binding.busyTypeText.setText(String.valueOf(vendorCloseVal));
                    // The bar fills as closing nears; for example, 15 minutes left gives 60 - 15 =
                    // 45.
                    binding.progressBar.setProgress(60 - vendorCloseVal);
                    // Starts polling for this row; it does nothing if the timer is already
                    // running.
                    startCountDown();
                }
            } else {
                hideCloseViews(binding);
            }


        }
        //Partner visibility
        if(outlet.isPartner()){

            binding.outletPartnerTypeText.setVisibility(View.VISIBLE);
            binding.outletPartnerTypeText.setText(R.string.partner);

        }else {
            binding.outletPartnerTypeText.setVisibility(View.GONE);

        }

        //set image

        ImageLoader.setImageResized(binding.outletImage, outlet.getImageUrl(), context.getResources().getDrawable(R.drawable.default_outlet), screenWidth, imageSize);

    }

    /**
     * A partner with an empty fee type hides handlingFeeLayout. A
     * non-partner with no fee of its own falls back to the app-wide fee.
     */
    private void bindHandleFee(OutletBindingBase binding,Outlet outlet) {
        //handle fee
        if (outlet.isPartner()) {

            // Partner outlets show only their own fee, and only when a fee type is set and the fee
            // is positive.
            if (!TextUtils.isEmpty(outlet.getHandleFeeType())) {
                if (outlet.getHandleFee() > 0) {
                    binding.handlingFeeLayout.setVisibility(View.VISIBLE);

                    // A percentage fee hides the unit label and appends %, while any other type
                    // shows the unit label beside the value.
                    if (outlet.getHandleFeeType().equalsIgnoreCase(context.getResources().getString(R.string.percentage))) {
                        binding.handlingFeeUnitText.setVisibility(View.GONE);
                        binding.handlingFeeValueText.setText(String.format(WaselApplication.getInstance().getString(R.string.handle_fee_format), outlet.getHandleFee()) + "%");
                    } else {
                        binding.handlingFeeUnitText.setVisibility(View.VISIBLE);
                        binding.handlingFeeValueText.setText(String.format(WaselApplication.getInstance().getString(R.string.handle_fee_format), outlet.getHandleFee()));
                    }
                } else {
                    binding.handlingFeeLayout.setVisibility(View.GONE);
                }
            } else {
                binding.handlingFeeLayout.setVisibility(View.GONE);
            }
        } else {//Not partnered
            if (outlet.getHandleFee() > 0) {
                binding.handlingFeeLayout.setVisibility(View.VISIBLE);
                if (outlet.getHandleFeeType().equalsIgnoreCase(context.getResources().getString(R.string.percentage))) {
                    binding.handlingFeeUnitText.setVisibility(View.GONE);
                    binding.handlingFeeValueText.setText(String.format(WaselApplication.getInstance().getString(R.string.handle_fee_format), outlet.getHandleFee()) + "%");
                } else {
                    binding.handlingFeeUnitText.setVisibility(View.VISIBLE);
                    binding.handlingFeeValueText.setText(String.format(WaselApplication.getInstance().getString(R.string.handle_fee_format), outlet.getHandleFee()));
                }
            } else {

                // Falls back to the fee and fee type from the app settings when the outlet's own
                // fee is 0 or less.
                if (WaselApplication.getAppSettings().getHandleFee() > 0) {
                    binding.handlingFeeLayout.setVisibility(View.VISIBLE);
                    if (WaselApplication.getAppSettings().getHandleFeeType().equalsIgnoreCase(context.getResources().getString(R.string.percentage))) {
                        binding.handlingFeeUnitText.setVisibility(View.GONE);
                        binding.handlingFeeValueText.setText(String.format(WaselApplication.getInstance().getString(R.string.handle_fee_format), WaselApplication.getAppSettings().getHandleFee()) + "%");
                    } else {
                        binding.handlingFeeUnitText.setVisibility(View.VISIBLE);
                        binding.handlingFeeValueText.setText(String.format(WaselApplication.getInstance().getString(R.string.handle_fee_format), WaselApplication.getAppSettings().getHandleFee()));
                    }
                } else {
                    binding.handlingFeeLayout.setVisibility(View.GONE);

                }
            }

        }

    }



    private void hideCloseViews(OutletBindingBase binding) {
        // Animations are cleared before hiding, so a pulse started for an expiring outlet stops on
        // a reused row.
        binding.closingLayout.clearAnimation();
        binding.closingLayout.setVisibility(View.GONE);
        binding.closingInText.clearAnimation();
        binding.closingInText.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        if (null != items)
            return items.size();
        return 0;
    }

    /**
     * Like getItemCount, this also counts the load-more row while it is shown.
     */
    public int getOutletListCount() {
        return items != null ? items.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Outlet rows must report view type 0 and the load-more row 1, since onCreateViewHolder
        // treats anything other than 0 as load-more.
        return items.get(position).getViewType();
    }

    public OutletList getOutletList(int pos) {
        // Returns null outside 0 to size - 1 instead of throwing, which the countdown relies on.
        if (pos >= 0 && pos <= items.size() - 1) {
            return items.get(pos);
        }
        return null;
    }


    public void clear() {
        loadedCount = 0;
        this.expiringPositions.clear();
        items.clear();
        showingLoadMore = false;
        // The timer is cancelled so that it stops refreshing positions from the cleared list.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        notifyDataSetChanged();
    }

    /**
     * Drops the load-more row, then compares every existing item with the incoming lists by
     * first-outlet id, ignoring case. For each existing item, at most one matching incoming list is
     * removed from the caller's list. No notify is sent here.
     */
    public void addOutletLists(List<OutletList> mOutletList) {
        // The caller's list is changed in place, and no load-more row is added back, so callers
        // must call showLoadMore themselves. Every existing and incoming list needs at least one
        // outlet with an id. Example: with existing ids A and B and incoming ids b and C, b is
        // removed and only C is appended.
        removeLoadMoreItem();
        for (int i = 0; i < this.items.size(); i++)
            for (int j = 0; j < mOutletList.size(); j++) {
                OutletList existing = this.items.get(i);

                if (existing.getOutlets().get(0).getId().compareToIgnoreCase(mOutletList.get(j).getOutlets().get(0).getId()) == 0) {
                    mOutletList.remove(j);
                    break;
                }
            }
        this.items.addAll(mOutletList);
    }


    public int getLoadedCount() {
        return this.loadedCount;
    }

    public void addLoadedCount(int count) {
        this.loadedCount += count;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Appends one load-more row at the end, replacing any row already there, and then rebinds the
     * whole list.
     */
    public void showLoadMore() {
        this.showingLoadMore = true;

        appendLoadMoreItem();
        this.notifyDataSetChanged();
    }

    public void hideLoadMore() {
        // Removes the trailing load-more row if there is one, then rebinds the whole list.
        this.showingLoadMore = false;
        this.removeLoadMoreItem();
        this.notifyDataSetChanged();
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setSelectedOutlet(Outlet selectedOutlet) {
        this.selectedOutlet = selectedOutlet;
    }

    public Outlet getSelectedOutlet() {
        return selectedOutlet;
    }
}
