/*
 * Presenter for the user's spec list and for deleting a spec by canInstruId. Both calls subscribe
 * with RxSubscribers passing false and add the Subscription to mRxManage. Each shows a label in
 * onStart and stops loading on success and on error before notifying the view.
 */
package com.garvavan.woodpersons.ui.user.prensenter;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SpecBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.user.contract.SpecContract;

import java.util.List;

public class SpecProsenter extends SpecContract.Presenter {

    @Override
    public void loadMySpecListRequest() {
        mRxManage.add(mModel.getMySpecList().subscribe(new RxSubscribers<List<SpecBean>>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // Querying label for the list load; the list reaches the view as received, and an
                // empty list is delivered the same way.
                mView.showLoading("查询中...");
            }

            @Override
            protected void _onNext(List<SpecBean> specBeans) {
                mView.stopLoading();
                mView.returnMySpecListResult(specBeans);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadDeleteSpecRequest(int canInstruId) {
        mRxManage.add(mModel.deleteSpec(canInstruId).subscribe(new RxSubscribers<ResultBean>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // Deleting label for the removal; only the result bean reaches the view, and this
                // method does not reload the spec list afterwards.
                mView.showLoading("删除中...");
            }

            @Override
            protected void _onNext(ResultBean bean) {
                mView.stopLoading();
                mView.returnDeleteSpecResult(bean);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }


}
