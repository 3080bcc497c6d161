/*
 * Subscribes to the Model's Observables, adds each subscription to mRxManage and forwards results
 * to mView. Both requests report failures through showErrorTip with the ApiException's code and
 * display message. Only the update request drives a loading indicator: it starts in onStart and is
 * stopped in both result callbacks.
 */
package com.garvavan.woodpersons.ui.manage.alipos;

import com.garvavan.woodpersons.bean.CarnumPosBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AliOcrPosPresenter extends AliOcrPosContract.Presenter {

    @Override
    public void getOcrCarnumPosDataRequest(Map<String, RequestBody> map) {
        // The recognition result is passed to the view unchanged; the view decides what to do with
        // it.
        mRxManage.add(mModel.getOcrCarnumPosData(map)
                .subscribe(new RxSubscribers<ResultBean<List<CarnumPosBean>>>(mContext, true) {
                    @Override
                    protected void _onNext(ResultBean<List<CarnumPosBean>> results) {
                        mView.returnOcrCarnumPosDataResult(results);
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        // Recognition failures go straight to the error tip, with no loading state
                        // to close.
                        mView.showErrorTip(e.getCode(), e.getDisplayMessage());
                    }
                }));

    }

    @Override
    public void updateCarnumInputRequest(int imp_id, List<CarnumPosBean> list) {
        mRxManage.add(mModel
                .updateCarnumInput(imp_id, list)
                .subscribe(new RxSubscribers<ResultBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Loading is shown from subscription start, before the request runs, and
                        // both _onNext and _onError call stopLoading, so either outcome closes it.
                        mView.showLoading("发布中");
                    }

                    @Override
                    protected void _onNext(ResultBean t) {
                        mView.stopLoading();
                        // The view gets the raw ResultBean and interprets the server's answer
                        // itself.
                        mView.returnUpdateCarnumInputResult(t);
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        mView.stopLoading();
                        mView.showErrorTip(e.getCode(), e.getDisplayMessage());

                    }
                })
        );
    }
}
