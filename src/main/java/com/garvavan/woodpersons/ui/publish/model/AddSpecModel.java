/*
 * Builds the network Observables behind the add-spec screen: it sends new specs either as a JSON
 * list or as separate fields, loads the wood base list, and loads or edits a single spec. Host
 * specs go through the host-spec API and product specs through the train API. Every method reads
 * the current user token from LoginManager, maps the raw reply with ServerResponseFunc, swaps
 * errors for HttpResponseFunc's fallback stream, and finally applies RxSchedulers.io_main through
 * compose.
 */
package com.garvavan.woodpersons.ui.publish.model;

import com.google.gson.Gson;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.AddSpecResult;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SpecBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.publish.contract.AddSpecContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;

public class AddSpecModel implements AddSpecContract.Model {


    @Override
    public Observable<ResultBean<List<AddSpecResult>>> addSpecData(List<SpecBean> list) {
        // Gson turns the whole list into one JSON string when this method runs, so items added to
        // the list later are not sent, and an empty list goes out as "[]". Because
        // onErrorResumeNext comes after map, an exception raised while mapping the reply also
        // reaches HttpResponseFunc.
        return HttpManager.getInstance().getHostSpecApi().addHostSpec(LoginManager.getUserToken(), new Gson().toJson(list))
                .map(new ServerResponseFunc<ResultBean<List<AddSpecResult>>>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean<List<AddSpecResult>>>())
                .compose(RxSchedulers.<ResultBean<List<AddSpecResult>>>io_main());
    }

    @Override
    public Observable<ResultBean> addHostSpec(int woodBaseIndex, int specIndex, String steps, String centimeter, String section, String length, String volume, String price, int stock, String groupId) {
        // Unlike addSpecData, this passes the spec as separate fields rather than JSON: the two
        // indexes and stock go out as ints, and every measurement, the price and groupId go out as
        // strings.
        return HttpManager.getInstance().getHostSpecApi().addHostMySpec(LoginManager.getUserToken(), woodBaseIndex, specIndex, steps, centimeter, section, length, volume, price, stock, groupId)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }

    @Override
    public Observable<WoodBase> getWoodBaseList() {
        return HttpManager.getInstance().getHostSpecApi().getWoodInfoList(LoginManager.getUserToken())
                .map(new ServerResponseFunc<WoodBase>())
                .onErrorResumeNext(new HttpResponseFunc<WoodBase>())
                .compose(RxSchedulers.<WoodBase>io_main());
    }

    @Override
    public Observable<SpecBean> loadHostSpecDetailById(int id) {
        // The token is read when this method runs, not when the Observable is subscribed, so a
        // chain built before the login changes still carries the old token.
        return HttpManager.getInstance().getHostSpecApi().loadHostSpecDetailById(LoginManager.getUserToken(),id)
                .map(new ServerResponseFunc<SpecBean>())
                .onErrorResumeNext(new HttpResponseFunc<SpecBean>())
                .compose(RxSchedulers.<SpecBean>io_main());
    }

    @Override
    public Observable<ResultBean> editHostSpec(SpecBean Spec) {
        // Sends the whole bean as one JSON string with no separate id argument, unlike
        // editProductSpec, which passes the id beside the JSON.
        return HttpManager.getInstance().getHostSpecApi().editHostSpec(LoginManager.getUserToken(), new Gson().toJson(Spec))
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }

    @Override
    public Observable<SpecBean> loadProductSpecDetailById(int id) {
        // Uses the same chain as loadHostSpecDetailById but calls the train API, so product specs
        // and host specs come from different endpoints even though both yield a SpecBean.
        return HttpManager.getInstance().getTrainApi().loadProductSpecDetailById(LoginManager.getUserToken(),id)
                .map(new ServerResponseFunc<SpecBean>())
                .onErrorResumeNext(new HttpResponseFunc<SpecBean>())
                .compose(RxSchedulers.<SpecBean>io_main());
    }

    @Override
    public Observable<ResultBean> editProductSpec(int id, SpecBean spec) {
        return HttpManager.getInstance().getTrainApi().editProductSpec(LoginManager.getUserToken(),id, new Gson().toJson(spec))
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }
}
