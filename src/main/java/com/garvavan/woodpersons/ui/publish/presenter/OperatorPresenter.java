/*
 * Backs the operator upload screen: it loads wood base options, looks up spec data by carNum,
 * uploads a product record, and submits a video. Each request subscribes to a model observable,
 * registers the subscription with mRxManage, and forwards the payload to one view callback, or the
 * ApiException code and display message to showErrorTip. None of the four shows or dismisses a
 * loading message, and the onStart overrides only call the base class. getWoodBaseListRequest and
 * operatorUploadProductRequest pass true as the second RxSubscribers argument; the other two pass
 * false.
 */
package com.garvavan.woodpersons.ui.publish.presenter;

import com.garvavan.woodpersons.bean.OperatorCarnumBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.publish.contract.OperatorContract;

import java.util.Map;

import okhttp3.RequestBody;

public class OperatorPresenter extends OperatorContract.Presenter {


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
     * The carNum string is passed as given, with no trimming or empty check here; the lookup
     * result goes to returnSpecByCarnumResult.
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
     * Sends the ten product fields to the model in the order received; count and total are
     * separate ints that the presenter neither compares nor derives from each other.
     */
    @Override
    public void operatorUploadProductRequest(String name, String code, int t_wood_type_id, String address, int t_wood_spec_id, String shape, int count,int total, String remark,String detailDesc) {
        mRxManage.add(mModel.operatorUploadProduct(name,code,t_wood_type_id,address,t_wood_spec_id,shape,count,total,remark,detailDesc).subscribe(new RxSubscribers<ResultBean>(mContext, true) {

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
     * itemid is not sent to the model; the callback captures it and returns it with the result
     * through returnsubmitVideoResult, which lets the view match a finished upload to its item
     * when several run at once.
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
