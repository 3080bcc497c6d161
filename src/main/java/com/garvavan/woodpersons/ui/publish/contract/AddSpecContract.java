/*
 * Declares the three MVP roles for creating and editing specifications. View callbacks receive
 * results, Model methods return rx Observables, and an abstract Presenter is bound to both through
 * BasePresenter. The Presenter's request methods all return void, so any outcome can reach the
 * screen only through the View's return callbacks. Host and product specs have separate detail
 * loads and edits, and new specs can be added singly or as a list.
 */
package com.garvavan.woodpersons.ui.publish.contract;

import com.garvavan.woodpersons.bean.AddSpecResult;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SpecBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface AddSpecContract {

    interface View extends BaseView {
        void returnWoodBaseListResult(WoodBase bean);

        void returnHostSpecDetail(SpecBean spec);

        void returnProductSpecDetail(SpecBean spec);

        void returnAddHostSpecResult(ResultBean resultBean);
        /**
         * Unlike the other result callbacks, this one takes a typed ResultBean holding a list of
         * AddSpecResult, matching the return type of addSpecData below.
         */
        void returnAddSpecDataResult(ResultBean<List<AddSpecResult>> resultBean);
        void returnEditHostSpecResult(ResultBean resultBean);
        void returnEditProductSpecResult(ResultBean resultBean);
    }

    interface Model extends BaseModel {
        Observable<WoodBase> getWoodBaseList();

        Observable<SpecBean> loadHostSpecDetailById(int specid); // 获取货源编辑详情

        Observable<SpecBean> loadProductSpecDetailById(int specid); // 获取现货编辑详情

        /**
         * A single host spec is sent as loose ids, names, sex and display values, whereas the edit
         * calls below take a whole SpecBean.
         */
        Observable<ResultBean> addHostSpec(int stuffid, int lenid, String stuffname, String lenname, String kindname, String brandname, String gradename, String spec, int sex, String display);

        Observable<ResultBean> editHostSpec(SpecBean specbean);

        /**
         * Product edits pass an extra int type next to the bean; host edits pass the bean alone.
         */
        Observable<ResultBean> editProductSpec(int type, SpecBean specBean);

        Observable<ResultBean<List<AddSpecResult>>> addSpecData(List<SpecBean> specbean);

    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void addHostSpecRequest(int stuffid, int lenid, String stuffname, String lenname, String kindname, String brandname, String gradename, String spec, int sex, String display);
        public abstract void editHostSpecRequest(SpecBean specBean);
        public abstract void editProductSpecRequest(int type, SpecBean specBean);

        public abstract void addSpecDataRequest(List<SpecBean> specBean);
        public abstract void getWoodBaseListRequest();

        public abstract void getProductSpecDetailRequest(int specid);

        public abstract void getHostSpecDetailRequest(int specid);
    }
}
