/*
 * Builds the three buy calls on the shared buy API, each sent with the current user token. Each
 * chain unwraps the server envelope with ServerResponseFunc, routes errors through
 * HttpResponseFunc and moves work with RxSchedulers.io_main. Nothing is sent until the presenter
 * subscribes.
 */
package com.garvavan.woodpersons.ui.buy;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBuyBaseBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;

public class WoodBuyOperModel implements WoodBuyContract.OperModel {

    /**
     * The activity passes buyid 0 in add mode and the record id in edit mode.
     */
    @Override
    public Observable<WoodBuyBaseBean> loadEnterBuyWithData(int buyid) {
        return HttpManager.getInstance().getBuyApi().enterBuyWithData(LoginManager.getUserToken(),buyid)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ResultBean> loadAddBuyData(String req) {
        return HttpManager.getInstance().getBuyApi().addBuyData(LoginManager.getUserToken(),req)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ResultBean> loadEditBuyData(String req) {
        return HttpManager.getInstance().getBuyApi().editBuyData(LoginManager.getUserToken(),req)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main());
    }
}
