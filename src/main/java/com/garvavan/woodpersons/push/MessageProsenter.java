/*
 * Drives the message screen's three requests. Each method subscribes to the matching model
 * observable, registers the subscription with mRxManage, and forwards a success to the view's
 * return method, or an ApiException's code and display message to showErrorTip. Only the list
 * request shows and stops the loading indicator.
 */
package com.garvavan.woodpersons.push;

import com.garvavan.woodpersons.bean.MessageBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;

import java.util.List;

public class MessageProsenter extends MessageContract.Presenter {
    @Override
    public void lodeGetNotifyMessageListRequest(int pageName) {
        // Loading starts in onStart, before any result can arrive, and is stopped in both _onNext
        // and _onError.
        mRxManage.add(mModel.loadGetNotifyMessageList(pageName).subscribe(new RxSubscribers<List<MessageBean>>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("查询中...");
            }

            @Override
            protected void _onNext(List<MessageBean>  resultBean) {
                ((MessageContract.View) mView).returnGetNotifyMessageListResult(resultBean);
                // The list reaches the view before the loading indicator is removed.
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
    public void lodeSetSingleNotifyMessageReadRequest(int messageId) {
        // No loading indicator here; the view only hears the result or the error tip.
        mRxManage.add(mModel.loadSetSingleNotifyMessageRead(messageId).subscribe(new RxSubscribers<ResultBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ResultBean resultBean) {
                mView.returnChangeUnReadSingleResult(resultBean);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void lodeSetAllNotifyMessageReadRequest(int pageName) {
        // Unlike the other two requests, this subscriber is built with true as its second
        // argument.
        mRxManage.add(mModel.loadSetAllNotifyMessageRead(pageName).subscribe(new RxSubscribers<ResultBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ResultBean resultBean) {
                mView.returnChangeUnReadAllResult(resultBean);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }
}
