package com.brirelor.applocker.applock.fingerprint.data.db;

/**
 * Result of an asynchronous database read, delivered on the UI thread.
 */
public interface DbListener<T> {
    void onSuccess(T result);

    void onFailure(String message);
}
