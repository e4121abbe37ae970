/*
 * Holds an error message passed to ApiListener.onFailure, with an optional numeric code that
 * defaults to 0.
 */
package com.brirelor.applocker.applock.fingerprint.data.model;

import com.brirelor.applocker.applock.fingerprint.BaseApplication;
import com.brirelor.applocker.applock.fingerprint.utils.MyTextUtils;

public class ErrorObj {
    private int errorCode;
    private String errorMsg;

    public ErrorObj() {
    }

    /**
     * Treats the argument as a string resource id and resolves it through the application
     * singleton, so that instance must already exist.
     */
    public ErrorObj(int resValue) {
       errorMsg = BaseApplication.getInstance().getString(resValue);
    }

    public ErrorObj(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return !MyTextUtils.isEmpty(errorMsg) ? errorMsg : "";
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
