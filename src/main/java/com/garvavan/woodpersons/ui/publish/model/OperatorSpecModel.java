/*
 * Serves the operator spec screen with the wood base list and two upload requests, one for a stock
 * product and one for a store product, all through the operator API. Each method passes the
 * current user token first, maps the reply with ServerResponseFunc, swaps errors for
 * HttpResponseFunc's fallback stream and applies RxSchedulers.io_main.
 */
package com.garvavan.woodpersons.ui.publish.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.publish.contract.OperatorSpecContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import rx.Observable;

public class OperatorSpecModel implements OperatorSpecContract.Model {

    @Override
    public Observable<WoodBase> getWoodBaseList() {
        return HttpManager.getInstance().getOperatorApi().getWoodInfoList(LoginManager.getUserToken())
                .map(new ServerResponseFunc<WoodBase>())
                .onErrorResumeNext(new HttpResponseFunc<WoodBase>())
                .compose(RxSchedulers.<WoodBase>io_main());
    }

    @Override
    public Observable<ResultBean> operatorUploadProduct(int woodType, String woodSonType, int price, int arrivalDate, String vehicleMaster, String carNum, String remark, String woodSource, String imgUrls, String beginNoteImg, String endNoteImg) {
        // This method calls operatorUploadStockProduct, not the operatorUploadProduct used by
        // OperatorModel. It takes woodSonType as a String, while operatorUploadStoreProduct takes
        // it as an int.
        return HttpManager.getInstance().getOperatorApi().operatorUploadStockProduct(LoginManager.getUserToken(),woodType,
                woodSonType,price,arrivalDate,vehicleMaster,carNum,remark,woodSource,imgUrls,beginNoteImg,endNoteImg)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }

    @Override
    public Observable<ResultBean> operatorUploadStoreProduct(int woodType, int woodSonType, int price, int arrivalDate, String vehicleMaster, String carNum, String remark, String woodSource, String imgColUrls, String storeRecordUrls, String imgUrls) {
        // Sends three image fields, imgColUrls, storeRecordUrls and imgUrls. The stock upload
        // above sends imgUrls, beginNoteImg and endNoteImg instead.
        return HttpManager.getInstance().getOperatorApi().operatorUploadStoreProduct(LoginManager.getUserToken(),woodType,
                woodSonType,price,arrivalDate,vehicleMaster,carNum,remark,woodSource,imgColUrls,storeRecordUrls,imgUrls)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main());
    }
}
