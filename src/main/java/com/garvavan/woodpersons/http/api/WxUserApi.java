/*
 * Declares two Retrofit GET calls: one trades an app id, secret, authorization code and grant type
 * for an access token, and one takes an access token and openid to fetch user info.
 */
package com.garvavan.woodpersons.http.api;

import com.garvavan.woodpersons.bean.AccessToken;
import com.garvavan.woodpersons.bean.WxUserBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Responses map straight onto AccessToken and WxUserBean, with no BaseRespose wrapper.
 */
public interface WxUserApi {

    /**
     * 获取Wx access_token
     */
    @GET("oauth2/access_token")
    Observable<AccessToken> getAccessToken(
            @Query("appid") String appid,
            @Query("secret") String secret,
            @Query("code") String code,
            @Query("grant_type") String grant_type
    );

    /**
     * 获取Wx用户信息
     */
    @GET("userinfo")
    Observable<WxUserBean> getWxUserInfo(
            @Query("access_token") String access_token,
            @Query("openid") String openid
    );
}
