/*
 * Drives the publish screen. Each request method calls the matching PublishContract.Model
 * operation, subscribes with an RxSubscribers built from mContext and false, and adds the
 * subscription to mRxManage. Results go to a dedicated mView return method, and each ApiException
 * goes to showErrorTip with its code and display message. The update, delete and railway-info
 * requests also open a loading message in onStart and close it on both the success and error
 * paths. The other requests show none.
 */
package com.garvavan.woodpersons.ui.publishx.presenter;

import com.garvavan.woodpersons.bean.AllPositionBean;
import com.garvavan.woodpersons.bean.ProductInfoRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.TrainListAndUserInfo;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.publishx.contract.PublishContract;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class PublishPresenter extends PublishContract.Presenter {
    @Override
    public void addPublishResultRequest(String productId, String supplyAmount, String spStandard, String validDate, Map<String, RequestBody> params, int driverId) {
        // Unlike the requests in PlanPresenter, this one builds its subscriber with false, and the
        // add request shows no loading message of its own.
        mRxManage.add(((PublishContract.Model) mModel).addPublishTrainData(productId, supplyAmount, spStandard, validDate, params, driverId).subscribe(new RxSubscribers<ResultBean>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ResultBean o) {
                mView.returnAddPublishResult(o);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void updPublishResultRequest(int spId, String productId, String spName, String supplyAmount, String linkMan, String linkPhone, Map<String, RequestBody> params, int relFilesUrl) {
        mRxManage.add(((PublishContract.Model) mModel).
                updPublishTrainData(spId, productId, spName, supplyAmount, linkMan, linkPhone, params, relFilesUrl).subscribe(new RxSubscribers<ResultBean>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
                // The message is shown in onStart, so it appears as the subscription begins,
                // before any result can arrive.
                mView.showLoading("修改中...");
            }

            @Override
            protected void _onNext(ResultBean o) {
                // The view receives the result before the loading message is closed. stopLoading
                // is repeated in _onError, so a failed update also clears the message.
                mView.returnUpdPublishResult(o);
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
                mView.stopLoading();
            }
        }));
    }

    @Override
    public void delProductSpecRequest(int specid) {
        mRxManage.add(((PublishContract.Model) mModel).delProductSpec(specid).subscribe(new RxSubscribers<ResultBean>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
                // Follows the same pattern as the update: the message opens on start and clears on
                // success and on error.
                mView.showLoading("删除中...");
            }

            @Override
            protected void _onNext(ResultBean o) {
                mView.returnDelProductSpecResult(o);
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
                mView.stopLoading();
            }
        }));
    }

    @Override
    public void loadRailwayInfoDataRequest(int productId, int from) {
        mRxManage.add(((PublishContract.Model) mModel).loadRailwayInfoData(productId,from).subscribe(new RxSubscribers<ProductInfoRsp>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("查询中...");
            }

            @Override
            protected void _onNext(ProductInfoRsp o) {
                // from is handed back to the view because the model picks the endpoint by it (1
                // versus any other value), so the view can tell which kind of product info
                // arrived. The anonymous subscriber can capture it because the parameter is never
                // reassigned.
                mView.returnProductInfoResult(o,from);
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
                mView.stopLoading();
            }
        }));
    }

    @Override
    public void loadPublishDataInfoRequest(int productId) {
        mRxManage.add(((PublishContract.Model) mModel).getPublishDataInfo(productId).subscribe(new RxSubscribers<TrainListAndUserInfo>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(TrainListAndUserInfo o) {
                // This load shows no loading message; only the result or an error tip reaches the
                // view.
                mView.returnPublishDataInfo(o);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadGetStoreListByPortidRequest(int id) {
        mRxManage.add(((PublishContract.Model)mModel).loadGetStoreListByPortid(id).subscribe(new RxSubscribers<List<AllPositionBean>>(mContext,false) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(List<AllPositionBean> list) {
                // The list is forwarded unchanged, including when it is empty.
                mView.returnGetStoreListByPortidReturn(list);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }
}
