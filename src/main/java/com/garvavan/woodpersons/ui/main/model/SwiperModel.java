/*
 * Fetches the SwiperData list for a category id and position string from the train API as a
 * stream, with response mapping, HttpResponseFunc error conversion and the io_main transformer.
 */
package com.garvavan.woodpersons.ui.main.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.SwiperData;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.main.contract.DemoContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;

public class SwiperModel implements DemoContract.Model {

    @Override
    public Observable<List<SwiperData>> lodeSwiperData(int catid, String position) {
        // This class implements DemoContract.Model. The token is read when lodeSwiperData is
        // called, not when the returned stream is subscribed.
        String token = LoginManager.getUserToken();
        Observable<List<SwiperData>> observable = HttpManager.getInstance().getTrainApi()
                .getSwiperList(token,catid,position)
                .map(new ServerResponseFunc<List<SwiperData>>())
                .onErrorResumeNext(new HttpResponseFunc<List<SwiperData>>())
                .compose(RxSchedulers.<List<SwiperData>>io_main());
        return observable;
    }

}
