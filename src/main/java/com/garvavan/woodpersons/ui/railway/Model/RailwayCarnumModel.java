/*
 * Builds Observables for the car-number and store product lists behind the car-number contract's
 * Model role. Each method reads the user token, calls one train API endpoint, maps the reply
 * through ServerResponseFunc, recovers errors with HttpResponseFunc and applies
 * RxSchedulers.io_main. The two car-number endpoints take a fixed leading integer after the token
 * that the callers cannot choose.
 */
package com.garvavan.woodpersons.ui.railway.Model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.CarnumBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.railway.contract.RailwayCarnumContact;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;

public class RailwayCarnumModel implements RailwayCarnumContact.Model {
    @Override
    public Observable<List<CarnumBean>> loadRailwayCarnumLieList(int shipTypeStore, String shipDate,String cmpId) {
        String userToken = LoginManager.getUserToken();
        // The Lie list always sends 1 in the slot after the token, and the Pos list sends 0 in the
        // same slot, so the two requests differ by that value as well as by their other arguments.
        return HttpManager.getInstance().getTrainApi().getRailwayCarnumLieList(userToken, 1, shipTypeStore,shipDate,cmpId)
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<List<CarnumBean>> loadRailwayCarnumPosList(int page, int size, int shipTypeStore) {
        String userToken = LoginManager.getUserToken();
        // Here page and size come after shipTypeStore, which is the reverse of the order of this
        // method's own parameters.
        return HttpManager.getInstance().getTrainApi().getRailwayCarnumPosList(userToken, 0, shipTypeStore,page, size)
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<List<CarnumBean>> loadRailwayStoreList(int shipTypeStore, int page) {
        String userToken = LoginManager.getUserToken();
        // The store list is paged without a size, so the page length is left to the endpoint.
        return HttpManager.getInstance().getTrainApi().getStoreProductList(userToken, shipTypeStore,page)
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>()).compose(RxSchedulers.io_main());
    }
}
