/*
 * Backs the feedback pager with two parallel lists, one fragment and one order per page, which
 * addFragment and removeByOrderId keep at the same length and in the same order. The page count
 * comes from the order list, and getItem reads the fragment at the same index.
 */
package com.norbenix.waseldelivery.ui.feedback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norbenix.waseldelivery.models.Order;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPagerAdapter extends FragmentStatePagerAdapter {
    private final List<FeedbackFragment> fragments = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();

    public FeedbackPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // page at the given position
    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    // number of pages
    @Override
    public int getCount() {
        return orders.size();
    }

    // page title
    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void addFragment(FeedbackFragment fragment, Order order) {
        fragments.add(fragment);
        orders.add(order);
    }

    /**
     * Removes the first page whose order id matches ignoring case, so "AB12" matches "ab12", and
     * returns its former index. A result of -1 means no page matched and nothing changed.
     */
    public int removeByOrderId(String id) {
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).getId().equalsIgnoreCase(id)) {
                orders.remove(i);
                fragments.remove(i);
                notifyDataSetChanged(); // refresh the pager
                return i;
            }
        }
        return -1;
    }

    // item position: always "none", so the pager recreates its pages after a removal
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }
}
