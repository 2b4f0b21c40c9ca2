/*
 * Pages through address fragments supplied by the caller and tracks which page is selected, so the
 * chosen address can be read back. Fragments are created outside and reused. When the pager
 * requests a page, getItem gives that fragment its index and the shared click listener.
 */
package com.norbenix.waseldelivery.ui.checkout;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norbenix.waseldelivery.models.Address;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderPagerAdapter extends FragmentStatePagerAdapter {

    private final List<ConfirmOrderAddressFragment> fragments;
    private android.view.View.OnClickListener clickListener;
    private int selectedIndex = -1;

    public ConfirmOrderPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager, android.view.View.OnClickListener clickListener) {
        super(fragmentManager);
        fragments = new ArrayList<>();
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        ConfirmOrderAddressFragment fragment = fragments.get(i);
        // The index and listener are attached on each request, so the fragment's tag always
        // matches its page.
        fragment.setTagAndClickListener(i, clickListener);

        return fragment;
    }

    /**
     * Returning null gives the pager no saved fragment state to restore.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    public void addFragment(ConfirmOrderAddressFragment fragment) {
        fragments.add(fragment);
    }

    public ConfirmOrderAddressFragment getFragment(int position) {
        return fragments.get(position);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
    }

    /**
     * Requires setSelectedIndex with a valid index first. The initial -1 makes fragments.get throw
     * IndexOutOfBoundsException.
     */
    public Address getSelectedAddress() {
        return fragments.get(selectedIndex).getAddress();
    }


}
