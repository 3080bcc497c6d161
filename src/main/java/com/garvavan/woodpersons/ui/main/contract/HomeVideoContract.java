/*
 * Declares the view, presenter and model for a paged home video list. The request takes startRow
 * and pageSize, and the model returns an rx Observable of LittleMineVideoInfo from the
 * aliyuncommon module. The View gets the same type through returnHomeVideoList.
 */
package com.garvavan.woodpersons.ui.main.contract;

import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import rx.Observable;

public interface HomeVideoContract {
    interface View extends BaseView {

        void returnHomeVideoList(LittleMineVideoInfo data);

        void scrolltoTop(int index);

        void changeCity(CityBean cityBean);
    }

    abstract class Presenter extends BasePresenter<View,Model> {

        public abstract void loadHomeVideoListRequest(int startRow, int pageSize);
    }

    interface Model extends BaseModel {

        Observable<LittleMineVideoInfo> loadHomeVideoList(int startRow, int pageSize);
    }
}
