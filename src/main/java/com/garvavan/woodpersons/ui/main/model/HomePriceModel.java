/*
 * Fetches the newest price list for one city from the wood API as a stream of CityPriceBean lists.
 * It sends the login token and the city id, maps the reply, converts errors through
 * HttpResponseFunc and applies the io_main transformer.
 */
package com.garvavan.woodpersons.ui.main.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.CityPriceBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.main.contract.HomePriceContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;

public class HomePriceModel implements HomePriceContract.Model {
    @Override
    public Observable<List<CityPriceBean>> loadCityNewPriceList(int cityId) {
        // The token is captured when the method is called, so call the method again after a login
        // change instead of resubscribing an old stream.
        String myuid = LoginManager.getUserToken();
        Observable<List<CityPriceBean>> objectObservable = HttpManager.getInstance().getWoodApi()
                .getNewCityPriceList(myuid,cityId)
                .map(new ServerResponseFunc<List<CityPriceBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<CityPriceBean>>())
                .compose(RxSchedulers.<List<CityPriceBean>>io_main());
        return objectObservable;
    }
}
