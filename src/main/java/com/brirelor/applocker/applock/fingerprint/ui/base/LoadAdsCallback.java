/*
 * Callback that receives a loaded object of type T with any number of messages.
 */
package com.brirelor.applocker.applock.fingerprint.ui.base;

public interface LoadAdsCallback<T> {
    void onAdLoad(T object, String... messages);
}
