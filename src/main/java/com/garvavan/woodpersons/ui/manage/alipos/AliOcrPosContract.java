/*
 * Connects the OCR wagon-position screen to its data source and presenter. View receives the
 * recognition result and the update result, and Model returns Rx Observables for a multipart
 * recognition upload and for saving edited wagon rows. Presenter subscribes to Model and forwards
 * each outcome to View.
 */
package com.garvavan.woodpersons.ui.manage.alipos;

import com.garvavan.woodpersons.bean.CarnumPosBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 阿里OCR车皮信息识别
 */
public interface AliOcrPosContract {

    interface View extends BaseView {

        void returnOcrCarnumPosDataResult(ResultBean<List<CarnumPosBean>> result);

        void returnUpdateCarnumInputResult(ResultBean result);
    }

    interface Model extends BaseModel {

        /**
         * The map holds the multipart request parts, keyed by part name.
         */
        Observable<ResultBean<List<CarnumPosBean>>> getOcrCarnumPosData(Map<String, RequestBody> map);

        /**
         * Sends the full list of wagon rows together with an int id and emits the server's result.
         */
        Observable<ResultBean> updateCarnumInput(int typeID,List<CarnumPosBean> list);
    }

    abstract class Presenter extends BasePresenter<AliOcrPosContract.View, AliOcrPosContract.Model> {

        public abstract void getOcrCarnumPosDataRequest(Map<String, RequestBody> map);

        public abstract void updateCarnumInputRequest(int typeID,List<CarnumPosBean> list);
    }

}
