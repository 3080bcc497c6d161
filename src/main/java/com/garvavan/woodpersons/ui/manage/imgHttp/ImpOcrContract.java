/*
 * Defines how the OCR upload screen's parts talk to each other: the presenter's two request
 * methods call the matching model Observables, and results come back through the view's two return
 * callbacks. Errors use the view's showErrorTip.
 */
package com.garvavan.woodpersons.ui.manage.imgHttp;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface ImpOcrContract {
    interface Model extends BaseModel {
        Observable<List<WoodBase.PositionBean>> getPositionList(int portid);
        /**
         * Arguments pass through unchanged from the presenter's addOcrRecordRequest, where the
         * third argument is named path.
         */
        Observable<ResultBean> addOcrRecord(int portid, int imp_posid, String imp_filepath, Map<String, RequestBody> map);
    }

    interface View extends BaseView {
        void returnPositionListResult(List<WoodBase.PositionBean> positionBeanList);
        void returnAddOcrRecordResult(ResultBean resultBean);
    }

    abstract class Presenter extends BasePresenter<ImpOcrContract.View, ImpOcrContract.Model> {
        public abstract void getPositionListRequest(int portid);
        public abstract void addOcrRecordRequest(int portid, int imp_posid, String path, Map<String, RequestBody> map);
    }
}
