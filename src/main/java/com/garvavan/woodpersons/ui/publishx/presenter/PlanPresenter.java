/*
 * Connects the plan screen to PlanModel. Each request method casts the inherited mModel to
 * PlanContract.Model and subscribes to the returned Observable with an RxSubscribers built from
 * mContext and true. It then registers that subscription with mRxManage. A successful result goes
 * to the matching mView return method, and any ApiException becomes an error tip showing its code
 * and display message.
 */
package com.garvavan.woodpersons.ui.publishx.presenter;

import com.garvavan.woodpersons.bean.ArrivePlanRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.publishx.contract.PlanContract;

public class PlanPresenter extends PlanContract.Presenter{

    @Override
    public void addArrivePlanRequest(int productId, String arriveAmount, String vehicleNumber, String vehicleNumbers, String arrivenumberTime) {
        mRxManage.add(((PlanContract.Model)mModel).addArrivePlan(productId, arriveAmount,vehicleNumber, vehicleNumbers,arrivenumberTime).subscribe(new RxSubscribers<ResultBean>(mContext,true) {

            @Override
            public void onStart() {
                // onStart only delegates to the base subscriber, so this class shows no loading
                // message of its own, unlike some publish requests.
                super.onStart();
            }

            @Override
            protected void _onNext(ResultBean o) {
                mView.returnAddArrivePlanResult(o);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void loadArrivePlanInfoRequest(int planId) {
        mRxManage.add(((PlanContract.Model)mModel).loadArrivePlanInfo(planId).subscribe(new RxSubscribers<ArrivePlanRsp>(mContext,true) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ArrivePlanRsp o) {
                // The loaded plan is passed to the view as it is, with no checks here.
                mView.returnLoadArrivePlanInfoReturn(o);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }
}
