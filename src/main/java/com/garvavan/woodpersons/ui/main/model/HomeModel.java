/*
 * Provides the home screen's data streams: a menu list built locally by HomeMenuManager, and three
 * paged message lists fetched from the message and index APIs. Each remote method reads the login
 * token when it is called and passes its paging and filter arguments straight through. It then
 * maps the response to its bean type, hands errors to HttpResponseFunc and ends with the io_main
 * transformer. The local menu stream has no error conversion step.
 */
package com.garvavan.woodpersons.ui.main.model;

import com.garvavan.woodpersons.app.HomeMenuManager;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.HomeMenu;
import com.garvavan.woodpersons.bean.MsgBeanRsp;
import com.garvavan.woodpersons.bean.MsgHomeBean;
import com.garvavan.woodpersons.bean.MsgHomeNewBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.main.contract.HomeContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class HomeModel implements HomeContract.Model {

    @Override
    public Observable<List<HomeMenu>> loadHomeMenuList() {
        // Observable.create delays HomeMenuManager.loadHomeMenuList until subscription, so each
        // subscriber triggers a fresh load and receives one list followed by completion.
        Observable<List<HomeMenu>> observable = Observable.create(new Observable.OnSubscribe<List<HomeMenu>>() {
            @Override
            public void call(Subscriber<? super List<HomeMenu>> subscriber) {
                subscriber.onNext(HomeMenuManager.loadHomeMenuList());
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.<List<HomeMenu>>io_main());
        return observable;
    }

    @Override
    public Observable<MsgBeanRsp> loadHomeMsgNewList(int currentPage, int pageSize, String product, String manual, String keyWord) {
        String myuid = LoginManager.getUserToken();
        Observable<MsgBeanRsp> objectObservable = HttpManager.getInstance().getMsgApi()
                .getHomeMsgNewList(myuid,currentPage,pageSize,product,manual,keyWord)
                .map(new ServerResponseFunc<MsgBeanRsp>())
                .onErrorResumeNext(new HttpResponseFunc<MsgBeanRsp>())
                .compose(RxSchedulers.<MsgBeanRsp>io_main());
        return objectObservable;
    }
    @Override
    public Observable<MsgHomeBean> getHomeIndexMsgList(int currentPage, int pageSize, String product, String manual, String keyWord) {
        String myuid = LoginManager.getUserToken();
        // Takes the same arguments as loadHomeMsgNewList but sends them to the index API and maps
        // the reply to MsgHomeBean.
        Observable<MsgHomeBean> objectObservable = HttpManager.getInstance().getIndexApi()
                .getHomeIndexMsgNewList(myuid,currentPage,pageSize,product,manual,keyWord)
                .map(new ServerResponseFunc<MsgHomeBean>())
                .onErrorResumeNext(new HttpResponseFunc<MsgHomeBean>())
                .compose(RxSchedulers.<MsgHomeBean>io_main());
        return objectObservable;
    }

    @Override
    public Observable<MsgHomeNewBean> getHomeIndexMsgList95(int page, int pageSize, String productId, String timberId, String stuff, String timberType, int diameter, int thickness, int startLength, int endLength) {
        String myuid = LoginManager.getUserToken();
        // The ten values are passed in declaration order. Diameter, thickness and both length
        // bounds are ints, so the caller must supply a number for each even when it is not
        // filtering on it.
        Observable<MsgHomeNewBean> objectObservable = HttpManager.getInstance().getIndexApi()
                .getHomeIndexMsgNewList97(myuid,page,pageSize,productId,timberId,stuff,timberType,diameter,thickness,startLength,endLength)
                .map(new ServerResponseFunc<MsgHomeNewBean>())
                .onErrorResumeNext(new HttpResponseFunc<MsgHomeNewBean>())
                .compose(RxSchedulers.<MsgHomeNewBean>io_main());
        return objectObservable;
    }
}
