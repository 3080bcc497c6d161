/*
 * Wraps the subscription API calls for subscriptions that are keyed by an oscode string. Each
 * method builds its request with the current user token. It maps the reply through
 * ServerResponseFunc and replaces errors with HttpResponseFunc's fallback. Last, it applies the
 * shared RxSchedulers.io_main transformer. The model keeps no state between calls.
 */
package com.garvavan.woodpersons.ui.subscribe.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.HostBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SubBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.subscribe.contract.SubHostContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;

/**
 * Shares loadSubList, getSubDetailInfo and deleteSub with the car-number model. These use the same
 * endpoints with the same arguments, so a change to one of them affects both screens.
 */
public class SubHostModel implements SubHostContract.Model {
    @Override
    public Observable<List<SubBean>> loadSubList(int page) {
        // page goes straight to loadSubList, the same list endpoint the car-number model uses, so
        // both screens page through one shared list.
        return HttpManager.getInstance().getRssApi().loadSubList(LoginManager.getUserToken(), page)
                .map(new ServerResponseFunc<List<SubBean>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<List<SubBean>>io_main());
    }

    @Override
    public Observable<List<HostBean>> loadRecommendHostList(int serviceType) {
        // serviceType is sent unchanged to pick the set of recommended hosts. An empty reply comes
        // back as an empty list only if ServerResponseFunc maps it that way.
        return HttpManager.getInstance().getRssApi().getRecommendHostList(LoginManager.getUserToken(), serviceType)
                .map(new ServerResponseFunc<List<HostBean>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<List<HostBean>>io_main());
    }

    @Override
    public Observable<ResultBean> addSubHostData(String oscode) {
        // Adding a host needs only its oscode. Every other detail is decided on the server side.
        return HttpManager.getInstance().getRssApi().addHostRss(LoginManager.getUserToken(), oscode)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<ResultBean>io_main());
    }

    @Override
    public Observable<SubBean> getSubDetailInfo(int rssId, int rdtype) {
        // rdtype is forwarded as the second key with rssId, as in the other models' detail calls.
        return HttpManager.getInstance().getRssApi().getSubDetailInfo(LoginManager.getUserToken(), rssId,rdtype)
                .map(new ServerResponseFunc<SubBean>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<SubBean>io_main());
    }

    @Override
    public Observable<ResultBean> updSubHostData(int rssId, String oscode) {
        // The update sends the rssId of the existing entry together with the new oscode.
        return HttpManager.getInstance().getRssApi().updSubHostData(LoginManager.getUserToken(), rssId,oscode)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<ResultBean>io_main());
    }

    @Override
    public Observable<ResultBean> deleteSub(int id) {
        // Cancels through cancelRss, the same endpoint the other subscription models use.
        return HttpManager.getInstance().getRssApi().cancelRss(LoginManager.getUserToken(), id)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<ResultBean>io_main());
    }
}
