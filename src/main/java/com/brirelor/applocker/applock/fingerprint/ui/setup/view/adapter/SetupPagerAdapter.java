/*
 * Supplies a ViewPager with setup fragments from a given list, by position.
 * FragmentStatePagerAdapter may destroy and restore pages as the user swipes.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.brirelor.applocker.applock.fingerprint.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * This adapter for view page fragment.
 */
public class SetupPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Only the two-argument constructor sets this list, and getCount and getItem both read it.
     */
    ArrayList<BaseFragment> fragments;
    public SetupPagerAdapter(FragmentManager fm) {super(fm);}

    public SetupPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions run from 0 to getCount() - 1; anything outside that range makes ArrayList.get
        // throw.
        return fragments.get(position);
    }
}
