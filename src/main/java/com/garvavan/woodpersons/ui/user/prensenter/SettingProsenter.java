/*
 * Presenter for notification settings: it reads the current notify configuration as a UserBean and
 * sets the product or train notification config by id. Each call subscribes to the SettingContract
 * model, adds the Subscription to mRxManage, and reports errors through showErrorTip with the
 * ApiException's code and display message. The two setters share one pattern and differ only in
 * the model method and the view callback.
 */
package com.garvavan.woodpersons.ui.user.prensenter;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.user.contract.SettingContract;

public class SettingProsenter extends SettingContract.Presenter {

    @Override
    public void loadGetNotifyMessageConfigRequest() {
        mRxManage.add(mModel.loadGetNotifyMessageConfig().subscribe(new RxSubscribers<UserBean>(mContext,true) {
            // onStart adds nothing beyond the base class; the read passes true as the subscriber's
            // second argument.
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            protected void _onNext(UserBean userBean) {
                mView.returnGetNotifyMessageConfigResult(userBean);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadSetProductNotifyMessageConfigRequest(final int id, final int type) {
        // type decides the subscriber's second argument: type 0 gives false, and any other value,
        // including a negative one, gives true.
        boolean isShow = type == 0 ? false : true;
        // Only id reaches the model; type is not sent and is used only for the flag above and the
        // callback below.
        mRxManage.add(mModel.loadSetProductNotifyMessageConfig(id).subscribe(new RxSubscribers<ResultBean>(mContext,isShow) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ResultBean data) {
                // type is passed back with the result so the view receives the value it asked
                // with.
                mView.returnSetProductNotifyMessageConfigResult(data,type);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadSetTrainNotifyMessageConfigRequest(final int id, final int type) {
        // Same mapping as the product setter: type 0 passes false, and every other value passes
        // true.
        boolean isShow = type == 0 ? false : true;
        mRxManage.add(mModel.loadSetTrainNotifyMessageConfig(id).subscribe(new RxSubscribers<ResultBean>(mContext,isShow) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ResultBean data) {
                mView.returnSetTrainNotifyMessageConfigResult(data,type);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }
}
