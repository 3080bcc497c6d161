/*
 * Sends host (equipment) subscription actions from the view to the model and returns each result
 * to the view. Each method creates one RxSubscribers, adds its subscription to mRxManage and
 * brackets the request with showLoading and stopLoading. On success the data goes to a callback
 * specific to that request; on failure the error code and display message go to showErrorTip.
 * Besides managing subscriptions, the presenter can also fetch a paged list of recommended hosts.
 */
package com.garvavan.woodpersons.ui.subscribe.presenter;

import com.garvavan.woodpersons.bean.HostBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SubBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.subscribe.contract.SubHostContract;

import java.util.List;

/**
 * Every method reads mModel, mView, mContext and mRxManage from the base presenter, so these must
 * be set before a request is made.
 */
public class SubHostProsenter extends SubHostContract.Presenter {
    public SubHostProsenter() {
    }

    /**
     * Adds nothing to the base class behaviour.
     */
    public void onStart() {
        super.onStart();
    }

    /**
     * Returns the caller's own subscriptions for page pageNo; the recommended host list at the end
     * of the class is a separate request.
     */
    public void loadSubListRequest(int pageNo) {
        this.mRxManage.add(((SubHostContract.Model) this.mModel).loadSubList(pageNo).subscribe(new RxSubscribers<List<SubBean>>(this.mContext, false) {
            public void onStart() {
                super.onStart();
                SubHostProsenter.this.mView.showLoading("查询中...");
            }

            // stopLoading comes first, so the view can redraw or show an empty state without a
            // spinner still covering it.
            protected void _onNext(List<SubBean> data) {
                SubHostProsenter.this.mView.stopLoading();
                ((SubHostContract.View) SubHostProsenter.this.mView).returnSubList(data);
            }

            // Without stopLoading here, a failed query would leave "查询中..." on screen.
            protected void _onError(ApiException e) {
                SubHostProsenter.this.mView.stopLoading();
                SubHostProsenter.this.mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * Only equipment_code is sent, and it is not checked, so a blank code is left for the model or
     * server to reject.
     */
    public void loadAddSubHostDataRequest(String equipment_code) {
        this.mRxManage.add(((SubHostContract.Model) this.mModel).addSubHostData(equipment_code).subscribe(new RxSubscribers<ResultBean>(this.mContext, false) {
            public void onStart() {
                super.onStart();
                SubHostProsenter.this.mView.showLoading("新增中...");
            }

            protected void _onNext(ResultBean data) {
                SubHostProsenter.this.mView.stopLoading();
                SubHostProsenter.this.mView.returnAddSubHostResult(data);
            }

            protected void _onError(ApiException e) {
                SubHostProsenter.this.mView.stopLoading();
                SubHostProsenter.this.mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * The view receives one SubBean for the given type and order_id through
     * returnGetSubDetaiInfoResult.
     */
    public void loadGetSubDetailInfoRequest(int type, int order_id) {
        this.mRxManage.add(((SubHostContract.Model) this.mModel).getSubDetailInfo(type, order_id).subscribe(new RxSubscribers<SubBean>(this.mContext, false) {
            public void onStart() {
                super.onStart();
                SubHostProsenter.this.mView.showLoading("查询中...");
            }

            protected void _onNext(SubBean data) {
                SubHostProsenter.this.mView.stopLoading();
                SubHostProsenter.this.mView.returnGetSubDetaiInfoResult(data);
            }

            protected void _onError(ApiException e) {
                SubHostProsenter.this.mView.stopLoading();
                SubHostProsenter.this.mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * order_id identifies the subscription and equipment_code is its new value; both are forwarded
     * in that order.
     */
    @Override
    public void loadUpdSubHostDataRequest(int order_id, String equipment_code) {
        this.mRxManage.add(((SubHostContract.Model) this.mModel).updSubHostData(order_id, equipment_code).subscribe(new RxSubscribers<ResultBean>(this.mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("修改中...");
            }

            @Override
            protected void _onNext(ResultBean result) {
                mView.stopLoading();
                mView.returnUpdSubHostDataResult(result);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * The outcome reaches the view as an unread ResultBean; any success check happens in
     * returnDeleteSubResult.
     */
    public void loadDeleteSubRequest(int order_id) {
        this.mRxManage.add(((SubHostContract.Model) this.mModel).deleteSub(order_id).subscribe(new RxSubscribers<ResultBean>(this.mContext, false) {
            public void onStart() {
                super.onStart();
                SubHostProsenter.this.mView.showLoading("删除中...");
            }

            protected void _onNext(ResultBean data) {
                SubHostProsenter.this.mView.stopLoading();
                SubHostProsenter.this.mView.returnDeleteSubResult(data);
            }

            protected void _onError(ApiException e) {
                SubHostProsenter.this.mView.stopLoading();
                SubHostProsenter.this.mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * Loads one page of HostBean items; the cast is needed because returnRecommendHostListResult
     * belongs to SubHostContract.View.
     */
    public void loadRecommendHostListRequest(int pageNo) {
        this.mRxManage.add(((SubHostContract.Model) this.mModel).loadRecommendHostList(pageNo).subscribe(new RxSubscribers<List<HostBean>>(this.mContext, false) {
            public void onStart() {
                super.onStart();
                SubHostProsenter.this.mView.showLoading("查询中...");
            }

            protected void _onNext(List<HostBean> data) {
                SubHostProsenter.this.mView.stopLoading();
                ((SubHostContract.View) SubHostProsenter.this.mView).returnRecommendHostListResult(data);
            }

            // This request fails the same way as the others: the indicator is hidden and the code
            // plus message are shown.
            protected void _onError(ApiException e) {
                SubHostProsenter.this.mView.stopLoading();
                SubHostProsenter.this.mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }
}
