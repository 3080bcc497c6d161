/*
 * Issues the find-host screen's network requests through mModel, routes each result to mView, and
 * registers every subscription with mRxManage. The three list loads share one pattern: onStart
 * shows a loading message, _onNext hands the data to the view and then stops loading, and _onError
 * stops loading before showing the error code and message. The cancel request shows no loading
 * message and passes the caller's position back with its result. mModel, mView, mRxManage and
 * mContext are used here without null checks, so they must be in place before any load method
 * runs.
 */
package com.garvavan.woodpersons.ui.findhost;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.UserCardBean;
import com.garvavan.woodpersons.bean.UserCardRsp;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;

import java.util.List;

public class FindHostProsenter extends FindHostContract.Presenter {

    public FindHostProsenter() {
        super();
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    @Override
    public void loadGetRecommendHostListRequest(int userId, String destinationCityCode, int page, String privinceCode, String cityCode) {
        // Recommended hosts arrive as one UserCardRsp rather than a list and are passed to the
        // view whole.
        mRxManage.add(mModel.loadGetRecommendHostList(userId,destinationCityCode,page,privinceCode,cityCode).subscribe(new RxSubscribers<UserCardRsp>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // Runs when the subscription starts, so the view stays busy until _onNext or
                // _onError calls stopLoading.
                mView.showLoading("查询中...");
            }

            @Override
            protected void _onNext(UserCardRsp recommendRsp) {
                mView.returnGetRecommendHostList(recommendRsp);
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                // Loading is stopped on failure too, so an error does not leave the indicator
                // showing.
                mView.stopLoading();
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * 获取附近的房东
     * @param userId
     * @param destinationCityCode
     * @param page
     * @param privinceCode
     * @param cityCode
     */
    @Override
    public void loadGetNearByHostListRequest(int userId, String destinationCityCode, int page, String privinceCode, String cityCode) {
        // Nearby hosts take the same parameters as the recommended list but come back as a plain
        // list of cards.
        mRxManage.add(mModel.loadGetNearByHostList(userId,destinationCityCode,page,privinceCode,cityCode)
                .subscribe(new RxSubscribers<List<UserCardBean>>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("查询中...");
                    }

                    @Override
                    protected void _onNext(List<UserCardBean> list) {
                        mView.returnGetNearByHostList(list);
                        mView.stopLoading();

                    }

                    @Override
                    protected void _onError(ApiException e) {
                        mView.stopLoading();
                        mView.showErrorTip(e.getCode(), e.getDisplayMessage());
                    }
        }));
    }

    // 获取已申请的房东
    @Override
    public void loadGetgetHostListWithFocusedRequest(int userId, String destinationCityCode, int page, String privinceCode, String cityCode) {
        // Same flow as the nearby list; only the model call and the view callback differ.
        mRxManage.add(mModel.loadGetgetHostListWithFocused(userId,destinationCityCode,page,privinceCode,cityCode)
                .subscribe(new RxSubscribers<List<UserCardBean>>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("查询中...");
                    }

                    @Override
                    protected void _onNext(List<UserCardBean> list) {
                        mView.returnGetgetHostListWithFocused(list);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        mView.stopLoading();
                        mView.showErrorTip(e.getCode(), e.getDisplayMessage());
                    }
                }));
    }

    @Override
    public void loadCancelHostRssRequest(int hostId, final int pisition) {
        // Unlike the list loads, this subscriber is built with true as its second argument and
        // makes no showLoading or stopLoading calls.
        mRxManage.add(mModel.LoadCancelHostRss(hostId).subscribe(new RxSubscribers<ResultBean>(mContext,true) {
            @Override
            protected void _onNext(ResultBean bean) {
                mView.returnCancelHostRss(bean,pisition);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }
}
