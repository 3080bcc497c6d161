/*
 * Declares the same operator upload, car-number lookup and video submission as OperatorContract in
 * this package, with matching signatures, but has no wood base list. Model calls return rx
 * Observables, and the void Presenter requests leave results to the View callbacks.
 */
package com.garvavan.woodpersons.ui.publish.contract;

import com.garvavan.woodpersons.bean.OperatorCarnumBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface OperatorSubContract {

    interface View extends BaseView{
        void returnOperatorUploadProduct(ResultBean bean);
        void returnSpecByCarnumResult(OperatorCarnumBean bean);
        /**
         * The long next to the result matches the timeo argument of submitVideoRequest, which the
         * Model's submitVideoByOperator does not take.
         */
        void returnsubmitVideoResult(ResultBean bean,long time);
    }
    interface Model extends BaseModel{
        /**
         * The ten arguments are positional, with several adjacent strings, so callers must keep
         * exactly the declared order, which the Presenter request below repeats.
         */
        Observable<ResultBean> operatorUploadProduct(String lotnum,String carnum,int storeid,String cardname,int sex,String remark,int purpose,int cardnum,String kindName,String brandName);
        Observable<OperatorCarnumBean> getSpecByCarnum( String carnum);
        Observable<ResultBean> submitVideoByOperator(int videoType, String content, Map<String, RequestBody> picParams);
    }

    abstract static class Presenter extends BasePresenter<View,Model>{
        public abstract void operatorUploadProductRequest(String lotnum,String carnum,int storeid,String cardname,int sex,String remark,int purpose,int cardnum,String kindName,String brandName);
        public abstract void getSpecByCarnumRequest( String carnum);
        public abstract void submitVideoRequest(int videoType, String content, Map<String, RequestBody> picParams, long timeo);    }
}
