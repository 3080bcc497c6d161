/*
 * Builds the three network calls behind the VIP contract: each method reads the current user token
 * from LoginManager and passes it with its own arguments to the matching UserApi endpoint. It then
 * returns the Observable without subscribing to it. All three chains apply the same steps in the
 * same order: ServerResponseFunc maps the response to the bean type, HttpResponseFunc takes over
 * any error, and the RxSchedulers.io_main transformer is applied last.
 */
package com.garvavan.woodpersons.ui.user.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.PayBean;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.bean.VipBeanRsp;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.user.contract.VipContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;

public class VipModel implements VipContract.Model {

    @Override
    public Observable<VipBeanRsp> loadVipInvestList() {
        // The token is read when this method is called, not when the Observable is subscribed, so
        // a chain built before a login change still carries the old token.
        String token = LoginManager.getUserToken();
        return HttpManager.getInstance().getUserApi().getVipInvestList(token)
                .map(new ServerResponseFunc<VipBeanRsp>())
                .onErrorResumeNext(new HttpResponseFunc<VipBeanRsp>())
                .compose(RxSchedulers.<VipBeanRsp>io_main());
    }

    @Override
    public Observable<PayBean> vipPayment(String appId, int userId, int month,double realAmount, int payType,int isAlipay,
                                         String order_ids, double donateValue,int changeScore,String captcha,String prodct_id) {
        String token = LoginManager.getUserToken();
        // The arguments are passed through unchanged and in the declared order; none of them is
        // checked here.
        return HttpManager.getInstance().getUserApi().vipPayment(token,appId,userId,month,realAmount,payType,isAlipay,order_ids,
                donateValue,changeScore,captcha,prodct_id)
                .map(new ServerResponseFunc<PayBean>())
                .onErrorResumeNext(new HttpResponseFunc<PayBean>())
                .compose(RxSchedulers.<PayBean>io_main());
    }

    @Override
    public Observable<UserBean> getUserByPhone(String phone) {
        String token = LoginManager.getUserToken();
        return HttpManager.getInstance().getUserApi().getUserInfoByPhone(token,phone)
                .map(new ServerResponseFunc<UserBean>())
                .onErrorResumeNext(new HttpResponseFunc<UserBean>())
                .compose(RxSchedulers.<UserBean>io_main());
    }
}
