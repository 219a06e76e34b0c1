package com.melvidex.everyenjoy.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.fragment.InspectFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per title. getCount is titles.length.
 */
public class InspectListAdapter extends FragmentPagerAdapter {
    private String[] titles;
    protected List<InspectFragment> fragments;

    public InspectListAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        fragments = new ArrayList<>();
    }

    public List<InspectFragment> getFragments() {
        return fragments;
    }

    public String[] getTitles() {
        return titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        InspectFragment fragment = InspectFragment.newInstance(position);
        // The list is padded up to position, and the entry at position is replaced, so a
        // repeated call for a position leaves the later entries in place.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
