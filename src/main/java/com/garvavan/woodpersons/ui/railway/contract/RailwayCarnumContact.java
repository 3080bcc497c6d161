/*
 * Declares the contract for car-number lists: three model loaders emit lists of CarnumBean, the
 * view receives them through one callback, and the abstract presenter, typed to that view and
 * model, has one request per loader with the same parameters.
 */
package com.garvavan.woodpersons.ui.railway.contract;

import com.garvavan.woodpersons.bean.CarnumBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface RailwayCarnumContact {
    interface Model extends BaseModel {
        /**
         * Identifies the train by its number and date as strings rather than by a numeric id.
         */
        Observable<List<CarnumBean>> loadRailwayCarnumLieList(int portId, String trainNum, String trainDate);
        Observable<List<CarnumBean>> loadRailwayCarnumPosList(int portId, int displaySign, int spotPosId);
        Observable<List<CarnumBean>> loadRailwayStoreList(int portId, int storepositionid);
    }
    interface View extends BaseView {
        void returnRailwayCarnumList(List<CarnumBean> carnumList);
    }
    abstract class Presenter extends BasePresenter<RailwayCarnumContact.View, RailwayCarnumContact.Model> {
        public abstract void loadRailwayCarnumLieListRequest(int portId, String trainNum, String trainDate);
        public abstract void loadRailwayCarnumPosListRequest(int portId, int displaySign, int spotPosId);
        public abstract void loadRailwayStoreListRequest(int portId, int storepositionid);
    }
}
