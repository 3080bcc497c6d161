/*
 * Runs three paged queries for CarnumBean lists and sends each result to the view's
 * returnRailwayCarnumList. Each one registers its subscription in mRxManage and shows a loading
 * message on start. It then stops loading before it passes either the list or the error's code and
 * display message to the view.
 */
package com.garvavan.woodpersons.ui.railway.presenter;

import com.garvavan.woodpersons.bean.CarnumBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.railway.contract.RailwayCarnumContact;

import java.util.List;

public class RailwayCarnumPresenter extends RailwayCarnumContact.Presenter {
    @Override
    public void loadRailwayCarnumLieListRequest(int page, String start, String end) {
        mRxManage.add(mModel.loadRailwayCarnumLieList(page, start, end)
                .subscribe(new RxSubscribers<List<CarnumBean>>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("查询中...");
                    }

                    @Override
                    protected void _onNext(List<CarnumBean> carnumBeanList) {
                        mView.stopLoading();
                        // All three queries share this callback, so the view gets lists in the
                        // order the queries finish, with nothing to show which query produced each
                        // one.
                        mView.returnRailwayCarnumList(carnumBeanList);
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        mView.stopLoading();
                        // The error path clears loading first, as the success path does, so the
                        // indicator is never left showing after a failure.
                        mView.showErrorTip(e.getCode(), e.getDisplayMessage());
                    }
                }));
    }

    @Override
    public void loadRailwayCarnumPosListRequest(int page, int first, int second) {
        mRxManage.add(mModel.loadRailwayCarnumPosList(page, first, second)
            .subscribe(new RxSubscribers<List<CarnumBean>>(mContext, false) {
                @Override
                public void onStart() {
                    super.onStart();
                    mView.showLoading("查询中...");
                }

                @Override
                protected void _onNext(List<CarnumBean> carnumBeanList) {
                    mView.stopLoading();
                    mView.returnRailwayCarnumList(carnumBeanList);
                }

                @Override
                protected void _onError(ApiException e) {
                    mView.stopLoading();
                    mView.showErrorTip(e.getCode(), e.getDisplayMessage());
                }
            }));
    }

    @Override
    public void loadRailwayStoreListRequest(int page, int size) {
        mRxManage.add(mModel.loadRailwayStoreList(page, size)
            .subscribe(new RxSubscribers<List<CarnumBean>>(mContext, false) {
                @Override
                public void onStart() {
                    super.onStart();
                    mView.showLoading("查询中...");
                }

                @Override
                protected void _onNext(List<CarnumBean> carnumBeanList) {
                    mView.stopLoading();
                    mView.returnRailwayCarnumList(carnumBeanList);
                }

                @Override
                protected void _onError(ApiException e) {
                    mView.stopLoading();
                    mView.showErrorTip(e.getCode(), e.getDisplayMessage());
                }
            }));
    }
}
