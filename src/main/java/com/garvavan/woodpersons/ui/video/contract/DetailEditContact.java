/*
 * Defines the detail screen's MVP pieces. The Presenter takes a detail request or a subscription
 * request and calls the matching Model method, which returns an rx Observable. The result reaches
 * the View through its return callback. BasePresenter types the Presenter on this View and Model.
 */
package com.garvavan.woodpersons.ui.video.contract;

import com.garvavan.woodpersons.bean.DetailnfoRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import rx.Observable;

/**
 * 详情contract
 */
public interface DetailEditContact {

    interface View extends BaseView {

        /***
         * 详情结果
         */
        void returnDetailInfoData(DetailnfoRsp resultBean);

        /***
         *  动态订阅结果
         */
        void returnAddProductRssResult(ResultBean resultBean);

    }

    interface Model extends BaseModel {
        /****
         * 详情结果
         */
        Observable<DetailnfoRsp> loadDetailInfoData(int id, String title);

        /*****
         * 动态订阅结果
         */
        Observable<ResultBean> loadAddProductRss(String loginInfoId, String keyword, String publicField);
    }


    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 详情结果
         */
        public abstract void loadDetailInfoDataRequest(int id, String title);


        /**
         * 动态订阅结果
         */
        public abstract void loadAddProductRssRequest(String loginInfoId, String keyword, String publicField);


    }
}
