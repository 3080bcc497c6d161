package com.garvavan.woodpersons.bean;

/**
 * WeChat's reply to sns oauth2/access_token: the token and openid that sns userinfo takes. An
 * error reply carries errcode and errmsg instead and leaves these null.
 */
public class AccessToken {
    private String access_token;
    private int expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
