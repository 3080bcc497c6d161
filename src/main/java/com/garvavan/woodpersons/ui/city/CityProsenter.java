/*
 * Runs the city list load for the view: it subscribes to the model, shows a loading dialog on
 * start, hands the response to returnCityList and then hides the dialog, or shows an error tip on
 * failure.
 */
package com.garvavan.woodpersons.ui.city;

import com.garvavan.woodpersons.bean.CityRsp;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;

public class CityProsenter extends CityContract.Presenter {

    @Override
    public void loadCityListRequest() {
        // The subscription is registered with mRxManage rather than kept in this class.
        mRxManage.add(mModel.loadCityList(


        ).subscribe(new RxSubscribers<CityRsp>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("稍等");
            }

            @Override
            protected void _onNext(CityRsp cityRsp) {
                // The list is applied before the dialog closes.
                mView.returnCityList(cityRsp);
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }
}
