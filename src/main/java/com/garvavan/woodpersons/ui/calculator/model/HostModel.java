/*
 * Builds the network calls for managing scale host entries: listing, adding, editing and deleting
 * them. Each method sends the current user token from `LoginManager` plus its own arguments to the
 * wood-computer API. It then passes the response through the same three steps:
 * `ServerResponseFunc` unwraps the server reply, `HttpResponseFunc` turns failures into the error
 * the subscriber receives, and `RxSchedulers.io_main` sets the threads. The Observables are
 * returned for `HostPresenter` to subscribe to.
 */
package com.garvavan.woodpersons.ui.calculator.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.HostBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.calculator.contract.HostContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;

public class HostModel implements HostContract.Model{
    @Override
    public Observable<List<HostBean>> getScaleHostList() {
        // The order matters. `onErrorResumeNext` sits after `map`, so an error thrown while
        // unwrapping the reply is converted too. `compose` comes last, so the scheduling covers
        // the whole chain.
        return HttpManager.getInstance().getWoodComputerApi().getScaleHostList(LoginManager.getUserToken())
                .map(new ServerResponseFunc<List<HostBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<HostBean>>())
                .compose(RxSchedulers.<List<HostBean>>io_main());
    }

    /**
     * 添加量仪码
     * @param hostName
     * @param hostAddress
     * @return
     */
    @Override
    public Observable<ResultBean> addScaleHost(String hostName,String hostAddress) {
        // Sends the name and address exactly as given; the result is a `ResultBean` and not the
        // new entry.
        return HttpManager.getInstance().getWoodComputerApi().addScaleHost(LoginManager.getUserToken(),hostName,hostAddress)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }

    /**
     * 编辑量仪码
     * @param targetId
     * @param hostName
     * @param hostAddress
     * @return
     */
    @Override
    public Observable<ResultBean> editScaleHost(int targetId,String hostName, String hostAddress) {
        // `targetId` picks the entry to change; the name and address replace its values on the
        // server.
        return HttpManager.getInstance().getWoodComputerApi().editScaleHost(LoginManager.getUserToken(),targetId,hostName,hostAddress)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }

    /**
     * 删除量仪码
     * @param targetId
     * @return
     */
    @Override
    public Observable<ResultBean> delScaleHost(int targetId) {
        // Only the id is sent. `HostPresenter` keeps the list position itself, so the view can
        // match the result to its row.
        return HttpManager.getInstance().getWoodComputerApi().delScaleHost(LoginManager.getUserToken(),targetId)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }
}
