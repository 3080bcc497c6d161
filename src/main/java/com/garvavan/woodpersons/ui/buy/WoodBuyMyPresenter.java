/*
 * Runs the buy requests from the model and hands their results to the view, adding every
 * subscription to mRxManage. A list load calls showLoading when the subscriber starts, then the
 * list callback followed by stopLoading, or stopLoading followed by showErrorTip on failure.
 * Put-up and take-down return the row position they were given unchanged, so the view can remove
 * that row, and they never call stopLoading.
 */
package com.garvavan.woodpersons.ui.buy;

import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.BuyBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;

public class WoodBuyMyPresenter extends WoodBuyContract.MyPresenter {

    @Override
    public void loadGetMyWoodBuyListRequest(int rgstatus, String updatetime, int buyid) {
        mRxManage.add(mModel.loadGetMyWoodBuyList(rgstatus, updatetime, buyid).subscribe(new RxSubscribers<BasePageBean<BuyBean>>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("查询中...");
            }

            @Override
            protected void _onNext(BasePageBean<BuyBean> basePageBean) {
                ((WoodBuyContract.MyView) mView).returnGetMyWoodBuyListReault(basePageBean);
                // Called after the result is applied, so stopLoading sees the updated adapter size
                // when it chooses between the finish and empty tips.
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException ex) {
                // Ends the refresh state first, so the error tip is shown once loading has
                // finished.
                mView.stopLoading();
                mView.showErrorTip(ex.getCode(), ex.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadPutBuyRequest(int buyid,final int position) {
        mRxManage.add(mModel.loadPutBuy(buyid).subscribe(new RxSubscribers<ResultBean>(mContext, true) {
            @Override
            protected void _onNext(ResultBean resultBean) {
                mView.returnPutBuyReault(resultBean,position);
            }

            @Override
            protected void _onError(ApiException ex) {
                mView.showErrorTip(ex.getCode(), ex.getDisplayMessage());

            }
        }));
    }

    @Override
    public void loadOutBuyRequest(int buyid,final int position) {
        mRxManage.add(mModel.loadOutBuy(buyid).subscribe(new RxSubscribers<ResultBean>(mContext, true) {
            @Override
            protected void _onNext(ResultBean resultBean) {
                mView.returnOutBuyReault(resultBean,position);
            }

            @Override
            protected void _onError(ApiException ex) {
                mView.showErrorTip(ex.getCode(), ex.getDisplayMessage());

            }
        }));
    }
}
