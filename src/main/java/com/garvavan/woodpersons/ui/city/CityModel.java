/*
 * Builds the request that loads the city list for the user token, unwrapping the server response,
 * routing failures through the shared error function, and applying the io_main scheduling
 * transformer.
 */
package com.garvavan.woodpersons.ui.city;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.CityRsp;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;

public class CityModel implements CityContract.Model {

    @Override
    public Observable<CityRsp> loadCityList() {

        // The token is read each time loadCityList runs, so the request uses whatever login is
        // current at that moment.
        String token = LoginManager.getUserToken();
        return HttpManager.getInstance().getCityApi()
                .getCityListByNoGroup(token)
                .map(new ServerResponseFunc<CityRsp>())
                .onErrorResumeNext(new HttpResponseFunc<CityRsp>())
                .compose(RxSchedulers.<CityRsp>io_main());

    }
}
