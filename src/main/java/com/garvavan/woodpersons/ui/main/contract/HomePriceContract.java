/*
 * Declares the view, presenter and model for a per-city price list. The presenter's request takes
 * only a city id and returns void. The model's method yields an rx Observable of CityPriceBean
 * lists, the type returnCityNewPriceList receives.
 */
package com.garvavan.woodpersons.ui.main.contract;

import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.CityPriceBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

/**
 * description 消息首页契约
 */

public interface HomePriceContract {
    interface View extends BaseView{
        void returnCityNewPriceList(List<CityPriceBean> data);

        void scrolltoTop(int index);

        void changeCity(CityBean cityBean);
    }
    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void loadCityNewPriceRequest(int cityId);
    }
    interface Model extends BaseModel{

        Observable<List<CityPriceBean>> loadCityNewPriceList(int cityId);
    }
}
