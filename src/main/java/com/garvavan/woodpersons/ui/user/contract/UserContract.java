/*
 * Declares the model-view-presenter contract for the user detail: one Model call returns the
 * detail as an rx Observable, and one View callback receives the UserBean.
 */
package com.garvavan.woodpersons.ui.user.contract;

import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import rx.Observable;

public interface UserContract {

    interface Model extends BaseModel {
        Observable<UserBean> getUserDetail();
    }


    interface View extends BaseView {
        void returnUserData(UserBean mUserBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUserDetailRequest();
    }
}
