/*
 * Handles the operator sub screen: a carNum spec lookup, a product upload and a video submission,
 * with the same method signatures as OperatorPresenter but without the wood base list. Each
 * request registers its subscription with mRxManage and forwards the success payload to one view
 * callback, or the ApiException details to showErrorTip. No method shows or dismisses a loading
 * message. Only the upload passes true as the second RxSubscribers argument.
 */
package com.garvavan.woodpersons.ui.publish.presenter;

import com.garvavan.woodpersons.bean.OperatorCarnumBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.publish.contract.OperatorSubContract;

import java.util.Map;

import okhttp3.RequestBody;

public class OperatorSubPresenter extends OperatorSubContract.Presenter {



    /**
     * The carNum goes to the model unchecked, and the lookup result goes to
     * returnSpecByCarnumResult.
     */
    @Override
    public void getSpecByCarnumRequest(String carNum) {
        mRxManage.add(mModel.getSpecByCarnum(carNum).subscribe(new RxSubscribers<OperatorCarnumBean>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            protected void _onNext(OperatorCarnumBean operatorCarnumBean) {
                mView.returnSpecByCarnumResult(operatorCarnumBean);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }

    /**
     * count and total travel as separate ints; the presenter neither validates them nor derives
     * one from the other.
     */
    @Override
    public void operatorUploadProductRequest(String name, String code, int t_wood_type_id, String address, int t_wood_spec_id, String shape, int count,int total, String remark,String detailDesc) {
        mRxManage.add(mModel.operatorUploadProduct(name,code,t_wood_type_id,address,t_wood_spec_id,shape,count, total,remark,detailDesc).subscribe(new RxSubscribers<ResultBean>(mContext, true) {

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
     * The model call takes only userId, title and params; itemid stays in the closure and is
     * returned beside the ResultBean, so the view can match the response to the item that started
     * it.
     */
    @Override
    public void submitVideoRequest(int userId, String title, Map<String,RequestBody> params,long itemid) {
        mRxManage.add(mModel.submitVideoByOperator(userId,title,params).subscribe(new RxSubscribers<ResultBean>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(ResultBean resultBean) {
                mView.returnsubmitVideoResult(resultBean,itemid);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }


}
