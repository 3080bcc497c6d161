/*
 * Declares the model-view-presenter contract for registering with a phone, captcha and profile
 * data, and for requesting the SMS code. Each Presenter request maps to one Model Observable and
 * one View callback.
 */
package com.garvavan.woodpersons.ui.user.contract;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import rx.Observable;

public interface RegisterContract
{
    interface Model extends BaseModel {
        Observable<UserBean> wxRegister(String openId,String mobile,String captcha, String password, String nickName, String headImg, String invitationAwardUid);
        Observable<ResultBean> getSmsCode(String phone);
    }

    interface View extends BaseView {
        void returnWxRegisterResult(UserBean resultBean);
        void returnSmsCodeResult(ResultBean resultBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The parameters follow the same order as Model.wxRegister, so forwarding is positional
         * across seven Strings, and a swap between them would still compile.
         */
        public abstract void getWxRegisterRequest(String openId,String mobile,String captcha, String password, String nickName, String headImg, String invitationAwardUid);
        public abstract void loginSmsCodeRequest(String phone);
    }
}
