/*
 * Calls the subscription API for one kind of subscription, whose entries carry mobile numbers, a
 * car number and a remark. Each method follows the same pattern. It gets the shared API from
 * HttpManager, passes the current user token first and maps the reply through ServerResponseFunc
 * to the typed result. It then swaps any error for the observable from HttpResponseFunc and
 * applies the RxSchedulers.io_main transformer. The class holds no state, so calls can come in any
 * order.
 */
package com.garvavan.woodpersons.ui.subscribe.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SubBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.subscribe.contract.SubCarnumContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;

public class SubCarnumModel implements SubCarnumContract.Model {
    @Override
    public Observable<List<SubBean>> loadSubList(int page) {
        // onErrorResumeNext sits after map, so errors raised inside ServerResponseFunc are handled
        // by HttpResponseFunc as well. compose comes last so its scheduling covers the whole
        // chain.
        return HttpManager.getInstance().getRssApi().loadSubList(LoginManager.getUserToken(), page)
                .map(new ServerResponseFunc<List<SubBean>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<List<SubBean>>io_main());
    }

    @Override
    public Observable<ResultBean> addSubCarnumData(String mobiles, String carNumber, String remark) {
        // mobiles is passed through as one string, with no splitting or checks in this method.
        return HttpManager.getInstance().getRssApi().addSubCarnumData(LoginManager.getUserToken(), mobiles, carNumber, remark)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<ResultBean>io_main());
    }

    @Override
    public Observable<SubBean> getSubDetailInfo(int rssId, int type) {
        // type is forwarded as the API's second key, next to rssId, to pick which detail the
        // server returns.
        return HttpManager.getInstance().getRssApi().getSubDetailInfo(LoginManager.getUserToken(), rssId,type)
                .map(new ServerResponseFunc<SubBean>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<SubBean>io_main());
    }

    @Override
    public Observable<ResultBean> updSubCarnumData(int rssId, String mobiles, String carNumber, String remark) {
        // The update takes the same fields as the add call, plus the rssId of the entry to change.
        return HttpManager.getInstance().getRssApi().updSubCarnumData(LoginManager.getUserToken(),rssId, mobiles, carNumber, remark)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<ResultBean>io_main());
    }

    @Override
    public Observable<ResultBean> deleteSub(int id) {
        // deleteSub calls the cancelRss endpoint, which is the same call the host and spec models
        // use.
        return HttpManager.getInstance().getRssApi().cancelRss(LoginManager.getUserToken(), id)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<ResultBean>io_main());
    }

    @Override
    public Observable<ResultBean> renewSub(int id) {
        // renewSub calls the renewRss endpoint with the subscription id and returns the server's
        // ResultBean.
        return HttpManager.getInstance().getRssApi().renewRss(LoginManager.getUserToken(), id)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<ResultBean>io_main());
    }
}
