/*
 * Async result callback: onSuccess gets the parsed body plus optional strings, and onFailure gets
 * an ErrorObj.
 */
package com.brirelor.applocker.applock.fingerprint.data.network.core;

import com.brirelor.applocker.applock.fingerprint.data.model.ErrorObj;

public interface ApiListener<T> {
    void onSuccess(T result, String... data);
    void onFailure(ErrorObj errorObj);
}
