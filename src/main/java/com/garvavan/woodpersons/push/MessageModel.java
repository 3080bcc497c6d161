/*
 * Builds the network calls behind the message contract. Each method reads the current user token,
 * asks the index API for the request, unwraps the server response, converts errors through a
 * shared handler, and applies the io-to-main scheduler transformer before handing the observable
 * to the presenter.
 */
package com.garvavan.woodpersons.push;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.MessageBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;

public class MessageModel implements MessageContract.Model {
    @Override
    public Observable<List<MessageBean>> loadGetNotifyMessageList(int pageName) {
        String userToken = LoginManager.getUserToken();
        // The returned instance is not kept; only the static getIndexApi call below is used.
        HttpManager.getInstance();
        return HttpManager.getIndexApi().getNotifyMessageList(userToken, pageName)
                .map(new ServerResponseFunc<List<MessageBean>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<List<MessageBean>>io_main());
    }

    @Override
    public Observable<ResultBean> loadSetSingleNotifyMessageRead(int messageId) {
        String userToken = LoginManager.getUserToken();
        HttpManager.getInstance();
        // Marks one message by its id; the third argument is always the constant 1.
        return HttpManager.getIndexApi().setSingleNotifyMessageRead(userToken, messageId, 1)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<ResultBean>io_main());
    }

    @Override
    public Observable<ResultBean> loadSetAllNotifyMessageRead(int pageName) {
        String userToken = LoginManager.getUserToken();
        HttpManager.getInstance();
        // Sends the token plus the page number; no message ids are involved.
        return HttpManager.getIndexApi().setAllNotifyMessageRead(userToken, pageName)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.<ResultBean>io_main());
    }
}
