/*
 * Builds the three buy requests for the current user: the paged list, put-up and take-down. Each
 * request sends the user token from LoginManager, passes the reply through ServerResponseFunc,
 * turns failures into HttpResponseFunc's fallback stream, and applies RxSchedulers.io_main. Each
 * method only returns the Observable; the presenter subscribes to it.
 */
package com.garvavan.woodpersons.ui.buy;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.BuyBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;

public class WoodBuyMyModel implements WoodBuyContract.MyModel {

    //获取我的求量
    @Override
    public Observable<BasePageBean<BuyBean>> loadGetMyWoodBuyList(int rgstatus, String updatetime, int buyid) {
        // rgstatus is sent as given; the fragment has already added 1 to its tab index.
        return HttpManager.getInstance()
                .getBuyApi()
                .getMyWoodBuyList(LoginManager.getUserToken(),rgstatus, updatetime, buyid)
                .map(new ServerResponseFunc<BasePageBean<BuyBean>>())
                .onErrorResumeNext(new HttpResponseFunc<BasePageBean<BuyBean>>())
                .compose(RxSchedulers.<BasePageBean<BuyBean>>io_main());
    }

    @Override
    public Observable<ResultBean> loadPutBuy(int buyid) {
        return HttpManager.getInstance()
                .getBuyApi()
                .putBuy(LoginManager.getUserToken(), buyid)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }

    @Override
    public Observable<ResultBean> loadOutBuy(int buyid) {
        return HttpManager.getInstance()
                .getBuyApi()
                .outBuy(LoginManager.getUserToken(), buyid)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }
}
