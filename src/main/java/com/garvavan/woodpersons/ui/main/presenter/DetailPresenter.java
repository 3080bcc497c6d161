/*
 * Drives a detail screen by fetching either a goods record or a message record by numeric id, and
 * by adding a product subscription for a client, product and city. Each request method subscribes
 * to an observable from mModel, registers the subscription with mRxManage and forwards the outcome
 * to mView. The two id lookups show a loading indicator when the subscriber starts and clear it on
 * both success and failure. The subscription request shows no indicator and only reports its
 * result or an error tip.
 */
package com.garvavan.woodpersons.ui.main.presenter;

import com.garvavan.woodpersons.bean.GoodsInfo;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.main.contract.DetailContact;

public class DetailPresenter extends DetailContact.Presenter {


    @Override
    public void loadRailwayInfoDataRequest(int id) {
        // Registering with mRxManage keeps this subscription in the presenter's managed set.
        mRxManage.add(mModel.loadRailwayInfoData(id).subscribe(new RxSubscribers<GoodsInfo>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("查询中");
            }

            @Override
            protected void _onNext(GoodsInfo o) {
                // Loading is stopped before the data is handed over, so the view receives the
                // goods record with the indicator already cleared.
                mView.stopLoading();
                mView.returnRailwayInfoData(o);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();

                // The code and display message are taken from the ApiException as they are.
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadMsgInfoDataRequest(int id) {
        mRxManage.add(mModel.loadMsgInfoData(id).subscribe(new RxSubscribers<HomeMsgBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("查询中");
            }

            @Override
            protected void _onNext(HomeMsgBean o) {
                mView.stopLoading();
                mView.returnMsgInfoData(o);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();

                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadAddProductRssRequest(String clientId, String productId,String city) {
        // Unlike the two lookups, this subscriber is built with true, and its onStart adds nothing
        // beyond the superclass, so no loading indicator is shown or cleared here.
        mRxManage.add(mModel.loadAddProductRss(clientId,productId,city).subscribe(new RxSubscribers<ResultBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ResultBean o) {
                // The ResultBean is passed on to the view without being inspected here.
                mView.returnAddProductRssResult(o);
            }

            @Override
            protected void _onError(ApiException e) {


                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }
}
