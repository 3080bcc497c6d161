/*
 * Serves the operator spec screen with three requests: loading wood base options and two product
 * uploads that take different fields. Each request subscribes to a model observable with an
 * RxSubscribers that gets true as its second argument, registers the subscription with mRxManage,
 * and forwards the result to the view with no loading message. Both uploads report success through
 * the same returnOperatorUploadProduct callback, so the callback alone does not tell the view
 * which upload finished.
 */
package com.garvavan.woodpersons.ui.publish.presenter;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.publish.contract.OperatorSpecContract;

public class OperatorSpecPresenter extends OperatorSpecContract.Presenter {


    @Override
    public void getWoodBaseListRequest() {
        mRxManage.add(mModel.getWoodBaseList().subscribe(new RxSubscribers<WoodBase>(mContext, true) {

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
     * Passes the eleven fields to the model in the order received; the parameter named leight is
     * forwarded as it stands, and imgUrl is sent as a plain string rather than a RequestBody.
     */
    @Override
    public void operatorUploadProductRequest(int id, String name, int number, int total, String address, String species, String leight, String spec, String imgUrl, String remark,String detailDesc) {
        mRxManage.add(mModel.operatorUploadProduct(id,name,number,total,address,species,leight,spec,imgUrl,remark,detailDesc).subscribe(new RxSubscribers<ResultBean>(mContext, true) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ResultBean resultBean) {
                mView.returnOperatorUploadProduct(resultBean);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }

    /**
     * Forwards specId, typeId and stockId, then the int stock, then the descriptive strings,
     * ending with uri, all in the order the model call expects.
     */
    @Override
    public void operatorUploadStoreProductRequest(int specId, int typeId, int stockId, int stock, String remarkInfo, String name, String address, String species, String length, String spec, String uri) {
        mRxManage.add(mModel.operatorUploadStoreProduct(specId,typeId,stockId,stock,remarkInfo,name,address,species,length,spec,uri).subscribe(new RxSubscribers<ResultBean>(mContext, true) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ResultBean resultBean) {
                // Reuses the callback of operatorUploadProductRequest, so a view that must tell
                // the two apart has to track which request it made.
                mView.returnOperatorUploadProduct(resultBean);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }



}
