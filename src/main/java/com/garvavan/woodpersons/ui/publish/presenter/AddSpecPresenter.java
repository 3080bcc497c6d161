/*
 * Drives the add/edit spec screen by turning view actions into model calls and model results into
 * view callbacks. Each request method subscribes to an observable from mModel with an
 * RxSubscribers callback and registers that subscription with mRxManage, so several requests can
 * be in flight at once on the same presenter. Requests that write or fetch a single spec wrap the
 * call in a loading message: showLoading runs in onStart, and stopLoading runs in both the success
 * and error paths. The wood base list request runs with no indicator. Errors reach showErrorTip as
 * the ApiException code and display message.
 */
package com.garvavan.woodpersons.ui.publish.presenter;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SpecBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.publish.contract.AddSpecContract;

import java.util.List;

public class AddSpecPresenter extends AddSpecContract.Presenter {


    /**
     * Sends the whole list of SpecBean entries in one model call and reports back the single
     * ResultBean; the list is passed through without any checks here, so an empty list still goes
     * to the model.
     */
    @Override
    public void addSpecDataRequest(List<SpecBean> list) {
        mRxManage.add(mModel.addSpecData(list).subscribe(new RxSubscribers<ResultBean>(mContext, false) {

            @Override
            public void onStart() {
                // super.onStart() runs before the loading message so the base subscriber's own
                // start logic is kept.
                super.onStart();
                // Shows an "adding" progress message, which must be paired with the stopLoading
                // calls in _onNext and _onError or the indicator would stay on screen.
                mView.showLoading("添加中...");
            }

            @Override
            protected void _onNext(ResultBean resultBean) {
                // The result goes to the view before the indicator is dismissed, while
                // addHostSpecRequest dismisses first, so the view should not depend on either
                // order.
                mView.returnAddSpecDataResult(resultBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                // Dismisses the indicator first, so the error tip is the last thing shown.
                mView.stopLoading();
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }

    /**
     * Forwards the ten spec fields to the model unchanged and in the same order; stock is an int
     * while size and price fields are strings, so any parsing has to happen before this call.
     */
    @Override
    public void addHostSpecRequest(int sId, int baseId, String name, String type, String grade, String length, String diameter, String companyPricePer, int stock, String bark) {
        mRxManage.add(mModel.addHostSpec(sId, baseId, name, type, grade, length, diameter, companyPricePer, stock, bark).subscribe(new RxSubscribers<ResultBean>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("添加中...");
            }

            @Override
            protected void _onNext(ResultBean resultBean) {
                 mView.stopLoading();
                 mView.returnAddHostSpecResult(resultBean);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }

    /**
     * Loads the wood base options without a progress indicator, so the onStart override only
     * defers to the base class; a failure still reaches showErrorTip.
     */
    @Override
    public void getWoodBaseListRequest() {
        mRxManage.add(mModel.getWoodBaseList().subscribe(new RxSubscribers<WoodBase>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(WoodBase woodBase) {
                 mView.returnWoodBaseListResult(woodBase);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }

    /**
     * Fetches one host spec by id and hands the SpecBean to returnHostSpecDetail;
     * editHostSpecRequest later sends a SpecBean back.
     */
    @Override
    public void getHostSpecDetailRequest(int hostSpecId) {
        mRxManage.add(mModel.loadHostSpecDetailById(hostSpecId).subscribe(new RxSubscribers<SpecBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("获取中...");
            }

            @Override
            protected void _onNext(SpecBean specBean) {
                 mView.returnHostSpecDetail(specBean);
                 mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());

            }
        }));
    }

    /**
     * Sends the edited SpecBean as a whole, so the spec to change has to be identified inside the
     * bean because no separate id is passed.
     */
    @Override
    public void editHostSpecRequest(SpecBean specBean) {
        mRxManage.add(mModel.editHostSpec(specBean).subscribe(new RxSubscribers<ResultBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("修改中...");
            }

            @Override
            protected void _onNext(ResultBean resultBean) {
                mView.returnEditHostSpecResult(resultBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());

            }
        }));
    }

    /**
     * Follows the same flow as getHostSpecDetailRequest, but it is keyed by a product id and
     * reports through returnProductSpecDetail.
     */
    @Override
    public void getProductSpecDetailRequest(int productId) {
        mRxManage.add(mModel.loadProductSpecDetailById(productId).subscribe(new RxSubscribers<SpecBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("获取中...");
            }

            @Override
            protected void _onNext(SpecBean specBean) {
                mView.returnProductSpecDetail(specBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }

    /**
     * Unlike editHostSpecRequest, the product id is passed beside the bean, so the model receives
     * both.
     */
    @Override
    public void editProductSpecRequest(int productId, SpecBean specBean) {
        mRxManage.add(mModel.editProductSpec(productId,specBean).subscribe(new RxSubscribers<ResultBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("修改中...");
            }

            @Override
            protected void _onNext(ResultBean resultBean) {
                 mView.returnEditProductSpecResult(resultBean);
                 mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }
}
