/*
 * Declares the view, presenter and model for the message home screen. Every presenter request
 * returns void and has a model counterpart with the same parameters that returns an rx Observable.
 * The View's return callbacks take the same bean types. So loadHomeIndexMsgListRequest pairs with
 * getHomeIndexMsgList and returnHomeIndexMsgList, and loadHomeIndexMsgListNewRequest pairs with
 * getHomeIndexMsgList95 and returnHomeIndexMsgNewList. The View also has scrolltoTop and
 * changeCity, which no request here feeds.
 */
package com.garvavan.woodpersons.ui.main.contract;

import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.HomeMenu;
import com.garvavan.woodpersons.bean.MsgBeanRsp;
import com.garvavan.woodpersons.bean.MsgHomeBean;
import com.garvavan.woodpersons.bean.MsgHomeNewBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

/**
 * description 消息首页契约
 */

public interface HomeContract {
    interface View extends BaseView{
        void returnHomeIndexMsgList(MsgHomeBean data);

        void scrolltoTop(int index);

        void changeCity(CityBean cityBean);

        void returnHomeMenuList(List<HomeMenu> homeMenuList);

        void returnHomeIndexMsgNewList(MsgHomeNewBean data);

        void returnHomeMsgNewList(MsgBeanRsp data);
    }
    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void loadHomeMenuListRequest();

        public abstract void loadHomeIndexMsgListRequest(int startRow, int pageSize, String prdTime, String trainTime, String contact);

        /**
         * Shares its first five parameters with loadHomeIndexMsgListRequest and
         * loadHomeMsgNewListRequest, then adds stime, attname, goodid, arron and cityid. The model
         * counterpart getHomeIndexMsgList95 takes the same ten in the same order.
         */
        public abstract void loadHomeIndexMsgListNewRequest(int startRow, int pageSize, String prdTime, String trainTime, String contact,String stime,int attname,int goodid,int arron,int cityid);

        abstract public void loadHomeMsgNewListRequest(int startRow, int pageSize, String prdTime, String trainTime, String contact);
    }
    interface Model extends BaseModel{

        Observable<List<HomeMenu>> loadHomeMenuList();

        Observable<MsgHomeBean> getHomeIndexMsgList(int startRow, int pageSize, String prdTime, String trainTime, String contact);

        Observable<MsgHomeNewBean> getHomeIndexMsgList95(int startRow, int pageSize, String prdTime, String trainTime, String contact,String stime,int attname,int goodid,int arron,int cityid);

        Observable<MsgBeanRsp> loadHomeMsgNewList(int startRow, int pageSize, String prdTime, String trainTime, String contact);
    }
}
