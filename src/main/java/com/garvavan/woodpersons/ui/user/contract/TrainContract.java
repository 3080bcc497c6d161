/*
 * Declares the model-view-presenter contract for loading and changing train data per product and
 * channel. Besides the result callbacks, the View exposes a pair of showChange and stopChange
 * hooks that the Presenter can call around a change.
 */
package com.garvavan.woodpersons.ui.user.contract;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.TrainBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

@SuppressWarnings("ALL")
public interface TrainContract {


    /**
     * 数据交互
     * */
    interface Model extends BaseModel{
        Observable<List<TrainBean>> loadTrainProduct(int productId, int trainId, int channel);
        Observable<ResultBean> changeTrainProduct(int productId, int trainId, int channel, int type, int countNum);
    }

    /**
     * 主要逻辑
     * */
    interface View extends BaseView{
        void returnTrainProductResult(int productId, List<TrainBean> t);
        /**
         * Apart from the ResultBean, each argument repeats a value from the request, which lets
         * the View match the result to the change it asked for.
         */
        void returnChangeProductResult(int productId, int type, int trainId, int channel, ResultBean rs);

        void showChange(String msg);
        void stopChange();
    }

    /**
     * 中介者
     * */
    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void loadTrainProductRequest(int productId, int trainId, int channel);
        /**
         * type comes first here but fourth in changeTrainProduct, so the Presenter must reorder
         * the arguments when forwarding.
         */
        public abstract void loadChangeProductRequest(int type, int productId, int trainId, int channel, int countNum);
    }
}
