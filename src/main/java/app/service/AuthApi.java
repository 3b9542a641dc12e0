/*
 * Declares the Retrofit endpoints for login, one-time-password login, registration, password
 * change, profile and API-version lookup. Each method returns an unexecuted Call that the caller
 * runs, with its path resolved against the Retrofit instance's base URL. Token-bearing calls put
 * the token in the URL query, while other values travel as form-encoded body fields.
 */
package app.service;

import retrofit2.Call;

import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.LoginResponse;
import com.velletra.sales.model.ProfileModel;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.Map;

public interface AuthApi {

    @FormUrlEncoded
    @POST("changePassword")
    Call<BaseResponse> changePassword(@Query("token") String token,
                                        @FieldMap Map<String, String> data);


    @FormUrlEncoded
    @POST("sendLoginOTP")
    Call<LoginResponse> sendLoginOtp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("otpLogin")
    Call<LoginResponse> otpLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("register")
    Call<BaseResponse<LoginResponse>> register(@FieldMap Map<String, String> params);

    @GET("getProfile")
    Call<BaseResponse<ProfileModel>> getProfile(@Query("token") String token);

    @GET("getApiVersion")
    Call<BaseResponse> getApiVersion();

}
