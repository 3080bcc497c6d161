/*
 * Loads the user's own host specs as one list and deletes a spec by id, both through the host-spec
 * API. Both calls send the current user token and share the chain of ServerResponseFunc,
 * HttpResponseFunc and RxSchedulers.io_main.
 */
package com.garvavan.woodpersons.ui.publish.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.MySpecData;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.publish.contract.PublishMySpecContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;

public class PublishMySpecModel implements PublishMySpecContract.Model {


    @Override
    public Observable<MySpecData> loadPublishMySpecList() {
        return HttpManager.getInstance().getHostSpecApi().getHostSpecList(LoginManager.getUserToken())
                .map(new ServerResponseFunc<MySpecData>())
                .onErrorResumeNext(new HttpResponseFunc<MySpecData>())
                .compose(RxSchedulers.<MySpecData>io_main());
    }

    @Override
    public Observable<ResultBean> loadDelPublishMySpec(int id) {
        // Only the token and id are sent. This Observable yields just the server's ResultBean, not
        // an updated list.
        return HttpManager.getInstance().getHostSpecApi().delHostSpecById(LoginManager.getUserToken() ,id)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }
}
