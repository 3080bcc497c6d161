/*
 * Declares the model-view-presenter contract for user cards and host subscriptions. Each Presenter
 * request calls one Model Observable and reports through one View callback. loadGetUserCard and
 * returnGetUserCardResult are overloaded, so the argument list or the result type decides which
 * one runs.
 */
package com.garvavan.woodpersons.ui.user.contract;

import com.garvavan.woodpersons.bean.MsgBeanRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.bean.UserCardBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import rx.Observable;

public interface HostCardContract {

    interface Model extends BaseModel {
        Observable<UserCardBean> loadGetUserCardNew(int userId, String name, String phone);
        Observable<UserBean> loadGetUserCard(int userId);
        /**
         * This paged variant takes userId before type, while the matching Presenter request takes
         * type first. The arguments must be reordered when they are forwarded.
         */
        Observable<MsgBeanRsp> loadGetUserCard(int userId, int type, int pageIndex, int pageSize, String content);
        Observable<ResultBean> loadCancelHostRss(int userId);
        /**
         * Subscribing takes card numbers packed into one String, whereas cancelling takes a
         * userId.
         */
        Observable<ResultBean> loadAddHostRss(String hostCardNos);
    }


    interface View extends BaseView {
        void returnGetUserCardNewResult(UserCardBean data);
        void returnGetUserCardResult(UserBean data);
        void returnGetUserCardResult(MsgBeanRsp data);
        void returnCancelHostRssResult(ResultBean data);
        void returnAddHostRssResult(ResultBean data);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadGetUserCardNewRequest(int userId, String name, String phone);
        public abstract void loadGetUserCardRequest(int userId);
        public abstract void loadGetUserCardRequest(int type, int userId, int pageIndex, int pageSize, String content);
        public abstract void loadCancelHostRssRequest(int userId);
        public abstract void loadAddHostRssRequest(String hostCardNos);
    }
}
