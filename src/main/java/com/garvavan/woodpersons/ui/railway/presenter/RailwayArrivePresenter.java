/*
 * Sends four paged queries for RailwayArriveGoods through the contract's model and passes each
 * result to the view. Every method follows one pattern. The model's Observable is subscribed with
 * an RxSubscribers whose subscription is added to mRxManage, and onStart shows a loading message.
 * Then either _onNext or _onError stops loading before it passes on the list, or the error code
 * and display message. All four use the one returnRailwayArriveList callback, so the view cannot
 * tell which query a list came from.
 */
package com.garvavan.woodpersons.ui.railway.presenter;

import com.garvavan.woodpersons.bean.RailwayArriveGoods;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.railway.contract.RailwayArriveContact;

import java.util.List;

public class RailwayArrivePresenter extends RailwayArriveContact.Presenter {
    @Override
    public void loadRailwayArriveLieListRequest(int page) {
        // page goes to the model unchanged, with no range check here.
        mRxManage.add(mModel.loadRailwayArriveLieList(page)
            .subscribe(new RxSubscribers<List<RailwayArriveGoods>>(mContext, false) {
                @Override
                public void onStart() {
                    super.onStart();
                    // Shown as soon as the subscription starts, before any result arrives. Both
                    // _onNext and _onError clear it, so the indicator is cleared whether the call
                    // succeeds or fails.
                    mView.showLoading("查询中...");
                }

                @Override
                protected void _onNext(List<RailwayArriveGoods> railwayArriveGoodsList) {
                    mView.stopLoading();
                    // An empty list is passed on like any other, and the view decides what to show
                    // for it.
                    mView.returnRailwayArriveList(railwayArriveGoodsList);
                }

                @Override
                protected void _onError(ApiException e) {
                    mView.stopLoading();
                    // Only the code and display message reach the view. The exception is not
                    // rethrown here.
                    mView.showErrorTip(e.getCode(), e.getDisplayMessage());
                }
            }));
    }

    @Override
    public void loadRailwayArrivesPosListRequest(int page) {
        mRxManage.add(mModel.loadRailwayArrivePosList(page)
            .subscribe(new RxSubscribers<List<RailwayArriveGoods>>(mContext, false) {
                @Override
                public void onStart() {
                    super.onStart();
                    mView.showLoading("查询中...");
                }
                @Override
                protected void _onNext(List<RailwayArriveGoods> railwayArriveGoodsList) {
                    mView.stopLoading();
                    mView.returnRailwayArriveList(railwayArriveGoodsList);
                }

                @Override
                protected void _onError(ApiException e) {
                    mView.stopLoading();
                    mView.showErrorTip(e.getCode(), e.getDisplayMessage());
                }
            }));
    }

    @Override
    public void loadRailwayArrivesSubListRequest(int page) {
        mRxManage.add(mModel.loadRailwayArriveSubList(page)
            .subscribe(new RxSubscribers<List<RailwayArriveGoods>>(mContext, false) {
                @Override
                public void onStart() {
                    super.onStart();
                    mView.showLoading("查询中...");
                }
                @Override
                protected void _onNext(List<RailwayArriveGoods> railwayArriveGoodsList) {
                    mView.stopLoading();
                    mView.returnRailwayArriveList(railwayArriveGoodsList);
                }

                @Override
                protected void _onError(ApiException e) {
                    mView.stopLoading();
                    mView.showErrorTip(e.getCode(), e.getDisplayMessage());
                }
            }));
    }

    @Override
    public void loadGetStoreTotalListRequest(int page, int size) {
        mRxManage.add(mModel.loadGetStoreTotalList(page, size)
            .subscribe(new RxSubscribers<List<RailwayArriveGoods>>(mContext, false) {
                @Override
                public void onStart() {
                    super.onStart();
                    mView.showLoading("查询中...");
                }
                @Override
                protected void _onNext(List<RailwayArriveGoods> railwayArriveGoodsList) {
                    mView.stopLoading();
                    mView.returnRailwayArriveList(railwayArriveGoodsList);
                }

                @Override
                protected void _onError(ApiException e) {
                    mView.stopLoading();
                    mView.showErrorTip(e.getCode(), e.getDisplayMessage());
                }
            }));
    }
}
