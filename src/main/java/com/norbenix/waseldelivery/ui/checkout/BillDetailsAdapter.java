/*
 * Renders the checkout bill as a list of price rows read from a Cart, ending in a grand total row.
 * Rows come in a fixed order: order charge, delivery charge, an optional tip, an optional
 * discount, an optional handle fee, then the total. getItemCount decides how many rows exist and
 * stores that count, and getItemViewType uses the stored count to treat the last position as the
 * grand total. Handle fee rows use either the outlet's own fee or the app-wide settings fee.
 * Depending on order type, the fee is shown as an amount, as a computed share of the bill, or as a
 * percentage label.
 */
package com.norbenix.waseldelivery.ui.checkout;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.models.OrderType;
import com.norbenix.waseldelivery.models.Outlet;

public class BillDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row count from the most recent getItemCount call. getItemViewType compares positions against
     * it, so the count must be computed before view types are requested, or every position reports
     * as a plain row.
     */
    public int rowCount = 0;
    private Cart cart;
    private Context context;
    private Resources resources;
    /**
     * Set when position 2 or 3 binds the discount, so that position 3 then shows the handle fee.
     * Position 3 recomputes it from the cart before reading it.
     */
    private boolean discountShown = false;
    private int highlightPosition = -1;
    private View itemView;

    /**
     * A null cart falls back to the application-wide cart, so callers can pass null to show the
     * current cart.
     */
    public BillDetailsAdapter(Context context, Cart cart, int highlightPosition) {

        if (cart == null)
            this.cart = WaselApplication.getCart();
        else
            this.cart = cart;

        this.context = context;
        this.resources = context.getResources();
        this.highlightPosition = highlightPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is a plain bill row and type 2 the grand total. getItemViewType only returns
        // these two, so the null branch is not reached from this adapter's own types.
        if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_details_item_list, parent, false);
            return new BillItemViewHolder(itemView);
        } else if (viewType == 2) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grand_total_item, parent, false);
            return new GrandTotalViewHolder(itemView);

        } else
            return null;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == 1) {

            BillItemViewHolder billHolder = (BillItemViewHolder) holder;
            // The divider is made visible first on every bind, because some branches below hide it
            // and recycled rows would otherwise keep the hidden state.
            billHolder.dividerView.setVisibility(View.VISIBLE);

            if (position == 0) {
                billHolder.separatorView.setVisibility(View.INVISIBLE);
                billHolder.nameView.setText(resources.getString(R.string.bill_order_charge));
                billHolder.costView.setText(String.format(WaselApplication.getInstance().getString(R.string.price_format), cart.getOrderCharge()));
            } else if (position == 1) {
                billHolder.separatorView.setVisibility(View.INVISIBLE);
                billHolder.nameView.setText(resources.getString(R.string.bill_delivery_charge));
                // A negative delivery charge, or an outlet using its own fleet, shows NA instead
                // of a price and hides the divider.
                if ((cart.getDeliveryCharge() < 0) || (cart.getOutlet() != null && cart.getOutlet().isOwnFleet())) {
                    billHolder.dividerView.setVisibility(View.GONE);
                    billHolder.costView.setText(R.string.NA);
                }
                else {
                    billHolder.costView.setText(String.format(WaselApplication.getInstance().getString(R.string.price_format), cart.getDeliveryCharge()));
                }
            } else if (position == 2) {
                // Position 2 shows the tip when it is non-zero. Otherwise it takes the next row in
                // line: the discount if it is positive, else the handle fee.
                if (cart.getTipAmt() != 0) {
                    billHolder.separatorView.setVisibility(View.INVISIBLE);
                    billHolder.nameView.setText(resources.getString(R.string.tip));
                    billHolder.costView.setText(String.format(WaselApplication.getInstance().getString(R.string.price_format), cart.getTipAmt()));
                } else {
                    if (cart.getDiscountAmount() > 0) {
                        discountShown = true;
                        bindDiscount(billHolder);
                    } else if (cart.getOutlet() != null) {
                        bindHandleFeeRow(billHolder);
                    } else {
                        bindSettingsHandleFee(billHolder);
                    }
                }
            } else if (position == 3) {

                // The reason to recompute is that rows can be bound in any order or rebound alone.
                // The value is true exactly when position 2 took the discount, and then position 3
                // moves on to the handle fee. With a tip of 1 and a discount of 2, position 2 is
                // the tip, position 3 the discount, position 4 the handle fee and position 5 the
                // total.
                discountShown = cart.getTipAmt() == 0 && cart.getDiscountAmount() > 0;
                if (!discountShown) {

                    // Reached only when position 2 did not show the discount. Position 3 shows the
                    // discount if there is one, else the handle fee.
                    if (cart.getDiscountAmount() > 0) {
                        discountShown = true;
                        bindDiscount(billHolder);
                    } else if (cart.getOutlet() != null) {
                        bindHandleFeeRow(billHolder);
                    } else {
                        bindSettingsHandleFee(billHolder);
                    }
                } else if (cart.getOutlet() != null)
                    bindHandleFeeRow(billHolder);
                else
                    bindSettingsHandleFee(billHolder);
            } else if (position >= 4) {
                // The outlet's presence decides whether outlet rules or settings-only rules format
                // the fee, matching how getItemCount counts the fee row.
                if (cart.getOutlet() != null)
                    bindHandleFeeRow(billHolder);
                else
                    bindSettingsHandleFee(billHolder);
            }

            // Both texts carry the adapter position as their tag for any code that reads it back
            // from the views.
            billHolder.nameView.setTag(position);
            billHolder.costView.setTag(position);

        } else if (holder.getItemViewType() == 2) {
            GrandTotalViewHolder grandTotalViewHolder = (GrandTotalViewHolder) holder;
            grandTotalViewHolder.nameView.setText(resources.getString(R.string.grand_total1));
            // The total is taken straight from the cart, not summed from the rows above.
            double price = cart.getGrandTotal();
            grandTotalViewHolder.costView.setText(String.format(WaselApplication.getInstance().getString(R.string.price_format), price));

            grandTotalViewHolder.nameView.setTag(position);
            grandTotalViewHolder.costView.setTag(position);
        }
    }

    /**
     * Normal orders get a money amount, computed from the bill for percentage fees. Other order
     * types show the fee as formatted or as a rate label, without computing it.
     */
    private void bindHandleFeeRow(BillItemViewHolder billItemViewHolder) {
        if (cart.getOrderType() == OrderType.NORMAL)
            bindOwnHandleFee(billItemViewHolder);
        else
            bindNonNormalHandleFee(billItemViewHolder);
    }

    /**
     * Uses the outlet's own fee when it is positive. Otherwise, partner outlets hide the row's
     * layout and other outlets fall back to the settings fee. The fee type is compared
     * case-insensitively with the localized "amount" string, and any other type is treated as a
     * percentage.
     */
    private void bindOwnHandleFee(BillItemViewHolder billItemViewHolder) {
        if (cart.getOutlet().getHandleFee() > 0) {
            if (cart.getOutlet().getHandleFeeType().equalsIgnoreCase(resources.getString(R.string.amount))) {
                billItemViewHolder.separatorView.setVisibility(View.INVISIBLE);
                billItemViewHolder.nameView.setText(resources.getString(R.string.label_handle_fee));
                billItemViewHolder.costView.setText(String.format(WaselApplication.getInstance().getString(R.string.price_format), cart.getOutlet().getHandleFee()));
            } else {

                billItemViewHolder.separatorView.setVisibility(View.INVISIBLE);
                billItemViewHolder.nameView.setText(resources.getString(R.string.label_handle_fee));

                // The percentage applies to the order charge after discount. A fee of 5 with an
                // order charge of 10 and a discount of 2 gives 5 × 8 / 100 = 0.4.
                double billTotal = cart.getOrderCharge() - cart.getDiscountAmount();
                double handleFeePrice = (cart.getOutlet().getHandleFee() * billTotal) / 100;
                billItemViewHolder.costView.setText(String.format(WaselApplication.getInstance().getString(R.string.price_format), handleFeePrice));
            }
        } else {
            if (cart.getOutlet().isPartner()) {
                // getItemCount counts no fee row for a partner outlet that has no own fee, so this
                // layout is hidden instead of being filled.
                billItemViewHolder.grandTotalLayout.setVisibility(View.GONE);
            } else {
                if (WaselApplication.getAppSettings().getHandleFeeType().equalsIgnoreCase(resources.getString(R.string.amount))) {
                    billItemViewHolder.separatorView.setVisibility(View.INVISIBLE);
                    billItemViewHolder.nameView.setText(resources.getString(R.string.label_handle_fee));
                    billItemViewHolder.costView.setText(String.format(WaselApplication.getInstance().getString(R.string.price_format), WaselApplication.getAppSettings().getHandleFee()));
                } else {

                    billItemViewHolder.separatorView.setVisibility(View.INVISIBLE);
                    billItemViewHolder.nameView.setText(resources.getString(R.string.label_handle_fee));

                    // Same base as the outlet percentage above, with the settings fee as the rate.
                    double billTotal = cart.getOrderCharge() - cart.getDiscountAmount();
                    double handleFeePrice = (WaselApplication.getAppSettings().getHandleFee() * billTotal) / 100;
                    billItemViewHolder.costView.setText(String.format(WaselApplication.getInstance().getString(R.string.price_format), handleFeePrice));
                }
            }
        }
    }

    /**
     * Follows the same branching as bindOwnHandleFee but never computes money. Amounts use the
     * handle fee format instead of the price format. Percentages show the rate itself through the
     * percentage label, with the divider hidden.
     */
    private void bindNonNormalHandleFee(BillItemViewHolder billItemViewHolder) {
        if (cart.getOutlet().getHandleFee() > 0) {
            if (cart.getOutlet().getHandleFeeType().equalsIgnoreCase(resources.getString(R.string.amount))) {
                billItemViewHolder.separatorView.setVisibility(View.INVISIBLE);
                billItemViewHolder.nameView.setText(resources.getString(R.string.label_handle_fee));
                billItemViewHolder.costView.setText(String.format(WaselApplication.getInstance().getString(R.string.handle_fee_format), cart.getOutlet().getHandleFee()));
            } else {
                billItemViewHolder.separatorView.setVisibility(View.INVISIBLE);
                billItemViewHolder.nameView.setText(resources.getString(R.string.label_handle_fee));
                billItemViewHolder.dividerView.setVisibility(View.GONE);
                billItemViewHolder.costView.setText(String.format(resources.getString(R.string.handle_fee_percentage_label), cart.getOutlet().getHandleFee()));
            }
        } else {
            if (cart.getOutlet().isPartner()) {
                billItemViewHolder.grandTotalLayout.setVisibility(View.GONE);
            } else {
                double handleFee = WaselApplication.getAppSettings().getHandleFee();
                if (WaselApplication.getAppSettings().getHandleFeeType().equalsIgnoreCase(resources.getString(R.string.amount))) {
                    billItemViewHolder.separatorView.setVisibility(View.INVISIBLE);
                    billItemViewHolder.nameView.setText(resources.getString(R.string.label_handle_fee));
                    billItemViewHolder.costView.setText(String.format(WaselApplication.getInstance().getString(R.string.handle_fee_format), handleFee));
                } else {
                    billItemViewHolder.separatorView.setVisibility(View.INVISIBLE);
                    billItemViewHolder.nameView.setText(resources.getString(R.string.label_handle_fee));
                    billItemViewHolder.dividerView.setVisibility(View.GONE);
                    billItemViewHolder.costView.setText(String.format(resources.getString(R.string.handle_fee_percentage_label), handleFee));
                }
            }
        }
    }


    /**
     * Used only when the cart has no outlet. It binds a row only for a positive settings fee.
     * getItemCount counts no fee row when that fee is zero or below, so nothing is needed then.
     */
    private void bindSettingsHandleFee(BillItemViewHolder billItemViewHolder) {
        double handleFee = WaselApplication.getAppSettings().getHandleFee();
        String handleType = WaselApplication.getAppSettings().getHandleFeeType();

        if (handleFee > 0) {
            if (handleType.equalsIgnoreCase(resources.getString(R.string.amount))) {
                billItemViewHolder.separatorView.setVisibility(View.INVISIBLE);
                billItemViewHolder.nameView.setText(resources.getString(R.string.label_handle_fee));
                billItemViewHolder.costView.setText(String.format(WaselApplication.getInstance().getString(R.string.handle_fee_format), handleFee));
            } else {
                billItemViewHolder.separatorView.setVisibility(View.INVISIBLE);
                billItemViewHolder.nameView.setText(resources.getString(R.string.label_handle_fee));
                billItemViewHolder.dividerView.setVisibility(View.GONE);
                billItemViewHolder.costView.setText(String.format(resources.getString(R.string.handle_fee_percentage_label), handleFee));
            }
        }
    }

    /**
     * The discount is the one row that turns the separator visible. The other rows set it
     * invisible.
     */
    private void bindDiscount(BillItemViewHolder billItemViewHolder) {
        billItemViewHolder.separatorView.setVisibility(View.VISIBLE);
        billItemViewHolder.nameView.setText(resources.getString(R.string.bill_discount));
        billItemViewHolder.costView.setText(String.format(WaselApplication.getInstance().getString(R.string.price_format), cart.getDiscountAmount()));
    }

    // The number of rows depends on whether tip, handle fee and discount rows are shown; the last row is the grand total.
    @Override
    public int getItemCount() {

        Outlet outlet = cart.getOutlet();

        // The base count of 4 covers order charge, delivery charge, discount and grand total. A
        // non-zero tip adds one row and a handle fee row adds one more. A fee row counts when the
        // outlet has its own fee, or when it has none but the settings fee is positive and the
        // outlet is not a partner.
        if (outlet != null) {
            if (cart.getOutlet().getHandleFee() > 0) {
                if (cart.getTipAmt() == 0)
                    rowCount = 5;
                else
                    rowCount = 6;
            } else if (cart.getOutlet().getHandleFee() <= 0 && WaselApplication.getAppSettings().getHandleFee() > 0 && !cart.getOutlet().isPartner()) {
                if (cart.getTipAmt() == 0)
                    rowCount = 5;
                else
                    rowCount = 6;
            } else if (cart.getOutlet().getHandleFee() <= 0 && WaselApplication.getAppSettings().getHandleFee() > 0 && cart.getOutlet().isPartner()) {
                // Example: outlet fee 0, settings fee 1, a partner outlet, tip 0 and no discount
                // give 4 rows here, then 3 after the discount check.
                if (cart.getTipAmt() == 0)
                    rowCount = 4;
                else
                    rowCount = 5;
            } else if (cart.getOutlet().getHandleFee() <= 0 && WaselApplication.getAppSettings().getHandleFee() <= 0) {
                if (cart.getTipAmt() == 0)
                    rowCount = 4;
                else
                    rowCount = 5;
            }
        } else {
            // Without an outlet, the settings fee alone decides whether a fee row exists, matching
            // bindSettingsHandleFee.
            if (cart.getOutlet() == null && WaselApplication.getAppSettings().getHandleFee() <= 0) {
                if (cart.getTipAmt() == 0)
                    rowCount = 4;
                else
                    rowCount = 5;
            } else {
                if (cart.getTipAmt() == 0)
                    rowCount = 5;
                else
                    rowCount = 6;
            }
        }

        // Drops the discount row when the discount is zero or negative, in line with the binding,
        // which shows a discount only when it is positive.
        if (cart.getDiscountAmount() <= 0) {
            rowCount--;
        }


        return rowCount;
    }

    @Override
    public int getItemViewType(int position) {
        // With rowCount 5, position 4 is the grand total and positions 0 to 3 are plain rows.
        if (position == rowCount - 1)
            return 2;
        else
            return 1;
    }

    /**
     * Holds one plain bill row. grandTotalLayout is the row layout hidden for partner outlets that
     * have no own fee.
     */
    private class BillItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView costView;
        private View dividerView;
        private TextView separatorView;
        private LinearLayout grandTotalLayout;

        public BillItemViewHolder(View view) {
            super(view);

            nameView = (TextView) view.findViewById(R.id.name);
            costView = (TextView) view.findViewById(R.id.cost);
            dividerView = view.findViewById(R.id.dolor);
            separatorView = (TextView) view.findViewById(R.id.hiphan);
            grandTotalLayout = view.findViewById(R.id.grand_total_lyt);
        }
    }

    /**
     * Holds the name and amount texts of the grand total row.
     */
    private class GrandTotalViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView costView;

        public GrandTotalViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.grand_total_name);
            costView = (TextView) view.findViewById(R.id.grand_total_cost);
        }
    }


}
