/*
 * Fetches the signed-in user's details as a UserBean. The user API call takes only the token, its
 * reply is mapped through ServerResponseFunc, HttpResponseFunc is the error fallback and
 * RxSchedulers.io_main is composed on.
 */
package com.garvavan.woodpersons.ui.user.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.user.contract.UserContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;

/**
 * The signed-in user's details for the user centre.
 */
public class UserModel implements UserContract.Model {

    @Override
    public Observable<UserBean> getUserDetail() {
        // The token is read on each call, so the details follow whichever token LoginManager holds
        // at that moment.
        String token = LoginManager.getUserToken();
        return HttpManager.getInstance().getUserApi().getUserDetail(token)
                .map(new ServerResponseFunc<UserBean>())
                .onErrorResumeNext(new HttpResponseFunc<UserBean>())
                .compose(RxSchedulers.<UserBean>io_main());
    }
}
