/*
 * MVP contract for arrival plans. The view receives the loaded plan and the add result, and the
 * model returns an Observable for the same two calls. The presenter, typed over both, declares the
 * request methods that join them.
 */
package com.garvavan.woodpersons.ui.publishx.contract;

import com.garvavan.woodpersons.bean.ArrivePlanRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import rx.Observable;

public interface PlanContract {
    interface View extends BaseView {

        void returnLoadArrivePlanInfoReturn(ArrivePlanRsp rsp);

        void returnAddArrivePlanResult(ResultBean rsp);

    }

    interface Model extends BaseModel {
        Observable<ArrivePlanRsp> loadArrivePlanInfo(int portid);

        Observable<ResultBean> addArrivePlan(int portid, String totaldata, String sdate, String edate, String lentype);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void loadArrivePlanInfoRequest(int portid);

        public abstract void addArrivePlanRequest(int portid, String totaldata, String sdate, String edate, String lentype);
    }

}
