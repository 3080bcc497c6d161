/*
 * Declares the contract for the railway arrival lists. Its model has four loaders, each emitting a
 * list of RailwayArriveGoods, and its view has a single callback that takes such a list. The
 * abstract presenter is typed to that view and model, and its request methods mirror the loaders
 * one for one.
 */
package com.garvavan.woodpersons.ui.railway.contract;

import com.garvavan.woodpersons.bean.RailwayArriveGoods;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface RailwayArriveContact {
    interface Model extends BaseModel {
        Observable<List<RailwayArriveGoods>> loadRailwayArriveLieList(int portId);
        Observable<List<RailwayArriveGoods>> loadRailwayArrivePosList(int portId);
        /**
         * Takes only a position id with no port id, unlike the other three loaders.
         */
        Observable<List<RailwayArriveGoods>> loadRailwayArriveSubList(int posid);
        Observable<List<RailwayArriveGoods>> loadGetStoreTotalList(int portId, int spotpositionid);
    }
    interface View extends BaseView {
        void returnRailwayArriveList(List<RailwayArriveGoods> arriveList);
    }
    abstract class Presenter extends BasePresenter<RailwayArriveContact.View, RailwayArriveContact.Model> {
        public abstract void loadRailwayArriveLieListRequest(int portId);
        public abstract void loadRailwayArrivesPosListRequest(int portId);
        public abstract void loadRailwayArrivesSubListRequest(int posid);
        public abstract void loadGetStoreTotalListRequest(int portId, int spotpositionid);
    }
}
