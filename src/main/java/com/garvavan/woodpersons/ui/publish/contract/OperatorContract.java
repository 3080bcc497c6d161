/*
 * Declares the MVP roles for four operator actions: uploading a product by lot and car number,
 * looking up spec data by car number, loading the wood base list, and submitting a video. Model
 * calls return rx Observables and Presenter requests return void, so results can only come back
 * through the View callbacks.
 */
package com.garvavan.woodpersons.ui.publish.contract;

import com.garvavan.woodpersons.bean.OperatorCarnumBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface OperatorContract {

    interface View extends BaseView{
        void returnOperatorUploadProduct(ResultBean bean);
        void returnWoodBaseListResult(WoodBase bean);
        void returnSpecByCarnumResult(OperatorCarnumBean bean);
        /**
         * Besides the result, this callback takes a long, the same kind of value that
         * submitVideoRequest receives as its last argument.
         */
        void returnsubmitVideoResult(ResultBean bean,long time);
    }
    interface Model extends BaseModel{
        Observable<ResultBean> operatorUploadProduct(String lotnum,String carnum,int storeid,String cardname,int sex,String remark,int purpose,int cardnum,String kindName,String brandName);
        Observable<WoodBase> getWoodBaseList();
        Observable<OperatorCarnumBean> getSpecByCarnum( String carnum);
        /**
         * No time value is passed here; the trailing long exists only at the Presenter and View
         * levels.
         */
        Observable<ResultBean> submitVideoByOperator(int videoType, String content, Map<String, RequestBody> picParams);
    }

    abstract static class Presenter extends BasePresenter<View,Model>{
        public abstract void operatorUploadProductRequest(String lotnum,String carnum,int storeid,String cardname,int sex,String remark,int purpose,int cardnum,String kindName,String brandName);
        public abstract void getWoodBaseListRequest();
        public abstract void getSpecByCarnumRequest( String carnum);
        public abstract void submitVideoRequest(int videoType, String content, Map<String, RequestBody> picParams, long timeo);    }
}
