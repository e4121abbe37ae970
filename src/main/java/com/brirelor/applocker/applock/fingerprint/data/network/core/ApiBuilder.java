/*
 * Lazily builds two Retrofit instances with Gson conversion, one per backend, and reuses each one
 * after it is first built.
 */
package com.brirelor.applocker.applock.fingerprint.data.network.core;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiBuilder {
    private static Retrofit mRetrofit;
    private static Retrofit mRetrofitLinkToApp;


    public static Retrofit getApiBuilder() {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("applock.emailapi.url", "https://emailapi.example"))
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        return mRetrofit;
    }


    public static Retrofit getApiLinkToAppBuilder() {
        if (mRetrofitLinkToApp == null) {
            mRetrofitLinkToApp = new Retrofit.Builder()
                    .baseUrl(System.getProperty("applock.linkapp.url", "http://linkapp.example/"))
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        return mRetrofitLinkToApp;
    }
}
