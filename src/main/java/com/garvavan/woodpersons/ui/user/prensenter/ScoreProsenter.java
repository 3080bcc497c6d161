/*
 * Presenter for the score purchase screen: it loads the list of ScoreInvestBean options and
 * submits a payment for one option by integralId. Results go to the view's callbacks and failures
 * go to showErrorTip with the ApiException's code and display message. Each Subscription is added
 * to mRxManage.
 */
package com.garvavan.woodpersons.ui.user.prensenter;

import com.garvavan.woodpersons.bean.PayBean;
import com.garvavan.woodpersons.bean.ScoreInvestBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.user.contract.ScoreContract;

import java.util.List;

public class ScoreProsenter extends ScoreContract.Presenter {

    @Override
    public void getScoreInvestListRequest() {
        mRxManage.add(mModel.getScoreInvestList().subscribe(new RxSubscribers<List<ScoreInvestBean>>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // The list load shows a querying label from onStart and clears it on both paths
                // before notifying the view.
                mView.showLoading("查询中...");
            }

            @Override
            protected void _onNext(List<ScoreInvestBean> scoreInvestBeans) {
                mView.stopLoading();
                // The list is handed over as received; an empty list reaches the view the same way
                // as a full one.
                mView.returnScoreInvestListData(scoreInvestBeans);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void payForIntegralRequest(int userId, int integralId, String payType, String captcha) {
        // The payment passes true as the subscriber's second argument and shows no loading label
        // here; payType and captcha are sent as given.
        mRxManage.add(mModel.payForIntegral(userId, integralId, payType, captcha).subscribe(new RxSubscribers<PayBean>(mContext,true) {

            @Override
            protected void _onNext(PayBean payBean) {
                mView.returnPayForIntegral(payBean);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }
}
