/*
 * Defines the model–view–presenter contract for managing scale hosts: listing, deleting, editing
 * and adding them. Model methods return rx Observables of server results. Presenter load methods
 * start those requests, and View return methods receive the results. Delete carries extra context:
 * hostType goes into the presenter request, and position and hostType come back in the view
 * callback.
 */
package com.garvavan.woodpersons.ui.calculator.contract;

import com.garvavan.woodpersons.bean.HostBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface HostContract {

    interface Model extends BaseModel {
        Observable<List<HostBean>> getScaleHostList();

        /**
         * Takes only the id, so hostType from the presenter request is not passed to the model.
         */
        Observable<ResultBean> delScaleHost(int id);

        Observable<ResultBean> editScaleHost(int id, String hostCode, String hostNo);

        Observable<ResultBean> addScaleHost(String hostCode, String hostNo);
    }

    interface View extends BaseView {
        void returnScaleHostListResult(List<HostBean> result);

        /**
         * Gets the row position and hostType back alongside the result, so the view can update the
         * right entry.
         */
        void returnDelScaleHostResult(int position, int hostType, ResultBean result);

        void returnEditScaleHostResult(ResultBean result);

        void returnAddScaleHostResult(ResultBean result);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void loadGetScaleHostListRequest();

        /**
         * hostType is extra context beyond the id the model needs for the delete.
         */
        public abstract void loadDelScaleHostRequest(int id, int hostType);

        public abstract void loadEditScaleHostRequest(int id, String hostCode, String hostNo);

        public abstract void loadAddScaleHostRequest(String hostCode, String hostNo);
    }
}
