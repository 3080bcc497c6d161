/*
 * Sends the train product list and product change requests through the model and passes the
 * results or errors back to the view. Each call adds its Rx subscription to mRxManage. The list
 * request wraps the call in showLoading/stopLoading, and the change request wraps it in
 * showChange/stopChange.
 */
package com.garvavan.woodpersons.ui.user.prensenter;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.TrainBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.user.contract.TrainContract;

import java.util.List;

/**
 * 描述：列车详情
 */
public class TrainProsenter extends TrainContract.Presenter {

    /**
     * 获取列车信息
     */
    @Override
    public void loadTrainProductRequest(final int rgstatus, final int pageNum,final int pageSize) {
        // The request's rgstatus, pageNum and pageSize go to the model unchanged. The subscription
        // is added to mRxManage, which holds it for the presenter.
        mRxManage.add(mModel.loadTrainProduct(rgstatus,pageNum,pageSize)
                .subscribe(new RxSubscribers<List<TrainBean>>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs when the subscription begins, before any result arrives, so
                        // the loading text shows for the whole request.
                        mView.showLoading("查询中...");
                    }

                    @Override
                    protected void _onNext(List<TrainBean> data) {
                        // Both the success and error paths call stopLoading, so the indicator
                        // shown in onStart is cleared whatever the outcome.
                        mView.stopLoading();
                        // rgstatus is passed back with the list so the view can tell which status
                        // filter this page of data belongs to.
                        mView.returnTrainProductResult(rgstatus,data);
                    }
                    @Override
                    protected void _onError(ApiException e) {
                        mView.stopLoading();
                        mView.showErrorTip(e.getCode(),e.getDisplayMessage());
                    }
                }));
    }

/**
 * 修改购买产品
 */
@Override
public void loadChangeProductRequest(final int productId, final int rgstatus,final int statusid,final int goodtype,final int trainid) {
    // All five arguments go to the model as given; four of them are also captured for the success
    // callback.
    mRxManage.add(mModel.changeTrainProduct(productId,rgstatus,statusid,goodtype,trainid)
            .subscribe(new RxSubscribers<ResultBean>(mContext, false) {
                @Override
                public void onStart() {
                    super.onStart();
                    mView.showChange("操作中...");
                }

                @Override
                protected void _onNext(ResultBean data) {

                    // rgstatus, statusid, goodtype and trainid are echoed back with the result so
                    // the view can match it to the change it asked for. On success the result is
                    // delivered before stopChange, while on error stopChange comes first.
                    mView.returnChangeProductResult(rgstatus,statusid,goodtype,trainid,data);
                    mView.stopChange();
                }
                @Override
                protected void _onError(ApiException e) {
                    mView.stopChange();
                    mView.showErrorTip(e.getCode(),e.getDisplayMessage());
                }
            }));
    }
}
