/*
 * Supplies arrive-plan data to the plan presenter. Adding a plan is handed unchanged to
 * MultipartHttpManager. Loading a plan reads the user token and calls the plan API through
 * HttpManager, then runs the reply through a three-step chain: ServerResponseFunc mapping,
 * HttpResponseFunc error resumption and the RxSchedulers.io_main transformer.
 */
package com.garvavan.woodpersons.ui.publishx.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.MultipartHttpManager;
import com.garvavan.woodpersons.bean.ArrivePlanRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.publishx.contract.PlanContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;

public class PlanModel implements PlanContract.Model {


    public PlanModel() {

    }

    @Override
    public Observable<ResultBean> addArrivePlan(int productId, String arriveAmount, String
            vehicleNumber, String vehicleNumbers, String arrivenumberTime) {
        return MultipartHttpManager.addArrivePlan(productId, arriveAmount, vehicleNumber, vehicleNumbers,arrivenumberTime);
    }

    @Override
    public Observable<ArrivePlanRsp> loadArrivePlanInfo(int planId) {
        // The token is read on every call, so the next request picks up any change to the login.
        String userToken = LoginManager.getUserToken();
        return HttpManager.getInstance().getPlanApi().loadArrivePlanInfo(userToken, planId)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.io_main());
    }
}
