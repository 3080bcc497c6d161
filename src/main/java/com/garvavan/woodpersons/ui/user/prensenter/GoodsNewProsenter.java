/*
 * Presenter for the goods-message list and for goods operations. Each request method subscribes to
 * a GoodsNewContract model Observable and registers the Subscription with mRxManage. It then
 * forwards either the result, or the ApiException's code and display message, to the view. mModel,
 * mView, mContext and mRxManage come from the contract's presenter base and are used here without
 * null checks.
 */
package com.garvavan.woodpersons.ui.user.prensenter;

import com.garvavan.woodpersons.bean.GoodsMsgBeanRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.user.contract.GoodsNewContract;

public class GoodsNewProsenter extends GoodsNewContract.Presenter {

    @Override
    public void loadGoodsMsgProductRequest(int userId, String type, String keyword, int page, int pageSize) {
        mRxManage.add(mModel.loadGoodsMsgProduct(userId, type, keyword, page, pageSize).subscribe(
                new RxSubscribers<GoodsMsgBeanRsp>(mContext, false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Loading is shown from onStart, after the base onStart, so it appears
                        // before any result arrives; both _onNext and _onError stop it.
                        mView.showLoading("查询中...");
                    }

                    @Override
                    protected void _onNext(GoodsMsgBeanRsp bean) {
                        // The result is delivered to the view before the indicator is stopped.
                        mView.returnGoodsMsgProductResult(bean);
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
    public void loadOperateDataRequest(int userId, String desc, int isShare) {
        mRxManage.add(mModel.loadOperateGoods(userId, desc, isShare).subscribe(new RxSubscribers<ResultBean>(mContext,true) {

            @Override
            protected void _onNext(ResultBean resultBean) {
                // userId and desc from the request are passed back with the result, so the view
                // receives them alongside the reply; this request shows and stops no loading
                // indicator of its own.
                mView.returnOperateDataResult(userId,desc,resultBean);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }
}
