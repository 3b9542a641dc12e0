package app.service;

import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.LoginResponse;
import com.velletra.sales.model.ProfileModel;

import i9.d_2;
import i9.e_2;
import i9.f_2;
import i9.o_2;
import i9.t_2;

import java.util.Map;

/**
 * Endpoints used around login. Only changePassword and getProfile take a token argument.
 */
public interface AuthApi {

    @e_2
    @o_2("changePassword")
    g9.b_2<BaseResponse> changePassword(@t_2("token") String token,
                                        @d_2 Map<String, String> data);


    @e_2
    @o_2("sendLoginOTP")
    g9.b_2<LoginResponse> sendLoginOtp(@d_2 Map<String, String> params);

    @e_2
    @o_2("otpLogin")
    g9.b_2<LoginResponse> otpLogin(@d_2 Map<String, String> params);

    /**
     * register declares BaseResponse<LoginResponse> as its result, while sendLoginOtp and otpLogin
     * declare LoginResponse directly.
     */
    @e_2
    @o_2("register")
    g9.b_2<BaseResponse<LoginResponse>> register(@d_2 Map<String, String> params);

    @f_2("getProfile")
    g9.b_2<BaseResponse<ProfileModel>> getProfile(@t_2("token") String token);

    @f_2("getApiVersion")
    g9.b_2<BaseResponse> getApiVersion();

}
