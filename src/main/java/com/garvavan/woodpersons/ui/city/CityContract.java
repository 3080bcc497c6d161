/*
 * Declares the MVP contract for the city picker: the Presenter, holding a View and a Model, starts
 * a load through loadCityListRequest, the Model supplies an rx Observable of CityRsp, and the View
 * receives the result in returnCityList.
 */
package com.garvavan.woodpersons.ui.city;

import com.garvavan.woodpersons.bean.CityRsp;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import rx.Observable;

public interface CityContract {

    interface View extends BaseView {

        void returnCityList(CityRsp rsp);
    }
    interface Model extends BaseModel{
        Observable<CityRsp> loadCityList();
    }

    abstract  class Presenter extends BasePresenter<View,Model>{

        public abstract void loadCityListRequest();
    }

}
