/*
 * Retrofit endpoint declarations: each method returns an unexecuted Call whose query parameters
 * come from the arguments.
 */
package com.brirelor.applocker.applock.fingerprint.data.network;

import com.brirelor.applocker.applock.fingerprint.data.model.LinkMoreApps;
import com.brirelor.applocker.applock.fingerprint.data.network.response.ResponseForgotPass;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ApiInterface {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL.
     */
    @GET("/misc_api.php?function_id=1")//phương thức gửi mail về cho mình
    @Headers("Content-Type:application/json")
    Call<ResponseForgotPass> forgotPassword(
            @Query("app_name") String appName,
            @Query("reset_mail") String resetMail,
            @Query("reset_code") String resetCode);

    /**
     * Relative path, so Retrofit resolves it against the base URL's path; app_id carries the given
     * string.
     */
    @GET("moreapp.php")
    Call<LinkMoreApps> getMoreAppsPackage(@Query("app_id") String appId);


}
