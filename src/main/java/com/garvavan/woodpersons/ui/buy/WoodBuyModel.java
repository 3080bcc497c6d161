package com.garvavan.woodpersons.ui.buy;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.BuyBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;

/**
 * Model of the buy request list (WoodBuyActivity): one page of all users' buy requests of a port,
 * sent with the user token, in the way of WoodBuyMyModel.
 */
public class WoodBuyModel implements WoodBuyContract.Model {

    //获取求购信息
    @Override
    public Observable<BasePageBean<BuyBean>> loadGetWoodBuyList(int portid, String updatetime, int buyid) {
        return HttpManager.getInstance()
                .getBuyApi()
                .getWoodBuyList(LoginManager.getUserToken(), portid, updatetime, buyid)
                .map(new ServerResponseFunc<BasePageBean<BuyBean>>())
                .onErrorResumeNext(new HttpResponseFunc<BasePageBean<BuyBean>>())
                .compose(RxSchedulers.<BasePageBean<BuyBean>>io_main());
    }
}
