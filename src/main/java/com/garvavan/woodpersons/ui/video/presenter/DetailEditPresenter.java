/*
 * Passes two detail-screen requests from the view to the model and sends each Rx result or
 * ApiException back through DetailEditContact view callbacks. Each subscription is added to
 * mRxManage. The detail lookup shows a loading indicator while it runs; the add-product request
 * reports only its result or error.
 */
package com.garvavan.woodpersons.ui.video.presenter;

import com.garvavan.woodpersons.bean.DetailnfoRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.video.contract.DetailEditContact;

public class DetailEditPresenter extends DetailEditContact.Presenter {


    @Override
    public void loadDetailInfoDataRequest(int flag, String trainno) {
        // flag and trainno go to the model unchanged. The subscriber is built with false as its
        // second argument, while the add-product request below passes true.
        mRxManage.add(mModel.loadDetailInfoData(flag, trainno)
                .subscribe(new RxSubscribers<DetailnfoRsp>
                        (mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Loading starts in onStart, before anything is emitted, and both _onNext
                        // and _onError call stopLoading, so either outcome clears it.
                        mView.showLoading("查询中");
                    }

                    @Override
                    protected void _onNext(DetailnfoRsp detailnfoRsp) {
                        // The result reaches the view before loading stops, so the data is in
                        // place when the indicator goes away.
                        mView.returnDetailInfoData(detailnfoRsp);
                        mView.stopLoading();
                    }


                    @Override
                    protected void _onError(ApiException ex) {
                        mView.stopLoading();
                        mView.showErrorTip(ex.getCode(), ex.getDisplayMessage());
                    }
                }));

    }

    @Override
    public void loadAddProductRssRequest(String apitoken, String trainno, String userid) {
        mRxManage.add(mModel.loadAddProductRss(apitoken, trainno, userid)
                .subscribe(new RxSubscribers<ResultBean>
                        (mContext, true) {
                    @Override
                    public void onStart() {
                        // Only defers to the superclass. This request shows no loading indicator,
                        // and neither handler calls stopLoading.
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(ResultBean resultBean) {
                        mView.returnAddProductRssResult(resultBean);
                    }


                    @Override
                    protected void _onError(ApiException ex) {
                        mView.showErrorTip(ex.getCode(), ex.getDisplayMessage());
                    }
                }));
    }
}
