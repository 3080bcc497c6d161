/*
 * Requests one page of home videos from the message API and returns a LittleMineVideoInfo stream
 * built from the login token, page number and page size.
 */
package com.garvavan.woodpersons.ui.main.model;

import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.main.contract.HomeVideoContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;

public class HomeVideoModel implements HomeVideoContract.Model {
    @Override
    public Observable<LittleMineVideoInfo> loadHomeVideoList(int currentPage, int pageSize) {
        String myuid = LoginManager.getUserToken();
        // Mapping comes before onErrorResumeNext, so errors from both the request and the mapping
        // step reach HttpResponseFunc. io_main is composed last so that it covers the whole chain.
        Observable<LittleMineVideoInfo> objectObservable = HttpManager.getInstance().getMsgApi()
                .getHomeVideoList(myuid,currentPage,pageSize)
                .map(new ServerResponseFunc<LittleMineVideoInfo>())
                .onErrorResumeNext(new HttpResponseFunc<LittleMineVideoInfo>())
                .compose(RxSchedulers.<LittleMineVideoInfo>io_main());
        return objectObservable;
    }
}
