/*
 * Supplies one OutletsFragment page per Amenity to a ViewPager, holding the amenities in a list
 * and caching each page's fragment by position. instantiateItem records whatever fragment the base
 * adapter hands back, and getItem reuses that cached fragment or builds a new one carrying the
 * amenity's id. addAmenity only appends, so the pager sees the new page only after a later
 * notifyDataSetChanged. removeAmenityAt and clearAmenities change both collections and then
 * notify.
 */
package com.norbenix.waseldelivery.ui.home.Outlets;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norbenix.waseldelivery.models.Amenity;

import java.util.ArrayList;
import java.util.List;

public class AmenityPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Amenity> amenities = new ArrayList<Amenity>();
    /**
     * Keyed by page position, not by amenity id; filled in instantiateItem and read by getItem and
     * getExistingFragment.
     */
    SparseArray<OutletsFragment> fragments = new SparseArray<OutletsFragment>();

    public AmenityPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class can hand back a restored fragment without calling getItem, so recording
        // it here keeps the cache matching what the pager shows.
        OutletsFragment fragment = (OutletsFragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        OutletsFragment fragment = fragments.get(position);
        if(null == fragment) {
            Bundle args = new Bundle();
            // The id goes under "amenityId", the key OutletsFragment.readAmenityId reads when its
            // view is first created.
            args.putInt("amenityId", amenities.get(position).getId());
            fragment = new OutletsFragment();
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public Fragment getExistingFragment(int position) {
        return fragments.get(position);
    }

    public Amenity getAmenity(int position) {
        return amenities.get(position);
    }

    @Override
    public int getCount() {
        return amenities.size();
    }

    public void addAmenity(OutletsFragment outletsFragment, Amenity amenity) {
        amenities.add(amenity);
    }

    public void removeAmenityAt(int position) {
        fragments.remove(position);
        amenities.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first amenity with this id; both -1 and an unmatched id give 0,
     * e.g. ids [5, 9]: id 9 gives 1, id 7 gives 0.
     */
    public int findAmenityPosition(int id){
        int pos = 0;
        if(id == -1)
            return 0;

        for(int i=0; i<amenities.size(); i++){
            if(amenities.get(i).getId() == id) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    public void updateAmenity(int position, Amenity amenity){
        // A position of -1 or one past the end is ignored; otherwise the fields are copied into
        // the existing Amenity object and no notifyDataSetChanged follows.
        if(position == -1 || amenities.size() <= position)
            return;

        Amenity currentAmenity = amenities.get(position);
        currentAmenity.setId(amenity.getId());
        currentAmenity.setImageUrl(amenity.getImageUrl());
        currentAmenity.setName(amenity.getName());
        currentAmenity.setDescription(amenity.getDescription());
    }

    public void clearAmenities() {
        amenities.clear();
        fragments.clear();
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returning null gives pages no titles.
        return null;
    }
}
