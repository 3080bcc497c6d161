/*
 * Supplies the detail screen's data. loadDetailInfoData picks one of three detail endpoints by a
 * flag string and wraps the call with the shared response mapping, error recovery and scheduling.
 * loadAddProductRss hands its work off to MultipartHttpManager.
 */
package com.garvavan.woodpersons.ui.video.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.MultipartHttpManager;
import com.garvavan.woodpersons.bean.DetailnfoRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.video.contract.DetailEditContact;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;

public class DetailEditModel implements DetailEditContact.Model {
    @Override
    public Observable<DetailnfoRsp> loadDetailInfoData(int id, String flag) {
        // The token is read on each call, so a login change takes effect on the next request.
        String userToken = LoginManager.getUserToken();
        // The literal sits on the left of equals, so a null flag is simply a non-match: a flag of
        // null or "video", for example, falls through to the product detail endpoint.
        if ("t_msgrelease".equals(flag)) {
            return HttpManager.getInstance().getMsgApi().getMessageDetailByMsgid(userToken, id)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .compose(RxSchedulers.io_main());
        } else if ("t_buy".equals(flag)) {
            return HttpManager.getInstance().getBuyApi().getBuyDetailByBuyid(userToken, id)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .compose(RxSchedulers.io_main());
        } else {
            return HttpManager.getInstance().getProductApi().getProductDetail(userToken, id)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .compose(RxSchedulers.io_main());
        }
    }

    @Override
    public Observable<ResultBean> loadAddProductRss(String loginInfoId, String rsTitle, String rsContent) {
        // Arguments pass by position: the contract's keyword and publicField arrive here as
        // rsTitle and rsContent.
        return MultipartHttpManager.loadAddProductRss(loginInfoId,rsTitle,rsContent);
    }
}
