/*
 * Feeds a RecyclerView of orders and picks one of three row layouts for each position: a summary
 * row for finished orders, a step-progress row for orders still under way, and a trailing loader
 * row. The caller adds pages with addOrders, which also counts them, turns the loader on and off
 * with showLoadMore and hideLoadMore, and stores through setHasMore whether more pages exist.
 * reset returns all of this state to its start. Progress rows are drawn by updateStatusViews,
 * which maps the order status to a step, recolours the step backgrounds and animates the current
 * step. It runs at bind time and again each time an in-progress row is attached to the window.
 */
package com.norbenix.waseldelivery.ui.history;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.data_saving.AppSettingsPreferences;
import com.norbenix.waseldelivery.databinding.OrderHistoryItemBaseBinding;
import com.norbenix.waseldelivery.databinding.ItemInProgressOrderBinding;
import com.norbenix.waseldelivery.models.Order;
import com.norbenix.waseldelivery.ui.ItemViewHolder;
import com.norbenix.waseldelivery.ui.history.ViewHolders.CompletedOrderViewHolder;
import com.norbenix.waseldelivery.ui.history.ViewHolders.InProgressOrderViewHolder;

import java.util.ArrayList;
import java.util.List;

class OrderHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types returned by getItemViewType; onCreateViewHolder and onBindViewHolder branch on
     * these same values.
     */
    private static final byte VIEW_TYPE_COMPLETED = 1;
    private static final byte VIEW_TYPE_IN_PROGRESS = 2;
    private static final byte VIEW_TYPE_LOAD_MORE = 3;

    /**
     * The list passed to the constructor is kept as is, not copied, so addOrders and reset change
     * the caller's list when one was given.
     */
    private List<Order> orders;
    private Context context;
    /**
     * When true, getItemCount adds one loader row after the last order.
     */
    private boolean loadMoreVisible;
    private Resources resources;
    private View.OnClickListener actionClickListener;
    private View.OnClickListener itemClickListener;
    /**
     * Counts addOrders calls since construction or the last reset, starting at 0.
     */
    private int page = 0;
    /**
     * Only stored here: it starts true, setHasMore changes it, and reset sets it back to true.
     */
    private boolean hasMore = true;

    /**
     * Fixed page size of 10 for whoever requests the next page; addOrders itself accepts a list of
     * any length.
     */
    public int getPageSize() {
        return 10;
    }

    OrderHistoryAdapter(Context context, List<Order> orders) {
        // A null list is replaced by an empty one, so later size, add and clear calls always have
        // a list to work on.
        if (orders == null) {
            this.orders = new ArrayList<>();
        } else {
            this.orders = orders;
        }
        this.context = context;
        // Resources are cached once and reused for the colour and string lookups made on every
        // bind.
        resources = context.getResources();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout that matches the row type; the loader row uses the plain
        // ItemViewHolder and has no data binding.
        if (viewType == VIEW_TYPE_IN_PROGRESS) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_history_inprogress, parent, false);
            return new InProgressOrderViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_COMPLETED) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_history_completed, parent, false);
            return new CompletedOrderViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_LOAD_MORE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_lyt, parent, false);
            return new ItemViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onViewAttachedToWindow reads this position back to rerun the status drawing for
        // in-progress rows.
        holder.itemView.setTag(position);
        if (holder.getItemViewType() == VIEW_TYPE_LOAD_MORE) {
            //No item is bound if loader is visible
            return;
        }
        // Reached only for order rows, so the position is below orders.size().
        Order order = orders.get(position);
        if (holder.getItemViewType() == VIEW_TYPE_IN_PROGRESS) {
            InProgressOrderViewHolder inProgressOrderViewHolder = (InProgressOrderViewHolder) holder;
            ItemInProgressOrderBinding binding = inProgressOrderViewHolder.getBinding();
            binding.setOrder(order);
            binding.getRoot().setTag(position);
            // The outlet name is used first. When it is null the pickup location is shown instead,
            // and when the outlet itself is null the text keeps whatever it held before.
            if (order.getOutlet() != null) {
                if (order.getOutlet().getName() != null) {
                    binding.outletNameText.setText(order.getOutlet().getName());
                } else {
                    binding.outletNameText.setText(order.getPickUpLocation());
                }
            }

            updateStatusViews(position, inProgressOrderViewHolder);
            binding.getRoot().setOnClickListener(itemClickListener);
        } else if (holder.getItemViewType() == VIEW_TYPE_COMPLETED) {
            CompletedOrderViewHolder completedOrderViewHolder = (CompletedOrderViewHolder) holder;
            OrderHistoryItemBaseBinding binding = completedOrderViewHolder.getBinding();
            // The action button carries the row position, so a single shared actionClickListener
            // can tell which row was tapped and map it back through getOrder.
            binding.orderAction.setTag(position);
            binding.orderTime.setText(order.getCreatedDateTime().getFormattedDateString());
            binding.orderTitle.setText(order.getFormattedName());
            // The grand total goes through the order_total_format string resource before it is
            // shown.
            binding.orderTotalCost.setText(String.format(resources.getString(R.string.order_total_format),
                    order.getGrandTotal()));
            binding.orderAction.setText(order.getOrderActionText());
            binding.getRoot().setOnClickListener(itemClickListener);
            binding.orderAction.setOnClickListener(actionClickListener);
        }
    }

    // Binding variable ids: 22 is the order, 80 the app settings, 71 the current progress step
    private void updateStatusViews(int position, InProgressOrderViewHolder viewHolder) {
        // Own-fleet orders use a two-step layout: PENDING animates step two, and any other status
        // marks both steps done. Other orders use the three-step layout. ON_THE_WAY or PACKED
        // marks steps one and two done and animates step three. CONFIRM or REQUEST_RECEIVED marks
        // step one done and animates step two. Any other status leaves plain circles and animates
        // step one. All comparisons ignore case, so "packed" also matches.
        Order order = orders.get(position);
        ItemInProgressOrderBinding binding = viewHolder.getBinding();
        binding.setVariable(22, order);
        // mutate gives this view its own drawable state, so recolouring this row's step does not
        // recolour other views that share the same background. Step three is reset to textColor7
        // first, so a reused row starts from the neutral colour.
        GradientDrawable stepThreeDrawable = (GradientDrawable) binding.stepThreeView.getBackground().mutate();
        stepThreeDrawable.setColor(resources.getColor(R.color.textColor7));
        GradientDrawable stepTwoDrawable = (GradientDrawable) binding.stepTwoView.getBackground().mutate();
        GradientDrawable stepOneDrawable = (GradientDrawable) binding.stepOneView.getBackground().mutate();
        // Settings are pushed into the binding only when isSettingsUpdated reports a change;
        // otherwise the binding keeps the settings it already had.
        if (AppSettingsPreferences.isSettingsUpdated()) {
            binding.setVariable(80, AppSettingsPreferences.loadSettings());
        }
        // Every step animation is cleared first, so a reused holder stops animating a step from
        // the order it showed before; each branch below then starts at most one animation.
        binding.stepOneView.clearAnimation();
        binding.stepTwoView.clearAnimation();
        binding.stepThreeView.clearAnimation();
        binding.stepFourView.clearAnimation();
        binding.ownFleetStepView.clearAnimation();
        if (order.isOwnFleet()) {
            // The own-fleet step background is reset to textColor7 before showPendingStep may
            // change it to bg.
            GradientDrawable fleetDrawable = (GradientDrawable) binding.ownFleetStepView.getBackground().mutate();
            fleetDrawable.setColor(context.getResources().getColor(R.color.textColor7));
            // INVISIBLE hides a layout but keeps its space, unlike GONE.
            binding.progressLayout.setVisibility(View.INVISIBLE);
            binding.ownFleetLayout.setVisibility(View.VISIBLE);
            if (orders.get(position).getStatus().equalsIgnoreCase("PENDING")) {
                showPendingStep(viewHolder, fleetDrawable);
            } else if (orders.get(position).getStatus().equalsIgnoreCase("CONFIRM")) {
                showConfirmedStep(viewHolder);
            } else {
                showConfirmedStep(viewHolder);
            }
        } else {
            binding.progressLayout.setVisibility(View.VISIBLE);
            binding.ownFleetLayout.setVisibility(View.INVISIBLE);
            if (order.getStatus().equalsIgnoreCase("ON_THE_WAY") || order.getStatus().equalsIgnoreCase("PACKED")) {
                binding.setVariable(71, 3);
                showDeliveryStep(viewHolder, stepThreeDrawable);
            } else if (order.getStatus().equalsIgnoreCase("CONFIRM") || order.getStatus().equalsIgnoreCase("REQUEST_RECEIVED")) {
                binding.setVariable(71, 1);
                showReceivedStep(viewHolder, stepTwoDrawable);
            } else {
                // Step 0 means no step is done yet: step one is highlighted with bg and animated,
                // and step two falls back to textColor7.
                binding.setVariable(71, 0);
                binding.stepOneIcon.setImageResource(R.drawable.circle_without_stroke_background);
                binding.stepTwoIcon.setImageResource(R.drawable.circle_without_stroke_background);
                binding.stepThreeIcon.setImageResource(R.drawable.circle_without_stroke_background);
                // The cast works only because setImageResource just loaded
                // circle_without_stroke_background, which must inflate to a GradientDrawable.
                GradientDrawable stepOneIconDrawable = (GradientDrawable) binding.stepOneIcon.getDrawable();
                stepOneIconDrawable.setColor(resources.getColor(R.color.white));
                stepOneDrawable.setColor(resources.getColor(R.color.bg));
                stepTwoDrawable.setColor(resources.getColor(R.color.textColor7));
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.order_animation);
                binding.stepOneView.startAnimation(animation);
            }
        }
    }

    /**
     * Own-fleet PENDING: the first step gets the done icon, the second is shown as a white circle,
     * and the own-fleet step view is recoloured to bg and animated.
     */
    private void showPendingStep(InProgressOrderViewHolder holder, GradientDrawable ownFleetDrawable) {
        ItemInProgressOrderBinding binding = holder.getBinding();
        binding.setVariable(71, 1);
        binding.ownFleetStepOneIcon.setImageResource(R.drawable.ic_done);
        binding.ownFleetStepTwoIcon.setImageResource(R.drawable.circle_without_stroke_background);
        GradientDrawable stepTwoIconDrawable = (GradientDrawable) binding.ownFleetStepTwoIcon.getDrawable();
        stepTwoIconDrawable.setColor(resources.getColor(R.color.white));
        ownFleetDrawable.setColor(resources.getColor(R.color.bg));
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.order_animation);
        binding.ownFleetStepView.startAnimation(animation);
    }

    /**
     * Own-fleet confirmed state: both steps get the done icon, and no animation is started after
     * updateStatusViews cleared them.
     */
    private void showConfirmedStep(InProgressOrderViewHolder holder) {
        ItemInProgressOrderBinding binding = holder.getBinding();
        binding.setVariable(71, 2);
        binding.ownFleetStepOneIcon.setImageResource(R.drawable.ic_done);
        binding.ownFleetStepTwoIcon.setImageResource(R.drawable.ic_done);
    }

    /**
     * Three-step layout at step 3: steps one and two show the done icon, while step three becomes
     * a white circle on a bg background and is animated.
     */
    private void showDeliveryStep(InProgressOrderViewHolder holder, GradientDrawable stepThreeDrawable) {
        ItemInProgressOrderBinding binding = holder.getBinding();
        binding.setVariable(71, 3);
        binding.stepOneIcon.setImageResource(R.drawable.ic_done);
        binding.stepTwoIcon.setImageResource(R.drawable.ic_done);
        binding.stepThreeIcon.setImageResource(R.drawable.circle_without_stroke_background);
        GradientDrawable stepThreeIconDrawable = (GradientDrawable) binding.stepThreeIcon.getDrawable();
        stepThreeIconDrawable.setColor(resources.getColor(R.color.white));
        stepThreeDrawable.setColor(resources.getColor(R.color.bg));
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.order_animation);
        binding.stepThreeView.startAnimation(animation);
    }

    /**
     * Three-step layout at step 1: step one shows the done icon, while step two becomes a white
     * circle on a bg background and is animated.
     */
    private void showReceivedStep(InProgressOrderViewHolder holder, GradientDrawable stepTwoDrawable) {
        ItemInProgressOrderBinding binding = holder.getBinding();
        binding.setVariable(71, 1);
        binding.stepOneIcon.setImageResource(R.drawable.ic_done);
        binding.stepTwoIcon.setImageResource(R.drawable.circle_without_stroke_background);
        GradientDrawable stepTwoIconDrawable = (GradientDrawable) binding.stepTwoIcon.getDrawable();
        stepTwoIconDrawable.setColor(resources.getColor(R.color.white));
        stepTwoDrawable.setColor(resources.getColor(R.color.bg));
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.order_animation);
        binding.stepTwoView.startAnimation(animation);
    }
    /**
     * For in-progress rows, reruns updateStatusViews with the position tag set in
     * onBindViewHolder, so the step colours and the current step's animation are applied again
     * each time the row is attached.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if(getItemViewType((Integer) holder.itemView.getTag())==VIEW_TYPE_IN_PROGRESS){

            updateStatusViews((Integer) holder.itemView.getTag(), (InProgressOrderViewHolder) holder);
        }
        }

    /**
     * Returns null for positions at or past the end of the list, such as the loader row's
     * position.
     */
    Order getOrder(int position) {
        if (orders == null || position >= orders.size()) {
            return null;
        }
        return orders.get(position);
    }

    void setActionClickListener(View.OnClickListener listener) {
        actionClickListener = listener;
    }

    void setItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    List<Order> getOrders() {
        return orders;
    }

    @Override
    public int getItemCount() {
        // Example: with 10 orders and the loader visible there are 11 rows, and position 10
        // becomes the loader row.
        return loadMoreVisible ? orders.size() + 1 : orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        int result;
        // Any position past the orders is the loader row. FAILED, CANCELLED and COMPLETED, in any
        // letter case, count as finished. Every other status, PENDING included, is drawn as in
        // progress.
        if (position >= orders.size()) {
            result = VIEW_TYPE_LOAD_MORE;
        } else if (orders.get(position).getStatus().equalsIgnoreCase("FAILED") || orders.get(position).getStatus().equalsIgnoreCase("CANCELLED") || orders.get(position).getStatus().equalsIgnoreCase("COMPLETED")) {
            result = VIEW_TYPE_COMPLETED;

        } else {
            result = VIEW_TYPE_IN_PROGRESS;
        }
        return result;
    }

    int getPage() {
        return page;
    }

    /**
     * Appends the page and counts it. notifyDataSetChanged rebinds every row, which also reruns
     * updateStatusViews for each in-progress row.
     */
    void addOrders(List<Order> orders) {
        this.orders.addAll(orders);
        page++;
        notifyDataSetChanged();
    }

    public void reset() {
        // Clears the list in place, hides the loader and puts page and hasMore back to their
        // starting values, ready for a fresh first page.
        page = 0;
        hasMore = true;
        orders.clear();
        loadMoreVisible = false;
        notifyDataSetChanged();
    }

    void showLoadMore() {
        // Both toggles refresh the whole list, because the row count changes by one.
        loadMoreVisible = true;
        notifyDataSetChanged();
    }

    void hideLoadMore() {
        loadMoreVisible = false;
        notifyDataSetChanged();
    }

    void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    boolean hasMore() {
        return hasMore;
    }
}
