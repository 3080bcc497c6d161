/*
 * Handles special vehicle subscriptions by passing each view request to the model and routing the
 * reply back to the view. For each request it builds an RxSubscribers, adds the subscription to
 * mRxManage and shows a loading message in onStart. Results go to a view callback only after
 * stopLoading, and errors are shown through showErrorTip with a code and display message. The add
 * request carries the most fields, so keeping the argument order right is the main thing to get
 * correct here.
 */
package com.garvavan.woodpersons.ui.subscribe.presenter;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SubBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.subscribe.contract.SubSpecContract;

import java.util.List;

/**
 * The base presenter supplies mModel, mView, mContext and mRxManage, and every method below
 * depends on them.
 */
public class SubSpecProsenter extends SubSpecContract.Presenter {
    public SubSpecProsenter() {
    }

    public void onStart() {
        super.onStart();
    }

    /**
     * pageNo passes through unchanged, and the resulting list goes to returnSubList after loading
     * stops.
     */
    public void loadSubListRequest(int pageNo) {
        this.mRxManage.add(((SubSpecContract.Model) this.mModel).loadSubList(pageNo).subscribe(new RxSubscribers<List<SubBean>>(this.mContext, false) {
            public void onStart() {
                super.onStart();
                SubSpecProsenter.this.mView.showLoading("查询中...");
            }

            protected void _onNext(List<SubBean> data) {
                SubSpecProsenter.this.mView.stopLoading();
                ((SubSpecContract.View) SubSpecProsenter.this.mView).returnSubList(data);
            }

            protected void _onError(ApiException e) {
                SubSpecProsenter.this.mView.stopLoading();
                SubSpecProsenter.this.mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * The eleven values are forwarded in exactly this order. Since most of them are Strings,
     * swapping two of them would still compile but would send the wrong fields.
     */
    public void loadAddSubSpecDataRequest(String brand, int level, int vehicleType, String owner,
                                          String phone, String card, String car, String spec, String length, String radius,
                                          String weight) {
        // level and vehicleType are the only int arguments; nothing here checks the range of any
        // value.
        this.mRxManage.add(((SubSpecContract.Model) this.mModel).
                addSubSpecData(brand,  level,vehicleType, owner, phone, card, car, spec, length, radius,weight)
                .subscribe(new RxSubscribers<ResultBean>(this.mContext, false) {
            public void onStart() {
                super.onStart();
                SubSpecProsenter.this.mView.showLoading("新增中...");
            }

            protected void _onNext(ResultBean data) {
                SubSpecProsenter.this.mView.stopLoading();
                SubSpecProsenter.this.mView.returnAddSubSpecResult(data);
            }

            // A failure hides "新增中..." ("Adding...") before showing the error.
            protected void _onError(ApiException e) {
                SubSpecProsenter.this.mView.stopLoading();
                SubSpecProsenter.this.mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * type and order_id pass through unchanged, and one SubBean goes to
     * returnGetSubDetaiInfoResult.
     */
    public void loadGetSubDetailInfoRequest(int type, int order_id) {
        this.mRxManage.add(((SubSpecContract.Model) this.mModel).getSubDetailInfo(type, order_id).subscribe(new RxSubscribers<SubBean>(this.mContext, false) {
            public void onStart() {
                super.onStart();
                SubSpecProsenter.this.mView.showLoading("查询中...");
            }

            protected void _onNext(SubBean data) {
                SubSpecProsenter.this.mView.stopLoading();
                SubSpecProsenter.this.mView.returnGetSubDetaiInfoResult(data);
            }

            protected void _onError(ApiException e) {
                SubSpecProsenter.this.mView.stopLoading();
                SubSpecProsenter.this.mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * Only spec is sent to the model; no id is passed with it.
     */
    @Override
    public void loadUpdSubSpecDataRequest(String spec) {
        this.mRxManage.add(((SubSpecContract.Model) this.mModel).updSubSpecData(spec).subscribe(new RxSubscribers<ResultBean>(this.mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("修改中...");
            }

            @Override
            protected void _onNext(ResultBean result) {
                mView.stopLoading();
                mView.returnUpdSubSpecDataResult(result);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * id goes straight to deleteSub, and the view's returnDeleteSubResult interprets the
     * ResultBean.
     */
    public void loadDeleteSubRequest(int id) {
        this.mRxManage.add(((SubSpecContract.Model) this.mModel).deleteSub(id).subscribe(new RxSubscribers<ResultBean>(this.mContext, false) {
            public void onStart() {
                super.onStart();
                SubSpecProsenter.this.mView.showLoading("删除中...");
            }

            protected void _onNext(ResultBean data) {
                SubSpecProsenter.this.mView.stopLoading();
                SubSpecProsenter.this.mView.returnDeleteSubResult(data);
            }

            // As in every request here, stopLoading runs on both outcomes, so "删除中..."
            // ("Deleting...") never stays visible.
            protected void _onError(ApiException e) {
                SubSpecProsenter.this.mView.stopLoading();
                SubSpecProsenter.this.mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }
}
