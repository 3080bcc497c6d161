/*
 * Loads the signed-in user's spec list through the user API and deletes one spec through the
 * host-spec API. Both calls are mapped through ServerResponseFunc, use HttpResponseFunc as the
 * error fallback and are composed with RxSchedulers.io_main.
 */
package com.garvavan.woodpersons.ui.user.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SpecBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.user.contract.SpecContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;

/**
 * My common specs: the list, and deleting one. The specs are host specs, which AddMySpecActivity
 * edits by the same id, so a delete goes to HostSpec/delHostSpecById.
 */
public class SpecModel implements SpecContract.Model {

    @Override
    public Observable<List<SpecBean>> getMySpecList() {
        String token = LoginManager.getUserToken();
        // The whole list arrives as one List<SpecBean>; no paging argument is sent.
        return HttpManager.getInstance().getUserApi().getMySpecList(token)
                .map(new ServerResponseFunc<List<SpecBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<SpecBean>>())
                .compose(RxSchedulers.<List<SpecBean>>io_main());
    }

    @Override
    public Observable<ResultBean> deleteSpec(int specId) {
        // Only the token and the spec id are sent. The Observable delivers the server's
        // ResultBean, not an updated list.
        String token = LoginManager.getUserToken();
        return HttpManager.getInstance().getHostSpecApi().delHostSpecById(token, specId)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }
}
