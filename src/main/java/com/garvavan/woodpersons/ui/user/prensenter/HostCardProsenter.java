/*
 * Presenter for user cards and host subscriptions. It fetches a user's card, requests a card by
 * type and link, loads a page of card messages, and adds or cancels a host subscription. Every
 * method subscribes to the HostCardContract model call and hands the Subscription to mRxManage.
 * Errors are reported through showErrorTip with the ApiException's code and display message. Only
 * the paged message load touches the loading indicator.
 */
package com.garvavan.woodpersons.ui.user.prensenter;

import com.garvavan.woodpersons.bean.MsgBeanRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.bean.UserCardBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.user.contract.HostCardContract;

public class HostCardProsenter extends HostCardContract.Presenter {

    @Override
    public void loadGetUserCardRequest(int userId) {
        // The card lookups and the message page pass false as the subscriber's second argument;
        // the two subscription calls pass true.
        mRxManage.add(mModel.loadGetUserCard(userId).subscribe(new RxSubscribers<UserBean>(mContext, false) {

            @Override
            protected void _onNext(UserBean userBean) {
                mView.returnGetUserCardResult(userBean);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadGetUserCardNewRequest(int userId, String cardType, String cardLink) {
        mRxManage.add(mModel.loadGetUserCardNew(userId, cardType, cardLink).subscribe(new RxSubscribers<UserCardBean>(mContext, false) {

            @Override
            protected void _onNext(UserCardBean bean) {
                mView.returnGetUserCardNewResult(bean);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * Overload of the one-argument loadGetUserCardRequest that yields a MsgBeanRsp instead of a
     * UserBean; the argument type selects which returnGetUserCardResult the view receives.
     */
    @Override
    public void loadGetUserCardRequest(int userId, int page, int pageSize, int cardId, String cardLink) {
        mRxManage.add(mModel.loadGetUserCard(userId, page, pageSize, cardId, cardLink).subscribe(new RxSubscribers<MsgBeanRsp>(mContext, false) {
            // onStart adds nothing beyond the base class and shows no loading, yet both callbacks
            // below call stopLoading.
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(MsgBeanRsp bean) {
                // The message page is delivered before loading is stopped, while the error path
                // stops loading first.
                mView.returnGetUserCardResult(bean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadAddHostRssRequest(String url) {
        // The url is sent to the model as given; nothing here checks its form.
        mRxManage.add(mModel.loadAddHostRss(url).subscribe(new RxSubscribers<ResultBean>(mContext, true) {

            @Override
            protected void _onNext(ResultBean bean) {
                mView.returnAddHostRssResult(bean);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadCancelHostRssRequest(int cardId) {
        // cardId is passed to the model unchanged, and the ResultBean goes to the view without
        // inspection.
        mRxManage.add(mModel.loadCancelHostRss(cardId).subscribe(new RxSubscribers<ResultBean>(mContext, true) {

            @Override
            protected void _onNext(ResultBean bean) {
                mView.returnCancelHostRssResult(bean);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }
}
