/*
 * Builds the stream for the home focus message list. It sends the login token, page number and the
 * caller's token and filter strings to the message API, maps the reply, converts errors with
 * HttpResponseFunc and applies the io_main transformer.
 */
package com.garvavan.woodpersons.ui.main.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.MsgBeanRsp;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.main.contract.HomeFocusContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;

public class HomeFocusModel implements HomeFocusContract.Model {


    @Override
    public Observable<MsgBeanRsp> loadHomeFocusMsgList(int currentPage, String token, String filter) {
        // The login token from LoginManager is sent first; the token parameter is sent separately
        // as the third argument.
        String t = LoginManager.getUserToken();
        Observable<MsgBeanRsp> observable = HttpManager.getInstance().getMsgApi()
                .getRssProductMsgList(t,currentPage,token,filter)
                .map(new ServerResponseFunc<MsgBeanRsp>())
                .onErrorResumeNext(new HttpResponseFunc<MsgBeanRsp>())
                .compose(RxSchedulers.<MsgBeanRsp>io_main());
        return observable;
    }
}
