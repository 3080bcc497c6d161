/*
 * Declares the model, view and presenter roles for car-number subscriptions, the contract
 * SubCarnumFragment implements as its view. The model returns RxJava Observables for six
 * operations: list, add, fetch detail, update, delete and renew. Each presenter request method has
 * a matching model call and a view callback that receives its result. Add, update, delete and
 * renew report a ResultBean, while the list and detail calls deliver SubBean data.
 */
package com.garvavan.woodpersons.ui.subscribe.contract;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SubBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface SubCarnumContract {

    interface Model extends BaseModel {
        /**
         * The type argument selects the subscription kind; SubCarnumFragment always passes 3 here.
         */
        Observable<List<SubBean>> loadSubList(int type);

        Observable<ResultBean> addSubCarnumData(String carnum, String startDate, String endDate);

        Observable<SubBean> getSubDetailInfo(int id,int type);

        /**
         * Takes the same fields as addSubCarnumData, plus the id of the existing subscription.
         */
        Observable<ResultBean> updSubCarnumData(int id,String carnum, String startDate, String endDate);

        Observable<ResultBean> deleteSub( int id);

        /**
         * Renew takes only the id; the fragment sends it only after the user confirms a dialog.
         */
        Observable<ResultBean> renewSub( int id);
    }

    interface View extends BaseView {

        void returnSubList(List<SubBean> datas);

        void returnAddSubCarnumResult(ResultBean datas);
        void returnGetSubDetaiInfoResult(SubBean datas);
        void returnUpdSubCarnumDataResult(ResultBean datas);
        void returnDeleteSubResult(ResultBean datas);
        void returnRenewSubResult(ResultBean datas);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void loadSubListRequest(int type);
        public abstract void loadAddSubCarnumDataRequest(String carnum, String startDate, String endDate);
        public abstract void loadGetSubDetailInfoRequest(int id,int type);//type==3 车皮
        public abstract void loadUpdSubCarnumDataRequest(int id,String carnum, String startDate, String endDate);
        public abstract void loadDeleteSubRequest( int id);
        public abstract void loadRenewSubRequest( int id);

    }

}
