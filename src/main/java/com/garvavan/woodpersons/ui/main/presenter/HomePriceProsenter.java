/*
 * Feeds a city price list screen. onStart calls super.onStart and then registers two event
 * handlers: PRICE_LIST_TO_TOP carries an Integer passed to scrolltoTop, and CITY_CHANGE carries a
 * CityBean passed to changeCity. loadCityNewPriceRequest fetches the price list for page value p
 * and hands the List<CityPriceBean> to the view. A loading indicator is shown from subscriber
 * start until the list or an error arrives.
 */
package com.garvavan.woodpersons.ui.main.presenter;

import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.CityPriceBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.main.contract.HomePriceContract;

import java.util.List;

import rx.functions.Action1;

public class HomePriceProsenter extends HomePriceContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("PRICE_LIST_TO_TOP", new Action1<Integer>() {
            @Override
            public void call(Integer o) {

                mView.scrolltoTop(o);
            }
        });
        // The same CITY_CHANGE event name is also registered by the focus, home and video
        // presenters.
        mRxManage.on("CITY_CHANGE", new Action1<CityBean>() {
            @Override
            public void call(CityBean o) {

                mView.changeCity(o);
            }
        });
    }
    @Override
    public void loadCityNewPriceRequest(int p) {
        mRxManage.add(mModel.loadCityNewPriceList(p).subscribe(new RxSubscribers<List<CityPriceBean>>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("查询中。。。");

            }

            @Override
            protected void _onNext(List<CityPriceBean> o) {
                mView.stopLoading();
                mView.returnCityNewPriceList(o);

            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();

                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }
}
