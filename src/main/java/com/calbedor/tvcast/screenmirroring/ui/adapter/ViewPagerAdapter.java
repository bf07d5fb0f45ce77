/*
 * Backs a ViewPager with fragments held in two parallel lists. addFragment appends to both, so
 * index i gives the i-th page and its tab title.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with their tab titles, in the order they are added. Only the current page is
 * resumed.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Public and mutable: adding to one list without the other breaks the index pairing that
     * getPageTitle relies on.
     */
    public final List<Fragment> mFragments = new ArrayList<>();
    public final List<String> mTitles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        // Off-screen pages stay at most STARTED, and only the visible page reaches onResume.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
