/*
 * Declares the model-view-presenter contract for login, either by phone and validation code or by
 * openId and unionId. It also covers a lookup of Wx user info by openId, and the results reach the
 * View through typed callbacks.
 */
package com.garvavan.woodpersons.ui.user.contract;

import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.bean.WxUserBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import rx.Observable;

public interface LoginContract
{
    interface Model extends BaseModel {
        Observable<WxUserBean> getWxUserInfo(String openId);
        Observable<UserBean> loginByPhone(String phone,String validCode);
        Observable<UserBean> loginByWx(String openId,String unionId);
    }

    interface View extends BaseView {
        void returnUserData(UserBean mUserBean);
        /**
         * Both login paths yield a UserBean but report through separate callbacks, so the View can
         * tell which path finished.
         */
        void returnWxUserData(UserBean mUserBeans);
        void returnWxUserInfoData(WxUserBean resultBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getWxUserDataRequest(String openId);
        public abstract void loginByPhoneRequest(String phone,String validCode);
        public abstract void loginByWx(String openId,String unionId);
    }
}
