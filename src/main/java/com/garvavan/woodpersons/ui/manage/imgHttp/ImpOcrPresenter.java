/*
 * Carries out the OCR contract's requests. Each request subscribes to the model's Observable,
 * keeps the subscription in mRxManage, and forwards the result or an ApiException to the view. The
 * position list passes true to RxSubscribers, while the record upload passes false and shows its
 * own loading message.
 */
package com.garvavan.woodpersons.ui.manage.imgHttp;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ImpOcrPresenter extends ImpOcrContract.Presenter {

    @Override
    public void getPositionListRequest(int portid) {
        mRxManage.add(mModel.getPositionList(portid).subscribe(new RxSubscribers<List<WoodBase.PositionBean>>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(List<WoodBase.PositionBean> positionBeanList) {
                mView.returnPositionListResult(positionBeanList);
            }

            @Override
            protected void _onError(ApiException e) {
                // Failures reach the view as the code and display message carried by the
                // ApiException.
                mView.showErrorTip(e.getCode(),e.getDisplayMessage());
            }
        }));
    }

    @Override
    public void addOcrRecordRequest(int portid, int posid, String path, Map<String, RequestBody> map){
        mRxManage.add(mModel.addOcrRecord(portid, posid,path, map).subscribe(new RxSubscribers<ResultBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // The loading message is shown in onStart, so it is visible before the upload
                // begins.
                mView.showLoading("发布中");
            }

            @Override
            protected void _onNext(ResultBean bean) {
                // stopLoading runs on both success and error, so the loading view opened in
                // onStart is always closed.
                mView.stopLoading();
                mView.returnAddOcrRecordResult(bean);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }
}
