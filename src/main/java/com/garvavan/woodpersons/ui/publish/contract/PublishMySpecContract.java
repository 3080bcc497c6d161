/*
 * Declares the MVP roles for the user's own spec list: loading it as MySpecData and deleting one
 * entry by specid. Each Model call returns an rx Observable, and a View callback is declared for
 * each kind of result.
 */
package com.garvavan.woodpersons.ui.publish.contract;

import com.garvavan.woodpersons.bean.MySpecData;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import rx.Observable;

public interface PublishMySpecContract {

    interface View extends BaseView{
        void returnPublishMySpecList(MySpecData data);
        void returnDelPublishMySpec(ResultBean resultBean);
    }
    interface Model extends BaseModel{
        Observable<MySpecData> loadPublishMySpecList();
        /**
         * Deletion is keyed only by the int specid.
         */
        Observable<ResultBean> loadDelPublishMySpec(int specid);
    }

    abstract static class Presenter extends BasePresenter<View,Model>{
        public abstract void loadPublishMySpecListRequest(); // 请求服务器，获取我的数据信息
        public abstract void loadDelPublishMySpecRequest(int specid); // 请求服务器，删除我的数据信息
    }
}
