/*
 * Presenter for the OCR agent screen. Each request subscribes to the matching model observable,
 * adds the subscription to mRxManage, and passes results or errors to the view. The update request
 * also shows a loading state when it starts and stops it before delivering either the result or
 * the error.
 */
package com.garvavan.woodpersons.ui.manage.aliagent;

import com.garvavan.woodpersons.bean.AgentBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AliOcrPresenter extends AliOcrContract.Presenter {
    @Override
    public void getOcrAgentDataRequest(Map<String, RequestBody> params) {
        // The subscription is added to mRxManage so it is held together with the presenter's other
        // requests.
        mRxManage.add(mModel.getOcrAgentData(params)
                .subscribe(new RxSubscribers<ResultBean<List<AgentBean>>>(mContext, true) {
                    @Override
                    protected void _onNext(ResultBean<List<AgentBean>> agentBeanResultBean) {
                        mView.returnOcrAgentDataResult(agentBeanResultBean);
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        // Errors reach the view as a code and a display message taken from the
                        // ApiException.
                        mView.showErrorTip(e.getCode(), e.getDisplayMessage());
                    }
                }));
    }

    @Override
    public void updateAgentInputRequest(int loadId, List<AgentBean> params) {
        mRxManage.add(mModel.updateAgentInput(loadId,params)
                .subscribe(new RxSubscribers<ResultBean>(mContext, false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Runs when the subscription starts, before any result, so the loading
                        // state covers the whole update request.
                        mView.showLoading("发布中");
                    }

                    @Override
                    protected void _onNext(ResultBean results) {
                        // Loading is stopped before the result is delivered, so the view handles
                        // the result with the indicator already gone. The error path below uses
                        // the same order.
                        mView.stopLoading();
                        mView.returnUpdateAgentInputResult(results);
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        mView.stopLoading();
                        mView.showErrorTip(e.getCode(), e.getDisplayMessage());
                    }
                }));
    }
}
