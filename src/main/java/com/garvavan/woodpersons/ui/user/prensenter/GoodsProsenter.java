/*
 * Presenter for a user's goods listing, the goods-message listing, and refresh and status updates
 * on goods. Each method subscribes to the matching GoodsContract model call and adds the
 * Subscription to mRxManage. Success goes to a view callback, and failure goes to showErrorTip
 * with the ApiException's code and display message. The two list loads show a loading label in
 * onStart and stop it on both paths. The refresh and status calls pass true instead of false as
 * the subscriber's second argument and start no loading label here.
 */
package com.garvavan.woodpersons.ui.user.prensenter;

import com.garvavan.woodpersons.bean.GoodsBeanRsp;
import com.garvavan.woodpersons.bean.GoodsMsgBeanRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.user.contract.GoodsContract;

public class GoodsProsenter extends GoodsContract.Presenter {

    @Override
    public void loadGoodsProductRequest(int userId, int page, int pageSize) {
        mRxManage.add(mModel.loadGoodsProduct(userId, page, pageSize).subscribe(new RxSubscribers<GoodsBeanRsp>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("查询中...");
            }

            @Override
            protected void _onNext(GoodsBeanRsp goodsBeanRsp) {
                // The indicator is stopped before the page is handed to the view, the reverse of
                // the order in GoodsNewProsenter.
                mView.stopLoading();
                mView.returnGoodsProductResult(goodsBeanRsp);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadGoodsMsgProductRequest(int userId, int page, int pageSize) {
        mRxManage.add(mModel.loadGoodsMsgProduct(userId, page, pageSize).subscribe(
                new RxSubscribers<GoodsMsgBeanRsp>(mContext, false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("查询中...");
                    }

                    @Override
                    protected void _onNext(GoodsMsgBeanRsp bean) {
                        mView.stopLoading();
                        // Same order as the goods list: loading is stopped first, then the message
                        // page is delivered.
                        mView.returnGoodsMsgProductResult(bean);
                    }

                    @Override
                    protected void _onError(ApiException ex) {
                        mView.stopLoading();
                        mView.showErrorTip(ex.getCode(), ex.getDisplayMessage());
                    }
                }));
    }

    @Override
    public void loadRefreshDataRequest(int userId, int refreshType) {
        mRxManage.add(mModel.refreshData(userId, refreshType).subscribe(new RxSubscribers<ResultBean>(mContext, true) {
            @Override
            protected void _onNext(ResultBean resultBean) {
                // userId is echoed back with the result so the view receives both together.
                mView.returnRefreshDataResult(userId,resultBean);
            }

            @Override
            protected void _onError(ApiException e) {
                // stopLoading is called on error even though this method does not start loading
                // itself.
                mView.stopLoading();
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadUpdateStatusRequest(int userId, int refreshType,int product_status) {
        mRxManage.add(mModel.updateStatus(userId, refreshType,product_status).subscribe(new RxSubscribers<ResultBean>(mContext, true) {
            @Override
            protected void _onNext(ResultBean resultBean) {
                // product_status from the request is passed back with userId, so the view learns
                // which status was asked for without having to keep it.
                mView.returnUpdateStatusDataResult(userId,product_status,resultBean);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }
}
