/*
 * Loads the published spec list and deletes a spec by id. Each request is wrapped in a loading
 * message that is dismissed on both success and error. Subscriptions are registered with
 * mRxManage, and results go to returnPublishMySpecList and returnDelPublishMySpec.
 */
package com.garvavan.woodpersons.ui.publish.presenter;

import com.garvavan.woodpersons.bean.MySpecData;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.publish.contract.PublishMySpecContract;

public class PublishMySpecPresenter extends PublishMySpecContract.Presenter {


    @Override
    public void loadPublishMySpecListRequest() {
        mRxManage.add(mModel.loadPublishMySpecList().subscribe(new RxSubscribers<MySpecData>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("加载中");
            }

            @Override
            protected void _onNext(MySpecData mySpecData) {
                mView.returnPublishMySpecList(mySpecData);
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                // Here the error tip is shown before stopLoading, the reverse of the order in
                // AddSpecPresenter and ImageVideoPresenter; the indicator is dismissed either way.
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
                mView.stopLoading();
            }
        }));
    }

    /**
     * Only the spec id is sent, and this presenter does not reload the list afterwards; the view
     * has to call loadPublishMySpecListRequest again if it needs fresh data.
     */
    @Override
    public void loadDelPublishMySpecRequest(int specId) {
        mRxManage.add(mModel.loadDelPublishMySpec(specId).subscribe(new RxSubscribers<ResultBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("删除中");
            }

            @Override
            protected void _onNext(ResultBean resultBean) {
                mView.returnDelPublishMySpec(resultBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
                mView.stopLoading();
            }
        }));
    }
}
