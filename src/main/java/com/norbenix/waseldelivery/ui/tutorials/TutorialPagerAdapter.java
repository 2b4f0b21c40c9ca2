package com.norbenix.waseldelivery.ui.tutorials;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norbenix.waseldelivery.models.Tutorial;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages follow the order of the tutorials list, and the "itemInfo" key must match what
 * TutorialFragment reads.
 */
public class TutorialPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Tutorial> tutorials;

    public TutorialPagerAdapter(FragmentManager fm) {
        super(fm);
        tutorials= new ArrayList<>();
    }

    // Builds the page fragment for the tutorial at the given position.
    @Override
    public Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemInfo", tutorials.get(i));
        TutorialFragment fragment= new TutorialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    // Number of pages.
    @Override
    public int getCount() {
        return tutorials.size();
    }

    /**
     * Call order sets page order, and each call adds a page, even for a repeated tutorial.
     */
    public void addTutorial(Tutorial tutorial){
        this.tutorials.add(tutorial);
    }

    // -2: no page keeps its position, so all pages are recreated on change.
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    // Pages have no title.
    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
