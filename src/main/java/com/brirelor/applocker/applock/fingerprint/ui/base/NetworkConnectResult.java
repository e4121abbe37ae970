/*
 * Callback reporting, as a boolean, whether a network connection was found.
 */
package com.brirelor.applocker.applock.fingerprint.ui.base;

public interface NetworkConnectResult {
    void onConnectNetwork(boolean isConnect);
}
