/*
 * Handles the video list and video detail requests. Each public method passes its arguments
 * unchanged to the matching model call and subscribes with an RxSubscribers built with false. It
 * adds the subscription to mRxManage and forwards the emitted value or ApiException to the view.
 * The four list requests share one shape: onStart shows the loading text, _onNext hands the
 * LittleMineVideoInfo to a callback specific to that request and then stops loading, and _onError
 * stops loading before showing the error code and message. The two detail overloads show no
 * loading and deliver a ResultBean to the same returnGetVideoDetailResult callback, so that
 * callback alone does not say which overload produced it.
 */
package com.garvavan.woodpersons.ui.video.presenter;

import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.ui.video.contract.VideoContract;

public class VideoProsenter extends VideoContract.Presenter {

    /**
     * Only calls the superclass; the override adds no behaviour of its own.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void loadHomeVideoListRequest(int pagesize, int currentpage) {

        // pagesize and currentpage are forwarded as given. Loading is shown on every call, so a
        // view that calls this once per page sees the indicator for each page, not only the first.
        mRxManage.add(mModel.loadHomeVideoList(pagesize, currentpage)
                .subscribe(new RxSubscribers<LittleMineVideoInfo>
                        (mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("查询中...");
                    }

                    @Override
                    protected void _onNext(LittleMineVideoInfo littleMineVideoInfo) {
                        // The list reaches the view before stopLoading, so the view already holds
                        // the new data when the indicator is dismissed.
                        mView.returnHomeVideoList(littleMineVideoInfo);
                        mView.stopLoading();
                    }


                    @Override
                    protected void _onError(ApiException ex) {

                        // The error path also stops loading first, so a failed request does not
                        // leave the indicator showing behind the error tip.
                        mView.stopLoading();
                        mView.showErrorTip(ex.getCode(), ex.getDisplayMessage());
                    }
                }));
    }

    @Override
    public void loadVideoListByTrainNumRequest(int pagesize, int currentpage, String trainnum, String date1, String date2, int flag) {
        // trainnum, both date strings and flag are forwarded unchanged; no date format or range
        // check is made here.
        mRxManage.add(mModel.loadVideoListByTrainNum(pagesize, currentpage, trainnum, date1, date2, flag)
                .subscribe(new RxSubscribers<LittleMineVideoInfo>
                        (mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("查询中...");
                    }

                    @Override
                    protected void _onNext(LittleMineVideoInfo littleMineVideoInfo) {
                        mView.returnVideoListByTrainNumResult(littleMineVideoInfo);
                        mView.stopLoading();
                    }


                    @Override
                    protected void _onError(ApiException ex) {

                        mView.stopLoading();
                        mView.showErrorTip(ex.getCode(), ex.getDisplayMessage());
                    }
                }));
    }

    @Override
    public void loadVideoListByPositionRequest(int pagesize, int currentpage,
                                               int shipinflag,
                                               String positionid, int cameraid) {
        // shipinflag comes before positionid and cameraid, in the same order as this method's own
        // parameters.
        mRxManage.add(mModel.loadVideoListByPosition(pagesize, currentpage, shipinflag, positionid, cameraid)
                .subscribe(new RxSubscribers<LittleMineVideoInfo>
                        (mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("查询中...");
                    }

                    @Override
                    protected void _onNext(LittleMineVideoInfo littleMineVideoInfo) {
                        mView.returnVideoListByPositionResult(littleMineVideoInfo);
                        mView.stopLoading();

                    }

                    @Override
                    protected void _onError(ApiException ex) {

                        mView.stopLoading();
                        mView.showErrorTip(ex.getCode(), ex.getDisplayMessage());
                    }
                }));
    }

    @Override
    public void loadVideoListByStoreRequest(int pagesize, int currentpage, String storeid, int shipinflag) {
        // Here storeid comes before shipinflag, the reverse of the position request, so callers
        // must follow this method's signature and not the other one's.
        mRxManage.add(mModel.loadGetVideoListBystore(pagesize, currentpage, storeid, shipinflag)
                .subscribe(new RxSubscribers<LittleMineVideoInfo>
                        (mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("查询中...");
                    }

                    @Override
                    protected void _onNext(LittleMineVideoInfo littleMineVideoInfo) {
                        mView.returnVideoListByStoreResult(littleMineVideoInfo);
                        mView.stopLoading();

                    }

                    @Override
                    protected void _onError(ApiException ex) {

                        mView.stopLoading();
                        mView.showErrorTip(ex.getCode(), ex.getDisplayMessage());
                    }
                }));
    }

    @Override
    public void loadGetVideoDetailRequest() {
        // There is no onStart override in this no-argument overload, so no loading indicator is
        // shown and none has to be stopped.
        mRxManage.add(mModel.loadGetVideoDetail()
                .subscribe(new RxSubscribers<ResultBean>
                        (mContext, false) {

                    @Override
                    protected void _onNext(ResultBean resultBean) {
                        // The other overload uses the same callback, so the view handles both
                        // detail results in one place.
                        mView.returnGetVideoDetailResult(resultBean);
                    }

                    @Override
                    protected void _onError(ApiException ex) {
                        mView.showErrorTip(ex.getCode(), ex.getDisplayMessage());
                    }
                }));
    }

    @Override
    public void loadGetVideoDetailRequest(String traincanguid, int cameraid, int flag) {
        // traincanguid, cameraid and flag pass straight to the model, and errors go to
        // showErrorTip without any loading state being touched.
        mRxManage.add(mModel.loadGetVideoDetail(traincanguid, cameraid, flag)
                .subscribe(new RxSubscribers<ResultBean>
                        (mContext, false) {

                    @Override
                    protected void _onNext(ResultBean resultBean) {
                        mView.returnGetVideoDetailResult(resultBean);
                    }

                    @Override
                    protected void _onError(ApiException ex) {
                        mView.showErrorTip(ex.getCode(), ex.getDisplayMessage());
                    }
                }));
    }
}
