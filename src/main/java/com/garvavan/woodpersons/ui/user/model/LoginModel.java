package com.garvavan.woodpersons.ui.user.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.MyAppConfig;
import com.garvavan.woodpersons.bean.AccessToken;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.bean.WxUserBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.user.contract.LoginContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;
import rx.functions.Func1;

/**
 * Sign-in: the WeChat profile from an authorisation code, then the app's login by WeChat ids or
 * by phone.
 */
public class LoginModel implements LoginContract.Model {

    /**
     * Takes the authorisation code WeChat handed back (the presenter names it openId), trades it
     * for an access token and asks WeChat for the user's profile with it. WeChat replies are not
     * wrapped in BaseRespose; a failed step shows as a non-zero errcode in the profile.
     */
    @Override
    public Observable<WxUserBean> getWxUserInfo(String code) {
        return HttpManager.getInstance().getWxUserApi()
                .getAccessToken(MyAppConfig.APP_ID_OLD, MyAppConfig.CLIENT_SECRET_OLD, code, MyAppConfig.AUTHORIZATION_CODE)
                .flatMap(new Func1<AccessToken, Observable<WxUserBean>>() {
                    @Override
                    public Observable<WxUserBean> call(AccessToken accessToken) {
                        return HttpManager.getInstance().getWxUserApi()
                                .getWxUserInfo(accessToken.getAccess_token(), accessToken.getOpenid());
                    }
                })
                .onErrorResumeNext(new HttpResponseFunc<WxUserBean>())
                .compose(RxSchedulers.<WxUserBean>io_main());
    }

    @Override
    public Observable<UserBean> loginByPhone(String phone, String validCode) {
        String token = LoginManager.getUserToken();
        return HttpManager.getInstance().getUserApi().loginbyphone(token, phone, validCode)
                .map(new ServerResponseFunc<UserBean>())
                .onErrorResumeNext(new HttpResponseFunc<UserBean>())
                .compose(RxSchedulers.<UserBean>io_main());
    }

    @Override
    public Observable<UserBean> loginByWx(String openId, String unionId) {
        String token = LoginManager.getUserToken();
        return HttpManager.getInstance().getUserApi().loginbyWx(token, openId, unionId)
                .map(new ServerResponseFunc<UserBean>())
                .onErrorResumeNext(new HttpResponseFunc<UserBean>())
                .compose(RxSchedulers.<UserBean>io_main());
    }
}
