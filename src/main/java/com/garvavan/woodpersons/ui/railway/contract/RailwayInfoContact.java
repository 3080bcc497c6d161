/*
 * Declares the contract for one goods detail record: the model loads a single GoodsInfo by numeric
 * id, the view receives it in one callback, and the presenter exposes a matching request taking
 * that id.
 */
package com.garvavan.woodpersons.ui.railway.contract;

import com.garvavan.woodpersons.bean.GoodsInfo;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import rx.Observable;

public interface RailwayInfoContact {
    interface Model extends BaseModel {
        Observable<GoodsInfo> loadRailwayInfoData(int id);
    }
    interface View extends BaseView {
        void returnRailwayInfoData(GoodsInfo goodsInfo);
    }
    abstract class Presenter extends BasePresenter<RailwayInfoContact.View, RailwayInfoContact.Model> {
        public abstract void loadRailwayInfoDataRequest(int id);
    }
}
