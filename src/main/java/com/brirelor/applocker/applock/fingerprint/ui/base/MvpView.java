package com.brirelor.applocker.applock.fingerprint.ui.base;

/**
 * Marker for every view a presenter can attach.
 */
public interface MvpView {
}
