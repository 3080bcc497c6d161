/*
 * Declares the MVP roles for the publish screen: loading the publish columns as HomeMenu items and
 * loading publish data as TrainListAndUserInfo. Neither request takes arguments, unlike the
 * pictype-based getPublishDataInfo in ImageVideoContract.
 */
package com.garvavan.woodpersons.ui.publish.contract;

import com.garvavan.woodpersons.bean.HomeMenu;
import com.garvavan.woodpersons.bean.TrainListAndUserInfo;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface PublishTypeContract {

    interface View extends BaseView{
        void returnPublishTypeList(List<HomeMenu> list);
        void returnPublishDataInfo(TrainListAndUserInfo data);
    }
    interface Model extends BaseModel{
        Observable<List<HomeMenu>> loadPublishTypeList(); // 获取发布栏目数据
        Observable<TrainListAndUserInfo> getPublishDataInfo();
    }

    abstract static class Presenter extends BasePresenter<View,Model>{
        public abstract void loadPublishTypeListRequest(); // 请求服务器，获取发布栏目数据
        public abstract void loadPublishDataInfoRequest(); // 请求服务器，获取发布高级用户，和是否支持发布培训信息。
    }
}
