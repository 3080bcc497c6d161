/*
 * Declares the contract for the railway type menu: the model loads a list of HomeMenu entries with
 * no parameters, the view receives that list in one callback, and the presenter has one
 * parameterless request.
 */
package com.garvavan.woodpersons.ui.railway.contract;

import com.garvavan.woodpersons.bean.HomeMenu;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface RailwayTypeContract {
    interface Model extends BaseModel {
        Observable<List<HomeMenu>> loadRailwayTypeList();
    }
    interface View extends BaseView {
        void returnRailwayTypeList(List<HomeMenu> homeMenus);
    }
    abstract class Presenter extends BasePresenter<RailwayTypeContract.View, RailwayTypeContract.Model> {
        public abstract void loadRailwayTypeListRequest();
    }
}
