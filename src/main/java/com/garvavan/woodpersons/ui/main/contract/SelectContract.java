/*
 * Declares the view, presenter and model for the option lists of a selection screen. Eight
 * parameterless requests map one to one onto eight model methods, each returning an rx Observable
 * of a list. The Diameterlen, Thinckness, Length and Wide lists are all BaseBean lists and share
 * one View callback. Brand, kind, stuff and timber each have their own callback typed with a
 * WoodBase nested bean.
 */
package com.garvavan.woodpersons.ui.main.contract;

import com.garvavan.woodpersons.bean.BaseBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface SelectContract {
    interface View extends BaseView{
        /**
         * Four different requests deliver through this one method with the same argument type. A
         * caller that issues several of them cannot tell from the arguments alone which list
         * arrived.
         */
        void returnDataListData(List<BaseBean> datalist);
        void returnBrandGrandListData(List<WoodBase.BrandBean> datalist);
        void returnKindListData(List<WoodBase.KindBean> datalist);
        void returnStuffListData(List<WoodBase.StuffBean> datalist);
        void returnTimberListData(List<WoodBase.TimberBean> datalist);

    }
    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void loadDiameterlenListRequest();
        public abstract void loadThincknessListRequest();
        public abstract void loadLengthListRequest();
        public abstract void loadWideListRequest();
        public abstract void loadBrandGrandListRequest();
        public abstract void loadKindListRequest();
        public abstract void loadStuffListRequest();
        public abstract void loadTimberListRequest();



    }
    interface Model extends BaseModel{
        Observable<List<BaseBean>> loadDiameterlenList();
        Observable<List<BaseBean>> loadThincknessList();
        Observable<List<BaseBean>> loadLengthList();
        Observable<List<BaseBean>> loadWideList();
        Observable<List<WoodBase.BrandBean>> loadBrandGrandList();
        Observable<List<WoodBase.KindBean>> loadKindList();
        Observable<List<WoodBase.StuffBean>> loadStuffList();
        Observable<List<WoodBase.TimberBean>> loadTimberList();
    }
}
