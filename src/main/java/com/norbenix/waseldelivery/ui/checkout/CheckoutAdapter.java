/*
 * Lays out checkout as a header, one row per cart item, a vehicle type chooser and an instruction
 * row, in that order. getItemViewType maps positions to these four kinds using the cart's item
 * count. Item rows turn the adapter position into an item index and store it as a tag on their add
 * and remove buttons. Listeners and delivery charges arrive through setters and are read when rows
 * are created or bound. The instruction row is prefilled from saved preferences or from the
 * application cart.
 */
package com.norbenix.waseldelivery.ui.checkout;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.constants.AmenityConstants;
import com.norbenix.waseldelivery.databinding.VehicleTypeBaseBinding;
import com.norbenix.waseldelivery.databinding.FoodItemBindingBase;
import com.norbenix.waseldelivery.models.AddItem;
import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.models.DeliveryCharge;
import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;
import com.norbenix.waseldelivery.views.CircleView;

public class CheckoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder. Any other
     * value would create no holder.
     */
    private final int headerType = 1;
    private final int itemType = 2;
    private final int instructionType = 3;
    private final int vehicleType=4;
    private android.view.View.OnClickListener onAddClickListener;
    private android.view.View.OnClickListener onRemoveClickListener;
    private android.view.View.OnClickListener headerClickListener;
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener;
    private android.view.View.OnClickListener footerClickListener;
    private Context context;
    private Cart cart;
    private AmenityConstants amenityConstants=new AmenityConstants();
    /**
     * Per-vehicle charges. This stays null until setDeliveryCharge is called, and while it is null
     * the vehicle option texts are not written.
     */
    private DeliveryCharge deliveryCharges =null;

    /**
     * When false, add buttons are disabled and dimmed at bind time. Remove buttons are not
     * affected.
     */
    private boolean enabled = true;

    /**
     * Backs the instruction row's binding. Its item name is what getInstructionText returns.
     */
    public AddItem instructionItem;

    public CheckoutAdapter(Context context, Cart cart) {
        this.context = context;
        this.cart = cart;
        instructionItem = new AddItem();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == headerType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_checkout_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == itemType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.outlet_item_for_selection, parent, false);
            return new OutletItemViewHolder(view);
        } else if (viewType == instructionType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_instruction, parent, false);
            // Restrict the input and show a Done action on the keyboard
            EditText itemEditText = view.findViewById(R.id.items_et);
            ScreenInputHelper inputHelper = new ScreenInputHelper(context);
            InputFilter[] addressFilters = inputHelper.appendFilter(itemEditText.getFilters(), inputHelper.addressFilter);
            itemEditText.setFilters(addressFilters);
            itemEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            itemEditText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            // The keyboard is hidden once when the row is created, so inflating the instruction
            // row does not bring it up.
            KeyboardUtils.hideKeyboard(view);
            return new InstructionViewHolder(view);
        }else if(viewType ==vehicleType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_vehicle_type_layout, parent, false);
            return new VehicleTypeViewHolder(view);
        }else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == headerType) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // Passes the cart to the header's data binding, then fills the handling fee views
            // directly.
            headerViewHolder.binding.setVariable(9, cart);
            bindHandlingFee(headerViewHolder, cart.getOutlet());
        } else if (holder.getItemViewType() == itemType) {
            OutletItemViewHolder outletItemViewHolder = (OutletItemViewHolder) holder;
            // Position 0 is the header, so item rows are offset by one. Adapter position 3 shows
            // cart item 2.
            int outletItemPosition = position - 1;

            OutletItem outletItem = cart.getOutletItemAtPos(outletItemPosition);
            // The spicy icon is cleared explicitly in the other case, so a recycled row does not
            // keep an earlier item's icon.
            if (outletItem.getOutletItemCustomFieldValue("Spicy")) {
                outletItemViewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.spicy, 0);
            } else {
                outletItemViewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }



            outletItemViewHolder.vegIndicator.setVisibility(View.VISIBLE);

            // Items without a Veg field hide the circle. Veg items get the bg color and the rest
            // get reddish orange.
            if (outletItem.isOutletItemCustomFieldExist("Veg")) {

                outletItemViewHolder.vegIndicator.setVisibility(View.VISIBLE);
                boolean isVeg = outletItem.getOutletItemCustomFieldValue("Veg");
                if (isVeg) {
                    outletItemViewHolder.vegIndicator.setCircleColor(WaselApplication.getInstance().getResources().getColor(R.color.bg));
                } else {
                    outletItemViewHolder.vegIndicator.setCircleColor(WaselApplication.getInstance().getResources().getColor(R.color.reddish_orange));
                }
            } else {
                outletItemViewHolder.vegIndicator.setVisibility(View.GONE);
            }
            // Alpha is set back to full when enabled, because a recycled row may still carry the
            // dimmed state.
            outletItemViewHolder.addButton.setEnabled(enabled);
            if (!enabled) {
                outletItemViewHolder.addButton.setAlpha(0.2f);
            } else {
                outletItemViewHolder.addButton.setAlpha(1);

            }
            outletItemViewHolder.addButton.setOnClickListener(onAddClickListener);
            // The tag is the item index, not the adapter position, so click handlers can pass it
            // straight to getOutletItem.
            outletItemViewHolder.addButton.setTag(outletItemPosition);
            outletItemViewHolder.removeButton.setOnClickListener(onRemoveClickListener);
            outletItemViewHolder.removeButton.setTag(outletItemPosition);
            outletItemViewHolder.binding.setVariable(24, outletItem);

            // Restrict the input and show a Done action on the keyboard
            EditText itemEditText = outletItemViewHolder.getBinding().instructionEdit;
            ScreenInputHelper inputHelper = new ScreenInputHelper(context);
            InputFilter[] addressFilters = inputHelper.appendFilter(itemEditText.getFilters(), inputHelper.addressFilter);
            itemEditText.setFilters(addressFilters);
            itemEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            itemEditText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            KeyboardUtils.hideKeyboard(itemEditText);


        } else if (holder.getItemViewType() == instructionType) {
            // A non-empty saved instruction takes priority. The fallback reads the application
            // cart, not the cart given to this adapter. Mode 0 opens the preferences in private
            // mode.
            SharedPreferences instruction = WaselApplication.getInstance().getSharedPreferences("InstructionPreference", 0);
            String strInstruction = instruction.getString("Instruction", "");
            if (!TextUtils.isEmpty(strInstruction)) {
                instructionItem.setItemName(strInstruction);
            } else {
                instructionItem.setItemName(WaselApplication.getCart().getOrderInstruction());
            }

            InstructionViewHolder instructionViewHolder = (InstructionViewHolder) holder;
            // A single instructionItem is shared by every bind, so the row always reflects its
            // latest name.
            instructionViewHolder.binding.setVariable(58, instructionItem);
        }
        else if(holder.getItemViewType() ==vehicleType){
            VehicleTypeViewHolder vehicleTypeViewHolder=(VehicleTypeViewHolder)holder;
            // The three vehicle prices are rewritten on every bind, so calling setDeliveryCharge
            // and then rebinding this row shows the new values.
            bindDeliveryCharges(vehicleTypeViewHolder.binding,deliveryCharges);
        }
    }

    /**
     * Each vehicle's charge is written as the literal "BD", a space and the amount formatted by
     * appStarter. A null charge leaves the option texts unchanged.
     */
    private void bindDeliveryCharges(VehicleTypeBaseBinding binding,DeliveryCharge deliveryCharge) {
        if(deliveryCharge !=null){
            binding.motorOption.setText("BD "+WaselApplication.appStarter.formatAmount(deliveryCharge.bikeDeliveryCharge));
            binding.carOption.setText("BD "+WaselApplication.appStarter.formatAmount(deliveryCharge.carDeliveryCharge));
            binding.truckOption.setText("BD "+WaselApplication.appStarter.formatAmount(deliveryCharge.truckDeliveryCharge));
        }
    }

    /**
     * Partner outlets show their own fee only when a fee type is set, even if the fee is zero.
     * Other outlets show their own fee when it is positive, else the settings fee. A percentage
     * type shows the fee followed by "%" and hides the unit. Any other type shows the unit with
     * the fee through the handle fee format. With no outlet, nothing is changed.
     */
    private void bindHandlingFee(HeaderViewHolder holder, Outlet outlet) {
        if (outlet != null) {

            if (outlet.isPartner()) {
                if (!TextUtils.isEmpty(outlet.getHandleFeeType())) {
                    if (outlet.getHandleFeeType().equalsIgnoreCase(context.getString(R.string.percentage))) {
                        holder.handlingFeeUnitView.setVisibility(View.GONE);
                        String percentageVal = outlet.getHandleFee() + "%";
                        holder.handlingFeeValueView.setText(percentageVal);
                    } else {
                        holder.handlingFeeUnitView.setVisibility(View.VISIBLE);
                        holder.handlingFeeValueView.setText(String.format(WaselApplication.getInstance().getString(R.string.handle_fee_format), outlet.getHandleFee()));
                    }
                }
            } else {
                if (outlet.getHandleFee() > 0) {
                    if (outlet.getHandleFeeType().equalsIgnoreCase(context.getString(R.string.percentage))) {
                        holder.handlingFeeUnitView.setVisibility(View.GONE);
                        String percentageVal = outlet.getHandleFee() + "%";
                        holder.handlingFeeValueView.setText(percentageVal);
                    } else {
                        holder.handlingFeeUnitView.setVisibility(View.VISIBLE);
                        holder.handlingFeeValueView.setText(String.format(WaselApplication.getInstance().getString(R.string.handle_fee_format), outlet.getHandleFee()));
                    }
                } else {
                    if (WaselApplication.getAppSettings().getHandleFeeType().equalsIgnoreCase(context.getString(R.string.percentage))) {
                        holder.handlingFeeUnitView.setVisibility(View.GONE);
                        String percentageVal = WaselApplication.getAppSettings().getHandleFee() + "%";
                        holder.handlingFeeValueView.setText(percentageVal);
                    } else {
                        holder.handlingFeeUnitView.setVisibility(View.VISIBLE);
                        holder.handlingFeeValueView.setText(String.format(WaselApplication.getInstance().getString(R.string.handle_fee_format), WaselApplication.getAppSettings().getHandleFee()));
                    }
                }
            }
        }
    }

    /**
     * Takes effect only for item rows bound after the call. Callers need to rebind for visible
     * rows to change.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The header, vehicle row and instruction row add three to the item count, so two items give 5
     * rows.
     */
    @Override
    public int getItemCount() {
        return cart.getItems().size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With two items, position 0 is the header, positions 1 and 2 are items, position 3 is the
        // vehicle type and position 4 is the instruction.
        if (position == 0) {
            return headerType;
        } else if (position > 0 && position <= cart.getItems().size()) {
            return itemType;
        } else if(position == cart.getItems().size()+1){
            return vehicleType;
        }
        else {
            return instructionType;
        }

    }

    /**
     * Read at bind time, so a new listener reaches rows as they are rebound.
     */
    public void setAddClickListener(android.view.View.OnClickListener listener) {
        this.onAddClickListener = listener;
    }

    public void setRemoveClickListener(android.view.View.OnClickListener listener) {
        this.onRemoveClickListener = listener;
    }

    public void setHeaderClickListener(android.view.View.OnClickListener listener) {
        this.headerClickListener = listener;
    }

    /**
     * Read only when a VehicleTypeViewHolder is constructed. It must be set before the vehicle row
     * is first built, and later changes do not reach an existing row.
     */
    public void setCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener){
        this.onCheckedChangeListener=listener;
    }

    public String getInstructionText() {
        return instructionItem.getItemName();
    }

    /**
     * Takes a cart item index, such as the tag stored on the add and remove buttons, not an
     * adapter position.
     */
    public OutletItem getOutletItem(int position) {
        return cart.getItems().get(position);
    }

    public void setFooterClickListener(android.view.View.OnClickListener listener) {
        this.footerClickListener = listener;
    }

    /**
     * Only stores the charges. The vehicle row shows them the next time it is bound.
     */
    public void setDeliveryCharge(DeliveryCharge deliveryCharge){
        this.deliveryCharges =deliveryCharge;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        private ImageView backgroundView;
        private TextView handlingFeeUnitView;
        private TextView handlingFeeValueView;
        private ViewDataBinding binding;

        public HeaderViewHolder(View view) {
            super(view);
            this.rootView = view;
            backgroundView = (ImageView) view.findViewById(R.id.header_bg);
            handlingFeeUnitView = (TextView) view.findViewById(R.id.handling_fee_unit);
            handlingFeeValueView = (TextView) view.findViewById(R.id.handling_fee_value);

            // The generic binding is what onBindViewHolder hands the cart to. The handling fee
            // texts are found separately above.
            binding = DataBindingUtil.bind(view);
            KeyboardUtils.setupHideKeyboard(view);
        }

    }

    public class OutletItemViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        public final TextView nameView;
        public CircleView vegIndicator;
        public final View addButton;
        public final View removeButton;
        /**
         * Typed binding that exposes instructionEdit, the per-item instruction field that
         * onBindViewHolder configures.
         */
        private FoodItemBindingBase binding;

        public OutletItemViewHolder(View view) {
            super(view);
            this.rootView = view;
            nameView = (TextView) view.findViewById(R.id.food_item_name);

            vegIndicator = view.findViewById(R.id.food_item_veg_type);
            addButton = view.findViewById(R.id.food_item_add);
            removeButton = view.findViewById(R.id.food_item_remove);
            binding = DataBindingUtil.bind(view);
            KeyboardUtils.setupHideKeyboard(view);
        }

        public FoodItemBindingBase getBinding() {
            return binding;
        }
    }

    public class InstructionViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;

        private ViewDataBinding binding;

        public InstructionViewHolder(View view) {
            super(view);
            this.rootView = view;
            binding = DataBindingUtil.bind(view);
        }

    }

    public class VehicleTypeViewHolder extends RecyclerView.ViewHolder{
        public final View rootView;
        private VehicleTypeBaseBinding binding;

        public VehicleTypeViewHolder(View view){
            super(view);
            this.rootView=view;
            binding=DataBindingUtil.bind(view);
            // Attaches whichever listener the adapter holds at construction time. A null here
            // leaves the radio group without a listener.
            binding.vehicleTypeRadio.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }
}
