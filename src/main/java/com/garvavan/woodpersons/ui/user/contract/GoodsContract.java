/*
 * Declares the model-view-presenter contract for goods data. Model calls return rx Observables,
 * each Presenter request method pairs with one Model call, and each View return callback receives
 * that call's bean. BasePresenter<View, Model> ties one Presenter to one View and one Model.
 */
package com.garvavan.woodpersons.ui.user.contract;

import com.garvavan.woodpersons.bean.GoodsBeanRsp;
import com.garvavan.woodpersons.bean.GoodsMsgBeanRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import rx.Observable;

@SuppressWarnings("ALL")
public interface GoodsContract {
    /**
     * 数据交互
     * */
    interface Model extends BaseModel{
        Observable<GoodsBeanRsp> loadGoodsProduct(int type, int currentPage, int pageSize);
        Observable<ResultBean> updateStatus(int id,int status, int type);
        /**
         * Takes type before goodsId, the same order as loadRefreshDataRequest, so the Presenter
         * can forward its arguments as they are.
         */
        Observable<ResultBean> refreshData(int type, int goodsId);
        Observable<GoodsMsgBeanRsp> loadGoodsMsgProduct(int type, int currentPage, int pageSize);
    }

    /**
     * 主要逻辑
     * */
    interface View extends BaseView{
        void returnGoodsProductResult(GoodsBeanRsp goodsStatus);
        /**
         * The Model's updateStatus emits only a ResultBean, so the id and type here have to be
         * carried over from the Presenter's request arguments.
         */
        void returnUpdateStatusDataResult(int id, int type, ResultBean rs);
        void returnRefreshDataResult(int type, ResultBean rs);
        void returnGoodsMsgProductResult(GoodsMsgBeanRsp goodsMsg);
    }

    /**
     * 中介者
     * */
    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void loadGoodsProductRequest(int type, int currentPage, int pageSize);
        public abstract void loadUpdateStatusRequest(int id, int status, int type);
        public abstract void loadRefreshDataRequest(int type, int goodsId);
        public abstract void loadGoodsMsgProductRequest(int type, int currentPage, int pageSize);
    }
}
