/*
 * MVP contract for the publish screens. The view receives the results of adding, updating and
 * deleting train or product data, plus lookup lists. The model returns an Observable for each
 * call, and the presenter declares one request method per model call with matching parameters.
 */
package com.garvavan.woodpersons.ui.publishx.contract;

import com.garvavan.woodpersons.bean.AllPositionBean;
import com.garvavan.woodpersons.bean.ProductInfoRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.TrainListAndUserInfo;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface PublishContract {
    interface View extends BaseView {
        //执行发布操作返回
        void returnAddPublishResult(ResultBean bean);

        void returnUpdPublishResult(ResultBean bean);

        //返回相关的数据列表
        void returnPublishDataInfo(TrainListAndUserInfo bean);

        void returnDelProductSpecResult(ResultBean bean);

        //返回查询结果
        void returnProductInfoResult(ProductInfoRsp rsp, int type);

        //到货计划仓库列表
        void returnGetStoreListByPortidReturn(List<AllPositionBean> list);
    }

    interface Model extends BaseModel {
        /**
         * Create call: the train fields are passed as strings, extra form parts as a map of OkHttp
         * RequestBody values keyed by string, plus an int type.
         */
        Observable<ResultBean> addPublishTrainData(
                String trainno, String plannum, String plandate
                , String linename, Map<String, RequestBody> params, int type);

        /**
         * Update call: takes the same inputs as the create call, plus the record id and
         * boardcount.
         */
        Observable<ResultBean> updPublishTrainData(
                int id, String trainno, String plannum, String plandate, String linename
                , String boardcount, Map<String, RequestBody> params, int type);

        //用户获取数据
        Observable<TrainListAndUserInfo> getPublishDataInfo(int type);

        Observable<ResultBean> delProductSpec(int tid);

        Observable<ProductInfoRsp> loadRailwayInfoData(int type, int upload);

        /**
         * Its List result matches the type that returnGetStoreListByPortidReturn receives in the
         * View.
         */
        Observable<List<AllPositionBean>> loadGetStoreListByPortid(int position);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Request methods mirror the Model signatures one for one; the two write requests take the
         * same multipart map and type as the Model calls.
         */
        public abstract void addPublishResultRequest(String trainno, String plannum, String plandate
                , String linename, Map<String, RequestBody> params, int type);

        public abstract void updPublishResultRequest(int id, String trainno, String plannum, String plandate
                , String linename, String boardcount, Map<String, RequestBody> params, int type);

        //用于获取数据
        public abstract void loadPublishDataInfoRequest(int type);

        public abstract void delProductSpecRequest(int tid);

        public abstract void loadRailwayInfoDataRequest(int type, int upload);

        public abstract void loadGetStoreListByPortidRequest(int position);


    }

}
