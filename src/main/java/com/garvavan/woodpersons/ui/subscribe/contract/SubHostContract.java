/*
 * Declares the model, view and presenter roles for host subscriptions. Besides the list, detail,
 * update and delete calls, it adds a recommended-host list that returns HostBean items. New or
 * changed subscriptions are sent as one JSON string rather than as separate fields. Each presenter
 * request method has a matching model Observable and a view callback that receives its result.
 */
package com.garvavan.woodpersons.ui.subscribe.contract;

import com.garvavan.woodpersons.bean.HostBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SubBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface SubHostContract {

    interface Model extends BaseModel {
        Observable<List<SubBean>> loadSubList(int type);

        Observable<List<HostBean>> loadRecommendHostList(int type);

        /**
         * hostJson carries the whole subscription as a single string, and the caller decides its
         * layout.
         */
        Observable<ResultBean> addSubHostData(String hostJson);

        Observable<SubBean> getSubDetailInfo(int id,int type);

        /**
         * Update pairs the subscription id with the same JSON form used for adding.
         */
        Observable<ResultBean> updSubHostData(int id,String hostJson);

        Observable<ResultBean> deleteSub( int id);
    }

    interface View extends BaseView {

        void returnSubList(List<SubBean> datas);
        void returnRecommendHostListResult(List<HostBean> datas);

        void returnAddSubHostResult(ResultBean datas);
        void returnGetSubDetaiInfoResult(SubBean datas);
        void returnUpdSubHostDataResult(ResultBean datas);

        void returnDeleteSubResult( ResultBean datas);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void loadSubListRequest(int type);
        public abstract void loadRecommendHostListRequest(int  type);
        public abstract void loadAddSubHostDataRequest(String hostJson);
        public abstract void loadGetSubDetailInfoRequest(int id,int type);
        public abstract void loadUpdSubHostDataRequest(int id,String hostJson);
        public abstract void loadDeleteSubRequest( int id);

    }

}
