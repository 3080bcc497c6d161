/*
 * Declares the model-view-presenter contract for listing ScoreInvestBean options and for paying
 * for an item picked by scoreMallId. The Model returns rx Observables, and the View receives
 * either the list or a PayBean.
 */
package com.garvavan.woodpersons.ui.user.contract;

import com.garvavan.woodpersons.bean.PayBean;
import com.garvavan.woodpersons.bean.ScoreInvestBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface ScoreContract {

    interface Model extends BaseModel {
        Observable<List<ScoreInvestBean>> getScoreInvestList();
        /**
         * The argument order matches payForIntegralRequest, so the Presenter can forward the
         * values unchanged.
         */
        Observable<PayBean> payForIntegral(int scoreMallId, int payType, String mobile,String name);
    }

    interface View extends BaseView {
        void returnScoreInvestListData(List<ScoreInvestBean> recList);
        void returnPayForIntegral(PayBean resultBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getScoreInvestListRequest();
        public abstract void payForIntegralRequest(int scoreMallId, int payType, String mobile, String name);
    }
}
