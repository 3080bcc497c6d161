/*
 * Backs the operator publishing screen: it loads the wood base list, looks up spec data by a car
 * number, uploads a product record from plain fields, and submits a video with multipart parts.
 * The three JSON requests go through the operator API with the current user token. Each maps the
 * reply with ServerResponseFunc, falls back through HttpResponseFunc on error and applies
 * RxSchedulers.io_main. The video call is delegated unchanged to MultipartHttpManager.
 * OperatorSubModel repeats the car-number lookup, the upload and the video call with the same
 * chains.
 */
package com.garvavan.woodpersons.ui.publish.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.MultipartHttpManager;
import com.garvavan.woodpersons.bean.OperatorCarnumBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.publish.contract.OperatorContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class OperatorModel implements OperatorContract.Model {

    @Override
    public Observable<WoodBase> getWoodBaseList() {
        return HttpManager.getInstance().getOperatorApi().getWoodInfoList(LoginManager.getUserToken())
                .map(new ServerResponseFunc<WoodBase>())
                .onErrorResumeNext(new HttpResponseFunc<WoodBase>())
                .compose(RxSchedulers.<WoodBase>io_main());
    }

    @Override
    public Observable<OperatorCarnumBean> getSpecByCarnum(String carNum) {
        // carNum is forwarded as given, with no trimming or empty check in this class.
        return HttpManager.getInstance().getOperatorApi().getSpecByCarnum(LoginManager.getUserToken(),carNum)
                .map(new ServerResponseFunc<OperatorCarnumBean>())
                .onErrorResumeNext(new HttpResponseFunc<OperatorCarnumBean>())
                .compose(RxSchedulers.<OperatorCarnumBean>io_main());
    }

    @Override
    public Observable<ResultBean> operatorUploadProduct(String carNum, String vehicleMaster, int vehicleMasterId, String exporter, int gmount, String tradeMode, int arrivalDate, int numberStock, String remark, String imgUrls) {
        // vehicleMasterId, gmount, arrivalDate and numberStock are sent as ints and the rest as
        // strings; imgUrls is a single string rather than a list.
        return HttpManager.getInstance().getOperatorApi().operatorUploadProduct(LoginManager.getUserToken(),carNum,
                vehicleMaster,vehicleMasterId,exporter,gmount,tradeMode,arrivalDate,numberStock,remark,imgUrls)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }

    @Override
    public Observable<ResultBean> submitVideoByOperator(int interval,String remark, Map<String, RequestBody> map) {
        return MultipartHttpManager.submitVideoByOperator(interval,remark,map);
    }
}
