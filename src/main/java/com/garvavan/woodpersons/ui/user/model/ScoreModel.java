/*
 * Fetches the list of points packages and starts paying for one. Each call is built the same way:
 * a user API call mapped through ServerResponseFunc, with HttpResponseFunc as the error fallback,
 * then composed with RxSchedulers.io_main.
 */
package com.garvavan.woodpersons.ui.user.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.PayBean;
import com.garvavan.woodpersons.bean.ScoreInvestBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.user.contract.ScoreContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

import rx.Observable;

/**
 * Points packages and buying one of them.
 */
public class ScoreModel implements ScoreContract.Model {

    @Override
    public Observable<List<ScoreInvestBean>> getScoreInvestList() {
        // The token is read when the method is called, not when the Observable is subscribed, so a
        // sign-in made after this call is not seen by the returned Observable.
        String token = LoginManager.getUserToken();
        return HttpManager.getInstance().getUserApi().getRechargeAmountList(token)
                .map(new ServerResponseFunc<List<ScoreInvestBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<ScoreInvestBean>>())
                .compose(RxSchedulers.<List<ScoreInvestBean>>io_main());
    }

    /**
     * ScoreInvestActivity passes the package's paytypeid, its id, its money and the pay channel,
     * in the order Score/payForIntegral takes them.
     */
    @Override
    public Observable<PayBean> payForIntegral(int paytypeid, int productid, String money, String payType) {
        String token = LoginManager.getUserToken();
        // The token is sent first, ahead of the four arguments, which pass through unchanged.
        return HttpManager.getInstance().getUserApi().payForIntegral(token, paytypeid, productid, money, payType)
                .map(new ServerResponseFunc<PayBean>())
                .onErrorResumeNext(new HttpResponseFunc<PayBean>())
                .compose(RxSchedulers.<PayBean>io_main());
    }
}
