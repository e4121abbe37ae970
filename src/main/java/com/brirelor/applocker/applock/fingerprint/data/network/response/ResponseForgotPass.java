package com.brirelor.applocker.applock.fingerprint.data.network.response;

import com.google.gson.annotations.SerializedName;

public class ResponseForgotPass {
    @SerializedName("response_code")
    String responseCode;
    @SerializedName("response_message")
    String responseMessage;

    public String getReponseMessage() {
        return responseMessage;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setReponseMessage(String reponseMessage) {
        this.responseMessage = reponseMessage;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
