/*
 * Asks the model for the current user's profile and passes it to the view as a UserBean. A loading
 * tip shows while the request runs, and on failure the error code and display message go to
 * showErrorTip.
 */
package com.garvavan.woodpersons.ui.user.prensenter;

import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.user.contract.UserContract;

/**
 * 描述：个人信息
 */
public class UserProsenter extends UserContract.Presenter {

    /**
     * 获取个人资料
     */
    @Override
    public void getUserDetailRequest () {
        // The subscription is kept in mRxManage together with the presenter's other requests.
        mRxManage.add(mModel.getUserDetail()
                .subscribe(new RxSubscribers<UserBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("查询中...");
                    }
                    @Override
                    protected void _onNext(UserBean data) {
                        // Each path calls stopLoading before handing over the data or the error,
                        // which clears the tip shown in onStart.
                        mView.stopLoading();
                        mView.returnUserData(data);
                    }
                    @Override
                    protected void _onError(ApiException e) {
                        mView.stopLoading();
                        mView.showErrorTip(e.getCode(),e.getDisplayMessage());
                    }
                }));
    }

}
