/*
 * Supplies the Observables the presenter subscribes to. Recognition delegates directly to
 * MultipartHttpManager with the multipart map. The update serialises the wagon list to JSON with
 * Gson and sends it with the user token and id, with the response passed through
 * ServerResponseFunc, HttpResponseFunc and RxSchedulers.io_main.
 */
package com.garvavan.woodpersons.ui.manage.alipos;

import com.google.gson.Gson;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.MultipartHttpManager;
import com.garvavan.woodpersons.bean.CarnumPosBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class AliOcrPosModel implements AliOcrPosContract.Model {


    @Override
    public Observable<ResultBean<List<CarnumPosBean>>> getOcrCarnumPosData(Map<String, RequestBody> map) {
        return MultipartHttpManager.getOcrCarnumPosData(map);
    }

    @Override
    public Observable<ResultBean> updateCarnumInput(int imp_id, List<CarnumPosBean> list) {
        // The token is read at call time, so each request carries the user logged in when it is
        // built.
        String token = LoginManager.getUserToken();
        return HttpManager.getInstance()
                .getOperatorApi()
                .updateCarnumInput(token, imp_id, new Gson().toJson(list))
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.io_main());
    }
}
