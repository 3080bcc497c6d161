/*
 * Declares a view, presenter and model trio for swiper data keyed by city id and token. The model
 * returns an rx Observable of the list, while the presenter's request returns nothing, so results
 * can reach the View only through returnSwiperData.
 */
package com.garvavan.woodpersons.ui.main.contract;

import com.garvavan.woodpersons.bean.SwiperData;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface DemoContract {
    interface View extends BaseView{
        void returnSwiperData(List<SwiperData> swiperData);
    }
    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void lodeSwiperDataRequest(int cityId,String token);
    }
    interface Model extends BaseModel{
        Observable<List<SwiperData>> lodeSwiperData(int cityId,String token);
    }
}
