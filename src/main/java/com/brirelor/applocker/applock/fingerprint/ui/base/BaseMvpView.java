/*
 * Adds to the MvpView marker a way for presenters to reach a Context.
 */
package com.brirelor.applocker.applock.fingerprint.ui.base;

import android.content.Context;

public interface BaseMvpView extends MvpView {
    Context getContext();
}
