/*
 * Presenter for phone login, fetching Wx user info by openId, and Wx login. Unlike the
 * RxSubscribers-based presenters, it subscribes with RxSubscriber, whose _onError receives a plain
 * code and message instead of an ApiException. Each Subscription goes into mRxManage.
 */
package com.garvavan.woodpersons.ui.user.prensenter;

import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.bean.WxUserBean;
import com.garvavan.woodpersons.common.baserx.RxSubscriber;
import com.garvavan.woodpersons.ui.user.contract.LoginContract;

public class LoginProsenter extends LoginContract.Presenter {


    @Override
    public void loginByPhoneRequest(String phone, String pwd) {
        mRxManage.add(mModel.loginByPhone(phone,pwd).subscribe(new RxSubscriber<UserBean>(mContext,false) {

            @Override
            public void onStart() {
                super.onStart();
                // The loading label is shown only for the phone login; the two Wx calls start none
                // here.
                mView.showLoading("登录中...");
            }

            @Override
            protected void _onNext(UserBean userBean) {
                mView.stopLoading();
                mView.returnUserData(userBean);
            }

            @Override
            protected void _onError(int code, String error) {
                mView.stopLoading();
                mView.showErrorTip(code,error);
            }
        }));
    }

    @Override
    public void getWxUserDataRequest(String openId) {
        mRxManage.add(mModel.getWxUserInfo(openId).subscribe(new RxSubscriber<WxUserBean>(mContext,false) {

            @Override
            protected void _onNext(WxUserBean wxUserBean) {
                // No loading is shown or stopped for this fetch, on either path.
                mView.returnWxUserInfoData(wxUserBean);
            }

            @Override
            protected void _onError(int code, String error) {
                mView.showErrorTip(code,error);
            }
        }));
    }

    @Override
    public void loginByWx(String userName, String unionId) {
        mRxManage.add(mModel.loginByWx(userName,unionId).subscribe(new RxSubscriber<UserBean>(mContext,false) {

            @Override
            protected void _onNext(UserBean userBean) {
                // stopLoading is called on both paths even though this method does not start
                // loading.
                mView.stopLoading();
                mView.returnWxUserData(userBean);
            }

            @Override
            protected void _onError(int code, String error) {
                mView.stopLoading();
                mView.showErrorTip(code,error);
            }
        }));
    }
}
