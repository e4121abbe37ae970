/*
 * Lazily created singleton that requests the more-apps link for the given app ids and delivers the
 * LinkMoreApps result to an ApiListener.
 */
package com.brirelor.applocker.applock.fingerprint.data.network;

import com.brirelor.applocker.applock.fingerprint.data.model.LinkMoreApps;
import com.brirelor.applocker.applock.fingerprint.data.network.core.ApiListener;
import com.brirelor.applocker.applock.fingerprint.data.network.core.BaseApiHelper;

import retrofit2.Call;

public class ApiLinkToAppHelper extends BaseApiHelper {

    public static ApiLinkToAppHelper mApiHelper;

    public static ApiLinkToAppHelper getInstance() {
        if (mApiHelper == null) {
            mApiHelper = new ApiLinkToAppHelper();
        }
        return mApiHelper;
    }

    /**
     * Enqueues the call and also returns it, so the caller can cancel it, for example when its
     * screen closes.
     */
    public Call getMoreAppsPackage(String appIds, ApiListener<LinkMoreApps> callBack) {
        Call<LinkMoreApps> call = mApiService.getMoreAppsPackage(appIds);
        enqueueCall(call, callBack);
        return call;
    }
}
