/*
 * Renders one order's details as a RecyclerView list of fixed rows plus one row per order item,
 * all filled from the shared order field. getItemCount and getItemViewType define the layout: a
 * tracking row only while the order is not terminated, then info, address and schedule rows, the
 * item rows, and a final bill row. onCreateViewHolder inflates a layout for each type and
 * onBindViewHolder fills it. The tracking row is drawn by updateTracking, which picks a stage from
 * the order status and starts zoom animations; it runs on every bind and every attach to the
 * window. The first measured height of the tracking row is kept for getProgress.
 */
package com.norbenix.waseldelivery.ui.history;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.databinding.BaseOrderChargesBinding;
import com.norbenix.waseldelivery.databinding.ItemDeliveryAddressBinding;
import com.norbenix.waseldelivery.databinding.ItemOrderSummaryBinding;
import com.norbenix.waseldelivery.databinding.ItemOrderStatusBinding;
import com.norbenix.waseldelivery.databinding.OrderScheduleBaseBinding;
import com.norbenix.waseldelivery.databinding_eventhandler.ImageLoader;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.models.OrderItem;
import com.norbenix.waseldelivery.models.OrderType;
import com.norbenix.waseldelivery.ui.history.ViewHolders.GenericViewHolder;
import com.norbenix.waseldelivery.ui.history.ViewHolders.PlaceholderViewHolder;
import com.norbenix.waseldelivery.utils.ui.PreDrawHelper;

