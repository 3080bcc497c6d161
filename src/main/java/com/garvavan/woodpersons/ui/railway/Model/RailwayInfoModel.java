/*
 * Loads one GoodsInfo record by id from the train API's product detail endpoint, sending the
 * current user token. The reply passes through ServerResponseFunc, errors are recovered with
 * HttpResponseFunc, and RxSchedulers.io_main is applied.
 */
package com.garvavan.woodpersons.ui.railway.Model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.GoodsInfo;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.railway.contract.RailwayInfoContact;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;

public class RailwayInfoModel implements RailwayInfoContact.Model {

    @Override
    public Observable<GoodsInfo> loadRailwayInfoData(int id) {
        String userToken = LoginManager.getUserToken();
        return HttpManager.getInstance().getTrainApi().getProductDetail(userToken, id).map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>()).compose(RxSchedulers.io_main());
    }

}
