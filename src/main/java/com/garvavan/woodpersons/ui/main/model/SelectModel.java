/*
 * Loads eight option lists for a selection screen, one stream per list, all from the wood API.
 * Every method repeats the same chain. It sends only the login token read at call time, maps the
 * reply to a list of its bean type, converts errors through HttpResponseFunc and applies the
 * io_main transformer. The class holds no fields, so its streams can be built and subscribed in
 * any order.
 */
package com.garvavan.woodpersons.ui.main.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.BaseBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.main.contract.SelectContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;

public class SelectModel implements SelectContract.Model {


    @Override
    public Observable<List<WoodBase.StuffBean>> loadStuffList() {
        String myuid = LoginManager.getUserToken();
        // The stuff, brand grade, kind and timber lists map to nested WoodBase bean types. The
        // length, wide, thickness and diameter lists share the generic BaseBean.
        Observable<List<WoodBase.StuffBean>> listObservable = HttpManager.getInstance().getWoodApi()
                .getStuffList(myuid)
                .map(new ServerResponseFunc<List<WoodBase.StuffBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<WoodBase.StuffBean>>())
                .compose(RxSchedulers.<List<WoodBase.StuffBean>>io_main());
        return listObservable;
    }

    @Override
    public Observable<List<BaseBean>> loadLengthList() {
        String myuid = LoginManager.getUserToken();
        // Each call creates a new request, and nothing is cached in this class, so repeated calls
        // go to the server again.
        Observable<List<BaseBean>> listObservable = HttpManager.getInstance().getWoodApi()
                .getLengthList(myuid)
                .map(new ServerResponseFunc<List<BaseBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<BaseBean>>())
                .compose(RxSchedulers.<List<BaseBean>>io_main());
        return listObservable;
    }

    @Override
    public Observable<List<BaseBean>> loadWideList() {
        String myuid = LoginManager.getUserToken();
        Observable<List<BaseBean>> listObservable = HttpManager.getInstance().getWoodApi()
                .getWideList(myuid)
                .map(new ServerResponseFunc<List<BaseBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<BaseBean>>())
                .compose(RxSchedulers.<List<BaseBean>>io_main());
        return listObservable;
    }
    @Override
    public Observable<List<BaseBean>> loadThincknessList() {
        String myuid = LoginManager.getUserToken();
        Observable<List<BaseBean>> listObservable = HttpManager.getInstance().getWoodApi()
                .getThincknessList(myuid)
                .map(new ServerResponseFunc<List<BaseBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<BaseBean>>())
                .compose(RxSchedulers.<List<BaseBean>>io_main());
        return listObservable;
    }
    @Override
    public Observable<List<BaseBean>> loadDiameterlenList() {
        String myuid = LoginManager.getUserToken();
        // loadDiameterlenList calls getDiameterList, so when tracing the diameter list, search by
        // either name.
        Observable<List<BaseBean>> listObservable = HttpManager.getInstance().getWoodApi()
                .getDiameterList(myuid)
                .map(new ServerResponseFunc<List<BaseBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<BaseBean>>())
                .compose(RxSchedulers.<List<BaseBean>>io_main());
        return listObservable;
    }

    @Override
    public Observable<List<WoodBase.BrandBean>> loadBrandGrandList() {
        String myuid = LoginManager.getUserToken();
        // Brand grade options come from getBrandGradeList and are typed as WoodBase.BrandBean, not
        // BaseBean.
        Observable<List<WoodBase.BrandBean>> listObservable = HttpManager.getInstance().getWoodApi()
                .getBrandGradeList(myuid)
                .map(new ServerResponseFunc<List<WoodBase.BrandBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<WoodBase.BrandBean>>())
                .compose(RxSchedulers.<List<WoodBase.BrandBean>>io_main());
        return listObservable;
    }

    @Override
    public Observable<List<WoodBase.KindBean>> loadKindList() {
        String myuid = LoginManager.getUserToken();
        // The service gets no argument but the token, and whatever getUserToken returns is passed
        // on unchanged.
        Observable<List<WoodBase.KindBean>> listObservable = HttpManager.getInstance().getWoodApi()
                .getKindList(myuid)
                .map(new ServerResponseFunc<List<WoodBase.KindBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<WoodBase.KindBean>>())
                .compose(RxSchedulers.<List<WoodBase.KindBean>>io_main());
        return listObservable;
    }

    @Override
    public Observable<List<WoodBase.TimberBean>> loadTimberList() {
        String myuid = LoginManager.getUserToken();
        Observable<List<WoodBase.TimberBean>> listObservable = HttpManager.getInstance().getWoodApi()
                .getTimberList(myuid)
                .map(new ServerResponseFunc<List<WoodBase.TimberBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<WoodBase.TimberBean>>())
                .compose(RxSchedulers.<List<WoodBase.TimberBean>>io_main());
        return listObservable;
    }
}
