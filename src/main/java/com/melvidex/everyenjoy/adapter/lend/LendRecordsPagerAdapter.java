/*
 * Builds one lend-record page per title: the page count comes from the titles array, and each page
 * is a LendRecordsFragment for the state at the same index.
 */
package com.melvidex.everyenjoy.adapter.lend;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvidex.everyenjoy.fragment.lend.LendRecordsFragment;

public class LendRecordsPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;

    public LendRecordsPagerAdapter(FragmentManager fm, @NonNull String[] titles) {
        super(fm);
        this.titles = titles;
    }

    public CharSequence[] getTitles() {
        return titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Indexes STATES by position, so STATES needs at least as many entries as titles or this
        // throws ArrayIndexOutOfBoundsException.
        return LendRecordsFragment.newInstance(LendRecordsFragment.STATES[position]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
