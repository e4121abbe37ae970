package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.view.fragment.BaseSetupPasswordFragment;

import java.util.ArrayList;

/**
 * Pages of the password step: the pattern page, then the passcode page.
 */
public class SetupPasswordPagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<BaseSetupPasswordFragment> fragments;

    public SetupPasswordPagerAdapter(FragmentManager fm, ArrayList<BaseSetupPasswordFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Puts the page at this position back to its first-entry state.
     */
    public void refreshFragment(int position) {
        fragments.get(position).onRefresh();
    }
}
