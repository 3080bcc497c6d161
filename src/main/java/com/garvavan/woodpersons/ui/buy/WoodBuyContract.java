package com.garvavan.woodpersons.ui.buy;

import com.garvavan.woodpersons.bean.BasePageBean;
import com.garvavan.woodpersons.bean.BuyBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBuyBaseBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import rx.Observable;

/**
 * Ties the buy request (求购) screens together: the list of all buy requests (Model, View,
 * Presenter), my buy requests by status (MyModel, MyView, MyPresenter) and the add/edit form
 * (OperModel, OperView, OperPresenter). Lists are paged by the updatetime and buyid cursor the
 * previous page returned.
 */
public interface WoodBuyContract {

    interface Model extends BaseModel {
        Observable<BasePageBean<BuyBean>> loadGetWoodBuyList(int portid, String updatetime, int buyid);
    }

    interface View extends BaseView {
        void returnGetWoodBuyListReault(BasePageBean<BuyBean> bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadGetWoodBuyListRequest(int portid, String updatetime, int buyid);
    }

    interface MyModel extends BaseModel {
        Observable<BasePageBean<BuyBean>> loadGetMyWoodBuyList(int rgstatus, String updatetime, int buyid);

        Observable<ResultBean> loadPutBuy(int buyid);

        Observable<ResultBean> loadOutBuy(int buyid);
    }

    /**
     * The put-up and take-down results come back with the row position the request was made for.
     */
    interface MyView extends BaseView {
        void returnGetMyWoodBuyListReault(BasePageBean<BuyBean> bean);

        void returnPutBuyReault(ResultBean bean, int position);

        void returnOutBuyReault(ResultBean bean, int position);
    }

    abstract class MyPresenter extends BasePresenter<MyView, MyModel> {
        public abstract void loadGetMyWoodBuyListRequest(int rgstatus, String updatetime, int buyid);

        public abstract void loadPutBuyRequest(int buyid, int position);

        public abstract void loadOutBuyRequest(int buyid, int position);
    }

    /**
     * buyid 0 enters the form for a new request; the add and edit calls send the form as one JSON
     * string.
     */
    interface OperModel extends BaseModel {
        Observable<WoodBuyBaseBean> loadEnterBuyWithData(int buyid);

        Observable<ResultBean> loadAddBuyData(String req);

        Observable<ResultBean> loadEditBuyData(String req);
    }

    interface OperView extends BaseView {
        void returnEnterBuyWithDataReault(WoodBuyBaseBean result);

        void returnAddBuyDataReault(ResultBean result);

        void returnEditBuyDataReault(ResultBean result);
    }

    abstract class OperPresenter extends BasePresenter<OperView, OperModel> {
        public abstract void loadEnterBuyWithDataRequest(int buyid);

        public abstract void loadAddBuyDataRequest(String req);

        public abstract void loadEditBuyDataRequest(String req);
    }
}
