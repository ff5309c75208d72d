/*
 * Supplies a ViewPager with fragments and their titles from two parallel lists that addFrag()
 * replaces together.
 */
package com.syvanex.environment.ui.view.tablayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments whose titles ImgTabLayout shows.
 */
public class ImgTabFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<CharSequence> titles = new ArrayList<>();

    public ImgTabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list objects instead of appending; titles needs an entry at every
     * fragment index, because getPageTitle reads it by position.
     */
    public void addFrag(List<Fragment> fragments, List<CharSequence> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
