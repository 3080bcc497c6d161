/*
 * Drives the scale host screen by subscribing to `HostModel` requests and passing each outcome to
 * the view. Every request is wrapped in an `RxSubscribers` and added to `mRxManage`, which holds
 * all of this presenter's subscriptions. Add, edit and delete pass `true` to `RxSubscribers` and
 * set no loading state of their own. The list request passes `false` and shows and hides the
 * view's loading indicator itself. Every failure ends in `showErrorTip` with the `ApiException`
 * code and display message.
 */
package com.garvavan.woodpersons.ui.calculator.presenter;

import com.garvavan.woodpersons.bean.HostBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.calculator.contract.HostContract;

import java.util.List;

public class HostPresenter extends HostContract.Presenter {
    /**
     * 添加量仪码
     * @param hostName
     * @param hostAddress
     */
    @Override
    public void loadAddScaleHostRequest(String hostName,String hostAddress) {
        // Only the server's `ResultBean` is handed back; the view must reload the list itself if
        // it wants the new entry shown.
        mRxManage.add(mModel.addScaleHost(hostName,hostAddress).subscribe(new RxSubscribers<ResultBean>(mContext,true) {
            @Override
            protected void _onNext(ResultBean result) {
                mView.returnAddScaleHostResult(result);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * 编辑量仪码
     * @param targetId
     * @param hostName
     * @param hostAddress
     */
    @Override
    public void loadEditScaleHostRequest(final int targetId, String hostName, String hostAddress) {
        // `targetId` is marked final but is not used inside the subscriber; only the `ResultBean`
        // is returned.
        mRxManage.add(mModel.editScaleHost(targetId,hostName,hostAddress).subscribe(new RxSubscribers<ResultBean>(mContext,true) {
            @Override
            protected void _onNext(ResultBean result) {
                mView.returnEditScaleHostResult(result);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * 删除量仪码
     * @param targetId
     * @param position
     */
    @Override
    public void loadDelScaleHostRequest(final int targetId, final int position) {
        // `targetId` and `position` are final because the anonymous subscriber captures them. They
        // are echoed back unchanged, so the view knows which row the delete refers to even after
        // other changes.
        mRxManage.add(mModel.delScaleHost(targetId).subscribe(new RxSubscribers<ResultBean>(mContext,true) {
            @Override
            protected void _onNext(ResultBean result) {
                mView.returnDelScaleHostResult(targetId,position,result);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * 查询量仪码列表
     */
    @Override
    public void loadGetScaleHostListRequest() {
        // The `false` flag goes with the explicit `showLoading` in `onStart` and `stopLoading` in
        // both exits, so the indicator is handled here.
        mRxManage.add(mModel.getScaleHostList().subscribe(new RxSubscribers<List<HostBean>>(mContext,false) {

            @Override
            public void onStart() {
                // `super.onStart()` is kept so the base subscriber's own start work still runs
                // before the loading indicator appears.
                super.onStart();
                mView.showLoading("加载中");
            }

            @Override
            protected void _onNext(List<HostBean> result) {
                mView.returnScaleHostListResult(result);
                // `stopLoading` comes after the list is delivered, so the indicator stays up until
                // the view has the data.
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                // Loading is stopped before the error tip, so a failed request never leaves the
                // indicator showing.
                mView.stopLoading();
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));

    }
}
