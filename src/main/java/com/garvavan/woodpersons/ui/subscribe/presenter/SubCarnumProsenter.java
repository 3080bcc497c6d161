/*
 * Turns each car plate subscription action from the view into one model call and reports the
 * outcome back to the view. Every request method subscribes an RxSubscribers instance to the
 * model's observable and adds the subscription to mRxManage. Each subscriber shows a loading
 * message in onStart. On success it stops loading and then passes the data to a view callback; on
 * failure it stops loading and shows the exception's code and display message. Nothing blocks a
 * second call while one is running, so overlapping calls each add their own subscription.
 */
package com.garvavan.woodpersons.ui.subscribe.presenter;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SubBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.subscribe.contract.SubCarnumContract;

import java.util.List;

/**
 * mModel, mView, mContext and mRxManage come from the contract's presenter base and are used
 * without null checks, so they must be set before any load method runs.
 */
public class SubCarnumProsenter extends SubCarnumContract.Presenter {
    public SubCarnumProsenter() {
    }

    /**
     * Only delegates to the base class.
     */
    public void onStart() {
        super.onStart();
    }

    /**
     * pageNo goes to the model unchanged, so which page numbers are valid is decided there.
     */
    public void loadSubListRequest(int pageNo) {
        this.mRxManage.add(((SubCarnumContract.Model) this.mModel).loadSubList(pageNo).subscribe(new RxSubscribers<List<SubBean>>(this.mContext, false) {
            public void onStart() {
                super.onStart();
                // "查询中..." means "Querying...". Both callbacks below call stopLoading, so this
                // message is closed on success and on error.
                SubCarnumProsenter.this.mView.showLoading("查询中...");
            }

            // Loading stops before returnSubList, so the indicator is already hidden when the view
            // handles the list, including an empty one.
            protected void _onNext(List<SubBean> data) {
                SubCarnumProsenter.this.mView.stopLoading();
                ((SubCarnumContract.View) SubCarnumProsenter.this.mView).returnSubList(data);
            }

            // The view sees a failure only as a code plus a display message; the exception itself
            // is not passed on.
            protected void _onError(ApiException e) {
                SubCarnumProsenter.this.mView.stopLoading();
                SubCarnumProsenter.this.mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * car, owner_name and remark are forwarded as given, with no checks here, so null or empty
     * values reach the model.
     */
    public void loadAddSubCarnumDataRequest(String car, String owner_name, String remark) {
        this.mRxManage.add(((SubCarnumContract.Model) this.mModel).addSubCarnumData(car, owner_name, remark).subscribe(new RxSubscribers<ResultBean>(this.mContext, false) {
            public void onStart() {
                super.onStart();
                SubCarnumProsenter.this.mView.showLoading("新增中...");
            }

            protected void _onNext(ResultBean data) {
                SubCarnumProsenter.this.mView.stopLoading();
                SubCarnumProsenter.this.mView.returnAddSubCarnumResult(data);
            }

            protected void _onError(ApiException e) {
                SubCarnumProsenter.this.mView.stopLoading();
                SubCarnumProsenter.this.mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * type and order_id are forwarded untouched, and the single SubBean that comes back goes to
     * returnGetSubDetaiInfoResult.
     */
    public void loadGetSubDetailInfoRequest(int type, int order_id) {
        this.mRxManage.add(((SubCarnumContract.Model) this.mModel).getSubDetailInfo(type, order_id).subscribe(new RxSubscribers<SubBean>(this.mContext, false) {
            public void onStart() {
                super.onStart();
                SubCarnumProsenter.this.mView.showLoading("查询中...");
            }

            protected void _onNext(SubBean data) {
                SubCarnumProsenter.this.mView.stopLoading();
                SubCarnumProsenter.this.mView.returnGetSubDetaiInfoResult(data);
            }

            protected void _onError(ApiException e) {
                SubCarnumProsenter.this.mView.stopLoading();
                SubCarnumProsenter.this.mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * Follows the same flow as adding, but order_id selects the existing subscription and "修改中..."
     * ("Modifying...") is shown.
     */
    @Override
    public void loadUpdSubCarnumDataRequest(int order_id, String car, String owner_name, String remark) {
        this.mRxManage.add(((SubCarnumContract.Model) this.mModel).updSubCarnumData(order_id, car, owner_name, remark).subscribe(new RxSubscribers<ResultBean>(this.mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("修改中...");
            }

            @Override
            protected void _onNext(ResultBean result) {
                mView.stopLoading();
                mView.returnUpdSubCarnumDataResult(result);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * The view receives the raw ResultBean, so returnDeleteSubResult decides whether the deletion
     * counts as accepted.
     */
    public void loadDeleteSubRequest(int order_id) {
        this.mRxManage.add(((SubCarnumContract.Model) this.mModel).deleteSub(order_id).subscribe(new RxSubscribers<ResultBean>(this.mContext, false) {
            public void onStart() {
                super.onStart();
                SubCarnumProsenter.this.mView.showLoading("删除中...");
            }

            protected void _onNext(ResultBean data) {
                SubCarnumProsenter.this.mView.stopLoading();
                SubCarnumProsenter.this.mView.returnDeleteSubResult(data);
            }

            protected void _onError(ApiException e) {
                SubCarnumProsenter.this.mView.stopLoading();
                SubCarnumProsenter.this.mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * Shows "续订中..." ("Renewing...") and ends the same way as the other requests on success or
     * failure.
     */
    public void loadRenewSubRequest(int order_id) {
        this.mRxManage.add(((SubCarnumContract.Model) this.mModel).renewSub(order_id).subscribe(new RxSubscribers<ResultBean>(this.mContext, false) {
            public void onStart() {
                super.onStart();
                SubCarnumProsenter.this.mView.showLoading("续订中...");
            }

            protected void _onNext(ResultBean data) {
                SubCarnumProsenter.this.mView.stopLoading();
                SubCarnumProsenter.this.mView.returnRenewSubResult(data);
            }

            protected void _onError(ApiException e) {
                SubCarnumProsenter.this.mView.stopLoading();
                SubCarnumProsenter.this.mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }
}
