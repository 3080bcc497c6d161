/*
 * Builds the Observables for the host list screen from the user card API. Every method reads the
 * login token at call time and passes it with the caller's arguments. It then maps the emitted
 * value through ServerResponseFunc, replaces any error with the Observable from HttpResponseFunc,
 * and applies the RxSchedulers.io_main transformer.
 */
package com.garvavan.woodpersons.ui.findhost;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.UserCardBean;
import com.garvavan.woodpersons.bean.UserCardRsp;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;

public class FindHostModel implements FindHostContract.Model {
    // 获取推荐货主列表
    @Override
    public Observable<UserCardRsp> loadGetRecommendHostList(int portid, String keyword, int pagenum, String longitude, String latitude) {
        // Reading the token on each call means a new login is used on the next request without
        // rebuilding the model.
        String token = LoginManager.getUserToken();
        // onErrorResumeNext sits after map, so HttpResponseFunc handles an exception thrown inside
        // ServerResponseFunc as well as a failed request.
        return HttpManager.getInstance().getUserCardApi().getRecommendHostList(token,portid,keyword,pagenum,longitude,latitude)
                .map( new ServerResponseFunc<UserCardRsp>())
                .onErrorResumeNext(new HttpResponseFunc<UserCardRsp>())
                .compose(RxSchedulers.<UserCardRsp>io_main());
    }
    // 获取附近货主列表
    @Override
    public Observable<List<UserCardBean>> loadGetNearByHostList(int portid, String keyword, int pagenum, String longitude, String latitude) {
        String token = LoginManager.getUserToken();
        // Same chain as the recommended list; the fragment passes 0 as portid for this request.
        return HttpManager.getInstance().getUserCardApi().getNearByHostList(token,portid,keyword,pagenum,longitude,latitude)
                .map( new ServerResponseFunc<List<UserCardBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<UserCardBean>>())
                .compose(RxSchedulers.<List<UserCardBean>>io_main());
    }

    // 获取关注的货主列表
    @Override
    public Observable<List<UserCardBean>> loadGetgetHostListWithFocused(int portid, String keyword, int pagenum, String longitude, String latitude) {
        String token = LoginManager.getUserToken();
        // Same chain again; the fragment also passes 0 as portid here.
        return HttpManager.getInstance().getUserCardApi().getHostListWithFocused(token,portid,keyword,pagenum,longitude,latitude)
                .map( new ServerResponseFunc<List<UserCardBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<UserCardBean>>())
                .compose(RxSchedulers.<List<UserCardBean>>io_main());
    }

    @Override
    public Observable<ResultBean> LoadCancelHostRss(int pid) {
        String token = LoginManager.getUserToken();
        // The unfollow call sends just the token and pid, and its ResultBean tells the view
        // whether the row may be removed.
        return HttpManager.getInstance().getUserCardApi().cancelHostRss(token,pid)
                .map( new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }


}
