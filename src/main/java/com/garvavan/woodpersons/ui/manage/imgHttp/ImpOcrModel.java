/*
 * Supplies data for the OCR contract. Position lists are requested from the operator API with the
 * current user token, then unwrapped and error-mapped. OCR record uploads are handed straight to
 * MultipartHttpManager.
 */
package com.garvavan.woodpersons.ui.manage.imgHttp;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.MultipartHttpManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class ImpOcrModel implements ImpOcrContract.Model {
    @Override
    public Observable<List<WoodBase.PositionBean>> getPositionList(int portid) {
        // The token is read on every call, so a later login changes what the next request sends.
        String token = LoginManager.getUserToken();
        // The order matters: ServerResponseFunc unwraps the server reply into the list first,
        // onErrorResumeNext then routes failures to HttpResponseFunc, and io_main is applied last
        // to the whole chain.
        return HttpManager.getInstance().getOperatorApi()
                .getPositionList(token,portid)
                .map(new ServerResponseFunc<List<WoodBase.PositionBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<WoodBase.PositionBean>>())
                .compose(RxSchedulers.<List<WoodBase.PositionBean>>io_main());

    }
    @Override
    public Observable<ResultBean> addOcrRecord(int portid, int posid, String path, Map<String, RequestBody> map){
        // Unlike getPositionList, no unwrapping or scheduler transform is added here, so the
        // returned Observable behaves exactly as MultipartHttpManager builds it.
        return MultipartHttpManager.addOcrRecord(portid, posid, path, map);
    }
}
