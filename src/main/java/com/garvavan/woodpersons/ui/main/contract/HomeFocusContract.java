/*
 * Declares the view, presenter and model for the followed-messages list. The single request pages
 * by startRow plus two refresh-time strings, and its model counterpart returns an rx Observable of
 * MsgBeanRsp. The View receives that type through returnHomeFocusMsgList, and FocusFragment
 * implements this View.
 */
package com.garvavan.woodpersons.ui.main.contract;

import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.MsgBeanRsp;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import rx.Observable;

/**
 * description 消息首页契约
 */

public interface HomeFocusContract {
    interface View extends BaseView{
        void returnHomeFocusMsgList(MsgBeanRsp data);
        void scrolltoTop(int index);
        void changeCity(CityBean cityBean);
    }
    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void loadHomeFocusMsgListRequest(int startRow, String prdTime, String trainTime);
    }
    interface Model extends BaseModel{

        Observable<MsgBeanRsp> loadHomeFocusMsgList(int startRow, String prdTime, String trainTime);

    }
}
