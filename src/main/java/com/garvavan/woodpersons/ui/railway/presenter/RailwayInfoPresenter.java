/*
 * Loads one GoodsInfo record by id and passes it, or the error's code and display message, to the
 * view. Unlike the list presenters, it never calls showLoading or stopLoading, and it builds its
 * RxSubscribers with true instead of false.
 */
package com.garvavan.woodpersons.ui.railway.presenter;

import com.garvavan.woodpersons.bean.GoodsInfo;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.railway.contract.RailwayInfoContact;

public class RailwayInfoPresenter extends RailwayInfoContact.Presenter {
    @Override
    public void loadRailwayInfoDataRequest(int id) {
        mRxManage.add(mModel.loadRailwayInfoData(id)
                .subscribe(new RxSubscribers<GoodsInfo>(mContext, true) {
                    @Override
                    protected void _onNext(GoodsInfo list) {
                        mView.returnRailwayInfoData(list);
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        mView.showErrorTip(e.getCode(), e.getDisplayMessage());
                    }
                }));
    }
}
