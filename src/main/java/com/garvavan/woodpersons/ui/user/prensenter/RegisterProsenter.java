/*
 * Presenter for requesting an SMS code and for the Wx register call, which sends all seven fields
 * together, unchanged. Both methods subscribe with RxSubscriber and add the Subscription to
 * mRxManage. Each stops loading on success and on error before notifying the view.
 */
package com.garvavan.woodpersons.ui.user.prensenter;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.common.baserx.RxSubscriber;
import com.garvavan.woodpersons.ui.user.contract.RegisterContract;

public class RegisterProsenter extends RegisterContract.Presenter {


    @Override
    public void loginSmsCodeRequest(String phone) {
        // The SMS request starts no loading label here, yet both callbacks stop loading.
        mRxManage.add(mModel.getSmsCode(phone).subscribe(new RxSubscriber<ResultBean>(mContext,false) {
            @Override
            protected void _onNext(ResultBean resultBean) {
                mView.stopLoading();
                mView.returnSmsCodeResult(resultBean);
            }

            @Override
            protected void _onError(int code, String error) {
                mView.stopLoading();
                mView.showErrorTip(code,error);
            }
        }));
    }

    @Override
    public void getWxRegisterRequest(String userName, String nickName, String headImg, String phone, String smsCode, String pwd, String code) {
        mRxManage.add(mModel.wxRegister(userName, nickName, headImg, phone, smsCode, pwd, code).subscribe(new RxSubscriber<UserBean>(mContext,false) {

            @Override
            public void onStart() {
                super.onStart();
                // The label is shown after the base onStart and is ended by either callback, so
                // whichever way the call ends the indicator is cleared before the view is
                // notified.
                mView.showLoading("绑定中...");
            }

            @Override
            protected void _onNext(UserBean userBean) {
                mView.stopLoading();
                mView.returnWxRegisterResult(userBean);
            }

            @Override
            protected void _onError(int code, String error) {
                mView.stopLoading();
                mView.showErrorTip(code,error);
            }
        }));
    }
}
