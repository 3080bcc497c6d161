/*
 * Defines the model–view–presenter contract for weighing and measurement records. It covers
 * loading scale hosts and base info, saving a record, paging through records in a date range, and
 * deleting, loading or editing one record by scaleId. Each Model method returns an rx Observable.
 * Each Presenter load method pairs with one View return method that receives that result. Delete
 * passes the row position through the presenter so the view can act on that row.
 */
package com.garvavan.woodpersons.ui.calculator.contract;

import com.garvavan.woodpersons.bean.BaseCalcultorRsp;
import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.HostBean;
import com.garvavan.woodpersons.bean.MeasureDetailRsp;
import com.garvavan.woodpersons.bean.MeasureRecordBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface ScaleContract {

    interface Model extends BaseModel {
        Observable<List<HostBean>> getScaleHostList();

        Observable<BaseCalcultorRsp> getBaseInfoForScale(int channelCode);

        /**
         * Sends the record as one String, woodShowInfo, together with a monitor id.
         */
        Observable<ResultBean> saveMeasureRecord(String woodShowInfo, String monitorID);

        /**
         * Dates are passed as strings, and pageNum and pageSize select the page returned in a
         * BasePageBean.
         */
        Observable<BasePageBean<MeasureRecordBean>> getMeasureRecordList(String begDate, String endDate, int pageNum, int pageSize);

        /**
         * Only scaleId goes to the model, so position from loadDelMeasureRecordRequest exists just
         * for the view callback.
         */
        Observable<ResultBean> delMeasureRecord(int scaleId);

        Observable<MeasureDetailRsp> getScaleRecordDetail(int scaleId);

        Observable<ResultBean> editMeasureRecord(int scaleId, String barcode, String price);

    }

    interface View extends BaseView {
        void returnScaleHostListResult(List<HostBean> result);

        void returnBaseInfoForScaleResult(BaseCalcultorRsp result);

        void returnSaveMeasureRecordResult(ResultBean result);

        void returnMeasureRecordList(BasePageBean<MeasureRecordBean> result);

        /**
         * position is the one given to loadDelMeasureRecordRequest, returned so the view can
         * update that row.
         */
        void returnDelMeasureRecordResult(int position, ResultBean result);

        void returnScaleRecordDetailResult(MeasureDetailRsp result);

        void returnEditMeasureRecordResult(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadScaleHostListRequest();

        public abstract void loadBaseInfoForScaleRequest(int channelCode);

        public abstract void loadSaveMeasureRecordRequest(String woodShowInfo, String monitorID);

        /**
         * Arguments match getMeasureRecordList, and the page comes back through
         * returnMeasureRecordList.
         */
        public abstract void loadMeasureRecordListRequest(String begDate, String endDate, int pageNum, int pageSize);

        /**
         * Takes scaleId first, then position, which is the reverse of the order in
         * returnDelMeasureRecordResult.
         */
        public abstract void loadDelMeasureRecordRequest(int scaleId, int position);

        public abstract void loadScaleRecordDetailRequest(int scaleId);

        /**
         * barcode and price go to editMeasureRecord as strings, and the outcome arrives in
         * returnEditMeasureRecordResult.
         */
        public abstract void loadEditMeasureRecordRequest(int scaleId, String barcode, String price);

    }
}
