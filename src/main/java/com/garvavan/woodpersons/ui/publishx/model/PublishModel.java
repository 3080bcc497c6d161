/*
 * Gives the publish presenter its network operations as Observables. Adding and updating a
 * publication carry multipart RequestBody parts and are handed to MultipartHttpManager unchanged.
 * Each other method reads the user token and calls one of HttpManager's APIs. It then runs the
 * same chain of ServerResponseFunc mapping, HttpResponseFunc error resumption and the
 * RxSchedulers.io_main transformer. The class keeps no state of its own.
 */
package com.garvavan.woodpersons.ui.publishx.model;

import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.MultipartHttpManager;
import com.garvavan.woodpersons.bean.AllPositionBean;
import com.garvavan.woodpersons.bean.ProductInfoRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.TrainListAndUserInfo;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.publishx.contract.PublishContract;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class PublishModel implements PublishContract.Model {

    public PublishModel() {

    }

    @Override
    public Observable<ResultBean> addPublishTrainData(String productId, String supplyAmount, String
            spStandard, String validDate, Map<String, RequestBody> params, int driverId) {
        // The params map is passed on as it is; this class neither builds nor inspects the parts.
        return MultipartHttpManager.addPublishTrainData(productId, supplyAmount, spStandard, validDate, params, driverId);
    }

    @Override
    public Observable<ResultBean> updPublishTrainData(int spId, String productId, String spName, String supplyAmount, String
            validDate, String enabled, Map<String, RequestBody> params, int relFilesUrl) {
        return MultipartHttpManager.updPublishTrainData(spId, productId, spName,supplyAmount, validDate, enabled, params, relFilesUrl);
    }

    @Override
    public Observable<ResultBean> delProductSpec(int specid) {
        String userToken = LoginManager.getUserToken();
        // The chain order matters: the reply is mapped first, so onErrorResumeNext also catches
        // any failure raised by the mapping. The scheduler transformer is applied last and covers
        // the whole pipeline.
        return HttpManager.getInstance().getTrainApi().delProductSpec(userToken,specid)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ProductInfoRsp> loadRailwayInfoData(int productId, int from) {
        String userToken = LoginManager.getUserToken();
        // Only from == 1 selects enterTrainModifyProduct. A value of 2, or any other value such as
        // 0 or 3, reaches enterModifyProduct with the same chain, so the last two branches build
        // identical requests.
        if (from ==1) {
            return HttpManager.getInstance().getUserManageProductApi().enterTrainModifyProduct(userToken, productId)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .compose(RxSchedulers.io_main());
        }else if (from ==2){
            return HttpManager.getInstance().getUserManageProductApi().enterModifyProduct(userToken, productId)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .compose(RxSchedulers.io_main());
        }else{
            return HttpManager.getInstance().getUserManageProductApi().enterModifyProduct(userToken, productId)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .compose(RxSchedulers.io_main());
        }
    }

    @Override
    public Observable<TrainListAndUserInfo> getPublishDataInfo(int productId) {
        String userToken = LoginManager.getUserToken();
        // The request goes to the product API with the same token-and-chain pattern, and the
        // result is typed as TrainListAndUserInfo.
        return HttpManager.getInstance().getProductApi().getPublishDataInfo(userToken, productId)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<List<AllPositionBean>> loadGetStoreListByPortid(int id) {
        String userToken = LoginManager.getUserToken();
        // The request goes to getStorePositionList on the product API, with the id passed
        // unchanged.
        return HttpManager.getInstance().getProductApi().getStorePositionList(userToken,id)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.io_main());
    }

}
