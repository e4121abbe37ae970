package com.brirelor.applocker.applock.fingerprint.data.network.core;

import android.os.Handler;
import android.os.Looper;

import com.brirelor.applocker.applock.fingerprint.data.model.ErrorObj;
import com.brirelor.applocker.applock.fingerprint.data.network.ApiInterface;
import com.brirelor.applocker.applock.fingerprint.data.network.ApiLinkToAppHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs the API calls and hands each answer to an ApiListener on the UI thread, whatever thread
 * the call ended on. The more-apps helper talks to the link-to-app server, every other helper to
 * the e-mail server.
 */
public class BaseApiHelper {
    protected ApiInterface mApiService;

    public BaseApiHelper() {
        mApiService = (this instanceof ApiLinkToAppHelper ? ApiBuilder.getApiLinkToAppBuilder()
                : ApiBuilder.getApiBuilder()).create(ApiInterface.class);
    }

    protected <T> void enqueueCall(Call<T> call, final ApiListener<T> listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful() && response.body() != null) {
                    mainHandler.post(() -> listener.onSuccess(response.body()));
                } else {
                    ErrorObj error = new ErrorObj(response.message());
                    error.setErrorCode(response.code());
                    mainHandler.post(() -> listener.onFailure(error));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                mainHandler.post(() -> listener.onFailure(new ErrorObj(t.getMessage())));
            }
        });
    }
}
