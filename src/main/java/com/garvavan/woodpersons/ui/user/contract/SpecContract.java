/*
 * Declares the model-view-presenter contract for listing specs and deleting one by id. Each
 * Presenter request drives one Model Observable, whose result goes to the matching View callback.
 */
package com.garvavan.woodpersons.ui.user.contract;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SpecBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface SpecContract {

    interface Model extends BaseModel {
        Observable<List<SpecBean>> getMySpecList();
        Observable<ResultBean> deleteSpec(int specId);
    }

    interface View extends BaseView {
        void returnMySpecListResult(List<SpecBean> resultBeans);
        /**
         * Only the ResultBean arrives here, so a View that must drop the deleted entry needs to
         * remember which specId it asked to delete.
         */
        void returnDeleteSpecResult(ResultBean resultBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadMySpecListRequest();

        public abstract void loadDeleteSpecRequest(int specId);
    }
}
