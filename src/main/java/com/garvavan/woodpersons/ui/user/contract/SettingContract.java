/*
 * Declares the model-view-presenter contract for reading notification settings and for switching
 * the product and train notification settings. The read returns the configuration as a UserBean.
 */
package com.garvavan.woodpersons.ui.user.contract;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import rx.Observable;

public interface SettingContract {
    interface Model extends BaseModel{
        Observable<ResultBean> loadSetProductNotifyMessageConfig(int status);
        Observable<ResultBean> loadSetTrainNotifyMessageConfig(int status);
        Observable<UserBean> loadGetNotifyMessageConfig();
    }

    interface View extends BaseView{
        /**
         * status comes from the request, since the Model Observable emits only a ResultBean.
         */
        void returnSetProductNotifyMessageConfigResult(ResultBean rs, int status);
        void returnSetTrainNotifyMessageConfigResult(ResultBean rs, int status);
        void returnGetNotifyMessageConfigResult(UserBean user);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        /**
         * The request takes a type that the Model setter does not accept, and the View callback
         * echoes only status, so type stays within the Presenter implementation.
         */
        public abstract void loadSetProductNotifyMessageConfigRequest(int status, int type);
        public abstract void loadSetTrainNotifyMessageConfigRequest(int status, int type);
        public abstract void loadGetNotifyMessageConfigRequest();
    }
}
