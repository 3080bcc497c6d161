/*
 * Supplies the detail screen's data as RxJava streams. A product detail and a message detail are
 * each fetched by id through HttpManager, and a subscription request is forwarded to
 * MultipartHttpManager. The two fetches share one chain: read the login token, call the service,
 * map the response to the payload type, convert errors with HttpResponseFunc, then apply the
 * io_main transformer.
 */
package com.garvavan.woodpersons.ui.main.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.MultipartHttpManager;
import com.garvavan.woodpersons.bean.GoodsInfo;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.main.contract.DetailContact;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;

public class DetailModel implements DetailContact.Model {

    @Override
    public Observable<GoodsInfo> loadRailwayInfoData(int id) {
        // The token is read when the method is called, not when the stream is subscribed, so a
        // stream built before a login keeps the old token.
        String token = LoginManager.getUserToken();
        // The map step comes before onErrorResumeNext, so a failure raised while mapping also goes
        // to HttpResponseFunc.
        Observable<GoodsInfo> observable = HttpManager.getInstance().getTrainApi()
                .getProductDetail(token,id)
                .map(new ServerResponseFunc<GoodsInfo>())
                .onErrorResumeNext(new HttpResponseFunc<GoodsInfo>())
                .compose(RxSchedulers.<GoodsInfo>io_main());
        return observable;
    }
    @Override
    public Observable<HomeMsgBean> loadMsgInfoData(int id) {
        String token = LoginManager.getUserToken();
        Observable<HomeMsgBean> observable = HttpManager.getInstance().getMsgApi()
                .getMessageDetail(token,id)
                .map(new ServerResponseFunc<HomeMsgBean>())
                .onErrorResumeNext(new HttpResponseFunc<HomeMsgBean>())
                .compose(RxSchedulers.<HomeMsgBean>io_main());
        return observable;
    }

    @Override
    public Observable<ResultBean> loadAddProductRss(String token, String id, String desc) {
        // Unlike the two fetches, this method takes its token from the caller and adds no mapping
        // or error conversion in this class.
        return MultipartHttpManager.loadAddProductRss(token,id,desc);
    }
}
