/*
 * Sets each of the two push-notification switches and reads the current settings, which come back
 * as a UserBean. All three methods follow one pattern: read the token, call the user API, map
 * through ServerResponseFunc, fall back through HttpResponseFunc on error and compose with
 * RxSchedulers.io_main.
 */
package com.garvavan.woodpersons.ui.user.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.user.contract.SettingContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;

/**
 * The product and train push-notification switches.
 */
public class SettingModel implements SettingContract.Model {

    /**
     * The status passes to the server unchanged; no range is checked here.
     */
    @Override
    public Observable<ResultBean> loadSetProductNotifyMessageConfig(int status) {
        String token = LoginManager.getUserToken();
        return HttpManager.getInstance().getUserApi().setProductNotifyMessageConfig(token, status)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }

    /**
     * This has the same shape as the product switch but targets train notifications. The two
     * switches are separate requests, so changing both takes two calls.
     */
    @Override
    public Observable<ResultBean> loadSetTrainNotifyMessageConfig(int status) {
        String token = LoginManager.getUserToken();
        return HttpManager.getInstance().getUserApi().setTrainNotifyMessageConfig(token, status)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }

    @Override
    public Observable<UserBean> loadGetNotifyMessageConfig() {
        // The token is the only argument, so it alone decides whose settings come back.
        String token = LoginManager.getUserToken();
        return HttpManager.getInstance().getUserApi().getNotifyMessageConfig(token)
                .map(new ServerResponseFunc<UserBean>())
                .onErrorResumeNext(new HttpResponseFunc<UserBean>())
                .compose(RxSchedulers.<UserBean>io_main());
    }
}
