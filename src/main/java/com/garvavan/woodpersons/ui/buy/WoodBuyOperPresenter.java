/*
 * Subscribes to the model's observables and forwards each result to the activity view, registering
 * every subscription with mRxManage so they are tracked together. Add and edit show a named
 * progress dialog in onStart and close it on both success and error, while the enter request
 * leaves loading to RxSubscribers' flag.
 */
package com.garvavan.woodpersons.ui.buy;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBuyBaseBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;

public class WoodBuyOperPresenter extends WoodBuyContract.OperPresenter {



    @Override
    public void loadEnterBuyWithDataRequest(int buyid) {

        // RxSubscribers gets true here, whereas add and edit pass false and call showLoading
        // themselves in onStart.
        mRxManage.add(mModel.loadEnterBuyWithData(buyid)
                .subscribe(new RxSubscribers<WoodBuyBaseBean>(mContext,true) {
                    @Override
                    protected void _onNext(WoodBuyBaseBean bean) {
                        mView.returnEnterBuyWithDataReault(bean);
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        mView.showErrorTip(e.getCode(),e.getDisplayMessage());
                    }
                }));
    }

    @Override
    public void loadAddBuyDataRequest(String json) {

        mRxManage.add(mModel.loadAddBuyData(json)
                .subscribe(new RxSubscribers<ResultBean>(mContext,false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("发布中...");
                    }

                    // The view callback runs before stopLoading; on success that callback has
                    // already finished the activity.
                    @Override
                    protected void _onNext(ResultBean bean) {
                        mView.returnAddBuyDataReault(bean);
                        mView.stopLoading();
                    }

                    // Loading is stopped before the error tip is shown, and showErrorTip closes
                    // the dialog as well.
                    @Override
                    protected void _onError(ApiException e) {
                        mView.stopLoading();
                        mView.showErrorTip(e.getCode(),e.getDisplayMessage());
                    }
                }));
    }

    /**
     * Mirrors the add request, but uses the edit endpoint and its own loading text.
     */
    @Override
    public void loadEditBuyDataRequest(String req) {

        mRxManage.add(mModel.loadEditBuyData(req)
                .subscribe(new RxSubscribers<ResultBean>(mContext,false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("修改中...");
                    }

                    @Override
                    protected void _onNext(ResultBean bean) {
                        mView.returnEditBuyDataReault(bean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        mView.stopLoading();
                        mView.showErrorTip(e.getCode(), e.getDisplayMessage());
                    }
                }));
    }
}
