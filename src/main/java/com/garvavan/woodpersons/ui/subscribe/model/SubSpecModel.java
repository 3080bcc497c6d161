/*
 * Calls the subscription API for specification-based subscriptions: port, goods category, quality
 * and min/max dimensions. Most methods pass the user token, map the reply through
 * ServerResponseFunc and swap errors for HttpResponseFunc's result. They then apply the shared
 * RxSchedulers.io_main transformer. The update method is the exception: it delegates to
 * MultipartHttpManager and adds none of these steps. The class holds no state.
 */
package com.garvavan.woodpersons.ui.subscribe.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.MultipartHttpManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SubBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.subscribe.contract.SubSpecContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;

public class SubSpecModel implements SubSpecContract.Model {
    @Override
    public Observable<List<SubBean>> loadSubList(int page) {
        // Unlike the other two models, this one lists entries through loadSubSpecList. Its page
        // numbers therefore refer to a separate list.
        return HttpManager.getInstance().getRssApi().loadSubSpecList(LoginManager.getUserToken(), page)
                .map(new ServerResponseFunc<List<SubBean>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<List<SubBean>>io_main());
    }

    @Override
    public Observable<ResultBean> addSubSpecData(String portno, int goodcategory, int stuffqualityid, String minlength,
                                                 String maxlength, String minthickness, String maxthickness,
                                                 String minwidth, String maxwidth, String mindiameter, String maxdiameter) {
        // The eleven values are forwarded in declaration order after the token. The dimension
        // bounds stay strings and get no parsing or range check here.
        return HttpManager.getInstance().getRssApi().addSpecRss(LoginManager.getUserToken(), portno, goodcategory, stuffqualityid, minlength,
                maxlength, minthickness, maxthickness, minwidth, maxwidth,
                mindiameter, maxdiameter)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<ResultBean>io_main());
    }

    @Override
    public Observable<SubBean> getSubDetailInfo(int rssId, int rdtype) {
        // rdtype and rssId select the detail entry, as in the other models.
        return HttpManager.getInstance().getRssApi().getSubDetailInfo(LoginManager.getUserToken(), rssId,rdtype)
                .map(new ServerResponseFunc<SubBean>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<SubBean>io_main());
    }

    @Override
    public Observable<ResultBean> updSubSpecData(String upload) {
        // The whole update is one prepared string handed to MultipartHttpManager. No response
        // mapping, error fallback or scheduler transformer is applied in this method, so the
        // caller gets that observable unchanged.
        return MultipartHttpManager.updSubSpecData(upload);
    }

    @Override
    public Observable<ResultBean> deleteSub(int id) {
        // Cancels through the shared cancelRss endpoint with the subscription id.
        return HttpManager.getInstance().getRssApi().cancelRss(LoginManager.getUserToken(), id)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<ResultBean>io_main());
    }
}
