package com.garvavan.woodpersons.ui.user.model;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.user.contract.RegisterContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;

/**
 * Registration binds a phone to the WeChat account. Neither call sends a token: the user is not
 * signed in yet.
 */
public class RegisterModel implements RegisterContract.Model {

    /**
     * RegisterActivity passes openid, unionid, phone, headimgurl, province, city and nickname, in
     * that order, which is the order Register/wxRegister takes them.
     */
    @Override
    public Observable<UserBean> wxRegister(String openId, String unionId, String phone, String headImg,
                                           String province, String city, String nickName) {
        return HttpManager.getInstance().getUserApi().wxRegister(openId, unionId, phone, headImg, province, city, nickName)
                .map(new ServerResponseFunc<UserBean>())
                .onErrorResumeNext(new HttpResponseFunc<UserBean>())
                .compose(RxSchedulers.<UserBean>io_main());
    }

    @Override
    public Observable<ResultBean> getSmsCode(String phone) {
        return HttpManager.getInstance().getUserApi().getSmsCode(phone)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }
}
