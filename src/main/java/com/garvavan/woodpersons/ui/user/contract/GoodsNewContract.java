/*
 * Declares the model-view-presenter contract for a goods list filtered by type, status and
 * keyword, and for operations on a single product. Each Presenter method maps to one Model
 * Observable and one View callback.
 */
package com.garvavan.woodpersons.ui.user.contract;

import com.garvavan.woodpersons.bean.GoodsMsgBeanRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import rx.Observable;

public interface GoodsNewContract {

    interface Model extends BaseModel{
        Observable<GoodsMsgBeanRsp> loadGoodsMsgProduct(int type, String status, String keyword, int pageIndex, int pageSize);
        Observable<ResultBean> loadOperateGoods(int productId, String operation, int channel);
    }

    interface View extends BaseView{
        void returnGoodsMsgProductResult(GoodsMsgBeanRsp goodsAll);
        /**
         * loadOperateGoods emits only a ResultBean, so the Presenter has to supply operation and
         * productType from its request arguments or its own state.
         */
        void returnOperateDataResult(int productType, String operation, ResultBean mResultBean);
    }

    abstract class Presenter extends BasePresenter<View, Model>{
        public abstract void loadGoodsMsgProductRequest(int type, String status, String keyword, int pageIndex, int pageSize);
        public abstract void loadOperateDataRequest(int productId, String operation, int channel);
    }

}
