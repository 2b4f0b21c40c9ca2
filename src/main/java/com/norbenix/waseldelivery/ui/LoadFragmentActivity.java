package com.norbenix.waseldelivery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.constants.CheckoutConstants;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.constants.FragmentsIndex;
import com.norbenix.waseldelivery.databinding.CartSummaryBaseBinding;
import com.norbenix.waseldelivery.databinding.FragmentContainerBinding;
import com.norbenix.waseldelivery.models.Cart;
import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.ui.checkout.CheckoutActivity;
import com.norbenix.waseldelivery.ui.home.OutletDetails.OutletDetailsFragment;
import com.norbenix.waseldelivery.ui.profile.AboutWaselFragment;
import com.norbenix.waseldelivery.ui.profile.CardsListFragment;
import com.norbenix.waseldelivery.ui.profile.CouponsListFragment;
import com.norbenix.waseldelivery.ui.profile.EditProfileFragment;
import com.norbenix.waseldelivery.ui.profile.HelpAndSupportFragment;
import com.norbenix.waseldelivery.ui.profile.LegalPolicyFragment;
import com.norbenix.waseldelivery.ui.profile.ManageAddressFragment;
import com.norbenix.waseldelivery.ui.special_order.OrderAnythingFragment;

/**
 * Hosts the one fragment that the FragmentsIndex.FRAGMENT_TYPE entry of the FRAGMENT_DATA extra
 * names, with that bundle as its arguments. On an outlet menu it shows the cart button, which
 * opens checkout. Activity results go on to the fragment, since the fragments start their
 * screens from this activity.
 */
public class LoadFragmentActivity extends BaseActivity implements CartOutletCallback {

    /**
     * Set by OrderAnythingFragment while its order holds data; back then asks before clearing it.
     */
    public boolean isOrderAnything = false;
    /**
     * Set by OrderAnythingFragment when login starts from its checkout, so checkout goes on when it
     * resumes.
     */
    public boolean isFragmentReady = false;
    private FragmentContainerBinding binding;
    private BaseFragment fragment;

    private final View.OnClickListener cartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!getCart().isEmpty()) {
                Intent intent = new Intent(LoadFragmentActivity.this, CheckoutActivity.class);
                intent.putExtra("checkoutFlow", CheckoutConstants.KEY_CHECKOUT_CART_ITEMS);
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_load_fragment);
        if (savedInstanceState != null) {
            fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("loadedFragment");
            return;
        }
        Bundle data = getIntent().getBundleExtra(FragmentsIndex.FRAGMENT_DATA);
        fragment = createFragment(data.getInt(FragmentsIndex.FRAGMENT_TYPE));
        fragment.getArguments().putAll(data);
        passAddress(getIntent());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, "loadedFragment").commit();
    }

    private BaseFragment createFragment(int type) {
        if (type == FragmentsIndex.FRAGMENT_OUTLET_DETAILS) {
            return new OutletDetailsFragment();
        } else if (type == FragmentsIndex.FRAGMENT_EDIT_PROFILE) {
            return new EditProfileFragment();
        } else if (type == FragmentsIndex.FRAGMENT_MANAGE_ADDRESS) {
            return new ManageAddressFragment();
        } else if (type == FragmentsIndex.FRAGMENT_COUPONS) {
            return new CouponsListFragment();
        } else if (type == FragmentsIndex.FRAGMENT_HELP_SUPPORT) {
            return new HelpAndSupportFragment();
        } else if (type == FragmentsIndex.FRAGMENT_ABOUT_WASEL) {
            return new AboutWaselFragment();
        } else if (type == FragmentsIndex.FRAGMENT_LEGAL) {
            return new LegalPolicyFragment();
        } else if (type == FragmentsIndex.FRAGMENT_ORDER_ANYTHING) {
            return new OrderAnythingFragment();
        }
        return new CardsListFragment();
    }

    /**
     * SaveAddressActivity sends the saved "address" at the top level of its intent; the address
     * list reads it from its arguments.
     */
    private void passAddress(Intent intent) {
        if (intent.hasExtra("address")) {
            fragment.getArguments().putSerializable("address", intent.getSerializableExtra("address"));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (fragment != null) {
            passAddress(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Shows the cart button, bound to the current cart, or hides it.
     */
    public void updateCartButton(boolean show) {
        if (show) {
            if (!binding.cartViewStub.isInflated()) {
                binding.cartViewStub.getViewStub().inflate();
            }
            CartSummaryBaseBinding cartBinding = (CartSummaryBaseBinding) binding.cartViewStub.getBinding();
            cartBinding.setCart(getCart());
            cartBinding.setClickHandler(cartClickListener);
            cartBinding.invalidateAll();
            binding.cartViewStub.getRoot().setVisibility(View.VISIBLE);
        } else if (binding.cartViewStub.isInflated()) {
            binding.cartViewStub.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        updateCartButton(isRefreshing);
    }

    /**
     * Brings a cart button already shown up to date with the cart.
     */
    @Override
    public void refresh() {
        if (binding.cartViewStub.isInflated()) {
            updateCartButton(!getCart().isEmpty());
        }
    }

    @Override
    public Cart getCart() {
        return WaselApplication.getCart();
    }

    /**
     * The menu's outlet and amenity become the cart's.
     */
    @Override
    public void updateOutlet(int position, Outlet outlet) {
        getCart().setOutlet(outlet);
        getCart().setAmenityId(position);
    }

    @Override
    public void onBackPressed() {
        if (isOrderAnything && fragment instanceof OrderAnythingFragment) {
            ((OrderAnythingFragment) fragment).confirmClearCart();
        } else if (fragment == null || fragment.canPop()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
