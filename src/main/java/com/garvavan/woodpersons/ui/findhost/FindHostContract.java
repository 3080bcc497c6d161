/*
 * Declares the three roles of the host list screen. The Model returns an Observable per request,
 * the Presenter takes request calls from the view, and the View receives each result through a
 * matching return method. The three list requests share the same arguments: port id, keyword, page
 * number, longitude and latitude.
 */
package com.garvavan.woodpersons.ui.findhost;

import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.UserCardBean;
import com.garvavan.woodpersons.bean.UserCardRsp;
import com.garvavan.woodpersons.common.base.BaseModel;
import com.garvavan.woodpersons.common.base.BasePresenter;
import com.garvavan.woodpersons.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface FindHostContract {

    interface Model extends BaseModel {
        // 获取推荐货主列表
        Observable<UserCardRsp> loadGetRecommendHostList(int portid, String keyword, int pagenum, String longitude, String latitude);
       // 获取附近货主列表
        Observable<List<UserCardBean>> loadGetNearByHostList(int portid, String keyword, int pagenum, String longitude, String latitude);
       // 获取关注的货主列表
        Observable<List<UserCardBean>> loadGetgetHostListWithFocused(int portid, String keyword, int pagenum, String longitude, String latitude);
        //根据id 取消关注
        Observable<ResultBean> LoadCancelHostRss(int pid);

    }

    interface View extends BaseView {


        void returnGetRecommendHostList(UserCardRsp rsp);
        void returnGetNearByHostList(List<UserCardBean> list);
        /**
         * The position is carried through loadCancelHostRssRequest so the view can remove the
         * tapped row once the result arrives.
         */
        void returnCancelHostRss(ResultBean resultBean,int position);

        void returnGetgetHostListWithFocused(List<UserCardBean> rsp);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public  abstract void  loadGetRecommendHostListRequest(int portid, String keyword, int pagenum, String longitude, String latitude);
        public  abstract void  loadGetNearByHostListRequest(int portid, String keyword, int pagenum, String longitude, String latitude);
        public  abstract void  loadGetgetHostListWithFocusedRequest(int portid, String keyword, int pagenum, String longitude, String latitude);
        /**
         * pid identifies the followed host to drop; position is passed back to
         * returnCancelHostRss.
         */
        public  abstract void  loadCancelHostRssRequest(int pid,int position);


    }


}
