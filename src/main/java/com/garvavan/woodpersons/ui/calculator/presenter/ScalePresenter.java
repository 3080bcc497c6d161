/*
 * Drives the measuring screens by subscribing to `ScaleModel` requests and forwarding each result
 * to a matching `return...` method on the view. Every subscription is added to `mRxManage`. The
 * two read requests that can take time, scale base data and the record list, pass `false` to
 * `RxSubscribers`. They show a "查询中" loading state in `onStart` and clear it in both `_onNext` and
 * `_onError`. Save, detail, edit and delete pass `true` and manage no loading state, and the host
 * list passes `false` without any indicator. All errors reach the view as `showErrorTip` with the
 * `ApiException` code and display message.
 */
package com.garvavan.woodpersons.ui.calculator.presenter;

import com.garvavan.woodpersons.bean.BaseCalcultorRsp;
import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.HostBean;
import com.garvavan.woodpersons.bean.MeasureDetailRsp;
import com.garvavan.woodpersons.bean.MeasureRecordBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.calculator.contract.ScaleContract;

import java.util.List;

/**
 * Function:量仪Presenter
 */
public class ScalePresenter extends ScaleContract.Presenter {

    /**
     * 获取量仪基础数据
     * @param targetId
     */
    @Override
    public void loadBaseInfoForScaleRequest(int targetId) {
        // Loading starts in `onStart`, which runs when subscribing, before the request is sent.
        mRxManage.add(mModel.getBaseInfoForScale(targetId).subscribe(new RxSubscribers<BaseCalcultorRsp>(mContext,false) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("查询中");
            }

            @Override
            protected void _onNext(BaseCalcultorRsp result) {
                mView.returnBaseInfoForScaleResult(result);
                // The result is handed over before loading stops, so the view is filled while the
                // indicator is still up.
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                // `stopLoading` runs first on failure too, so the indicator is cleared whether or
                // not the request succeeds.
                mView.stopLoading();
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * 获取量尺记录列表
     * @param startDate
     * @param completeDate
     * @param pageIndex
     * @param pageSize
     */
    @Override
    public void loadMeasureRecordListRequest(String startDate, String completeDate,int pageIndex,int pageSize) {
        // `startDate` and `completeDate` are passed on as the model's `sTime` and `fTime`, and
        // `pageSize` as `pageNum`. The paging values go through unchanged, so the view owns the
        // page numbering.
        mRxManage.add(mModel.getMeasureRecordList(startDate,completeDate,pageIndex,pageSize) .subscribe(new RxSubscribers<BasePageBean<MeasureRecordBean>>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("查询中");
            }

            @Override
            protected void _onNext(BasePageBean<MeasureRecordBean> result) {
                // The whole `BasePageBean` page is passed on, so the view decides whether to
                // replace or append rows.
                mView.returnMeasureRecordList(result);
                mView.stopLoading();
            }

            @Override
            protected void _onError(ApiException e) {
                mView.stopLoading();
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));

    }

    /**
     * 保存量尺记录
     * @param measureRecordName
     * @param measureRecordContent
     */
    @Override
    public void loadSaveMeasureRecordRequest(String measureRecordName, String measureRecordContent) {
        // Only the `ResultBean` comes back; the saved record is not returned, so the view must
        // refetch to show it.
        mRxManage.add(mModel.saveMeasureRecord(measureRecordName,measureRecordContent).subscribe(new RxSubscribers<ResultBean>(mContext,true) {

            @Override
            protected void _onNext(ResultBean result) {
                mView.returnSaveMeasureRecordResult(result);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));

    }

    @Override
    public void loadScaleHostListRequest() {
        // No loading indicator is shown for this request, unlike the other `false` calls here; the
        // host list arrives quietly in the background.
        mRxManage.add(mModel.getScaleHostList().subscribe(new RxSubscribers<List<HostBean>>(mContext,false) {

            @Override
            protected void _onNext(List<HostBean> result) {
                mView.returnScaleHostListResult(result);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * 查询量尺记录详情
     *
     * @param targetId
     */
    @Override
    public void loadScaleRecordDetailRequest(int targetId) {
        // Uses `true` with no `onStart` override, so this screen shows no loading state of its own
        // while the detail loads.
        mRxManage.add(mModel.getScaleRecordDetail(targetId).subscribe(new RxSubscribers<MeasureDetailRsp>(mContext,true) {

            @Override
            protected void _onNext(MeasureDetailRsp result) {
                mView.returnScaleRecordDetailResult(result);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));
    }

    /**
     * 编辑量尺记录
     * @param measureRecordId
     * @param measureRecordName
     * @param measureRecordContent
     */
    @Override
    public void loadEditMeasureRecordRequest(int measureRecordId, String measureRecordName, String measureRecordContent) {
        // The id, name and content are passed straight to the model; the view gets only the
        // `ResultBean`.
        mRxManage.add(mModel.editMeasureRecord(measureRecordId,measureRecordName,measureRecordContent).subscribe(new RxSubscribers<ResultBean>(mContext,true) {
            @Override
            protected void _onNext(ResultBean result) {
                mView.returnEditMeasureRecordResult(result);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));

    }

    /**
     * 删除量尺记录
     * @param position
     * @param measureRecordId
     */
    @Override
    public void loadDelMeasureRecordRequest(final int position, int measureRecordId) {
        // Takes `position` first and the record id second, the reverse of `HostPresenter`'s
        // delete. Only `position` is captured and echoed back, so the view must map it to its row.
        mRxManage.add(mModel.delMeasureRecord(measureRecordId).subscribe(new RxSubscribers<ResultBean>(mContext,true) {

            @Override
            protected void _onNext(ResultBean result) {
                mView.returnDelMeasureRecordResult(position,result);
            }

            @Override
            protected void _onError(ApiException e) {
                mView.showErrorTip(e.getCode(), e.getDisplayMessage());
            }
        }));

    }
}
