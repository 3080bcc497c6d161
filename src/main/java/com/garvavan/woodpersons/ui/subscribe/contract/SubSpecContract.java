/*
 * Declares the model, view and presenter roles for spec subscriptions, with five operations: list,
 * add, detail, update and delete. Adding takes the route and goods fields as separate arguments:
 * start and end spot and station, the date range, the categories and the car number. Updating
 * takes one JSON body, so the add and update paths build their request data differently. Results
 * reach the view as a SubBean list, a single SubBean, or a ResultBean for the calls that change
 * data.
 */
package com.garvavan.woodpersons.ui.subscribe.contract;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SubBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface SubSpecContract {

    interface Model extends BaseModel {
         Observable<List<SubBean>> loadSubList(int type);
        /**
         * startSpotid and type are the only int arguments; everything else, the dates included, is
         * passed as text.
         */
        Observable<ResultBean> addSubSpecData( String startSpot, int startSpotid, int type,String startStation,
                                              String endSpot, String endStation,
                                              String startDate, String endDate, String bigCategory,
                                             String checkedCategory,String carnum);

        Observable<SubBean> getSubDetailInfo(int id,int type);

        Observable<ResultBean> updSubSpecData(String jsonBody);

        Observable<ResultBean> deleteSub( int id);
    }

    interface View extends BaseView {

        void returnSubList(List<SubBean> datas);

        void returnAddSubSpecResult(ResultBean datas);
        void returnGetSubDetaiInfoResult(SubBean datas);
        void returnUpdSubSpecDataResult(ResultBean datas);
        void returnDeleteSubResult(ResultBean datas);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void loadSubListRequest(int type);
        /**
         * Mirrors addSubSpecData argument for argument, in the same order, so a presenter can
         * forward them unchanged.
         */
        public abstract void loadAddSubSpecDataRequest( String startSpot, int startSpotid, int type,String startStation, String endSpot, String endStation,
                                               String startDate, String endDate, String bigCategory,
                                                        String checkedCategory,String carnum);
        public abstract void loadGetSubDetailInfoRequest(int id,int type);
        public abstract void loadUpdSubSpecDataRequest(String jsonBody);
        public abstract void loadDeleteSubRequest( int id);

    }

}
