package com.brirelor.applocker.applock.fingerprint.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.tohsoft.lock.themes.ThemeModules;

public class BaseFragment extends Fragment {
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Called by the host pager when this page becomes the current one.
     */
    public void onRefresh() {
    }

    /**
     * Returns true when the fragment consumed the Back press.
     */
    public boolean handleBackPressed() {
        return false;
    }

    public ThemeModules getThemeModules() {
        return ThemeModules.getInstance();
    }
}
