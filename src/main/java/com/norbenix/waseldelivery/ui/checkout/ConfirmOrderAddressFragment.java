/*
 * Shows one address in the checkout confirmation layout through data binding, next to a selection
 * checkbox whose tag and click listener come from the host. The host must call
 * setTagAndClickListener before the view is created, because onCreateView copies both onto the
 * checkbox only when it first inflates; later calls change only the fields. The address is read
 * from the "address" argument. The nested observable state is bound as the selection model and is
 * switched through setLoading.
 */
package com.norbenix.waseldelivery.ui.checkout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.AddressItemBaseBinding;
import com.norbenix.waseldelivery.models.Address;
import com.norbenix.waseldelivery.ui.BaseFragment;

public class ConfirmOrderAddressFragment extends BaseFragment {

    private Address address;

    private View.OnClickListener clickListener;
    AddressItemBaseBinding binding;
    private int tag;

    public ConfirmOrderAddressFragment() {
    }

    /**
     * Bound to the layout as the selection model, so changes made through setEnabled reach the
     * view without rebinding.
     */
    private AddressState state = new AddressState();

    public class AddressState extends BaseObservable {

        boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
            // generated data binding id of this property
            notifyPropertyChanged(20);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inherited rootView is reused once it has been built, so a second onCreateView
        // returns the same view and does not read the arguments again.
        if (rootView == null) {

            binding = DataBindingUtil.inflate(inflater, R.layout.confirm_order_address_layout, container, false);

            rootView = binding.getRoot();

            Bundle args = getArguments();

            // Without arguments the binding gets no address and no selection model, and the
            // checkbox gets no tag or listener.
            if (args != null) {

                // A missing "address" key leaves the address null, and the layout is bound with
                // null.
                address = args.containsKey("address") ? (Address) args.getSerializable("address") : null;

                binding.setAddress(address);
                binding.setSelectionModel(state);
                binding.selectionCheckBox.setTag(tag);
                binding.selectionCheckBox.setOnClickListener(clickListener);


            }

        }

        return rootView;
    }

    public void setTagAndClickListener(int tag, View.OnClickListener clickListener) {
        this.tag = tag;
        this.clickListener = clickListener;
    }


    public void setLoading(boolean isLoading) {
        // The loading flag is passed straight through, so setLoading(true) sets enabled to true.
        state.setEnabled(isLoading);
    }


    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        // Only the field changes; the binding keeps the address it was given in onCreateView.
        this.address = address;
    }
}
