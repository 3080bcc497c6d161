/*
 * Feeds a video list screen. onStart registers a handler for VIDEO_LIST_TO_TOP that forwards an
 * Integer to scrolltoTop, and one for CITY_CHANGE that forwards a CityBean to changeCity.
 * loadHomeVideoListRequest asks mModel for a LittleMineVideoInfo using two ints and passes it to
 * the view, showing a loading indicator while the request runs.
 */
package com.garvavan.woodpersons.ui.main.presenter;

import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.main.contract.HomeVideoContract;

import rx.functions.Action1;

public class HomeVideoProsenter extends HomeVideoContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("VIDEO_LIST_TO_TOP", new Action1<Integer>() {
            @Override
            public void call(Integer o) {

                mView.scrolltoTop(o);
            }
        });
        mRxManage.on("CITY_CHANGE", new Action1<CityBean>() {
            @Override
            public void call(CityBean o) {

                mView.changeCity(o);
            }
        });
    }

    @Override
    public void loadHomeVideoListRequest(int id, int id1) {
        mRxManage.add(mModel.loadHomeVideoList(id, id1).subscribe(new RxSubscribers<LittleMineVideoInfo>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("查询中...");
            }

            @Override
            protected void _onNext(LittleMineVideoInfo o) {
                mView.returnHomeVideoList(o);
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                // Loading is stopped ahead of the error tip, so the indicator is cleared whether
                // or not the request succeeds.
                mView.stopLoading();
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }
}
