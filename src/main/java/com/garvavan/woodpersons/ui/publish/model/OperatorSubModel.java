/*
 * Gives the operator sub screen its car-number spec lookup, product upload and operator video
 * submission. The first two call the operator API with the current user token and pass the reply
 * through ServerResponseFunc, HttpResponseFunc and RxSchedulers.io_main. The video call is
 * returned just as MultipartHttpManager builds it. All three methods match OperatorModel's methods
 * call for call, so a change to one endpoint's arguments has to be made in both classes.
 */
package com.garvavan.woodpersons.ui.publish.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.MultipartHttpManager;
import com.garvavan.woodpersons.bean.OperatorCarnumBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.publish.contract.OperatorSubContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class OperatorSubModel implements OperatorSubContract.Model {

    @Override
    public Observable<OperatorCarnumBean> getSpecByCarnum(String carNum) {
        return HttpManager.getInstance().getOperatorApi().getSpecByCarnum(LoginManager.getUserToken(),carNum)
                .map(new ServerResponseFunc<OperatorCarnumBean>())
                .onErrorResumeNext(new HttpResponseFunc<OperatorCarnumBean>())
                .compose(RxSchedulers.<OperatorCarnumBean>io_main());
    }

    @Override
    public Observable<ResultBean> operatorUploadProduct(String carNum,String vehicleMaster, int vehicleMasterId, String exporter, int gmount,String tradeMode, int arrivalDate,int numberStock, String remark,String imgUrls) {
        return HttpManager.getInstance().getOperatorApi().operatorUploadProduct(LoginManager.getUserToken(),carNum,
                vehicleMaster,vehicleMasterId,exporter,gmount,tradeMode,arrivalDate,numberStock,remark,imgUrls)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }

    @Override
    public Observable<ResultBean> submitVideoByOperator(int interval,String remark, Map<String, RequestBody> map) {
        // interval and remark go to MultipartHttpManager beside the part map, and no token is
        // passed from here.
        return MultipartHttpManager.submitVideoByOperator(interval,remark,map);
    }
}
