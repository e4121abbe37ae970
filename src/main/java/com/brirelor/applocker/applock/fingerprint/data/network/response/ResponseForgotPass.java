/*
 * Gson target for the forgot-password reply. The response_code and response_message JSON keys fill
 * the two string fields, which stay null when a key is absent.
 */
package com.brirelor.applocker.applock.fingerprint.data.network.response;

import com.google.gson.annotations.SerializedName;

public class ResponseForgotPass {
    @SerializedName("response_code")
    String responseCode;
    @SerializedName("response_message")
    String responseMessage;

    public String getResponseMessage() {
        return responseMessage;
    }

    /**
     * The code is kept as a string, so callers compare it as text.
     */
    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
