/*
 * Defines the three-part contract for the notification message screen: the view asks the
 * presenter, the presenter calls the matching model loader, and each model result comes back
 * through one view callback.
 */
package com.garvavan.woodpersons.push;

import com.garvavan.woodpersons.bean.MessageBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface MessageContract {
    /**
     * The generic arguments tie the presenter to this contract's own View and Model.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Each request method pairs with one Model loader and one View return method, in the same
         * order.
         */
        public abstract void lodeGetNotifyMessageListRequest(int pageName);
        public abstract void lodeSetSingleNotifyMessageReadRequest(int messageId);
        public abstract void lodeSetAllNotifyMessageReadRequest(int pageName);
    }

    interface Model extends BaseModel {
        Observable<List<MessageBean>> loadGetNotifyMessageList(int pageName);

        /**
         * @param messageId 消息ID
         */
        Observable<ResultBean> loadSetSingleNotifyMessageRead(int messageId);


        /**
         * @param pageName 页码
         */
        Observable<ResultBean> loadSetAllNotifyMessageRead(int pageName);
    }

    interface View extends BaseView {

        void returnGetNotifyMessageListResult(List<MessageBean> resultBean);
        void returnChangeUnReadSingleResult(ResultBean resultBean);
        void returnChangeUnReadAllResult(ResultBean resultBean);

    }
}