public class OrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds only the view most recently inflated by onCreateViewHolder; each new holder overwrites
     * it.
     */
    private View inflatedView;
    /**
     * Source for every row; it is not null after construction because a null argument is replaced
     * by an empty Order.
     */
    private Order order;
    private Context context;
    private View.OnClickListener clickListener;
    private boolean animationEnabled = true;

    /**
     * Tracking row height from its first layout callback. It stays 0 until then, and while it is 0
     * each bind of the tracking row registers another size callback.
     */
    private double progress = 0;
    /**
     * When true, the tracking-row size callback also calls checkAppVersion on the context.
     */
    private boolean refreshOnChange;

    /**
     * When refresh is true, context must implement HistoryCallback, because the size callback
     * casts it.
     */
    public OrderDetailsAdapter(Context context, Order order, boolean refresh) {
        refreshOnChange = refresh;
        if (order == null) {
            this.order = new Order();
        } else {
            this.order = order;
        }
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Type ids match those returned by getItemViewType, and each layout goes to the holder
        // whose binding class it generates. Any other id yields null, but getItemViewType only
        // returns ids 1 to 6.
        if (viewType == 2) {
            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_details_tracking, parent, false);
            return new PlaceholderViewHolder(inflatedView);
        } else if (viewType == 1) {
            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_details_info, parent, false);
            return new GenericViewHolder(inflatedView);

        } else if (viewType == 3) {
            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_details_item, parent, false);
            return new ItemViewHolder(inflatedView);
        } else if (viewType == 4) {
            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_details_amt, parent, false);
            return new AmountViewHolder(inflatedView);
        } else if (viewType == 5) {
            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_details_delivery_address, parent, false);
            return new AddressViewHolder(inflatedView);
        } else if (viewType == 6) {
            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_details_scheduled_time, parent, false);
            return new ScheduledTimeViewHolder(inflatedView);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The bind-time position is stored in the tag so that onViewAttachedToWindow() can
        // recompute the row's view type later. It is boxed as an Integer and unboxed there.
        holder.itemView.setTag(position);
        if (holder.getItemViewType() == 2) {
            final PlaceholderViewHolder trackingViewHolder = (PlaceholderViewHolder) holder;
            updateTracking(trackingViewHolder);
            // The three flags come from order state: a coupon is present and the order is not
            // cancelled, the order is cancelled, and the order is confirmed or on the way.
            trackingViewHolder.getBinding().setIsSelected(order.getCoupon() != null && !order.isOrderCancelled());
            trackingViewHolder.getBinding().setHasFleet(order.isOrderCancelled());
            trackingViewHolder.getBinding().setIsActive((order.isOrderConfirmed() || order.isOrderOnTheWay()));
            // the tracking view height is measured once, after its first layout
            if (progress == 0) {
                new PreDrawHelper().waitForLayout(trackingViewHolder.getBinding().getRoot(), new PreDrawHelper.SizeCallback() {
                    @Override
                    public void onSizeChanged(float width, float height) {
                        // Storing a nonzero height makes later binds skip the size-callback
                        // registration.
                        progress = height;
                        if (refreshOnChange) {
                            ((HistoryCallback) context).checkAppVersion();
                        }

                    }

                    @Override
                    public void onLayoutReady() {

                    }
                });
            }
        } else if (holder.getItemViewType() == 1) {
            ItemOrderSummaryBinding infoBinding = ((GenericViewHolder) holder).getBinding();
            infoBinding.actionText.setOnClickListener(clickListener);
            infoBinding.setOrder(order);
            String actionText = order.getOrderActionText();
            infoBinding.actionText.setText(actionText);
            // The action text must be non-null since equalsIgnoreCase is called on it. The literal
            // "Cancel Order", in any case, gets the grey style and every other text gets the green
            // one. Both branches set color and background, so a recycled row never keeps the other
            // style.
            if (actionText.equalsIgnoreCase("Cancel Order")) {
                infoBinding.actionText.setTextColor(ContextCompat.getColor(context, R.color.light_grey));
                infoBinding.actionText.setBackgroundResource(R.drawable.rectangle_light_grey_background);
            } else {
                infoBinding.actionText.setTextColor(ContextCompat.getColor(context, R.color.bg));
                infoBinding.actionText.setBackgroundResource(R.drawable.rectangle_green_background);

            }
        } else if (holder.getItemViewType() == 3) {
            ItemOrderStatusBinding itemBinding = ((ItemViewHolder) holder).getBinding();
            // item rows follow the info, address and schedule rows (and the tracking row when shown)
            int itemPos = position - 3;
            if (!order.isOrderTerminated()) {
                itemPos -= 1;
            }
            // Only the first item row shows the date.
            itemBinding.dateText.setVisibility(itemPos == 0 ? View.VISIBLE : View.GONE);
            OrderItem item = order.getItems().get(itemPos);
            itemBinding.setVariable(22, order);
            itemBinding.setVariable(24, item);
            String desc = item.getDescription();
            if (desc != null) {
                itemBinding.descriptionText.setVisibility(View.VISIBLE);
                itemBinding.descriptionText.setText(desc);
            } else {
                itemBinding.descriptionText.setVisibility(View.GONE);
            }

            // Clearing the drawables in the else branch stops a recycled row from keeping the
            // spicy icon of another item.
            if (item.getOutletItemCustomFieldValue("Spicy")) {
                itemBinding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.spicy, 0);
            } else {
                itemBinding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            itemBinding.statusCircle.setVisibility(View.VISIBLE);
            // The circle stays visible only when the item has a Veg field. That field's value
            // picks bg for true and reddish_orange for false.
            if (item.isOutletItemCustomFieldExist("Veg")) {
                itemBinding.statusCircle.setVisibility(View.VISIBLE);
                if (item.getOutletItemCustomFieldValue("Veg")) {
                    itemBinding.statusCircle.setCircleColor(WaselApplication.getInstance().getResources().getColor(R.color.bg));
                } else {
                    itemBinding.statusCircle.setCircleColor(WaselApplication.getInstance().getResources().getColor(R.color.reddish_orange));
                }
            } else {
                itemBinding.statusCircle.setVisibility(View.GONE);
            }
            // The first image URL is loaded with default_outlet as fallback. A null or empty list
            // shows default_outlet directly.
            if (item.getImageUrls() != null && item.getImageUrls().size() > 0) {
                ImageLoader.setImageWithFallback(itemBinding.statusIcon, item.getImageUrls().get(0), context.getResources().getDrawable(R.drawable.default_outlet));

            } else {
                itemBinding.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.default_outlet));
            }

        } else if (holder.getItemViewType() == 4) {

            AmountViewHolder amountViewHolder = (AmountViewHolder) holder;
            amountViewHolder.getBinding().setVariable(22, order);
            // The charges line is hidden only when the order charge is exactly 0.
            amountViewHolder.getBinding().chargesLayout.setVisibility(order.getOrderCharge() == 0 ? View.GONE : View.VISIBLE);

            // Own-fleet orders and a negative delivery charge hide the delivery line. The NA text
            // is still written into the hidden view.
            if (order.isOwnFleet() || (order.getDeliveryCharge() < 0)) {
                amountViewHolder.getBinding().deliveryLayout.setVisibility(View.GONE);
                amountViewHolder.getBinding().deliveryChargeText.setText(R.string.NA);
            } else {
                amountViewHolder.getBinding().deliveryLayout.setVisibility(View.VISIBLE);
                amountViewHolder.getBinding().deliveryChargeText.setText(String.format(WaselApplication.getInstance().getString(R.string.price_format), order.getDeliveryCharge()));

            }

            // Normal orders always show the handling fee title and show the fee line only for a
            // positive fee.
            if (order.getOrderType() == OrderType.NORMAL) {
                amountViewHolder.getBinding().handlingFeeTitleView.setVisibility(View.VISIBLE);
                if (order.getHandlingFee() > 0) {
                    amountViewHolder.getBinding().handlingFeeLayout.setVisibility(View.VISIBLE);
                    amountViewHolder.getBinding().handlingFeeText.setText(String.format(WaselApplication.getInstance().getString(R.string.price_format), order.getHandlingFee()));
                } else {
                    amountViewHolder.getBinding().handlingFeeLayout.setVisibility(View.GONE);
                }
            } else {
                // For other order types, a completed order shows getHandlingFeePercent through the
                // price format. The status must be non-null here.
                if (order.getStatus().equalsIgnoreCase("Completed")) {
                    amountViewHolder.getBinding().handlingFeeLayout.setVisibility(View.VISIBLE);
                    amountViewHolder.getBinding().handlingFeeTitleView.setVisibility(View.VISIBLE);
                    amountViewHolder.getBinding().handlingFeeText.setText(String.format(WaselApplication.getInstance().getString(R.string.price_format), order.getHandlingFeePercent()));

                } else if (!TextUtils.isEmpty(order.getHandlingFeeType())) {
                    // A non-empty fee type with a positive value picks the format. AMOUNT, in any
                    // case, uses the price format and shows the title. Any other type uses the
                    // percentage label with the title hidden. A zero or negative value, or an
                    // empty type, hides the fee line.
                    if (order.getHandlingFeePercent() > 0) {
                        if (order.getHandlingFeeType().equalsIgnoreCase("AMOUNT")) {
                            amountViewHolder.getBinding().handlingFeeLayout.setVisibility(View.VISIBLE);
                            amountViewHolder.getBinding().handlingFeeTitleView.setVisibility(View.VISIBLE);
                            amountViewHolder.getBinding().handlingFeeText.setText(String.format(WaselApplication.getInstance().getString(R.string.price_format), order.getHandlingFeePercent()));

                        } else {
                            amountViewHolder.getBinding().handlingFeeLayout.setVisibility(View.VISIBLE);
                            amountViewHolder.getBinding().handlingFeeTitleView.setVisibility(View.GONE);
                            amountViewHolder.getBinding().handlingFeeText.setText(String.format(WaselApplication.getInstance().getString(R.string.handle_fee_percentage_label), order.getHandlingFeePercent()));

                        }
                    } else {
                        amountViewHolder.getBinding().handlingFeeLayout.setVisibility(View.GONE);
                    }
                } else {
                    amountViewHolder.getBinding().handlingFeeLayout.setVisibility(View.GONE);

                }
            }


        } else if (holder.getItemViewType() == 5) {
            AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
            addressViewHolder.getBinding().setVariable(22, order);
            // The address type is matched case-insensitively against the home and office strings
            // of the current locale, and anything else gets the generic icon. The shipping address
            // and its type must be non-null.
            if (order.getShippingAddress().getAddressType().equalsIgnoreCase(context.getString(R.string.home))) {
                addressViewHolder.getBinding().addressImage.setImageResource(R.drawable.home_wrapper);

            } else if (order.getShippingAddress().getAddressType().equalsIgnoreCase(context.getString(R.string.office))) {
                addressViewHolder.getBinding().addressImage.setImageResource(R.drawable.work_wrapper);
            } else {
                addressViewHolder.getBinding().addressImage.setImageResource(R.drawable.address_green);

            }
        } else if (holder.getItemViewType() == 6) {
            ScheduledTimeViewHolder scheduledTimeViewHolder = (ScheduledTimeViewHolder) holder;
            scheduledTimeViewHolder.getBinding().setVariable(22, order);

        }
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    /**
     * Marks the first two steps done, turns the third step into a white circle, recolors the given
     * background to bg and starts the zoom animation on receivedLayout. The cast requires the
     * third step's new drawable to be a GradientDrawable.
     */
    private void animateStageThree(PlaceholderViewHolder viewHolder, GradientDrawable background) {
        viewHolder.getBinding().setVariable(71, 3);
        viewHolder.getBinding().firstStepIcon.setImageResource(R.drawable.ic_done);
        viewHolder.getBinding().secondStepIcon.setImageResource(R.drawable.ic_done);
        viewHolder.getBinding().thirdStepIcon.setImageResource(R.drawable.circle_without_stroke_background);
        GradientDrawable stepIconDrawable = (GradientDrawable) viewHolder.getBinding().thirdStepIcon.getDrawable();
        stepIconDrawable.setColor(context.getResources().getColor(android.R.color.white));
        background.setColor(context.getResources().getColor(R.color.bg));
        Animation zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.order_animation);
        viewHolder.getBinding().receivedLayout.startAnimation(zoomInAnimation);
    }

    /**
     * Same pattern one step earlier: the first step is done, the second becomes a white circle,
     * the background turns bg and confirmCircle zooms.
     */
    private void animateStageOne(PlaceholderViewHolder viewHolder, GradientDrawable background) {
        viewHolder.getBinding().setVariable(71, 1);
        viewHolder.getBinding().firstStepIcon.setImageResource(R.drawable.ic_done);
        viewHolder.getBinding().secondStepIcon.setImageResource(R.drawable.circle_without_stroke_background);
        GradientDrawable stepIconDrawable = (GradientDrawable) viewHolder.getBinding().secondStepIcon.getDrawable();
        stepIconDrawable.setColor(context.getResources().getColor(android.R.color.white));
        background.setColor(context.getResources().getColor(R.color.bg));
        Animation zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.order_animation);
        viewHolder.getBinding().confirmCircle.startAnimation(zoomInAnimation);
    }

    /**
     * Own-fleet variant: stageTwoIcon is marked done, stageTwoCircle becomes a white circle, the
     * background is recolored and ownFleetLayout zooms. It sets stage 1 on the binding.
     */
    private void animateStageTwo(PlaceholderViewHolder viewHolder, GradientDrawable background) {
        viewHolder.getBinding().setVariable(71, 1);
        viewHolder.getBinding().stageTwoIcon.setImageResource(R.drawable.ic_done);
        viewHolder.getBinding().stageTwoCircle.setImageResource(R.drawable.circle_without_stroke_background);
        GradientDrawable stepIconDrawable = (GradientDrawable) viewHolder.getBinding().stageTwoCircle.getDrawable();
        stepIconDrawable.setColor(context.getResources().getColor(android.R.color.white));
        background.setColor(context.getResources().getColor(R.color.bg));
        Animation zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.order_animation);
        viewHolder.getBinding().ownFleetLayout.startAnimation(zoomInAnimation);
    }

    /**
     * Own-fleet end state without animation: both own-fleet icons show ic_done and stage 2 is set.
     */
    private void showStageTwoDone(PlaceholderViewHolder viewHolder) {
        viewHolder.getBinding().setVariable(71, 2);
        viewHolder.getBinding().stageTwoIcon.setImageResource(R.drawable.ic_done);
        viewHolder.getBinding().stageTwoCircle.setImageResource(R.drawable.ic_done);
    }

    @Override
    public int getItemCount() {
        // Example: 3 items on an active order give 3 + 4 + 1 = 8 rows, and the same order once
        // terminated gives 7. This count must agree with getItemViewType.
        int count = order.getItems().size() + 4/*info+address+schedule+amount*/;
        if (!order.isOrderTerminated()) {
            count = count + 1; // tracking
        }
        return count;

    }

    @Override
    public int getItemViewType(int position) {
        // When the tracking row is present it takes position 0 and every other row shifts down by
        // one, so the checks below use the same indices in both cases.
        if (!order.isOrderTerminated()) {
            if (position == 0) {
                return 2; // tracking view
            } else {
                position = position - 1;
            }
        }

        if (position == 0) {
            return 1; // order info
        } else if (position == 1) {
            return 5; // delivery address
        } else if (position == 2) {
            return 6; // scheduled time
        } else if (position <= order.getItems().size() + 2) {
            return 3; // Items List
        } else {
            return 4; // bill details
        }
    }

    /**
     * This runs on every bind of the tracking row and from onViewAttachedToWindow(), so it must
     * set every view it touches for each state.
     */
    private void updateTracking(PlaceholderViewHolder viewHolder) {

        viewHolder.getBinding().setVariable(22, order);
        // Clearing every animated view first means a rebind or reattach starts from a still state
        // before any new animation begins.
        viewHolder.getBinding().deliveryCircle.clearAnimation();
        viewHolder.getBinding().confirmCircle.clearAnimation();
        viewHolder.getBinding().receivedLayout.clearAnimation();
        viewHolder.getBinding().ownFleetCircle.clearAnimation();
        viewHolder.getBinding().ownFleetLayout.clearAnimation();

        if (order.isOrderTerminated()) {
            viewHolder.getBinding().ownFleetView.setVisibility(View.GONE);
            viewHolder.getBinding().deliveryView.setVisibility(View.GONE);
            // Terminated orders hide both tracking variants and set stage 4.
            viewHolder.getBinding().setVariable(71, 4);
        } else if (order.isOwnFleet()) {
            // The own-fleet layout background is reset to textColor7 before the status check. Only
            // PENDING recolors it to bg and animates; any other status shows the done state.
            GradientDrawable backgroundOne = (GradientDrawable) viewHolder.getBinding().ownFleetLayout.getBackground();
            GradientDrawable backgroundTwo = (GradientDrawable) viewHolder.getBinding().ownFleetCircle.getBackground();
            backgroundOne.setColor(context.getResources().getColor(R.color.textColor7));
            viewHolder.getBinding().deliveryView.setVisibility(View.GONE);
            viewHolder.getBinding().ownFleetView.setVisibility(View.VISIBLE);
            if (order.getStatus().equalsIgnoreCase("PENDING")) {
                animateStageTwo(viewHolder, backgroundOne);

            } else if (order.getStatus().equalsIgnoreCase("CONFIRM")) {
                showStageTwoDone(viewHolder);
            } else {
                showStageTwoDone(viewHolder);
            }
        } else {
            viewHolder.getBinding().deliveryView.setVisibility(View.VISIBLE);
            viewHolder.getBinding().ownFleetView.setVisibility(View.GONE);
            // The received layout background is reset to textColor7 on each call, and only
            // ON_THE_WAY recolors it through animateStageThree.
            GradientDrawable background = (GradientDrawable) viewHolder.getBinding().receivedLayout.getBackground();
            background.setColor(context.getResources().getColor(R.color.textColor7));
            GradientDrawable backgroundTwo = (GradientDrawable) viewHolder.getBinding().confirmCircle.getBackground();
            GradientDrawable backgroundThree = (GradientDrawable) viewHolder.getBinding().deliveryCircle.getBackground();

            if (order.isOrderTerminated()) {
                viewHolder.getBinding().setVariable(71, 4);
            } else if (order.getStatus().equalsIgnoreCase("ON_THE_WAY")) {
                // Statuses are compared case-insensitively and map to stages: ON_THE_WAY 3, PACKED
                // 2, CONFIRM or REQUEST_RECEIVED 1, and anything else 0.
                viewHolder.getBinding().setVariable(71, 3);
                animateStageThree(viewHolder, background);
            } else if (order.getStatus().equalsIgnoreCase("PACKED")) {
                viewHolder.getBinding().setVariable(71, 2);
            } else if (order.getStatus().equalsIgnoreCase("CONFIRM") ||
                    order.getStatus().equalsIgnoreCase("REQUEST_RECEIVED")) {
                viewHolder.getBinding().setVariable(71, 1);
                animateStageOne(viewHolder, backgroundTwo);
            } else {
                viewHolder.getBinding().setVariable(71, 0);
                // Any other status resets the first step to a white circle, colors the delivery
                // circle bg and the confirm circle textColor7, then animates the delivery circle.
                viewHolder.getBinding().firstStepIcon.setImageResource(R.drawable.circle_without_stroke_background);
                GradientDrawable stepIconDrawable = (GradientDrawable) viewHolder.getBinding().firstStepIcon.getDrawable();
                stepIconDrawable.setColor(context.getResources().getColor(R.color.white));
                backgroundThree.setColor(context.getResources().getColor(R.color.bg));
                backgroundTwo.setColor(context.getResources().getColor(R.color.textColor7));
                Animation zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.order_animation);
                viewHolder.getBinding().deliveryCircle.startAnimation(zoomInAnimation);
            }

        }


    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The tag holds the bind-time position. The row type is right only if the row was bound
        // first and the order's item count has not changed since then. A reattached tracking row
        // is redrawn, which restarts its animation.
        int type = getItemViewType((Integer) holder.itemView.getTag());
        if (type == 2) {
            PlaceholderViewHolder viewHolder = (PlaceholderViewHolder) holder;
            updateTracking(viewHolder);
        }

    }

    /**
     * The listener reaches the info row on its next bind, because it is attached in
     * onBindViewHolder.
     */
    public void setActionClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        final private ItemOrderStatusBinding binding;

        public ItemViewHolder(View view) {
            super(view);
            // bind attaches to the view that is already inflated. The cast requires the layout
            // chosen in onCreateViewHolder to generate this binding class; the other holders below
            // follow the same rule.
            binding = (ItemOrderStatusBinding) DataBindingUtil.bind(view);
        }

        public ItemOrderStatusBinding getBinding() {
            return binding;
        }


    }

    public class AmountViewHolder extends RecyclerView.ViewHolder {
        final private BaseOrderChargesBinding binding;

        public AmountViewHolder(View view) {
            super(view);
            binding = (BaseOrderChargesBinding) DataBindingUtil.bind(view);
        }

        public BaseOrderChargesBinding getBinding() {
            return binding;
        }


    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        final private ItemDeliveryAddressBinding binding;

        public AddressViewHolder(View view) {
            super(view);
            binding = (ItemDeliveryAddressBinding) DataBindingUtil.bind(view);
        }

        public ItemDeliveryAddressBinding getBinding() {
            return binding;
        }


    }

    public class ScheduledTimeViewHolder extends RecyclerView.ViewHolder {
        final private OrderScheduleBaseBinding binding;

        public ScheduledTimeViewHolder(View view) {
            super(view);
            binding = (OrderScheduleBaseBinding) DataBindingUtil.bind(view);
        }

        /**
         * Returned as the base binding type, so callers can only use generic calls such as
         * setVariable.
         */
        public ViewDataBinding getBinding() {
            return binding;
        }


    }

    /**
     * Returns the tracking row height from its first layout, or 0 before that.
     */
    public double getProgress() {
        return progress;
    }
}
