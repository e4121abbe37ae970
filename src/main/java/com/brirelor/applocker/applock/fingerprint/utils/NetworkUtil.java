/*
 * Reports whether the active network is connected; a variant uses the application instance as the
 * context.
 */
package com.brirelor.applocker.applock.fingerprint.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brirelor.applocker.applock.fingerprint.BaseApplication;

public class NetworkUtil {
    public static boolean isConnectInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnectInternet(BaseApplication.getInstance());
    }
}
