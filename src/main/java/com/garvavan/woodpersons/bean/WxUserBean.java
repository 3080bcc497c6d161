package com.garvavan.woodpersons.bean;

import java.io.Serializable;

/**
 * WeChat's reply to sns userinfo: the profile that registration sends to the server. errcode is 0
 * on success; it is handed to RegisterActivity as an intent extra, so it is Serializable.
 */
public class WxUserBean implements Serializable {
    private int errcode;
    private String openid;
    private String nickname;
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String unionid;

    public int getErrcode() {
        return errcode;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    @Override
    public String toString() {
        return "WxUserBean{" +
                "errcode=" + errcode +
                ", openid='" + openid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
