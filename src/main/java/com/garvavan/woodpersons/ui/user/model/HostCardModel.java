package com.garvavan.woodpersons.ui.user.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.MsgBeanRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.bean.UserCardBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.user.contract.HostCardContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;

/**
 * A host's business card, the host's messages, and following or unfollowing the host.
 */
public class HostCardModel implements HostCardContract.Model {

    /**
     * The two strings are the viewer's longitude and latitude, which UserCard/getUserCard takes to
     * work out the distance; UserCardActivity sends them empty.
     */
    @Override
    public Observable<UserCardBean> loadGetUserCardNew(int userId, String longitude, String latitude) {
        String token = LoginManager.getUserToken();
        return HttpManager.getInstance().getUserCardApi().getUserCard(token, userId, longitude, latitude)
                .map(new ServerResponseFunc<UserCardBean>())
                .onErrorResumeNext(new HttpResponseFunc<UserCardBean>())
                .compose(RxSchedulers.<UserCardBean>io_main());
    }

    @Override
    public Observable<UserBean> loadGetUserCard(int userId) {
        String token = LoginManager.getUserToken();
        return HttpManager.getInstance().getUserApi().getUserCard(token, userId)
                .map(new ServerResponseFunc<UserBean>())
                .onErrorResumeNext(new HttpResponseFunc<UserBean>())
                .compose(RxSchedulers.<UserBean>io_main());
    }

    /**
     * The host's messages, paged: UserCardActivity passes the page number, the productid and msgid
     * cursor of the previous page, the host's user id and the previous page's posupdatetime, in
     * the order Product/getUserCard takes them.
     */
    @Override
    public Observable<MsgBeanRsp> loadGetUserCard(int pagenum, int productid, int msgid, int userid, String posupdatetime) {
        String token = LoginManager.getUserToken();
        return HttpManager.getInstance().getProductApi().getUserCard(token, pagenum, productid, msgid, userid, posupdatetime)
                .map(new ServerResponseFunc<MsgBeanRsp>())
                .onErrorResumeNext(new HttpResponseFunc<MsgBeanRsp>())
                .compose(RxSchedulers.<MsgBeanRsp>io_main());
    }

    /**
     * Takes the pid of the follow, which the card carries.
     */
    @Override
    public Observable<ResultBean> loadCancelHostRss(int pid) {
        String token = LoginManager.getUserToken();
        return HttpManager.getInstance().getUserCardApi().cancelHostRss(token, pid)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }

    /**
     * Follows the host by the host's phone.
     */
    @Override
    public Observable<ResultBean> loadAddHostRss(String hostphone) {
        String token = LoginManager.getUserToken();
        return HttpManager.getInstance().getUserCardApi().addHostRss(token, hostphone)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }
}
