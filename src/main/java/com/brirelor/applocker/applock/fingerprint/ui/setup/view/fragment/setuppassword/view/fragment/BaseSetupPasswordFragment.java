/*
 * Common base for the pattern and passcode setup fragments, letting a host toggle the default
 * icon, register the confirmation listener and read the presenter's state.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.view.fragment;

import com.brirelor.applocker.applock.fingerprint.ui.base.BaseFragment;
import com.tohsoft.lock.themes.custom.CheckAuthenUnlockListener;

public abstract class BaseSetupPasswordFragment extends BaseFragment {
    public abstract void setDefaultIconVisibility(boolean show);

    public abstract void setPasswordCheckListener(CheckAuthenUnlockListener listener);

    public abstract int getCurrentState();
}
