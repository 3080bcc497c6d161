/*
 * Builds Observables for the four arrival-goods lists that the arrive contract's Model role
 * exposes. Each method reads the current user token and calls one train API endpoint with it. The
 * reply is mapped through ServerResponseFunc, errors are replaced by HttpResponseFunc's result via
 * onErrorResumeNext, and the RxSchedulers.io_main transformer is applied last. No state is kept
 * between calls.
 */
package com.garvavan.woodpersons.ui.railway.Model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.RailwayArriveGoods;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.railway.contract.RailwayArriveContact;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;

public class RailwayArriveModel implements RailwayArriveContact.Model {
    @Override
    public Observable<List<RailwayArriveGoods>> loadRailwayArriveLieList(int portId) {
        // The token is read when the method is called, not when the Observable is subscribed, so a
        // subscription made after logging in again still sends the old token.
        String userToken = LoginManager.getUserToken();
        return HttpManager.getInstance().getTrainApi().getRailwayArriveLieList(userToken, portId)
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<List<RailwayArriveGoods>> loadRailwayArrivePosList(int portId) {
        String userToken = LoginManager.getUserToken();
        return HttpManager.getInstance().getTrainApi().getRailwayArrivePosList(userToken, portId)
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<List<RailwayArriveGoods>> loadGetStoreTotalList(int page, int size) {
        // Unlike the three port-based lists, the store total list is paged; page and size go to
        // the endpoint in that order after the token.
        String userToken = LoginManager.getUserToken();
        return HttpManager.getInstance().getTrainApi().getStoreTotalList(userToken, page, size)
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<List<RailwayArriveGoods>> loadRailwayArriveSubList(int portId) {
        String userToken = LoginManager.getUserToken();
        return HttpManager.getInstance().getTrainApi().getRailwayArriveSubList(userToken, portId)
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>()).compose(RxSchedulers.io_main());
    }
}
