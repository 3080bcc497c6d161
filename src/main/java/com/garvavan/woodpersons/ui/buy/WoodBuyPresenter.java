/*
 * Fetches one page of wood-purchase listings for a host and filter, and hands the page to the
 * view. A loading state is shown for the duration of the request. The subscription is added to
 * mRxManage so it is tracked with the presenter's other requests.
 */
package com.garvavan.woodpersons.ui.buy;

import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.BuyBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;

public class WoodBuyPresenter extends WoodBuyContract.Presenter {

    @Override
    public void loadGetWoodBuyListRequest(int hostid, String filter,int index) {
        mRxManage.add(mModel.loadGetWoodBuyList(hostid, filter,index).subscribe(new RxSubscribers<BasePageBean<BuyBean>>(mContext, false) {


            @Override
            public void onStart() {
                super.onStart();
                // The loading tip is raised in onStart so it is visible before any result or error
                // arrives.
                mView.showLoading("查询中...");
            }

            @Override
            protected void _onNext(BasePageBean<BuyBean> bean) {
                // The page is delivered before stopLoading, so the view ends its loading state
                // with the data already in place.
                mView.returnGetWoodBuyListReault(bean);
                mView.stopLoading();

            }

            @Override
            protected void _onError(ApiException e) {
                // On failure, loading is cleared first, then the error code and display message go
                // to the view.
                mView.stopLoading();
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }
}
