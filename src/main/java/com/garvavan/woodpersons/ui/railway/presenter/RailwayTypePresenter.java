/*
 * Fetches the railway type menu as a HomeMenu list and passes it, or the error's code and display
 * message, to the view.
 */
package com.garvavan.woodpersons.ui.railway.presenter;

import com.garvavan.woodpersons.bean.HomeMenu;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.railway.contract.RailwayTypeContract;

import java.util.List;

public class RailwayTypePresenter extends RailwayTypeContract.Presenter {
    @Override
    public void loadRailwayTypeListRequest() {
        // Takes no page or filter and shows no loading message, so the view gets no loading state
        // for this request.
        mRxManage.add(mModel.loadRailwayTypeList()
            .subscribe(new RxSubscribers<List<HomeMenu>>(mContext, false) {
                @Override
                protected void _onNext(List<HomeMenu> list) {
                    mView.returnRailwayTypeList(list);
                }

                @Override
                protected void _onError(ApiException e) {
                    mView.showErrorTip(e.getCode(), e.getDisplayMessage());
                }
            }));
    }
}
