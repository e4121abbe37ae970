/*
 * Lazily created singleton that sends forgot-password requests through the inherited API service
 * and reports the parsed ResponseForgotPass to an ApiListener.
 */
package com.brirelor.applocker.applock.fingerprint.data.network;

import com.brirelor.applocker.applock.fingerprint.data.network.core.ApiListener;
import com.brirelor.applocker.applock.fingerprint.data.network.core.BaseApiHelper;
import com.brirelor.applocker.applock.fingerprint.data.network.response.ResponseForgotPass;

public class ApiHelper extends BaseApiHelper {

    public static ApiHelper mApiHelper;

    public static ApiHelper getInstance() {
        if (mApiHelper == null) {
            mApiHelper = new ApiHelper();
        }
        return mApiHelper;
    }

    /**
     * Builds the call from the three query values and hands it to the inherited enqueueCall; the
     * result arrives only through callBack.
     */
    public void forgotPassword(String appName, String resetMail, String resetCode, ApiListener<ResponseForgotPass> callBack) {
        enqueueCall(mApiService.forgotPassword(appName, resetMail, resetCode), callBack);
    }
}
