/*
 * Declares the view, presenter and model for a detail screen with three requests: goods info by
 * message id, message info by message id, and a product subscription by phone, product id and
 * expiry date. Each presenter request returns void and pairs with a model method that yields an rx
 * Observable. It also pairs with a View callback that receives the same type.
 */
package com.garvavan.woodpersons.ui.main.contract;

import com.garvavan.woodpersons.bean.GoodsInfo;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import rx.Observable;

public interface DetailContact {
    interface View extends BaseView {
        void returnRailwayInfoData(GoodsInfo goodsInfo);
        void returnMsgInfoData(HomeMsgBean object);
        void returnAddProductRssResult(ResultBean resultBean);
    }

    abstract class Presenter extends BasePresenter<DetailContact.View, DetailContact.Model> {
        public abstract void loadRailwayInfoDataRequest(int msgid);
        public abstract void loadMsgInfoDataRequest(int msgId);
        public abstract void loadAddProductRssRequest(String phone, String productid, String expirydate);
    }

    interface Model extends BaseModel {
        Observable<GoodsInfo> loadRailwayInfoData(int msgid);
        Observable<HomeMsgBean> loadMsgInfoData(int msgId);
        Observable<ResultBean> loadAddProductRss(String phone, String productid, String expirydate);
    }
}
